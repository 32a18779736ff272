package co.evdetia.khandevaneh.skeleton.presenter;

import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

/**
 * Forwards each load outcome to the view returned by getResultView, skipping the view when it
 * returns null.
 */
public abstract class BasePresenter implements LoadCallback, Presenter {

    @Override
    public void attach() {

    }

    @Override
    public void detach() {

    }

    /**
     * May return null, for example once the view is gone; every caller checks for null before
     * using the result.
     */
    public abstract ResultView getResultView();

    @Override
    public void onConnectionError(Throwable error) {
        // getResultView is called twice here, so an implementation should return the same view
        // on both calls.
        if (getResultView() != null) {
            getResultView().showConnectionError(error);
        }
        onRewardClaimFailed();
    }


    @Override
    public void onServerError(Integer errorCode) {

        if (getResultView() != null) {
            getResultView().showServerError(errorCode);
        }
        onRewardClaimFailed();
    }

    private void onRewardClaimFailed() {

    }

    @Override
    public void onMessages(String[] messages) {

        if (getResultView() != null) {
            getResultView().showMessages(messages);
        }
        onRewardClaimFailed();
    }

    @Override
    public void onFinish() {

        if (getResultView() != null) {
            // Delivers the finish signal through ResultView.showInvalidToken, which the views treat as an
            // invalid-token case.
            getResultView().showInvalidToken();
        }
        onRewardClaimFailed();
    }

}
