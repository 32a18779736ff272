/*
 * Starts a category fetch whose results come back through a callback, not as a return value.
 */
package co.evdetia.khandevaneh.gallery.categories;

interface CategoriesLoader {
    void loadCategories();
}
