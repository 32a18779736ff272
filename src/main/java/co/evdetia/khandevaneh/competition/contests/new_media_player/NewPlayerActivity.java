/*
 * Concrete media player screen. It supplies the layout, the gallery view and share events that the
 * base activity tracks, a presenter backed by a new MediaRepository, and the decorators that make
 * up the screen's features. The media or media ID comes from BaseMediaPlayerActivity's intent
 * parsing. MediaPlayerPresenter fetches or publishes that media the first time the view is ready.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player;

import android.os.Build;

import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.base.view.BaseView;
import co.evdetia.khandevaneh.competition.contests.new_media_player.repository.MediaRepository;
import co.evdetia.khandevaneh.competition.contests.new_media_player.decorator.CommentsDecorator;
import co.evdetia.khandevaneh.competition.contests.new_media_player.decorator.DetailsDecorator;
import co.evdetia.khandevaneh.competition.contests.new_media_player.decorator.DownloadDecorator;
import co.evdetia.khandevaneh.competition.contests.new_media_player.decorator.LegacyDecorator;
import co.evdetia.khandevaneh.competition.contests.new_media_player.decorator.ModernDecorator;
import co.evdetia.khandevaneh.competition.contests.new_media_player.decorator.RatingDecorator;
import co.evdetia.khandevaneh.competition.contests.new_media_player.decorator.ShareDecorator;
import co.evdetia.khandevaneh.competition.contests.new_media_player.decorator.TagsDecorator;
import co.evdetia.khandevaneh.competition.contests.new_media_player.decorator.VideoPurchaseDecorator;
import co.evdetia.khandevaneh.events.Event;
import co.evdetia.khandevaneh.events.EventTypes;

import java.util.ArrayList;
import java.util.List;

public class NewPlayerActivity extends BaseMediaPlayerActivity
        implements NewPlayerView {

    @Override
    public BasePresenter createPresenter() {
        return createMediaPlayerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_player;
    }

    @Override
    protected Event getViewEventType() {
        return EventTypes.GalleryEvent.GALLERY_VIEWED_MEDIA;
    }

    @Override
    protected Event getShareEventType() {
        return EventTypes.GalleryEvent.GALLERY_VIEWED_MEDIA_BY_SHARE;
    }

    /**
     * renderSchedule does nothing on this screen.
     */
    @Override
    public void renderSchedule() {

    }

    @OnClick(R.id.actionbar_back_iv)
    public void onBackClicked() {
        // This delegates to the system back handling, so the toolbar back icon behaves like the
        // hardware back key.
        onBackPressed();
    }

    @Override
    protected List<BaseView> createLifecycleComponents() {
        // A fresh list is built on each call, with seven feature decorators first and exactly one
        // playback decorator last.
        List<BaseView> decorators = new ArrayList<>();

        decorators.add(new CommentsDecorator(this));
        decorators.add(new DetailsDecorator(this));
        decorators.add(new RatingDecorator(this));
        decorators.add(new TagsDecorator(this));
        decorators.add(new ShareDecorator(this));
        decorators.add(new DownloadDecorator(this));
        decorators.add(new VideoPurchaseDecorator(this));

        // For example, API 15 gets LegacyDecorator, while API 16 and above get ModernDecorator.
        if (Build.VERSION.SDK_INT < 16) {
            // Use legacy player.
            decorators.add(new LegacyDecorator(this));
        } else {
            // Use ExoPlayer.
            decorators.add(new ModernDecorator(this));
        }

        return decorators;
    }

    /**
     * Each call builds its own repository, so two presenters created here never share one.
     */
    public MediaPlayerPresenter createMediaPlayerPresenter() {
        // Create the dependencies.
        MediaRepository repository = new MediaRepository();

        return new MediaPlayerPresenter(repository);
    }
}
