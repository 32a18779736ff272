/*
 * Ties a media-player screen's view logic to a presenter and to the screen's lifecycle. onCreate
 * first binds the annotated views against the activity, then builds the presenter through the
 * subclass hook and tells it the view exists. Pause, resume and destroy are forwarded to that
 * presenter, and destroy also drops it and unbinds the views. The activity is held only weakly,
 * and every accessor below reaches it through that reference.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.base.presenter.AbstractPresenter;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.base.view.BaseView;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;

import java.lang.ref.WeakReference;

/**
 * P is the presenter type and V is the view type the presenter expects; the lifecycle methods hand
 * this object to the presenter as a V.
 */
public abstract class BaseDecorator<P extends BasePresenter<V>, V> extends BaseView {
    protected P presenter;
    /**
     * A weak reference keeps the decorator from holding the activity in memory, so getActivity
     * returns null once the activity has been collected.
     */
    private final WeakReference<BaseMediaPlayerActivity> activityRef;

    BaseDecorator(BaseMediaPlayerActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views are bound before the presenter exists, so the bound fields are already set when
        // onViewCreated runs.
        ButterKnife.bind(this, getActivity());
        presenter = createPresenter();
        ((AbstractPresenter<V>) presenter).onViewCreated((V) this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AbstractPresenter<V>) presenter).onViewPaused((V) this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AbstractPresenter<V>) presenter).onViewResumed();
    }
    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AbstractPresenter<V>) presenter).onViewDestroyed();
        // The presenter is released on destroy; a new one is only built by the next onCreate.
        presenter = null;
        ButterKnife.unbind(this);
    }

    protected BaseMediaPlayerActivity getActivity() {
        return activityRef.get();
    }

    protected Context getContext() {
        return getActivity().getApplicationContext();
    }

    protected Resources getResources(){
        Context context = getContext();
        // Returns null rather than throwing when no context is available.
        return context != null ? context.getResources() : null;
    }

    /**
     * T is inferred from the assignment target, and the lookup searches the whole activity window.
     */
    protected <T extends  View> T findView(int viewID){
        return  getActivity().findViewById(viewID);
    }
}
