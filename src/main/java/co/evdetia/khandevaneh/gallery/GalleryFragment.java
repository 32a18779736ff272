/*
 * Shows the media gallery screen and receives its content from GalleryPresenter through the
 * GalleryView callbacks. The loader shows as soon as the view is created. Top media fill a 16:9
 * slider. Each category becomes a horizontal list row, and the progress indicator hides once
 * categories arrive. An optional web link turns on the upload box. Every callback that touches
 * views or the activity first checks isAttached, because the presenter's results can arrive after
 * the fragment has been detached.
 */
package co.evdetia.khandevaneh.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.MediaList;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;
import co.evdetia.khandevaneh.competition.contests.new_media_player.NewPlayerActivity;
import co.evdetia.khandevaneh.gallery.categories.MediasCategoriesActivity;
import co.evdetia.khandevaneh.gallery.mediasByCategory.MediasByCategoryActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;

import com.daimajia.slider.library.SliderLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class GalleryFragment extends PresenterFragment implements GalleryView {
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.gallery_mediaList_rl)
    LinearLayout mediaListsWrapper;
    @Bind(R.id.gallery_slider_sl)
    SliderLayout sliderLayout;
    @Bind(R.id.gallery_upload_tv)
    TextView uploadText;
    @Bind(R.id.gallery_upload_rl)
    RelativeLayout uploadBox;
    /**
     * Set in onAttach and cleared in onDetach; the callbacks ignore results while it is false,
     * since getActivity() would then be unavailable.
     */
    boolean isAttached = false;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    public GalleryPresenter newPresenter() {
        return new GalleryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // showLoading runs only after the super call has produced the view, because the layout
        // must already exist.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        showLoading();
        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the slider from auto-cycling while the screen is not visible.
        sliderLayout.stopAutoCycle();
    }

    @OnClick(R.id.gallery_musics_rl)
    public void onMusicsClick() {
        Intent i = new Intent(getActivity(), MediasByCategoryActivity.class);
        // Opens a single category using a fixed category name, by the same route as showCategory.
        i.putExtra("category", "موسیقی");
        startActivity(i);
    }

    @OnClick(R.id.gallery_categories_rl)
    public void onCategoriesClick() {
        startActivity(new Intent(getActivity(), MediasCategoriesActivity.class));
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void hideProgress() {
        loadingAV.hide();
    }

    @Override
    public void showMedia(Media media) {
        Intent intent = new Intent(getActivity(), NewPlayerActivity.class);
        intent.putExtra("media", media);
        startActivity(intent);
    }

    @Override
    public void showTopMedias(List<Media> medias) {
        // This method does not hide the progress indicator; only showCategories does.
        if (isAttached) {
            for (final Media media : medias) {
                // Media without any link are skipped, because the first link's thumbnail supplies
                // the slide image.
                if (media.mediaLinks == null || media.mediaLinks.size() < 1) continue;
                com.daimajia.slider.library.SliderTypes.TextSliderView wowSlider = new com.daimajia.slider.library.SliderTypes.TextSliderView(getActivity());
                wowSlider.image(media.mediaLinks.get(0).thumbnail)
                        .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(new com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
                                showMedia(media);
                            }
                        });
                sliderLayout.addSlider(wowSlider);
                // Runs after every added slide; the computed size is the same each time, so only
                // the last call matters.
                updateSliderHeight();
            }
        }

    }

    @Override
    public void showCategories(List<MediaList> medias) {
        if (isAttached) {
            // The rows are appended to whatever the wrapper already holds, so a second delivery
            // adds duplicate rows.
            hideProgress();
            for (final MediaList mediaList : medias) {
                addMediaListRow(mediaList.category, mediaList.medias);
            }
        }
    }

    /**
     * Inflates one category row without attaching it, fills in its title and horizontal list, and
     * then adds it to the wrapper.
     */
    private void addMediaListRow(final String categoryName, List<Media> medias) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View category = inflater.inflate(R.layout.row_category_medias, mediaListsWrapper, false);
        TextView textView = (TextView) category.findViewById(R.id.gallery_mediaListTitle_tv);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategory(categoryName);
            }
        });
        RecyclerView recyclerView = (RecyclerView) category.findViewById(R.id.gallery_mediaList_rv);
        if (categoryName != null) {
            // A null category name leaves the title text from the layout but keeps the click
            // handler, which would then pass null to showCategory.
            textView.setText(HtmlUtils.toPersianDigits(categoryName));
        }
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManager;
        // The third argument reverses the layout, so the first media sits at the start edge of a
        // right-to-left list.
        horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        // The cast holds because createPresenter always returns a GalleryPresenter.
        GalleryAdapter adapter = new GalleryAdapter(getActivity(), (GalleryPresenter) getPresenter(), categoryName);
        recyclerView.setAdapter(adapter);
        adapter.setMedias(medias);
        mediaListsWrapper.addView(category);
    }

    @Override
    public void showWebLink(final WebLink link) {
        if (isAttached) {
            // The upload box is shown only when a link arrives; its title and target come from
            // that link.
            uploadBox.setVisibility(View.VISIBLE);
            uploadText.setText(link.title);
            uploadBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("requested url", link.url);
                    i.putExtra("open in web view", link.openInWebView);
                    startActivity(i);
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    private void updateSliderHeight() {
        if (isAttached) {
            Configuration configuration = getResources().getConfiguration();
            // In landscape the slider keeps the size from its layout.
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                display.getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                // Integer division comes first. For example, a width of 1080 px gives 1080 / 16 =
                // 67 and a height of 67 * 9 = 603 px, slightly under an exact 16:9.
                int ratio = width / 16;
                int height = (int) (float) ratio * 9;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                sliderLayout.setLayoutParams(params);
            }
        }
    }

    @Override
    public void showCategory(String category) {
        if (isAttached) {
            Intent i = new Intent(getActivity(), MediasByCategoryActivity.class);
            i.putExtra("category", category);
            startActivity(i);
        }
    }
}
