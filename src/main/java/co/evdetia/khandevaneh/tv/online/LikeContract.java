/*
 * Presenter-side callback that receives the like-token response, on top of what LoadCallback
 * declares.
 */
package co.evdetia.khandevaneh.tv.online;

import co.evdetia.khandevaneh.api.apiobjects.LikeOnlineResponse;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface LikeContract extends LoadCallback {
    void onLikeResponse(LikeOnlineResponse response);
}
