package co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment;

import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class PersonJudgmentPresenter extends BasePresenter implements PersonLoadCallback {
    private PersonJudgmentView view;
    private RandomPersonLoader randomPersonLoader;

    PersonJudgmentPresenter(PersonJudgmentView view) {
        this.view = view;
        randomPersonLoader = new ApiRandomPersonLoader(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        // The view is set once in the constructor and cleared on detach, so this guards a
        // null passed in or a detached presenter.
        if (view == null)
            return;

        // A random judgment fetches its person from the server; otherwise the one passed in is shown
        if (view.isRandomJudgment()) {
            // -1 marks a missing judgment id; no request is made then and the spinner keeps
            // running.
            if (view.getJudgmentId() != -1)
                randomPersonLoader.loadRandomPerson(view.getJudgmentId());
        } else
            view.showCachedPerson();
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void onPersonLoaded(Person person) {
        // May run after the screen is gone, once detach has cleared the view.
        if (view == null)
            return;
        view.showPerson(person);
    }
}
