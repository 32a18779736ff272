/*
 * Screen listing the media of one category, with live search. The category comes from the
 * launching intent's "category" extra, and the presenter fills the list through setMedias,
 * appendMedias and showSearchResults. allMedias collects every list given to setMedias, while
 * shownMedias holds the current search results. Each real change to the search text clears
 * shownMedias and asks the presenter to search allMedias with a Persian-normalized query. Tapping
 * a video or audio row starts NewPlayerActivity with the Media under the "media" extra.
 */
package co.evdetia.khandevaneh.gallery.mediasByCategory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.TextSimilarity;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.competition.contests.new_media_player.NewPlayerActivity;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MediasByCategoryActivity extends BackActivity implements MediasByCategoryView {
    @Bind(R.id.medias_list_rv)
    RecyclerView categoryList;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.categoryActionbar_name_tv)
    TextView categoryView;
    @Bind(R.id.medias_search_et)
    EditText searchForView;
    @Bind(R.id.medias_searchNoMedia_tv)
    TextView noMedia;

    private MediasAdapter adapter;
    /**
     * Only ever grows in this class. It is the pool handed to each search.
     */
    private ArrayList<Media> allMedias = new ArrayList<>();
    /**
     * Emptied on each query change and each search result. appendMedias counts it to decide the
     * empty-list message.
     */
    private ArrayList<Media> shownMedias = new ArrayList<>();
    /**
     * Starts empty, so the first edit to any non-empty text triggers a search.
     */
    private String searchQuery = "";

    @Override
    public MediasByCategoryPresenterImpl createPresenter() {
        return new MediasByCategoryPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medias_by_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();
        // Here the layout runs top to bottom. The fallback setups in the setters pass
        // reverseLayout true, but they run only if no adapter exists yet.
        if (adapter == null) {
            categoryList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            categoryList.setLayoutManager(layoutManager);
            // The presenter must implement MediasPresenterView, or this cast throws.
            adapter = new MediasAdapter(this, (MediasPresenterView) getPresenter());
            categoryList.setAdapter(adapter);
        }
        searchForView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged can fire with the same text, e.g. "ab" set again. Comparing
                // with searchQuery skips that, while clearing the field to "" still searches.
                if (!searchQuery.equals(String.valueOf(editable))) {
                    searchQuery = String.valueOf(editable);
                    shownMedias.clear();
                    ((MediasByCategoryPresenterImpl) getPresenter())
                            .searchMedias(allMedias, TextSimilarity.normalizePersian(searchQuery));
                }
            }
        });
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void renderSchedule() {
        loadingAV.hide();
    }

    @Override
    public void openMedia(Media media) {
        Intent intent = new Intent(this, NewPlayerActivity.class);
        intent.putExtra("media", media);
        startActivity(intent);
    }

    @Override
    public void setMedias(List<Media> medias, boolean hasData, boolean lastPage) {
        // The spinner is hidden even when hasData is false.
        renderSchedule();
        // The page joins the search pool even when hasData is false, though the list changes only
        // when it is true.
        allMedias.addAll(medias);
        if (hasData) {
            // allMedias already includes this page, so the message shows only if no page so far
            // had items.
            if (allMedias.size() == 0) {
                noMedia.setVisibility(View.VISIBLE);
            } else {
                noMedia.setVisibility(View.GONE);
            }
            if (adapter == null) {
                categoryList.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
                categoryList.setLayoutManager(layoutManager);
                adapter = new MediasAdapter(this, (MediasPresenterView) getPresenter());
                categoryList.setAdapter(adapter);
            }
            // The adapter gets only the new page and appends it.
            adapter.addMedias(medias, lastPage);
        }

    }

    @Override
    public void showSearchResults(List<Media> searchedMedias) {
        renderSchedule();
        if (searchedMedias.size() == 0) {
            noMedia.setVisibility(View.VISIBLE);
        } else {
            noMedia.setVisibility(View.GONE);
        }
        if (adapter == null) {
            categoryList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            categoryList.setLayoutManager(layoutManager);
            adapter = new MediasAdapter(this, (MediasPresenterView) getPresenter());
            categoryList.setAdapter(adapter);
        }
        // Results replace the adapter's contents. addMedias with lastPage false leaves the loading
        // row able to ask for more near the end.
        shownMedias.clear();
        shownMedias.addAll(searchedMedias);
        adapter.clearMedias();
        adapter.addMedias(searchedMedias, false);
    }

    @Override
    public void appendMedias(List<Media> medias, boolean lastPage) {
        renderSchedule();
        // The appended batch is not added to shownMedias, so this counts the last search results
        // plus this batch. Example: 0 and 0 shows the message.
        if (shownMedias.size() + medias.size() == 0) {
            noMedia.setVisibility(View.VISIBLE);
        } else {
            noMedia.setVisibility(View.GONE);
        }
        if (adapter == null) {
            categoryList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            categoryList.setLayoutManager(layoutManager);
            adapter = new MediasAdapter(this, (MediasPresenterView) getPresenter());
            categoryList.setAdapter(adapter);
        }
        adapter.addMedias(medias, lastPage);
    }

    @Override
    public String getCategory() {
        // Null when the launching intent carried no "category" extra.
        return getIntent().getStringExtra("category");
    }

    @Override
    public String getSearchText() {
        return searchQuery;
    }

    @Override
    public ArrayList<Media> getSearchMedias() {
        // Returns the live list, so callers see later clears and additions.
        return shownMedias;
    }

    @Override
    public void setTitle(String title) {
        // Writes to the custom action-bar text view, not the window title.
        categoryView.setText(title);
    }
}
