/*
 * Retrofit interface that lists production crew groups and fetches one group's members by group
 * name.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.Crew;
import co.evdetia.khandevaneh.api.apiobjects.CrewGroupsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CrewAPI {

    @GET("main_production_groups/")
    Call<CrewGroupsResponse> getCrewGroups();

    @GET("crew_members/")
    Call<Crew> getCrew(@Query("crewGroupName") String name);
}
