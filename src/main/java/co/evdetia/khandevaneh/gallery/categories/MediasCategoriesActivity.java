/*
 * Screen listing gallery categories. It supplies createPresenter and getLayoutId to the
 * BackActivity base, and onCreate relies on the bound views being set once super.onCreate returns.
 * It then shows the spinner and attaches a vertical list backed by a CategoriesAdapter that shares
 * the presenter. When names arrive, showCategories hides the spinner and fills the adapter.
 * Tapping a name starts MediasByCategoryActivity with the name under the "category" extra.
 */
package co.evdetia.khandevaneh.gallery.categories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.gallery.mediasByCategory.MediasByCategoryActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class MediasCategoriesActivity extends BackActivity implements CategoriesView {
    @Bind(R.id.categories_list_rv)
    RecyclerView categoryList;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;

    private CategoriesAdapter adapter;

    @Override
    public Presenter createPresenter() {
        return new CategoriesPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_categories;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();
        if (adapter == null) {
            categoryList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            categoryList.setLayoutManager(layoutManager);
            // getPresenter must return the CategoriesPresenter built in createPresenter, or this
            // cast throws.
            adapter = new CategoriesAdapter((CategoriesPresenter) getPresenter());
            categoryList.setAdapter(adapter);
        }
        showLoading();
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    /**
     * Hides the spinner. showCategories calls it before filling the list.
     */
    @Override
    public void renderSchedule() {
        loadingAV.hide();
    }

    @Override
    public void openCategory(String category) {
        Intent intent = new Intent(this, MediasByCategoryActivity.class);
        // The receiving screen reads this back with getStringExtra("category"), so both sides must
        // use the same key.
        intent.putExtra("category", category);
        startActivity(intent);
    }

    @Override
    public void showCategories(List<String> categories) {
        renderSchedule();
        // Same setup as onCreate, for the case where names arrive while no adapter exists yet.
        if (adapter == null) {
            categoryList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            categoryList.setLayoutManager(layoutManager);
            adapter = new CategoriesAdapter((CategoriesPresenter) getPresenter());
            categoryList.setAdapter(adapter);
        }
        adapter.setCategories(categories);
        adapter.notifyDataSetChanged();
    }
}
