/*
 * Fetches a random person for a judgment from the server and hands it to a PersonLoadCallback.
 * loadRandomPerson enqueues a ContestAPI call built through ApiClient, and RandomPersonCallback
 * passes a successful result to the callback given to the constructor.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.services.ContestAPI;

class ApiRandomPersonLoader implements RandomPersonLoader {
    private PersonLoadCallback view;
    private ContestAPI contestApi;

    ApiRandomPersonLoader(PersonLoadCallback view) {
        this.view = view;
        this.contestApi = ApiClient.create(ContestAPI.class);
    }

    @Override
    public void loadRandomPerson(int judgmentId) {
        contestApi.getRandomPerson(judgmentId).enqueue(new RandomPersonCallback(view));
    }

    /**
     * Static, so it holds only the callback passed to it and no reference to the loader.
     */
    private static class RandomPersonCallback extends ApiCallback<Person, PersonLoadCallback> {

        RandomPersonCallback(PersonLoadCallback view) {
            super(view);
        }

        @Override
        public void onSuccess(Person apiCompetitionItem) {
            this.listener.onPersonLoaded(apiCompetitionItem);
        }
    }

}
