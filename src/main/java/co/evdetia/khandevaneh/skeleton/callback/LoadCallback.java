/*
 * Receives the outcome of a load: server or connection errors, messages, then finish.
 */
package co.evdetia.khandevaneh.skeleton.callback;

public interface LoadCallback {
    void onServerError(Integer errorCode);
    void onConnectionError(Throwable t);
    void onMessages(String[] messages);
    void onFinish();
}
