/*
 * Screen side of a load: errors, messages and an invalid-token signal.
 */
package co.evdetia.khandevaneh.skeleton.view;

public interface ResultView {

    void showServerError(Integer errorCode);

    void showConnectionError(Throwable t);

    void showMessages(String[] messages);

    void showInvalidToken();

}
