/*
 * Retrofit interface that loads the available leaderboard filters and the leaders for one filter
 * value.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.LeaderBoardFiltersResponse;
import co.evdetia.khandevaneh.api.apiobjects.LeaderBoardResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LeaderBoardAPI {

    @GET("contest/ranking/leader_board/filters/")
    Call<LeaderBoardFiltersResponse> getLeadFilters();

    /**
     * filterValue goes into the filter query; Retrofit drops it when it is null.
     */
    @GET("contest/ranking/leader_board/")
    Call<LeaderBoardResponse> getLeaders(@Query("filter") String filterValue);
}
