/*
 * Screen operations the category presenter drives: showing the loaded names and opening a chosen
 * category.
 */
package co.evdetia.khandevaneh.gallery.categories;

import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface CategoriesView extends ResultView {
    void openCategory(String category);

    void showCategories(List<String> categories);
}
