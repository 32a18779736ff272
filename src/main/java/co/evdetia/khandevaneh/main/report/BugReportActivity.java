/*
 * Screen whose report button opens a Telegram page for a helpdesk account and whose action-bar
 * back image behaves like the back key. The layout comes from getLayoutId, and the button field
 * and both clicks are bound through the annotations.
 */
package co.evdetia.khandevaneh.main.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.view.KhandevanehActivity;

public class BugReportActivity extends KhandevanehActivity {
    @Bind(R.id.bugReport_report_btn) Button reportBug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.bugReport_report_btn)
    void onReportClick() {
        openTelegram("example_helpdesk");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bug_report;
    }

    @Override
    public void renderSchedule() {

    }

    public void openTelegram(String s) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/" + s));
        // resolveActivity returns null when no installed app can open the link, so the tap then
        // does nothing instead of failing to start an activity.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.actionbar_back_iv)
    public void onBackClick() {
        onBackPressed();
    }
}
