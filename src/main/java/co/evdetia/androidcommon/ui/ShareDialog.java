/*
 * Shows a dialog that lets the user share the installed APK, a text link, or either one, then
 * opens a system chooser for the picked option. Protected hooks supply the dialog builder and
 * every string resource, so a subclass can replace the texts or the dialog. onOptionSelected
 * receives the picked option, as the same value as its bit in options, before the share intent is
 * sent.
 */
package co.evdetia.androidcommon.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import co.evdetia.androidcommon.R;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;

import java.io.File;

/**
 * یک دایالوگ ایجاد می‌کند که کاربرِ برنامه بتواند برنامه را برای دیگران بفرستد؛ چه به صورت ارسال فایل APK، چه به صورت ارسال لینک سایت برنامه
 *
 */
public class ShareDialog {

    boolean showFileOption;
    boolean showLinkOption;
    private Context context;

    public ShareDialog(Context context, int options) {
        this.context = context;
        // بیت 0x1 برای ارسال فایل و بیت 0x10 برای ارسال لینک
        showFileOption = (options & 1) > 0;
        showLinkOption = (options & 0x10) > 0;
        // All other bits are ignored, so options 0 or 0x2, for example, select neither choice and
        // throw.
        if (!showFileOption && !showLinkOption)
            throw new IllegalArgumentException("از بین فایل و لینک باید حداقل یکی انتخاب شود");
    }

    public void show() {
        ArshDialog.Builder dialogBuilder = createDialogBuilder();
        // With both options set, the dialog has two buttons, with file as positive and link as
        // negative; with only one, e.g. options 0x10, a single OK-style button carries that option
        // as positive.
        dialogBuilder.setCancelableOnTouchOutside(true)
                .setButtonMode(showFileOption && showLinkOption ? ArshDialog.ButtonMode.TWO_BUTTON : ArshDialog.ButtonMode.ONE_BUTTON_OK)
                .setTitle(getTitle())
                .setMessage(getMessage());

        if (showFileOption)
            dialogBuilder.setPositiveButton(getFileButtonText(), fileListener);

        if (showLinkOption) {
            if (!showFileOption)
                dialogBuilder.setPositiveButton(getLinkButtonText(), linkListener);
            else
                dialogBuilder.setNegativeButton(getLinkButtonText(), linkListener);
        }

        dialogBuilder.tryShow();
    }

    protected ArshDialog.Builder createDialogBuilder() {
        return new ArshDialog.Builder(this.context);
    }

    protected int getTitleResId() {
        return R.string.title;
    }

    protected String getTitle() {
        return context.getString(getTitleResId());
    }

    protected int getMessageResId() {
        return R.string.message;
    }

    protected String getMessage() {
        return context.getString(getMessageResId());
    }

    protected int getFileButtonResId() {
        return R.string.file_button;
    }

    protected String getFileButtonText() {
        return context.getString(getFileButtonResId());
    }

    protected int getLinkButtonResId() {
        return R.string.link_button;
    }

    protected String getLinkButtonText() {
        return context.getString(getLinkButtonResId());
    }

    protected int getChooserTitleResId() {
        return R.string.chooser_title;
    }

    protected String getChooserTitle() {
        return context.getString(getChooserTitleResId());
    }

    protected int getLinkResId() {
        return R.string.link;
    }

    protected String getLinkText() {
        return context.getString(getLinkResId());
    }

    protected int getLinkMessageResId() {
        return R.string.link_message;
    }

    protected String getLinkMessage() {
        // link_message is used as a format string with the link text as its argument, so a
        // placeholder such as %s in it receives the link.
        return context.getString(getLinkMessageResId(), getLinkText());
    }

    /**
     * Empty hook called with 1 for the file option or 16 for the link option, just before the
     * share intent starts.
     */
    protected void onOptionSelected(int optionId) {

    }

    private void shareApp() {
        // The APK of the installed application is shared through the app's FileProvider, as
        // Android 7 and later refuse file URIs.
        String apkPath = context.getApplicationInfo().publicSourceDir;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.android.package-archive");
        // getUriForFile needs a FileProvider declared with the authority package name plus
        // .provider, whose paths cover the APK's directory; otherwise it throws
        // IllegalArgumentException.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(apkPath)));
        // Without this flag, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(Intent.createChooser(intent, getChooserTitle()));
    }

    private void shareLink() {
        String shareBody = getLinkMessage();

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        context.startActivity(Intent.createChooser(sharingIntent, getChooserTitle()));
    }

    /**
     * Both listeners are built at field initialization, before the constructor body runs, and are
     * reused by every call to show.
     */
    private ArshDialog.OnDialogButtonClick fileListener = new ArshDialog.OnDialogButtonClick() {
        @Override
        public void onClick(View clickedButton, ArshDialog dialog) {
            onOptionSelected(1);
            shareApp();
        }
    };

    private ArshDialog.OnDialogButtonClick linkListener = new ArshDialog.OnDialogButtonClick() {
        @Override
        public void onClick(View clickedButton, ArshDialog dialog) {
            onOptionSelected(16);
            shareLink();
        }
    };
}
