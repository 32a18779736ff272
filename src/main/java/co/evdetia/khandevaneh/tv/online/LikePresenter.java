/*
 * Connects the like screen to the remote data source: attach starts the token fetch, the token
 * response is passed to the view's connect, and sendLike forwards each like. The data source gets
 * this presenter as its callback, so responses come back through onLikeResponse.
 */
package co.evdetia.khandevaneh.tv.online;

import co.evdetia.khandevaneh.api.apiobjects.LikeOnlineResponse;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class LikePresenter extends BasePresenter implements LikeContract {

    private LikeOnlineView view;
    private LikeDataSource dataSource;

    LikePresenter(LikeOnlineView view) {
        this.view = view;
        dataSource = new LikeRemoteDataSource(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) dataSource.fetchToken();
    }

    @Override
    public void detach() {

    }

    public void sendLike() {
        dataSource.sendLike();
    }

    @Override
    public void onLikeResponse(LikeOnlineResponse response) {
        view.connect(response.token, response.timestamp, response.channel);
    }

}
