/*
 * Base fragment that shows load results as toasts and reports itself to a tracker taken from the
 * application. The screen is reported once per fragment instance, the first time it becomes
 * visible, with tracked guarding against repeats. Result callbacks call hideProgress first and
 * onRequestDone last, and they skip toasts when there is no host activity. showInvalidToken calls
 * onRequestDone before the invalid-token dialog.
 */
package co.evdetia.khandevaneh.skeleton.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.events.Event;
import co.evdetia.khandevaneh.events.EventTracker;

import com.google.android.gms.a.f;
import com.google.android.gms.a.i;

public abstract class BaseFragment extends Fragment implements ResultView {
    protected i tracker;
    /**
     * Set after the first successful screen report and never reset, so later visibility changes
     * report nothing.
     */
    protected boolean tracked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=super.onCreateView(inflater, container, savedInstanceState);
        // An existing tracker is kept, since setUserVisibleHint may already have obtained it.
        if (tracker == null)
            tracker = ((KhandevanehApp) getActivity().getApplication()).applyLocale();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // setUserVisibleHint can arrive before the fragment is attached, when getActivity() is
        // null. The exception is swallowed and tracked stays false, so the next visible call
        // retries.
        if (isVisible && !tracked) {
            try {
                if (tracker == null) {
                    tracker = ((KhandevanehApp) getActivity().getApplication()).applyLocale();
                }
                tracker.a(getClass().getSimpleName());
                tracker.a(new f.d_2().a());
                tracked = true;
            } catch (Exception e) {
                // Tracking failures are ignored
            }
        }
    }

    @Override
    public void showMessages(String[] messages) {

        hideProgress();
        // getActivity() may be null after detaching, so toasts are skipped, but onRequestDone still runs.
        if (getActivity() != null){
            for (String message : messages)
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        onRequestDone();
    }

    @Override
    public void showServerError(Integer errorCode) {
        hideProgress();
        if (getActivity() != null){
            Toast.makeText(getActivity(), R.string.api_serverError, Toast.LENGTH_SHORT).show();
            // Null codes are tracked as "Unknown Server Error".
            trackError(errorCode != null ? new Throwable(errorCode.toString()) : new Throwable("Unknown Server Error"));
        }
        onRequestDone();
    }

    @Override
    public void showConnectionError(Throwable t) {

        hideProgress();
        if (getActivity() != null){
            Toast.makeText(getActivity(), R.string.api_connectionError, Toast.LENGTH_SHORT).show();
        }
        // Called even without a host, unlike showServerError, which only tracks when getActivity() is not
        // null.
        trackError(t);
        onRequestDone();
    }

    @Override
    public void showInvalidToken() {
        onRequestDone();
        KhandevanehApp.showInvalidTokenDialog(getActivity());
    }

    public void onRequestDone() {

    }

    public void trackEvent(Event event) {
        EventTracker.postEvent(tracker, event);
    }

    public void trackError(Throwable t) {
        EventTracker.postScreen(tracker, t.getMessage());
    }

    /**
     * Called first by the error and message callbacks, before any host check, so it runs even
     * without an activity.
     */
    public abstract void hideProgress();
}
