/*
 * Hosts a dialog offering an optional update, which UpdateService starts when the server reports a
 * newer build that is not forced. The dialog's custom layout has three buttons. One opens the
 * download address in an external app, one starts InstallService to download and open the package
 * here, and one declines. Each choice dismisses the dialog and finishes the activity, and
 * cancelling the dialog finishes it as well.
 */
package co.evdetia.khandevaneh.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.base.ui.BaseActivity2;
import co.evdetia.khandevaneh.api.ApiSettings;

public class RecommendUpdateActivity extends BaseActivity2 {

    /**
     * Finishes the host activity when the dialog reports a cancel, so the activity behind it
     * closes along with the dialog.
     */
    private class CancelFinishListener implements DialogInterface.OnCancelListener{
        @Override
        public void onCancel(DialogInterface dialog) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog);

        Intent i = getIntent();
        // The key matches the extra UpdateService fills from the server's change notes. It is null
        // when the response had none.
        String versionDescription = i.getStringExtra("last version description");

        new ChoiceDialog(this)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.component_recommend_update_dialog)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    Button updateButton;
                    Button declineButton;
                    Button directUpdateButton;

                    @Override
                    public void onCustomViewReady(View layout, final ArshDialog dialog) {
                        updateButton = (Button) layout.findViewById(R.id.updateDialog_update_btn);
                        declineButton = (Button) layout.findViewById(R.id.updateDialog_declineUpdate_btn);
                        directUpdateButton = (Button) layout.findViewById(R.id.updateDialog_directUpdate_btn);

                        updateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This is the same download address used by ForceUpdateActivity
                                // and InstallService.
                                String url = ApiSettings.getApiUrl()+ "download_last_version/";

                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);

                                // Dismissing the dialog before finishing closes both the popup and
                                // its host activity.
                                dialog.dismiss();
                                finish();
                            }
                        });
                        directUpdateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The download and install carry on in InstallService after this
                                // activity finishes.
                                Intent directInstallIntent = new Intent(RecommendUpdateActivity.this, InstallService.class);
                                startService(directInstallIntent);

                                dialog.dismiss();
                                finish();
                            }
                        });
                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                })
                .setOnCancelListener2(new CancelFinishListener())
                .tryShow();
    }

    @Override
    public void setupViews() {

    }
}
