/*
 * Runs the live like screen: the user spends a daily allowance of 1000 likes by tapping or
 * long-pressing a like image, and each like goes out through LikePresenter while emoji images
 * bounce. On creation the allowance is first reset if a 22:30 boundary has passed, then read back
 * from PrefStore; onDestroy writes it back. The presenter fetches a token and then calls connect,
 * whose channel messages feed a scrolling line chart. disconnectMsg is shown or hidden from the
 * connection callbacks.
 */
package co.evdetia.khandevaneh.tv.online;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class LikeOnlineActivity extends ViewActivity implements LikeOnlineView {

    @Bind(R.id.likeOnline_likeNumber_tv)
    TextView likeNumberTv;
    @Bind(R.id.likeOnline_disconnectMsg_tv)
    TextView disconnectMsg;
    @Bind(R.id.likeOnline_emoji1_iv)
    ImageView emoji1;
    @Bind(R.id.likeOnline_emoji2_iv)
    ImageView emoji2;
    @Bind(R.id.likeOnline_emoji3_iv)
    ImageView emoji3;
    @Bind(R.id.likeOnline_emoji4_iv)
    ImageView emoji4;
    @Bind(R.id.likeOnline_emoji5_iv)
    ImageView emoji5;
    @Bind(R.id.likeOnline_chart_lc)
    LineChart chart;
    @Bind(R.id.likeOnline_like_iv)
    ImageView likeIv;

    /**
     * Laugh sound created in onCreate and started on each accepted long press.
     */
    MediaPlayer player;
    /**
     * Chart state is built by setupChart and extended by appendChartEntry, which does nothing
     * while dataSet or entries is still null.
     */
    LineDataSet dataSet;
    LineData lineData;
    List<Entry> entries;
    /**
     * Four-second emoji timer, started by a long press and cancelled when the finger lifts.
     */
    CountDownTimer timer;
    /**
     * Set only in connect, so it stays null if no token response ever arrives; onDestroy checks
     * for that.
     */
    com.centrifugal.centrifuge.android.a_2 centrifugo;

    /**
     * Likes left for the current day. It is never decremented below zero, is capped at 1000 on
     * load, and is persisted under "remained like".
     */
    int remainedLike = 1000;

    /**
     * onLikeClick and onLikeLongClick cast getPresenter() to LikePresenter, which holds only while
     * this method returns one.
     */
    @Override
    public Presenter createPresenter() {
        return createLikePresenter();
    }

    public LikePresenter createLikePresenter() {
        return new LikePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_like_online;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before remainedLike is read below: a reset writes 1000 into the store but
        // not into the field.
        checkDailyReset();

        player = MediaPlayer.create(this, R.raw.laugh);

        // Starts the chart with a single zero point so later appended entries have a data set to
        // extend.
        setupChart(null);

        // Built once here; every long press restarts this same timer.
        createTimer();

        // restore remaining likes from the preference store
        remainedLike = PrefStore.getInstance().getInt("remained like", 1000);
        // Caps a stored value above the daily allowance. For example, a stored 1200 becomes 1000,
        // while values at or below 1000 are kept.
        if (remainedLike > 1000) remainedLike = 1000;
        likeNumberTv.setText(String.format(getResources().getString(R.string.likeOnline_remainedLike)
                , HtmlUtils.toPersianDigits(String.valueOf(remainedLike))));

        // Lifting the finger cancels the emoji timer, so the all-emoji bounce in onFinish is
        // skipped when the finger lifts within four seconds of the long press starting. Returning
        // false leaves the event to the click and long-click handling.
        likeIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    if (timer != null) timer.cancel();
                return false;
            }
        });

        // The flag is set only from the OK listener, so the hint dialog appears on every creation
        // until OK has been tapped once.
        if (!PrefStore.getInstance().getBoolean("like hint has shown", false))
            new ChoiceDialog(this)
                    .setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                    .setMessageRes(R.string.likeOnline_dialog_msg)
                    .setPositiveListener(new ArshDialog.OnDialogButtonClick() {
                        @Override
                        public void onClick(View v, ArshDialog dialog) {
                            PrefStore.getInstance().putValue("like hint has shown", true);
                        }
                    })
                    .tryShow();

    }

    @SuppressWarnings("unused")
    @OnClick(R.id.likeOnline_help_ll)
    public void onHelpClick() {
        // Opens the help page in WebViewActivity, passing its address under the "requested url"
        // extra.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("requested url", "http://likes.example/media/help_pages/like.html");
        startActivity(intent);
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.likeOnline_like_iv)
    public void onLikeClick(View view) {
        // At zero the tap does nothing: no like is sent and the count stays put.
        if (remainedLike != 0) {
            remainedLike--;
            likeNumberTv.setText(String.format(getResources().getString(R.string.likeOnline_remainedLike)
                    , HtmlUtils.toPersianDigits(String.valueOf(remainedLike))));
            ((LikePresenter) getPresenter()).sendLike();

            // nextInt(6) gives 0 to 5. Values 1 to 5 bounce the matching emoji and 0 bounces none,
            // so about one tap in six has no animation.
            int random = new Random().nextInt(6);
            switch (random) {
                case 1:
                    YoYo.with(Techniques.Bounce).playOn(emoji1);
                    break;
                case 2:
                    YoYo.with(Techniques.Bounce).playOn(emoji2);
                    break;
                case 3:
                    YoYo.with(Techniques.Bounce).playOn(emoji3);
                    break;
                case 4:
                    YoYo.with(Techniques.Bounce).playOn(emoji4);
                    break;
                case 5:
                    YoYo.with(Techniques.Bounce).playOn(emoji5);
                    break;
            }

        }
    }

    @SuppressWarnings("unused")
    @OnLongClick(R.id.likeOnline_like_iv)
    public boolean onLikeLongClick() {
        // A long press spends one like, the same as a tap, and also plays the laugh and runs the
        // four-second emoji timer.
        if (remainedLike != 0) {
            player.start();
            timer.start();
            remainedLike--;
            likeNumberTv.setText(String.format(getResources().getString(R.string.likeOnline_remainedLike)
                    , HtmlUtils.toPersianDigits(String.valueOf(remainedLike))));
            ((LikePresenter) getPresenter()).sendLike();
            // True consumes the long press, so no click follows on release and no second like is
            // spent.
            return true;
        }
        // At zero, false leaves the release to the click handler, which also ignores it at zero.
        return false;
    }


    @Override
    public void renderSchedule() {

    }

    @Override
    public void showMessages(String[] messages) {
        super.showMessages(messages);
        renderSchedule();
    }

    @Override
    public void showServerError(Integer rawErrorStringId) {
        super.showServerError(rawErrorStringId);
        renderSchedule();
    }

    @Override
    public void showConnectionError(Throwable t) {
        super.showConnectionError(t);
        renderSchedule();
    }

    /**
     * Called by LikePresenter once the token response arrives, with that response's token,
     * timestamp and channel. The username comes from PrefStore and is empty if none is stored. The
     * socket address is read from PrefStore with a built-in fallback.
     */
    @Override
    public void connect(String token, String timestamp, String channel) {
        String username = PrefStore.getInstance().getString("my username", "");
        centrifugo = new com.centrifugal.centrifuge.android.a_2.a_3(PrefStore.getInstance().getString("like socket url", "http://203.0.113.10:8100/connection/websocket"))
                .a(new com.centrifugal.centrifuge.android.b.c_2(username, null))
                .a(new com.centrifugal.centrifuge.android.b.b_2(token, timestamp)).a();
        centrifugo.a(new com.centrifugal.centrifuge.android.e.b_2(channel));
        centrifugo.a(new com.centrifugal.centrifuge.android.c.a_2() {
            @Override
            public void a() {
                Log.i("web socket opened!", "centrifugo");
            }

            @Override
            public void b() {
                Log.i("socket Connected!", "centrifugo");
                // Posting to disconnectMsg runs the visibility change on the UI thread, whichever
                // thread the callback arrives on.
                disconnectMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        disconnectMsg.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void a(int code, String reason, boolean reconnect) {
                Log.i("socket Disconnected!", "centrifugo");
                disconnectMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        disconnectMsg.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        centrifugo.a(new com.centrifugal.centrifuge.android.c.e() {
            @Override
            public void a(String channel) {
                Log.i("channel subscribed!", "centrifugo");
            }

            @Override
            public void a(String channel, String error) {
                Log.i("subscription error!", "centrifugo");
            }
        });

        centrifugo.a(new com.centrifugal.centrifuge.android.c.b_2() {
            @Override
            public void a(com.centrifugal.centrifuge.android.d.a_2 message) {
                Log.i("new message!", "centrifugo");
                // The string from message.a() is split on commas and each part is parsed as an
                // int; only the last value is charted. For example, "4,9,15" appends 15.
                if (message != null) {
                    String[] numbers = message.a().split(",", -1);
                    ArrayList<Integer> coord = new ArrayList<>();
                    for (String value : numbers) {
                        coord.add(Integer.parseInt(value));
                    }
                    if (coord.size() > 0)
                        appendChartEntry(coord.get(coord.size() - 1));
                }
            }
        });

        centrifugo.a(new com.centrifugal.centrifuge.android.c.d_2() {
            @Override
            public void a(com.centrifugal.centrifuge.android.d.b.b_2 joinEvent) {
            }

            @Override
            public void a(com.centrifugal.centrifuge.android.d.b.c_2 leaveEvent) {
            }
        });

        centrifugo.a();
    }

    /**
     * Builds the data set with x set to each value's index, so [5, 8] becomes points (0,5) and
     * (1,8). A null list stands for a single zero point. Chart setup is posted so it runs on the
     * UI thread once the view's message queue reaches it.
     */
    private void setupChart(ArrayList<Integer> values) {

        if (values == null) {
            values = new ArrayList<>();
            values.add(0);
        }

        entries = new ArrayList<>();

        for (int i = 0; i < values.size(); i++) {
            entries.add(new Entry(i, values.get(i)));
        }

        dataSet = new LineDataSet(entries, null);
        dataSet.setColor(ContextCompat.getColor(this, R.color.orange));
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(3f);
        dataSet.setFillColor(ContextCompat.getColor(this, R.color.orange));
        dataSet.setFillAlpha(200);
        dataSet.setDrawFilled(true);

        lineData = new LineData(dataSet);

        chart.post(new Runnable() {
            @Override
            public void run() {
                chart.setNoDataText(getResources().getString(R.string.likeOnline_chart_noData));
                chart.setTouchEnabled(false);
                chart.setDrawGridBackground(false);
                chart.setDrawBorders(false);
                chart.getDescription().setEnabled(false);
                chart.setAutoScaleMinMaxEnabled(false);
                // Zero offsets, with the axes, legend and description all turned off, let the
                // filled line span the whole view.
                chart.setViewPortOffsets(0, 0, 0, 0);
                chart.animateXY(3000, 3000);

                chart.setData(lineData);
                chart.setClickable(false);

                chart.getLegend().setEnabled(false);
                chart.getAxisLeft().setEnabled(false);
                chart.getAxisRight().setEnabled(false);
                chart.getXAxis().setEnabled(false);


                chart.setBorderWidth(15);
                chart.notifyDataSetChanged();
                chart.invalidate();
            }
        });

    }

    /**
     * Adds one point at x equal to the current entry count, so x stays consecutive: after
     * setupChart's single point at x=0, the first message lands at x=1. The change is posted, so
     * it reaches the chart on the UI thread and queues behind setupChart's own posted setup.
     */
    private void appendChartEntry(int value) {
        if (dataSet == null || entries == null) return;

        final int newValue = value;
        chart.post(new Runnable() {
            @Override
            public void run() {
                dataSet.addEntry(new Entry(dataSet.getEntryCount(), newValue));
                if (lineData != null) {
                    lineData.notifyDataChanged();
                    // The window shows at most 60 x units, and moveViewToX scrolls to the newest
                    // point. Older points scroll out of view but remain in the data set.
                    chart.setVisibleXRangeMaximum(60);
                    chart.moveViewToX(lineData.getEntryCount());
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                }
            }
        });
    }

    /**
     * CountDownTimer(4000, 500) ticks about every half second for four seconds. Each tick bounces
     * one random emoji or none, as in onLikeClick, and onFinish bounces all five together.
     */
    private void createTimer() {
        timer = new CountDownTimer(4000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                int random = new Random().nextInt(6);
                switch (random) {
                    case 1:
                        YoYo.with(Techniques.Bounce).playOn(emoji1);
                        break;
                    case 2:
                        YoYo.with(Techniques.Bounce).playOn(emoji2);
                        break;
                    case 3:
                        YoYo.with(Techniques.Bounce).playOn(emoji3);
                        break;
                    case 4:
                        YoYo.with(Techniques.Bounce).playOn(emoji4);
                        break;
                    case 5:
                        YoYo.with(Techniques.Bounce).playOn(emoji5);
                        break;
                }
            }

            @Override
            public void onFinish() {
                YoYo.with(Techniques.Bounce).playOn(emoji1);
                YoYo.with(Techniques.Bounce).playOn(emoji2);
                YoYo.with(Techniques.Bounce).playOn(emoji3);
                YoYo.with(Techniques.Bounce).playOn(emoji4);
                YoYo.with(Techniques.Bounce).playOn(emoji5);
            }
        };
    }

    /**
     * Persists the count so the next onCreate resumes from it, though checkDailyReset in that
     * onCreate may overwrite it with 1000.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // save remaining likes to the preference store
        PrefStore.getInstance().putValue("remained like", remainedLike);

        // centrifugo is set only by connect, so this check skips screens closed before any token
        // response arrived.
        if (centrifugo != null) centrifugo.b();
    }

    // likes are reset once a day at 22:30
    private void checkDailyReset() {
        // A stored time of 0, the default when nothing has been stored, is more than a day old, so
        // the first launch resets.
        long last = PrefStore.getInstance().getLong("like last reset", 0);
        long now = System.currentTimeMillis();

        // check if 24 hours has passed since last reset
        if (now - last > 86400000)
            resetLikes();
        else {
            // When the last reset is within a day, both times are compared as calendar-day strings
            // and as HHmmss integers against the 22:30:00 boundary, written as 223000.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(last);
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTimeInMillis(now);

            // last reset lies in the future
            if (calendar.getTime().after(currentCal.getTime()))
                resetLikes();
            else {
                // Both times are formatted in the application's locale. HHmmss gives six digits,
                // so the parsed int orders times of day; for example, 09:15:00 gives 91500, which
                // is less than 223000.
                String lastResetDay = new SimpleDateFormat("dd-MM-yyyy", ((KhandevanehApp) getApplicationContext()).getLocale()).format(calendar.getTime());
                String currentResetDay = new SimpleDateFormat("dd-MM-yyyy", ((KhandevanehApp) getApplicationContext()).getLocale()).format(currentCal.getTime());

                int lastResetTime = Integer.parseInt(new SimpleDateFormat("HHmmss", ((KhandevanehApp) getApplicationContext()).getLocale()).format(calendar.getTime()));
                int currentResetTime = Integer.parseInt(new SimpleDateFormat("HHmmss", ((KhandevanehApp) getApplicationContext()).getLocale()).format(currentCal.getTime()));

                // On the same day, reset only if the last reset came before 22:30 and now is at or
                // after it. For example, last 21:00 and now 22:45 resets, but last 22:40 and now
                // 23:10 does not.
                if (lastResetDay.equals(currentResetDay)) {
                    if (lastResetTime < 223000 && currentResetTime >= 223000) resetLikes();
                } else {
                    // Different days at most 24 hours apart mean the last reset was the previous
                    // day. Either yesterday's 22:30 passed after the last reset, or today's 22:30
                    // has passed now. For example, last 23:00 and now 08:00 keeps the count, while
                    // last 20:00 and now 08:00 resets.
                    if (lastResetTime < 223000 || currentResetTime >= 223000) resetLikes();
                }
            }
        }
    }

    /**
     * Writes only to PrefStore: the new reset time and a count of 1000. remainedLike picks up the
     * count when onCreate reads the store afterwards.
     */
    private void resetLikes() {
        long now = System.currentTimeMillis();
        PrefStore.getInstance().putValue("like last reset", now);
        PrefStore.getInstance().putValue("remained like", 1000);
    }

}
