/*
 * Serves the presenter with three things: network calls through CompetitionAPI, local storage of
 * guesses and polls through DBFlow queries, and a one-second countdown on a scheduled executor.
 * Each network call is enqueued asynchronously, and its callback reports to the presenter. Uploads
 * are built from rows whose sentToServer flag is false, and those rows are flagged once the server
 * accepts them. The countdown value is shared by the task and getRound, and reaching zero calls
 * presenter.onResumed.
 */
package co.evdetia.khandevaneh.competition.pantomime;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionResult;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedule;
import co.evdetia.khandevaneh.api.apiobjects.CurrentTime;
import co.evdetia.khandevaneh.api.apiobjects.GuessResult;
import co.evdetia.khandevaneh.api.apiobjects.PollResult;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.services.CompetitionAPI;
import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.entity.PantomimeGuess_Table;
import co.evdetia.khandevaneh.entity.Poll;
import co.evdetia.khandevaneh.entity.Poll_Table;
import co.evdetia.khandevaneh.profile.profile.ProfileRepository;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

class PantomimeRepositoryImpl implements PantomimeView {

    private PantomimePresenter presenter;
    private CompetitionAPI api;
    /**
     * A two-thread scheduler that runs the countdown; countdownFuture tracks the active countdown
     * so it can be cancelled.
     */
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> countdownFuture;
    /**
     * Seconds left on the current countdown, written by CountdownTask and read by getRound.
     */
    private int countdown = 0;

    PantomimeRepositoryImpl(PantomimePresenter presenter) {
        this.presenter = presenter;
        api = ApiClient.create(CompetitionAPI.class);
        scheduler = Executors.newScheduledThreadPool(2);
    }

    /**
     * Loads the test or regular schedule asynchronously; the result arrives at onScheduleLoaded or
     * onScheduleFailed.
     */
    @Override
    public void setEnabled(boolean isTest) {
        Call<CompetitionSchedule> call = null;
        if (isTest) {
            call = api.getCompetitionTestSchedule();
        } else {
            call = api.getCompetitionSchedule();
        }
        call.enqueue(new ScheduleCallback(presenter));
    }

    private static class ScheduleCallback extends ApiCallback<CompetitionSchedule, PantomimePresenter> {

        ScheduleCallback(PantomimePresenter view) {
            super(view);
        }

        @Override
        public void onSuccess(CompetitionSchedule response) {
            listener.onScheduleLoaded(response);
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            super.onFailure(call, t);
            listener.onScheduleFailed();
        }
    }

    @Override
    public void setServerTime(long requestTimestamp) {
        Call<CurrentTime> call = api.getCurrentTime();
        call.enqueue(new CurrentTimeCallback(presenter, requestTimestamp));
    }

    private static class CurrentTimeCallback extends ApiCallback<CurrentTime, PantomimePresenter> {

        long requestTimestamp;

        CurrentTimeCallback(PantomimePresenter view, long requestTimestamp) {
            super(view);
            this.requestTimestamp = requestTimestamp;
        }

        @Override
        public void onSuccess(CurrentTime response) {
            listener.onServerTime(response.timestamp, requestTimestamp);
        }

        /**
         * A failed time request is reported through onRewardClaimFailed, which shows a sync error.
         */
        @Override
        public void onFailure(Call call, Throwable t) {
            listener.onRewardClaimFailed();
            super.onFailure(call, t);
        }
    }

    /**
     * Queries the NTP server on its own thread, since the exchange blocks. On success, the NTP
     * time is divided by 1000 to match the seconds onServerTime uses, and it is passed with no
     * request timestamp. On a false result or any exception, the API time request is made instead.
     */
    @Override
    public void showWord(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NtpClient ntpClient = new NtpClient();
                    if (ntpClient.requestTime(url, 7000)) {
                        long now = ntpClient.getNtpTime();
                        presenter.onServerTime(now / 1000, null);
                    } else {
                        long now = System.currentTimeMillis();
                        setServerTime(now);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    long now = System.currentTimeMillis();
                    setServerTime(now);
                }
            }
        }).start();
    }

    @Override
    public void showResult(CompetitionResult result, int lastGuessId, int lastPollId) {
        Call<Result> call = api.sendResult(result);
        call.enqueue(new SendResultCallback(presenter, lastGuessId, lastPollId));
    }

    private static class SendResultCallback extends ApiCallback<Result, PantomimePresenter> {

        int maxGuessId;
        int maxPollId;

        SendResultCallback(PantomimePresenter repositoryView, int lastGuessId, int lastPollId) {
            super(repositoryView);
            this.maxGuessId = lastGuessId;
            this.maxPollId = lastPollId;
        }

        /**
         * Flags as sent only unsent rows with ids up to the cutoffs, so rows stored after the
         * upload was built stay unsent for a later upload. A ChangeProfileEvent is then posted on
         * the default EventBus.
         */
        @Override
        public void onSuccess(Result response) {
            listener.onResultsSent();

            List<PantomimeGuess> guesses = SQLite.select().from(PantomimeGuess.class).where(PantomimeGuess_Table.sentToServer.is(false)).and(PantomimeGuess_Table.id.lessThanOrEq(maxGuessId)).queryList();
            for (PantomimeGuess pg : guesses) {
                pg.setSentToServer(true);
                pg.save();
            }

            List<Poll> polls = SQLite.select().from(Poll.class).where(Poll_Table.sentToServer.is(false)).and(Poll_Table.id.lessThanOrEq(maxPollId)).queryList();
            for (Poll p : polls) {
                p.setSentToServer(true);
                p.save();
            }

            EventBus.getDefault().post(new ProfileRepository.ChangeProfileEvent());
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            super.onFailure(call, t);
            listener.onResultsFailed();
        }
    }

    /**
     * Starts a countdown of the given seconds, cancelling any previous one first so only one task
     * ticks. The task runs at once and then every second. countdown starts at seconds + 1 so that
     * the first tick reports seconds; for example, 3 gives ticks 3, 2, 1, 0, and the countdown
     * ends at 0.
     */
    @Override
    public void setScore(int seconds) {
        if (countdownFuture != null) {
            countdownFuture.cancel(true);
        }
        CountdownTask countdownTask = new CountdownTask(seconds);
        countdownFuture = scheduler.scheduleAtFixedRate(countdownTask, 0, 1, TimeUnit.SECONDS);
    }

    private class CountdownTask implements Runnable {

        CountdownTask(int seconds) {
            countdown = seconds + 1;
        }

        @Override
        public void run() {
            countdown--;
            // Presenter exceptions are swallowed because the executor never runs a periodic task
            // again once it throws.
            try {
                presenter.onCountdownTick(countdown);
            } catch (Exception e) {
            }
            if (countdown == 0) {
                finishCountdown();
            }
        }

        /**
         * The countdown is cancelled before onResumed is called, because onResumed can start the
         * next part and store a new countdown in countdownFuture. Cancelling afterwards would stop
         * the new countdown.
         */
        private void finishCountdown() {
            try {
                if (countdownFuture != null) {
                    countdownFuture.cancel(true);
                }
                presenter.onResumed();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public int getRound() {
        return countdown;
    }

    @Override
    public void onEnd() {
        scheduler.shutdown();
    }

    @Override
    public void setRound(int pantomimeId) {
        List<PantomimeGuess> guesses = SQLite.select().from(PantomimeGuess.class)
            .where(PantomimeGuess_Table.pantomimeId.is(pantomimeId)).queryList();
        int goodGainedTrophy = 0;
        int goodGainedBadge = 0;
        int goodGainedCoin = 0;
        for (PantomimeGuess pantomimeGuess : guesses) {
            if (pantomimeGuess.isCorrect()) {
                goodGainedTrophy += pantomimeGuess.getGainedTrophy();
                goodGainedBadge += pantomimeGuess.getGainedBadge();
                goodGainedCoin += pantomimeGuess.getGainedCoin();
            }
        }
        presenter.onScoreCalculated(new Score(goodGainedTrophy, goodGainedBadge, goodGainedCoin));
    }

    @Override
    public void showGuess(PantomimeGuess pantomimeGuess) {
        PrefStore.getInstance().putValue("refresh scores", true);
        PantomimeGuess old = SQLite.select().from(PantomimeGuess.class)
            .where(PantomimeGuess_Table.sectionId.is(pantomimeGuess.getSectionId())).querySingle();
        if (old == null) {
            pantomimeGuess.save();
        } else {
            if (!old.isCorrect()) {
                old.setCorrect(pantomimeGuess.isCorrect());
                old.setLastGuess(pantomimeGuess.getLastGuess());
                old.setGainedBadge(pantomimeGuess.getGainedBadge());
                old.setGainedTrophy(pantomimeGuess.getGainedTrophy());
                old.setGainedCoin(pantomimeGuess.getGainedCoin());
                old.setSentToServer(false);
            }
            old.save();
        }
        if (pantomimeGuess.isCorrect()) {
            setTimeLeft(pantomimeGuess.getPantomimeId());
        }
    }

    @Override
    public void setTimeLeft(int pantomimeId) {
        List<PantomimeGuess> guesses = SQLite.select().from(PantomimeGuess.class)
            .where(PantomimeGuess_Table.pantomimeId.is(pantomimeId))
            .and(PantomimeGuess_Table.isCorrect.is(true)).queryList();
        presenter.onCorrectCount(guesses.size());
    }

    @Override
    public void onStart() {
        List<PantomimeGuess> unsentGuesses = SQLite.select().from(PantomimeGuess.class)
            .where(PantomimeGuess_Table.sentToServer.is(false)).queryList();
        List<Poll> unsentPolls = SQLite.select().from(Poll.class)
            .where(Poll_Table.sentToServer.is(false)).queryList();
        if (unsentGuesses.size() > 0 || unsentPolls.size() > 0) {
            CompetitionResult result = new CompetitionResult();
            for (PantomimeGuess g : unsentGuesses) {
                result.guessResultList.add(new GuessResult(g.getSectionId(), g.isCorrect()));
            }
            for (Poll p : unsentPolls) {
                result.pollList.add(new PollResult(p.pollId, p.choice));
            }
            int lastGuessId = unsentGuesses.size() > 0 ? unsentGuesses.get(unsentGuesses.size() - 1).id : -1;
            int lastPollId = unsentPolls.size() > 0 ? unsentPolls.get(unsentPolls.size() - 1).id : -1;
            showResult(result, lastGuessId, lastPollId);
        } else {
            presenter.onResultsSent();
        }
    }

    @Override
    public void showPoll(Poll poll, int answer) {
        Poll old = SQLite.select().from(Poll.class).where(Poll_Table.pollId.is(poll.pollId)).querySingle();
        if (old == null) {
            poll.save();
        } else {
            if (old.choice != poll.choice) {
                old.choice = poll.choice;
                old.sentToServer = false;
                old.save();
            }
        }
        presenter.onPollAnswered(answer);
    }
}
