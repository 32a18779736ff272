/*
 * Runs the main screen's background work and reports every outcome through UpdateView. Update
 * checks and result uploads are enqueued Retrofit calls; their static callbacks persist server
 * settings and reward flags in PrefStore and post sticky EventBus events. Result sync reads unsent
 * guess and poll rows, sends them in one request and, on success, marks as sent the rows whose ids
 * are at most those bounds. App updates use DownloadManager: startDownload skips duplicates,
 * stores the download id for cancelDownload, polls progress on a thread while updateInProgress
 * holds, and a one-shot receiver turns the finished file into a Uri for onDownloadReady.
 */
package co.evdetia.khandevaneh.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionResult;
import co.evdetia.khandevaneh.api.apiobjects.GuessResult;
import co.evdetia.khandevaneh.api.apiobjects.KeyValue;
import co.evdetia.khandevaneh.api.apiobjects.PollResult;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.UpdateResponse;
import co.evdetia.khandevaneh.api.apiobjects.advertise.Reward;
import co.evdetia.khandevaneh.api.services.AuthenticationAPI;
import co.evdetia.khandevaneh.api.services.CompetitionAPI;
import co.evdetia.khandevaneh.api.services.UpdateAPI;
import co.evdetia.khandevaneh.competition.CompetitionFragment;
import co.evdetia.khandevaneh.competition.leaderBoard.LeaderBoardActivity;
import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.entity.PantomimeGuess_Table;
import co.evdetia.khandevaneh.entity.Poll;
import co.evdetia.khandevaneh.entity.Poll_Table;
import co.evdetia.khandevaneh.profile.profile.ProfileFragment;
import co.evdetia.khandevaneh.profile.profile.ProfileRepository;
import co.evdetia.khandevaneh.tv.TVFragment;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import retrofit2.Call;

class UpdatePresenter implements UpdateController {


    private AuthenticationAPI authApi;
    private CompetitionAPI competitionApi;
    private UpdateAPI updateApi;
    private UpdateView view;
    /**
     * Set true only after a download is enqueued, and false by cancelDownload. The polling thread
     * checks it on every pass, so clearing it ends the loop and stops progress callbacks.
     */
    private boolean updateInProgress=false;


    /**
     * A single AsyncTask instance, which can execute only once. It clears user data off the main
     * thread, then calls view.onRewardClaimFailed on the main thread.
     */
    private AsyncTask<Context, Void, Void> initTask = new AsyncTask<Context, Void, Void>() {
        @Override
        protected Void doInBackground(Context... contexts) {
            KhandevanehApp.clearUserData(contexts[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            view.onRewardClaimFailed();
        }
    };

    UpdatePresenter(UpdateView view) {
        this.view = view;
        competitionApi = ApiClient.create(CompetitionAPI.class);
        updateApi = ApiClient.create(UpdateAPI.class);
        authApi = ApiClient.create(AuthenticationAPI.class);
    }

    @Override
    public void initApp(Context context) {
        // A second execute on the same AsyncTask throws IllegalStateException. Swallowing it makes
        // repeated initApp calls no-ops rather than crashes.
        try {
            initTask.execute(context);
        } catch (IllegalStateException ignore) {
        }
    }


    @Override
    public void syncUnsentResults() {
        List<PantomimeGuess> guessRecords = SQLite.select().from(PantomimeGuess.class)
                .where(PantomimeGuess_Table.sentToServer.is(false)).queryList();

        List<Poll> pollRecords = SQLite.select().from(Poll.class)
                .where(Poll_Table.sentToServer.is(false)).queryList();

        // Nothing is sent when both queries are empty; the view just gets onNoPendingResults.
        if (guessRecords.size() > 0 || pollRecords.size() > 0) {
            CompetitionResult competitionResult = new CompetitionResult();
            for (PantomimeGuess guess : guessRecords) {
                competitionResult.guessResultList.add(new GuessResult(guess.getSectionId(),
                        guess.isCorrect()));
            }

            for (Poll poll : pollRecords) {
                competitionResult.pollList.add(new PollResult(poll.pollId, poll.choice));
            }

            // The id of the last row in each list becomes that table's upper bound, or -1 when the
            // list is empty. Example: unsent guesses with ids 3, 5 and 8 and no polls send
            // (result, 8, -1). On success, unsent guesses with id ≤ 8 are marked sent, and a guess
            // saved meanwhile with id 9 waits for the next sync.
            sendResult(competitionResult,
                    guessRecords.size() > 0 ? guessRecords.get(guessRecords.size() - 1).id : -1,
                    pollRecords.size() > 0 ? pollRecords.get(pollRecords.size() - 1).id : -1);

            // The call is only enqueued, so onSendStarted always comes before onResultsSent or any
            // failure callback.
            view.onSendStarted();
        } else {
            view.onNoPendingResults();
        }
    }

    private void sendResult(CompetitionResult competitionResult, int guessMaxId, int pollMaxId) {
        competitionApi.sendResult(competitionResult).enqueue(new SendResultCallback(this.view,
                guessMaxId, pollMaxId));
    }

    @Override
    public void sendFcmToken(final String token) {
        authApi.sendFCMToken(token).enqueue(new FcmTokenCallback(view));
    }


    @Override
    public void checkUpdate(int count, boolean remind, boolean force) {
        // count and force go to the server. remind is passed to the callback only, which hands it
        // to showUpdate as forceNotify.
        updateApi.checkUpdate(count, force).enqueue(new UpdateResponseCallback(view, remind));
    }

    @Override
    public void cancelDownload(DownloadManager downloadManager) {
        // The id is written by startDownload; -1 means none was stored, and then nothing is
        // cancelled or reported.
        long downloadId = PrefStore.getInstance().getLong("current-update-download-id", -1l);
        if (downloadId != -1l) {
            // Clearing the flag before removing the download stops the polling thread from
            // reporting progress for a download that no longer exists.
            updateInProgress=false;
            downloadManager.remove(downloadId);
            view.onDownloadCancelled();
        }
    }

    @Override
    public void startDownload(final DownloadManager downloadManager,
                              String link, final String subPath, final String title, final String description) {
        final String url = link;


        // Runs on the thread pool so the DownloadManager query stays off the main thread and does
        // not wait behind tasks on the default serial executor, such as initTask.
        new AsyncTask<Void, Void, Boolean>() {
            // checks whether any download known to the manager is this url and still in progress
            @Override
            protected Boolean doInBackground(Void... voids) {
                Uri uri = Uri.parse(url);
                DownloadManager.Query query = new DownloadManager.Query();
                Cursor c = downloadManager.query(query);
                while (c != null && c.moveToNext()) {
                    String tempUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                    int nDownloadStatus = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // A download counts as a duplicate only if its URI string equals this url and
                    // it is paused, pending or running. Finished or failed downloads of the same
                    // url do not block a new one.
                    if (tempUri != null && tempUri.equals(uri.toString()) && (nDownloadStatus == DownloadManager.STATUS_PAUSED ||
                            nDownloadStatus == DownloadManager.STATUS_PENDING ||
                            nDownloadStatus == DownloadManager.STATUS_RUNNING)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean isAlreadyRunning) {
                if (isAlreadyRunning) {
                    view.onUpdateAlreadyDownloaded();
                } else {
                    // The system notification is hidden, so progress reaches the user only through
                    // view.onDownloadProgress. The file lands in the public Downloads directory
                    // under subPath.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                            .setTitle(title)
                            .setDescription(description)
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                    subPath);
                    try {
                        // enqueue can throw IllegalArgumentException, caught below, in which case
                        // no receiver, stored id or polling thread is set up.
                        final long downloadId = downloadManager.enqueue(request);


                        // The receiver is registered through the view, which supplies the Context.
                        // It unregisters itself once it handles a broadcast for this id.
                        DownloadCompleteReceiver downloadCompleteReceiver = new
                                DownloadCompleteReceiver(
                                view, downloadManager, downloadId);
                        view.registerDownloadReceiver(downloadCompleteReceiver,
                                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                        view.onDownloadStarted(downloadManager);

                        // Persisting the id is what lets cancelDownload find this download later.
                        PrefStore.getInstance().putValue("current-update-download-id", downloadId);
                        updateInProgress=true;
                        // polls the download progress until it is complete or cancelled
                        new Thread(new Runnable() {

                            @Override
                            public void run() {

                                boolean downloading = true;
                                // This loop ends only when downloaded bytes equal the total or
                                // when updateInProgress is cleared. A download that stops short of
                                // its total keeps it polling until cancelDownload runs.
                                while (downloading && updateInProgress) {

                                    DownloadManager.Query q = new DownloadManager.Query();
                                    q.setFilterById(downloadId);

                                    Cursor cursor = downloadManager.query(q);
                                    if (cursor != null) {
                                        if (cursor.moveToFirst()) {
                                            int bytes_total = cursor.getInt(cursor
                                                    .getColumnIndex(DownloadManager
                                                            .COLUMN_TOTAL_SIZE_BYTES));
                                            int dl_progress = cursor.getInt(cursor
                                                    .getColumnIndex(DownloadManager
                                                            .COLUMN_BYTES_DOWNLOADED_SO_FAR));

                                            // A total of -1 means the size is not yet known, so no
                                            // progress is sent. For example, 4000000 of 10000000
                                            // bytes reports onDownloadProgress(4000000, 10000000).
                                            // The callback runs on this thread, not the main
                                            // thread.
                                            if (bytes_total != -1 && updateInProgress) {
                                                view.onDownloadProgress(dl_progress, bytes_total);
                                            }

                                            // While the total is still -1 and zero bytes are
                                            // downloaded, the two differ, so polling continues.
                                            if (dl_progress == bytes_total) {
                                                downloading = false;
                                            }
                                        }
                                        cursor.close();
                                    }
                                }
                            }
                        }).start();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        view.onDownloadFailed();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Static, so it keeps no reference to the presenter; it holds only the view, the manager and
     * the id it waits for.
     */
    private static class DownloadCompleteReceiver extends BroadcastReceiver {

        private DownloadManager downloadManager;
        private long downloadId;
        private final UpdateView view;

        DownloadCompleteReceiver(UpdateView view, DownloadManager downloadManager, long downloadId) {
            this.view = view;
            this.downloadManager = downloadManager;
            this.downloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Broadcasts for other downloads return here, before the unregister at the end, so
                // the receiver stays registered until its own download completes.
                if (downloadId != this.downloadId) return;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(this.downloadId);
                Cursor c = downloadManager.query(query);
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        String uriString = c.getString(c.getColumnIndex
                                (DownloadManager.COLUMN_LOCAL_URI));
                        Uri uri = null;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            String filePath;

                            if (uriString.substring(0, 7).matches("file://"))
                                filePath = uriString.substring(7);
                            else
                                filePath = uriString;

                            uri = FileProvider.getUriForFile(context, "co.evdetia.khandevaneh" +
                                    ".provider", new File(filePath));

                        } else {
                            uri = Uri.parse(uriString);
                        }

                        if (this.view != null) {
                            view.onDownloadReady(uri);
                        }


                    } else if (status == DownloadManager.STATUS_FAILED) {
                        Log.d("Finishing status %d", String.valueOf(status));

                        if (this.view != null) {
                            view.onDownloadFailed();
                        }
                    }
                }
            }

            // Reached for its own id whatever the final status, and for any other action, so the
            // receiver handles at most one completion and then unregisters.
            downloadId = -1;
            context.unregisterReceiver(this);
        }
    }

    private static class UpdateResponseCallback extends ApiCallback<UpdateResponse,
            UpdateView> {

        /**
         * Taken from checkUpdate's remind argument and passed unchanged to showUpdate.
         */
        private boolean forceNotify;

        UpdateResponseCallback(UpdateView listener, boolean forceNotify) {
            super(listener);
            this.forceNotify = forceNotify;
        }

        @Override
        public void onSuccess(UpdateResponse response) {
            // The view gets the response first; settings and rewards are stored afterwards, so the
            // view sees PrefStore values from before this response.
            listener.showUpdate(response, forceNotify);

            if (response.settings != null) {
                for (KeyValue s : response.settings) {
                    // Each known key is parsed as an int and stored in PrefStore under the same
                    // key. A value such as "seven" fails parsing, nothing is written, and the
                    // earlier stored value stays. Unknown keys are ignored.
                    switch (s.key) {
                        case "native banners ad limit in news":
                            try {
                                int value = Integer.parseInt(s.value);
                                PrefStore.getInstance().putValue("native banners ad limit in news"
                                        , value);
                            } catch (Exception ignore) {

                            }
                            break;
                        case "native banners ad distance in news":
                            try {
                                int value = Integer.parseInt(s.value);
                                PrefStore.getInstance().putValue
                                        ("native banners ad distance in news", value);
                            } catch (Exception ignore) {

                            }
                            break;
                        case "native banners ad first offset in news":
                            try {
                                int value = Integer.parseInt(s.value);
                                PrefStore.getInstance().putValue("native banners ad first offset in news", value);
                            } catch (Exception ignore) {

                            }
                            break;

                        case "video pre-roll ad limit in contest":
                            try {
                                int value = Integer.parseInt(s.value);
                                PrefStore.getInstance().putValue
                                        ("video pre-roll ad limit in contest", value);
                            } catch (Exception ignore) {

                            }
                            break;
                        case "video pre-roll ad limit in gallery":
                            try {
                                int value = Integer.parseInt(s.value);
                                PrefStore.getInstance().putValue
                                        ("video pre-roll ad limit in gallery", value);
                            } catch (Exception ignore) {

                            }
                            break;
                    }
                }
            }

            if (response.dailyRewardStatus != null) {
                for (Reward r : response.dailyRewardStatus) {
                    Reward.RewardType type = Reward.RewardType.getTypeByKey(r.rewardType);
                    // Reward types that getTypeByKey does not recognise return null and are
                    // skipped.
                    if (type == null) continue;
                    switch (type) {
                        case PROFILE:
                            // With rewards left, the image is stored and a sticky event is posted,
                            // so screens that subscribe later still receive it. Otherwise an empty
                            // string is stored and no event is sent.
                            if (r.rewardsLeftToday > 0) {
                                PrefStore.getInstance().putValue
                                        ("profile daily reward", r.image);
                                EventBus.getDefault().postSticky(new ProfileFragment
                                        .AdEnabledEvent());
                            } else {
                                PrefStore.getInstance().putValue
                                        ("profile daily reward", "");
                            }
                            break;
                        case CONTEST:
                            if (r.rewardsLeftToday > 0) {
                                PrefStore.getInstance().putValue
                                        ("contest daily reward", r.image);
                                EventBus.getDefault().postSticky(new CompetitionFragment
                                        .AdEnabledEvent());
                            } else {
                                PrefStore.getInstance().putValue
                                        ("contest daily reward", "");
                            }
                            break;
                        case CPI_LEADER_BOARD:
                            if (r.rewardsLeftToday > 0) {
                                // This type stores a boolean rather than an image.
                                PrefStore.getInstance().putValue
                                        ("leader board daily reward", true);
                                EventBus.getDefault().postSticky(new LeaderBoardActivity
                                        .AdEnabledEvent());
                            } else {
                                PrefStore.getInstance().putValue
                                        ("leader board daily reward", false);
                            }
                            break;
                        case NEWS:
                            if (r.rewardsLeftToday > 0) {
                                PrefStore.getInstance().putValue
                                        ("news daily reward", r.image);
                                EventBus.getDefault().postSticky(new TVFragment.AdEnabledEvent());
                            } else {
                                PrefStore.getInstance().putValue
                                        ("news daily reward", "");
                            }
                            break;
                    }
                }
            }
        }
    }

    private static class SendResultCallback extends ApiCallback<Result, UpdateView> {
        int guessMaxId;
        int pollMaxId;

        SendResultCallback(UpdateView listener, int guessMaxId, int pollMaxId) {
            super(listener);
            this.guessMaxId = guessMaxId;
            this.pollMaxId = pollMaxId;
        }

        @Override
        public void onSuccess(Result result) {
            // The rows are read again instead of reusing the lists sent. The id bounds keep rows
            // saved after the request started unmarked. A bound of -1 leaves that table untouched
            // as long as its ids are not negative.
            List<PantomimeGuess> guessRecords = SQLite.select().from(PantomimeGuess.class)
                    .where(PantomimeGuess_Table.sentToServer.is(false))
                    .and(PantomimeGuess_Table.id.lessThanOrEq(this.guessMaxId))
                    .queryList();

            for (PantomimeGuess guess : guessRecords) {
                guess.setSentToServer(true);
                guess.save();
            }

            List<Poll> pollRecords = SQLite.select().from(Poll.class)
                    .where(Poll_Table.sentToServer.is(false))
                    .and(Poll_Table.id.lessThanOrEq(this.pollMaxId))
                    .queryList();

            for (Poll poll : pollRecords) {
                poll.setSentToServer(true);
                poll.save();
            }

            // Posted as sticky, so a profile screen created after this point still picks up the
            // change.
            EventBus.getDefault().postSticky(new ProfileRepository.ChangeProfileEvent());
            listener.onResultsSent();
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            super.onFailure(call, t);
        }
    }

    /**
     * Runs only on the callback path, after sendFcmToken. Success sets the "fcm token sent to
     * sever" flag. Failure does nothing, so the flag keeps its previous value.
     */
    private class FcmTokenCallback extends ApiCallback<Result, UpdateView> {

        FcmTokenCallback(final UpdateView view) {
            super(view);
        }

        @Override
        public void onSuccess(final Result result) {
            PrefStore.getInstance().putValue("fcm token sent to sever", true);
        }

        @Override
        public void onFailure(Call call, Throwable t) {
        }
    }
}
