/*
 * Downloads the current media through the system DownloadManager. onMediaSet stores the Media. A
 * tap on the download row goes through startDownload, which first asks for storage permission and
 * otherwise calls downloadWithManager. That method either offers to re-enable a disabled download
 * provider or hands the first media link to DownloadPresenter. The ReceiverRegistrar callbacks
 * cover the rest: a re-download confirmation, start and failure toasts, and registering a
 * broadcast receiver on the activity. The redownloadConfirmed flag carries a confirmation into
 * exactly one presenter call.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import co.evdetia.androidcommon.storage.PermissionUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.ReceiverRegistrar;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.DownloadPresenter;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

public class DownloadDecorator extends BaseDecorator implements ReceiverRegistrar {


    /**
     * Null until onMediaSet runs; while null, downloadWithManager does nothing.
     */
    Media media;
    /**
     * One-shot flag: set when the user confirms a re-download, passed to the next presenter call
     * and then cleared.
     */
    boolean redownloadConfirmed;

    public DownloadDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDownloadPresenter();
    }

    protected DownloadPresenter createDownloadPresenter() {
        return new DownloadPresenter();
    }

    @Override
    public void onMediaSet(Media media) {
        this.media = media;
    }

    @OnClick(R.id.player_download_ll)
    public void onShareClicked() {
        startDownload();
    }

    public void startDownload() {
        if (!PermissionUtils.hasStoragePermission(getActivity())) {
            // Without storage permission only the request, with code 1, is made, and nothing is
            // downloaded in this call.
            PermissionUtils.requestStoragePermission(getActivity(), 1);
        } else {
            downloadWithManager();
        }
    }

    private void downloadWithManager() {
        // Reads the enabled state of the system downloads provider package;
        // getApplicationEnabledSetting throws IllegalArgumentException if that package is not
        // installed.
        int state = getActivity().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        // The system download manager is disabled: offer to open its settings
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            // Only the settings offer is shown here; the download is not attempted afterwards.
            new ChoiceDialog(getActivity()).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                    .setTitleRes(R.string.downloadManagerIsDisabled_error_message)
                    .setPositiveButton(R.string.enableDownloadManger_action, new ArshDialog.OnDialogButtonClick() {
                        @Override
                        public void onClick(View v, ArshDialog dialog) {
                            try {
                                // Opens the provider's app details screen. If no activity handles
                                // that intent, it falls back to the general applications settings
                                // list.
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));

                                getActivity().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();

                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                getActivity().startActivity(intent);
                            }
                        }
                    })
                    .tryShow();

        } else {
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            // Only the first entry of mediaLinks is downloaded; with no media or no links the
            // click does nothing.
            if (media != null && media.mediaLinks != null && media.mediaLinks.size() > 0) {
                ((DownloadPresenter)presenter).startDownload(downloadManager, media.mediaLinks.get(0).url, getResources().getString(R.string.gallery_download_title), media.title, media.mediaID, redownloadConfirmed);
                // Cleared only after a presenter call, so a confirmation that met a missing media
                // or link stays set for the next attempt.
                redownloadConfirmed = false;
            }
        }
    }

    @Override
    public void showDownloadAgainConfirmation() {
        new ChoiceDialog(getActivity())
                .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                .setTitleRes(R.string.gallery_media_confirmDownloadAgain)
                .setPositiveButton(R.string.gallery_media_confirmDownloadAgain_action,
                        new ArshDialog.OnDialogButtonClick() {
                            @Override
                            public void onClick(View v, ArshDialog dialog) {
                                // Set before startDownload so that call passes true; if permission
                                // is missing, the flag stays set until a later download.
                                redownloadConfirmed = true;
                                startDownload();
                            }
                        })
                .tryShow();
    }

    @Override
    public void onDownloadStarted() {
        Toast.makeText(getActivity(), R.string.settings_downloadStarted, Toast.LENGTH_LONG).show();
        // Tracked when the download starts, not when it finishes.
        getActivity().trackEvent(EventTypes.GalleryEvent.GALLERY_DOWNLOADED_MEDIA);
    }

    @Override
    public void onDownloadFailed() {
        Toast.makeText(getActivity(), R.string.settings_downloadFailed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void registerReceiver(BroadcastReceiver downloadFinishReceiver, IntentFilter intentFilter) {
        // Forwards to the activity, so the receiver is registered on the activity's context.
        getActivity().registerReceiver(downloadFinishReceiver, intentFilter);
    }

}
