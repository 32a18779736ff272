/*
 * Sits between the category screen and its loader. attach starts a remote fetch, and loaded names
 * go to the view only when the list is non-empty. Row taps are passed on as openCategory. The
 * loader is built in the constructor and reports back to this presenter.
 */
package co.evdetia.khandevaneh.gallery.categories;

import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

class CategoriesPresenter extends BasePresenter implements CategoriesPresenterView {
    private CategoriesView view;
    private CategoriesLoader loader;


    CategoriesPresenter(CategoriesView view) {
        this.view = view;
        loader = new RemoteCategoriesLoader(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        loader.loadCategories();
    }

    @Override
    public void detach() {
    }

    @Override
    public void showCategories(List<String> categories) {
        // An empty list is dropped, so the view's showCategories and its spinner hiding never run
        // for it.
        if (view != null && categories.size() != 0) {
            view.showCategories(categories);
        }
    }

    public void openCategory(String category) {
        if (view != null) {
            view.openCategory(category);
        }
    }
}
