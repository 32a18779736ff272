/*
 * Hosts a five-tab pager screen and a right-side navigation drawer, and serves as the UpdateView2
 * view for the UpdateChecker presenter it creates. onCreate builds the pager from the Tab enum,
 * wires icon tinting for the selected page and builds the drawer; drawer items and dialog buttons
 * call into the presenter. A download goes from startDownload through a storage-permission request
 * with code 1 and a check that the system download provider is enabled, then to the presenter. The
 * callbacks showDownloadStarted, showProgress, showUri, showError and onNoUpdateShown then drive
 * one notification and launch the installer. Tab badges arrive as sticky EventBus MarkEvents while
 * the activity is between onStart and onStop.
 */
package co.evdetia.khandevaneh.main;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.storage.PermissionUtils;
import co.evdetia.androidcommon.ui.ShareDialog;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.competition.CompetitionFragment;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.gallery.GalleryFragment;
import co.evdetia.khandevaneh.interactionTab.InteractionFragment;
import co.evdetia.khandevaneh.introduction.IntroductionActivity;
import co.evdetia.khandevaneh.main.report.BugReportActivity;
import co.evdetia.khandevaneh.profile.profile.ProfileFragment;
import co.evdetia.khandevaneh.skeleton.notification.DownloadNotification;
import co.evdetia.khandevaneh.skeleton.notification.service.NotificationCloserService;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;
import co.evdetia.khandevaneh.store.StoreActivity;
import co.evdetia.khandevaneh.tv.TVFragment;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ViewActivity implements UpdateView2 {

    /**
     * Created in onCreate; the page listener and setMark look up tab views in it by position,
     * which equals Tab.id.
     */
    SmartTabLayout tabLayout;
    /**
     * Holds one page per Tab in enum order; onActivityResult forwards results to each page it has
     * instantiated.
     */
    FragmentPagerItemAdapter tabAdapter;

    /**
     * Stays null until setupDrawer runs, which is why onMenuClick and onBackPressed check it.
     */
    Drawer drawer;

    /**
     * Set at the start of onDestroy; showProgress and showUri check it so late download callbacks
     * leave the notification alone once the activity is gone.
     */
    private boolean destroyed;
    /**
     * The receiver most recently made by showDownloadStarted. It is registered on the application
     * context, so onDestroy unregisters it there.
     */
    private BroadcastReceiver downloadReceiver;

    /**
     * Created by showDownloadStarted; stays null until a download has started, so every user
     * checks it first.
     */
    private DownloadNotification downloadNotification;
    /**
     * Both action strings are handed to DownloadNotification and also form the filter of
     * downloadReceiver, so the two must stay in step.
     */
    private static String downloadCompleteAction = "update-download-complete";
    private static String cancelAction = "update-cancel-action";
    /**
     * Set by showUri after the first install attempt, so a later complete-action broadcast can
     * launch the installer again for the same file.
     */
    private Uri downloadedUri;

    /**
     * The returned presenter is fetched back through getPresenter and cast to UpdateChecker at
     * each call site below.
     */
    @Override
    public UpdateChecker createPresenter() {
        return new UpdateChecker(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((UpdateChecker) getPresenter()).refreshProgress(false, ((KhandevanehApp) getApplication()).appReady);

        // The presenter call just above passes false to refreshProgress, while the drawer's update
        // item passes true; both pass the application's appReady flag.
        FragmentPagerItems.Creator creator = new FragmentPagerItems.Creator(this);

        // Pages are added in values() order, so page position equals both the ordinal and Tab.id;
        // tab.name is a string resource id used as the page title.
        for (Tab tab : Tab.values()) {
            creator.add(tab.name, tab.fragment);
        }

        tabAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 5 keeps every one of the five tab fragments alive while swiping, so they are
        // not recreated and onActivityResult can reach each of them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(tabAdapter);

        // Opens on position 2, the COMPETITION tab.
        viewPager.setCurrentItem(2);

        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Builds each tab from a custom layout that holds an icon and a notification mark.
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tabView = LayoutInflater.from(MainActivity.this)
                        .inflate(R.layout.custom_tab_icon_and_notif, container, false);

                // The badge starts hidden; only setMark makes it visible, and only for a nonzero
                // count.
                tabView.findViewById(R.id.tab_notification_mark).setVisibility(View.GONE);

                ImageView icon = (ImageView) tabView.findViewById(R.id.tab_image);
                // Works only because each Tab.id equals its pager position; a position with no
                // matching tab makes getTabByID return null and this provider throw.
                if (Tab.getTabByID(position) != null) {
                    icon.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, Tab.getTabByID(position).icon));
                } else {
                    throw new IllegalStateException("Invalid position: " + position);
                }
                return tabView;
            }
        });
        // Tab views are created here with the provider set above. The listener below is attached
        // afterwards and never reports the initial page, so the next line tints tab 2 green by
        // hand to match setCurrentItem(2).
        tabLayout.setViewPager(viewPager);
        ((ImageView) tabLayout.getTabAt(2).findViewById(R.id.tab_image)).setColorFilter(ContextCompat.getColor(this, R.color.light_green));
        // On each page change, every tab icon is retinted: light green for the selected page and
        // light gray for the rest.
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips positions beyond the enum so getTabAt is only called for tabs that exist.
                if (Tab.values().length > position) {
                    for (int i = 0; i < Tab.values().length; i++) {
                        ImageView icon = (ImageView) tabLayout.getTabAt(i).findViewById(R.id.tab_image);
                        if (i == position) {
                            icon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.light_green));
                        } else {
                            icon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.light_gray));
                        }
                    }
                }
            }
        });

        // Runs after the pager is set up, so drawer stays null only until the end of onCreate.
        setupDrawer();

        // Started on every onCreate with the application context, so a recreated activity starts
        // it again.
        startService(new Intent(getApplicationContext(), NotificationCloserService.class));
    }

    @Override
    public void renderSchedule() {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Called through the debouncing listener that MainActivity$$ViewBinder attaches to the action
     * bar menu icon.
     */
    @OnClick(R.id.actionbar_menu_iv)
    void onMenuClick() {
        if (drawer != null) {
            drawer.openDrawer();
        }
    }

    /**
     * Registration here delivers any sticky MarkEvent at once to setMark. Because onStart follows
     * onCreate, tabLayout already exists when that happens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Events posted while the activity is stopped are not delivered; sticky ones wait until the
     * next onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The flag is set before super.onDestroy so callbacks that arrive during or after teardown see
     * it.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        if (downloadReceiver != null) {
            // downloadReceiver unregisters itself in onReceive, so a second unregister would
            // throw; the catch absorbs that case.
            try {
                getApplicationContext().unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    //    ----------------------------------------------------------------------------------------------------
    //    Storage stuff

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the one passed to requestStoragePermission by startDownload, so a grant
        // resumes the download here; other codes are ignored.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownloadInternal();
                } else {
                    new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                            .setMessageRes(R.string.download_noStoragePermission_warning)
                            .tryShow();
                }
                return;
            }
        }
    }

    /**
     * Shows a two-button confirmation; only the positive button acts, handing this activity to the
     * presenter's attach.
     */
    @Override
    public void showForceDialog() {
        new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                .setTitleRes(R.string.navDrawer_logout_confirmTitle)
                .setMessageRes(R.string.navDrawer_logout_confirmMessage)
                .setPositiveButton(R.string.exitConfirm_positiveBtn, new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View v, ArshDialog dialog) {
                        ((UpdateChecker) getPresenter()).attach(MainActivity.this);
                    }
                })
                .setNegativeTextRes(R.string.exitConfirm_negativeBtn)
                .tryShow();
    }

    @Override
    public void openUrl(final String url) {
        // 17 enables both the file option (1) and the link option (16)
        new ShareDialog(this, 17) {
            @Override
            protected ArshDialog.Builder createDialogBuilder() {
                return new ChoiceDialog(MainActivity.this);
            }

            @Override
            protected String getLinkMessage() {
                return MainActivity.this.getString(R.string.settings_shareLink, url);
            }

            @Override
            protected int getTitleResId() {
                return R.string.settings_shareApplication_title;
            }

            @Override
            protected int getMessageResId() {
                return R.string.settings_shareApplication_msg;
            }

            // Only options 1 and 16 are tracked; any other value records no event.
            @Override
            protected void onOptionSelected(int option) {
                if (option == 1) {
                    MainActivity.this.trackEvent(EventTypes.ShareEvent.SHARE_VIA_FILE);
                } else if (option == 16) {
                    MainActivity.this.trackEvent(EventTypes.ShareEvent.SHARE_VIA_LINK);
                }
            }
        }.show();
    }

    /**
     * Restarts the whole app through KhandevanehApp.restartApp rather than closing a single
     * dialog.
     */
    @Override
    public void hideDialog() {
        KhandevanehApp.restartApp(this);
    }

    @Override
    public void showInstallDialog() {
        Toast.makeText(this, R.string.main_guessesSynced, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInstallReady() {
        Toast.makeText(this, R.string.main_syncingGuesses, Toast.LENGTH_LONG).show();
    }

    /**
     * Results are passed to the tab fragments by hand, one call per instantiated page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that carries no Intent never reaches the fragments, whatever its request code.
        if (data == null || tabAdapter == null) return;

        for (int i = 0; i < tabAdapter.getCount(); i++) {
            // getPage can return null for a page that has not been created yet; such pages are
            // skipped.
            if (tabAdapter.getPage(i) != null) {
                tabAdapter.getPage(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // Set up navigation drawer
    @SuppressLint("RtlHardcoded")
    private void setupDrawer() {
        // Each item loads its own Typeface from the asset path named by
        // R.string.primary_font_regular. withSelectable(false) keeps the item from staying
        // highlighted after a click.
        PrimaryDrawerItem inbox = new PrimaryDrawerItem().withIdentifier(1L).withName(R.string.messaging_inbox)
                .withTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_regular))).withSelectable(false);

        PrimaryDrawerItem store = new PrimaryDrawerItem().withIdentifier(1L).withName(R.string.menu_item_store)
                .withTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_regular))).withSelectable(false);

        PrimaryDrawerItem introduction = new PrimaryDrawerItem().withIdentifier(1L).withName(R.string.menu_item_introduction)
                .withTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_regular))).withSelectable(false);

        PrimaryDrawerItem bugReport = new PrimaryDrawerItem().withIdentifier(1L).withName(R.string.menu_item_bugReport)
                .withTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_regular))).withSelectable(false);

        PrimaryDrawerItem update = new PrimaryDrawerItem().withIdentifier(2L).withName(R.string.menu_item_update)
                .withTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_regular))).withSelectable(false);

        PrimaryDrawerItem share = new PrimaryDrawerItem().withIdentifier(2L).withName(R.string.menu_item_shareApplication)
                .withTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_regular))).withSelectable(false);

        // Unlike the items above, this one is left selectable.
        PrimaryDrawerItem logout = new PrimaryDrawerItem().withIdentifier(2L).withName(R.string.menu_item_logout)
                .withTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_regular)));

        // Items are added in this order, which fixes the positions the click listener switches on.
        // The gravity 5 passed below is Gravity.RIGHT, the reason for the RtlHardcoded
        // suppression.
        drawer = new DrawerBuilder().withActivity(this)
                .addDrawerItems(introduction, inbox, store,
                        bugReport, update, share, logout)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Positions follow the add order: 0 introduction, 1 inbox, 2 store, 3 bug
                        // report, 4 update, 5 share and 6 logout. Position 4 calls
                        // refreshProgress(true, appReady), 5 calls downloadLatestVersion and 6
                        // calls forceUpdate.
                        switch (position) {
                            case 0:
                                openIntroduction();
                                break;
                            case 1:
                                KhandevanehMessagingConfig.openMessages(MainActivity.this);
                                break;
                            case 2:
                                openStore();
                                break;
                            case 3:
                                openBugReport();
                                break;
                            case 4:
                                ((UpdateChecker) getPresenter()).refreshProgress(true, ((KhandevanehApp) getApplication()).appReady);
                                break;
                            case 5:
                                ((UpdateChecker) getPresenter()).downloadLatestVersion();
                                break;
                            case 6:
                                ((UpdateChecker) getPresenter()).forceUpdate();
                                break;
                        }
                        // Returning true marks every click as handled, including clicks on the
                        // version item appended after build, which matches no case.
                        return true;
                    }
                })
                .withDrawerGravity(5)
                .build();

        // Shows the installed versionName, converted with HtmlUtils.toPersianDigits, as a last
        // item. If the package lookup fails, the stack trace is printed and the item is left out.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            drawer.addItem(new PrimaryDrawerItem().withName(String.format(getResources().getString(R.string.navigationDrawer_version), HtmlUtils.toPersianDigits(version))).withSelectable(false)
                .withTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_regular))));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * An open drawer takes the back press first; only a closed drawer lets the activity handle it.
     */
    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public void openIntroduction() {
        startActivity(new Intent(this, IntroductionActivity.class));
    }

    public void openBugReport() {
        startActivity(new Intent(this, BugReportActivity.class));
    }

    public void openStore() {
        startActivity(new Intent(this, StoreActivity.class));
    }

    /**
     * A dialog with no buttons and setCancelable(false), so it can only be left through the
     * actions in its custom layout.
     */
    @Override
    public void showForceUpdate() {
        new ChoiceDialog(this)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.activity_force_update)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    Button installButton;
                    Button directInstallButton;

                    @Override
                    public void onCustomViewReady(View v, ArshDialog dialog) {

                        installButton = (Button) v.findViewById(R.id.forceUpdate_install_btn);
                        directInstallButton = (Button) v.findViewById(R.id.forceUpdate_directInstall_btn);

                        installButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Appending the current time in milliseconds makes every request
                                // URL different, for example
                                // ".../download_latest_version/1700000000000".
                                String url = ApiSettings.getApiUrl() + "download_latest_version/" + System.currentTimeMillis();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                // Checks that some activity, such as a browser, can open the URL.
                                // If none can, a second dialog offers the direct download instead.
                                List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(i, 0);
                                if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
                                    startActivity(i);
                                } else {
                                    // Its positive button starts the direct download and dismisses
                                    // only this second dialog; the update dialog stays open.
                                    new ChoiceDialog(MainActivity.this)
                                            .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                                            .setMessageRes(R.string.update_noBrowserError_message)
                                            .setPositiveButton(R.string.update_noBrowserError_action, new ArshDialog.OnDialogButtonClick() {
                                                @Override
                                                public void onClick(View v, ArshDialog dialog) {
                                                    startDownload();
                                                    dialog.dismiss();
                                                }
                                            }).tryShow();
                                }
                            }
                        });
                        // When appReady is true the direct-install button is hidden, so
                        // startDownload is reachable here only through the no-browser fallback.
                        if (((KhandevanehApp) getApplication()).appReady) {
                            directInstallButton.setVisibility(View.GONE);
                        } else {
                            directInstallButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startDownload();
                                }
                            });
                        }
                    }
                }).setCancelable(false)
                .tryShow();
    }

    /**
     * Same browser and direct-download logic as showForceUpdate, but this dialog adds a decline
     * button and can be dismissed.
     */
    @Override
    public void showChanges(final String changes) {
        new ChoiceDialog(this)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.component_recommend_update_dialog)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    Button updateButton;
                    Button directUpdateButton;
                    Button declineButton;
                    TextView changesText;
                    TextView changesTitle;

                    @Override
                    public void onCustomViewReady(View v, final ArshDialog dialog) {
                        updateButton = (Button) v.findViewById(R.id.updateDialog_update_btn);
                        directUpdateButton = (Button) v.findViewById(R.id.updateDialog_directUpdate_btn);
                        declineButton = (Button) v.findViewById(R.id.updateDialog_declineUpdate_btn);
                        changesText = (TextView) v.findViewById(R.id.updateDialog_changes_tv);
                        changesTitle = (TextView) v.findViewById(R.id.updateDialog_changesTitle_tv);

                        updateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = ApiSettings.getApiUrl() + "download_latest_version/" + System.currentTimeMillis();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(i, 0);
                                if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
                                    startActivity(i);
                                } else {
                                    new ChoiceDialog(MainActivity.this)
                                            .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                                            .setMessageRes(R.string.update_noBrowserError_message)
                                            .setPositiveButton(R.string.update_noBrowserError_action, new ArshDialog.OnDialogButtonClick() {
                                                @Override
                                                public void onClick(View v, ArshDialog dialog) {
                                                    startDownload();
                                                    dialog.dismiss();
                                                }
                                            }).tryShow();
                                }
                            }
                        });
                        if (((KhandevanehApp) getApplication()).appReady) {
                            directUpdateButton.setVisibility(View.GONE);
                        } else {
                            directUpdateButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unlike the direct button in showForceUpdate, this one also
                                    // closes its dialog.
                                    startDownload();
                                    dialog.dismiss();
                                }
                            });
                        }
                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // A null or empty changes string hides both the title and the text, so no
                        // empty section is shown.
                        if (changes == null || "".equals(changes)) {
                            changesText.setVisibility(View.GONE);
                            changesTitle.setVisibility(View.GONE);
                        } else {
                            changesText.setVisibility(View.VISIBLE);
                            changesTitle.setVisibility(View.VISIBLE);
                            changesText.setText(changes);
                        }
                    }
                }).tryShow();
    }

    @Override
    public void showNoForceUpdate() {
        new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                .setMessageRes(R.string.settings_updateLatestVersionTitle)
                .showWithActivity(true);
    }

    /**
     * Without storage permission this only sends the request; the download resumes in
     * onRequestPermissionsResult when code 1 comes back granted.
     */
    public void startDownload() {
        boolean hasStoragePermission = PermissionUtils.hasStoragePermission(this);
        if (!hasStoragePermission) {
            PermissionUtils.requestStoragePermission(this, 1);
        } else {
            startDownloadInternal();
        }
    }

    // Download latest release with download manager
    private void startDownloadInternal() {
        // The system download manager app may be disabled; it has to be enabled in settings first
        int enabled = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        // All three disabled states stop the download and offer to open the provider's settings;
        // any other state lets it continue.
        if (enabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || enabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || enabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                    .setMessageRes(R.string.downloadManagerIsDisabled_error_message)
                    .setPositiveButton(R.string.enableDownloadManger_action, new ArshDialog.OnDialogButtonClick() {
                        @Override
                        public void onClick(View v, ArshDialog dialog) {
                            try {
                                // Opens the download provider's app-details screen. If that screen
                                // cannot be resolved, the general list of applications is opened
                                // instead.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(android.net.Uri.parse("package:com.android.providers.downloads"));
                                startActivity(intent);
                            } catch (android.content.ActivityNotFoundException e) {
                                e.printStackTrace();

                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                            }
                        }
                    }).tryShow();
            return;
        }

        String packageName = getPackageName();

        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }

        // The file is named after the package. For example, package co.evdetia.khandevaneh gives
        // co.evdetia.khandevaneh.apk.
        String fileName = packageName + ".apk";
        String title = getResources().getString(R.string.settings_updateDownloadTitle);
        String description = getResources().getString(R.string.settings_updateDownloadDescription);

        // The presenter receives the system DownloadManager, the package-named file, and the
        // notification title and description.
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        ((UpdateChecker) getPresenter()).startDownload(downloadManager, fileName, title, description);
    }

    //    End storage stuff
//    ----------------------------------------------------------------------------------------------------

    @Override
    public int getVersionCode() {
        // Reads the installed versionCode of this package. NameNotFoundException is rethrown as
        // IllegalArgumentException, so a failed lookup crashes the caller instead of returning a
        // value.
        String packageName = getPackageName();
        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }

        return versionCode;
    }

    /**
     * Shows the settings_alreadyDownloading text.
     */
    @Override
    public void showDownloadError() {
        Toast.makeText(this, R.string.settings_alreadyDownloading, Toast.LENGTH_SHORT).show();
    }

    /**
     * Registers on the activity context, unlike downloadReceiver, which uses the application
     * context.
     */
    @Override
    public void registerDownloadCompleteReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Starts the visible side of a download: a toast, a silent progress notification with id 10,
     * and a receiver for the notification's complete and cancel actions.
     */
    @Override
    public void showDownloadStarted(final DownloadManager downloadManager) {
        Toast.makeText(this, R.string.settings_downloadStarted, Toast.LENGTH_SHORT).show();

        // The two action strings become the intents the notification sends, which the receiver
        // below listens for.
        downloadNotification = new DownloadNotification(this, 10,
                getString(R.string.download_notification_title),
                getString(R.string.download_notification_ticker),
                downloadCompleteAction, cancelAction);
        downloadNotification.setActivityClass(MainActivity.class);
        downloadNotification.setSilent(true);
        downloadNotification.show();

        // Handles a single broadcast. A cancel action with a manager goes back to the presenter's
        // onDownloadQueued; any other action installs the file from showUri if one is known and
        // removes the notification.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // downloadManager is the final parameter captured by this anonymous class, so it
                // is the manager from this particular call.
                if (cancelAction.equals(intent.getAction()) && downloadManager != null) {
                    ((UpdateChecker) getPresenter()).onDownloadQueued(downloadManager);
                } else {
                    if (downloadedUri != null) {
                        installApk(downloadedUri);
                    }
                    if (downloadNotification != null) {
                        downloadNotification.cancel();
                    }
                }
                // Unregistering after the first broadcast means a second tap on the notification
                // is not handled by this receiver.
                getApplicationContext().unregisterReceiver(this);
            }
        };
        IntentFilter intentFilter = new IntentFilter(cancelAction);
        intentFilter.addAction(downloadCompleteAction);
        // Registered on the application context so the receiver outlives this activity's own
        // context registration.
        getApplicationContext().registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Updates the notification only while the activity is alive and a notification exists.
     */
    @Override
    public void showProgress(long progress, long max) {
        if (!destroyed && downloadNotification != null) {
            // The percentage is truncated: 512 of 2048 gives 25. When progress equals max nothing
            // is set here; showUri sets 100 instead.
            if (max != progress) downloadNotification.setProgress((int) ((progress * 100.0) / max));
        }
    }

    /**
     * Removes the download notification if there is one; no message is shown.
     */
    @Override
    public void showError() {
        if (downloadNotification != null) {
            downloadNotification.cancel();
        }
    }

    /**
     * Marks the notification as finished: audible, ongoing, not cancelable by the user and at 100
     * percent.
     */
    @Override
    public void showUri(Uri localUri) {
        if (!destroyed) {
            if (downloadNotification != null) {
                downloadNotification.setSilent(false);
                downloadNotification.setOngoing(true);
                downloadNotification.setDescription(getString(R.string.download_notification_complete));
                downloadNotification.setCancellable(false);
                downloadNotification.setProgress(100);
            }

            // Installs right away and keeps the Uri so the notification's complete action can
            // start the install again through downloadReceiver.
            if (localUri != null) {
                installApk(localUri);
                downloadedUri = localUri;
            }
        }
    }

    /**
     * On API 24 (N) and above, ACTION_INSTALL_PACKAGE with a read grant lets the installer open
     * the Uri. Older versions use ACTION_VIEW with the APK MIME type and NEW_TASK. setFlags
     * replaces any flags already on the intent.
     */
    private void installApk(Uri uri) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking resolveActivity first turns a missing installer into a toast instead of an
        // ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.settings_updateNotResolved, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Removes any download notification, then shows the settings_downloadFailed toast.
     */
    @Override
    public void onNoUpdateShown() {
        if (downloadNotification != null) {
            downloadNotification.cancel();
        }
        Toast.makeText(this, getString(R.string.settings_downloadFailed), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the given message resource under the lastUpdateChanges_title heading.
     */
    @Override
    public void showMessage(int resId) {
        new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                .setMessageRes(resId)
                .setTitleRes(R.string.lastUpdateChanges_title)
                .showWithActivity(true);
    }

    /**
     * Each id must equal the tab's declaration position, because the pager, the tab provider and
     * setMark all use id and position interchangeably.
     */
    public enum Tab {
        TV(0, R.drawable.ic_tab_khandevaneh, R.string.tab_tv, TVFragment.class),
        GALLERY(1, R.drawable.ic_tab_gallery, R.string.tab_gallery, GalleryFragment.class),
        COMPETITION(2, R.drawable.ic_tab_competition, R.string.tab_competition, CompetitionFragment.class),
        INTERACTION(3, R.drawable.ic_tab_interaction, R.string.tab_interaction, InteractionFragment.class),
        PROFILE(4, R.drawable.ic_tab_profile, R.string.tab_profile, ProfileFragment.class);

        /**
         * Equals the ordinal; setMark uses it as the tab index in tabLayout.
         */
        public final int id;
        public final int icon;
        /**
         * A string resource id used as the page title, not display text.
         */
        public final int name;
        public final Class<? extends Fragment> fragment;

        Tab(int id, int icon, int name, Class<? extends Fragment> fragment) {
            this.id = id;
            this.icon = icon;
            this.name = name;
            this.fragment = fragment;
        }

        /**
         * A linear scan over five values; returns null for an id that no tab has, for example 5 or
         * -1.
         */
        public static Tab getTabByID(int id) {
            for (Tab currentTab : Tab.values()) {
                if (currentTab.id == id)
                    return currentTab;
            }
            return null;
        }
    }

    /**
     * Sticky delivery means a badge posted while the activity was stopped is applied at the next
     * onStart. Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setMark(MainActivity.MarkEvent markEvent) {
        // markEvent.tab must not be null, because its id selects the tab view; a count of 0 hides
        // the badge, and any other count, negative ones included, shows it.
        TextView mark = (TextView) tabLayout.getTabAt(markEvent.tab.id).findViewById(R.id.tab_notification_mark);
        if (markEvent.count != 0) {
            mark.setVisibility(View.VISIBLE);
            mark.setText(HtmlUtils.toPersianDigits(String.valueOf(markEvent.count)));
        } else {
            mark.setVisibility(View.GONE);
        }
        // Removes this exact event so it is not applied again at the next registration.
        EventBus.getDefault().removeStickyEvent(markEvent);
    }

    /**
     * Carries a badge count and the Tab it belongs to. The fields are package-private and read
     * only by setMark.
     */
    public static class MarkEvent {
        int count;
        Tab tab;

        public MarkEvent(int count, Tab tab) {
            this.count = count;
            this.tab = tab;
        }
    }

    /**
     * The badge ProfileFragment posts for its tab; delivered to setMark as a MarkEvent.
     */
    public static class BadgeEvent extends MarkEvent {
        public BadgeEvent(int count, Tab tab) {
            super(count, tab);
        }
    }

}
