package co.evdetia.khandevaneh.skeleton.presenter;

import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

/**
 * Forwards each load outcome to the view returned by onFormSubmitStart, skipping the view when it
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
    public abstract ResultView onFormSubmitStart();

    @Override
    public void onConnectionError(Throwable error) {
        // onFormSubmitStart is called twice here, so an implementation should return the same view
        // on both calls.
        if (onFormSubmitStart() != null) {
            onFormSubmitStart().showConnectionError(error);
        }
        onRewardClaimFailed();
    }


    @Override
    public void onServerError(Integer errorCode) {

        if (onFormSubmitStart() != null) {
            onFormSubmitStart().showServerError(errorCode);
        }
        onRewardClaimFailed();
    }

    private void onRewardClaimFailed() {

    }

    @Override
    public void onMessages(String[] messages) {

        if (onFormSubmitStart() != null) {
            onFormSubmitStart().showMessages(messages);
        }
        onRewardClaimFailed();
    }

    @Override
    public void onFinish() {

        if (onFormSubmitStart() != null) {
            // Delivers the finish signal through ResultView.finish2, which the views treat as an
            // invalid-token case.
            onFormSubmitStart().finish2();
        }
        onRewardClaimFailed();
    }

}
