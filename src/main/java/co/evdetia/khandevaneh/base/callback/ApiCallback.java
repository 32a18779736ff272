package co.evdetia.khandevaneh.base.callback;

/**
 * Outcomes of a request other than success, as ResponseCallback reports them.
 */
public interface ApiCallback {

    void onErrorMessages(String[] errs);

    void onErrorCode(Integer code);

    void onFinish();

    void onFailure(Throwable t);
}
