/*
 * Composes a message from a required text, an optional name, an optional title, a type picked from
 * a fetched list and an optional image. Views are bound before the base onCreate creates the
 * presenter, so they exist when onViewCreated runs. On send, the validated form is completed with
 * the type, app version code, compressed image, creation time and title, then handed to the
 * presenter, and the button stays disabled until enableSend. The overridden view methods are how
 * the presenter updates this screen, ending with onMessageSent returning the created message to
 * the caller.
 */
package co.evdetia.messaging.sendMessage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.evdetia.androidcommon.ui.DrawableHelper;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.ChooseImageActivity;
import co.evdetia.khandevaneh.api.ImageCompressor;
import co.evdetia.messaging.R;
import co.evdetia.messaging.api.apiobjects.NewUserMessage;
import co.evdetia.messaging.api.apiobjects.UserMessageType;
import co.evdetia.messaging.model.UserMessage;
import co.evdetia.messaging.mvp.presenter.ViewPresenter;
import co.evdetia.messaging.mvp.view.ViewActivity;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendMessageActivity extends ViewActivity
        implements SendMessagePresenter.SendMessageView {

    /**
     * Cache of fetched types. While it is empty, tapping the type field fetches types instead of
     * opening the picker.
     */
    List<UserMessageType> messageTypes = new ArrayList<>();
    /**
     * Picker setup built by showMessageTypes; it is null until types have been delivered.
     */
    private ArshDialog.OnCustomViewInflated typeDialog;
    private TextView typeLabel;
    /**
     * The image to attach; null means the message is sent without one.
     */
    private Uri imageUri = null;
    private TextView nameField;
    private AVLoadingIndicatorView loadingIndicator;
    private ImageView imageView;
    private ImageView removeImageView;
    private Button sendButton;
    private TextView imageNameView;
    private SendMessageForm form;
    private TextView customTitleField;

    @Override
    public ViewPresenter createPresenter() {
        return newPresenter();
    }

    public SendMessagePresenter newPresenter() {
        return new SendMessagePresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and views are set up before super.onCreate, because ViewActivity.onCreate creates
        // the presenter and calls onViewCreated right away.
        setContentView(R.layout.activity_send_message);
        bindViews();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showForm(boolean isIncludingName) {
        if (isIncludingName) {
            nameField.setVisibility(View.VISIBLE);
        } else {
            nameField.setVisibility(View.GONE);
        }
        // The form gets the same flag as the visibility choice, so the name is validated only when
        // the field is shown.
        form = new SendMessageForm(this, isIncludingName);
    }

    private void bindViews() {
        nameField = (TextView) findViewById(R.id.sendFeedback_name_et);
        customTitleField = (TextView) findViewById(R.id.sendFeedback_customTitle_et);
        imageNameView = (TextView) findViewById(R.id.feedback_imageName_tv);
        imageView = (ImageView) findViewById(R.id.sendFeedback_image_iv);
        removeImageView = (ImageView) findViewById(R.id.sendFeedback_removeImage_iv);
        typeLabel = (TextView) findViewById(R.id.feedback_tepeLabel_tv);
        TextView titleView = (TextView) findViewById(R.id.actionbar_title_tv);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.feedback_loading_avl);
        sendButton = (Button) findViewById(R.id.feedback_send_btn);

        titleView.setText(R.string.sendFeedback_title);
        removeImageView.setVisibility(View.GONE);

        findViewById(R.id.actionbar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null message means validation failed or no type was chosen. The reason is
                // already shown, so nothing is sent and the button stays clickable.
                NewUserMessage message = buildMessage();
                if (message != null) {
                    ((SendMessagePresenter) getPresenter()).sendMessage(message);
                    showLoading();
                    // Blocks repeat taps while the request is pending; enableSend makes the button
                    // clickable again.
                    disableSend();
                }
            }
        });

        findViewById(R.id.sendFeedback_image_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag on the image starts the chooser with request code 0, which
                // onActivityResult checks. Otherwise the presenter is asked to remove the image.
                if (imageView.getTag() == null) {
                    Intent intent = new Intent(SendMessageActivity.this, ChooseImageActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    ((SendMessagePresenter) getPresenter()).removeImage();
                }
            }
        });

        findViewById(R.id.feedback_type_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePicker();
            }
        });

        findViewById(R.id.feedback_type_rl).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showTypePicker();
                }
            }
        });
    }

    private NewUserMessage buildMessage() {
        NewUserMessage message;
        try {
            // build reports each field error itself and throws IllegalStateException when any
            // field is invalid.
            message = form.build();
        } catch (IllegalStateException e) {
            return null;
        }

        // The dialog's item click stores the chosen UserMessageType in this tag; without it the
        // message gets no type.
        if (typeLabel.getTag() != null) {
            message.setType((UserMessageType) typeLabel.getTag());
            String packageName = getPackageName();
            try {
                // The installed app's versionCode is attached. A NameNotFoundException for the
                // app's own package is rethrown unchecked.
                int versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;
                message.versionCode = versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            if (imageUri != null) {
                // compressImage is called with 1280 and 1280. When it returns a path, imageUri is
                // replaced by that file; when it returns null, the original uri is attached.
                String filePath = ImageCompressor.compressImage(imageUri.getPath(), 1280, 1280);
                if (filePath != null) {
                    imageUri = Uri.fromFile(new File(filePath));
                }
                message.setImage(this, imageUri);
            }
            message.setCreationTime();
            message.title = customTitleField.getText().toString();
        } else {
            // No type was chosen: a long toast explains it and the loading indicator is hidden.
            Toast.makeText(this, R.string.sendFeedback_noTypeError, Toast.LENGTH_LONG).show();
            hideLoading();
            return null;
        }

        return message;
    }

    // private methods
    private void showTypePicker() {
        // The first tap only starts a fetch. The picker opens on a later tap, once
        // showMessageTypes has filled the cache.
        if (messageTypes.size() == 0) {
            ((SendMessagePresenter) getPresenter()).fetchMessageTypes();
        } else {
            ((SendMessagePresenter) getPresenter()).createDialogBuilder(this).setButtonMode(ArshDialog.ButtonMode.NO_BUTTON).setTitleRes(R.string.fbType).setCustomViewLayoutRes(R.layout.user_message_types).setCustomViewCallback(typeDialog).tryShow();
        }
    }

    // View Implementation
    @Override
    public void hideLoading() {
        loadingIndicator.hide();
    }

    @Override
    public void showLoading() {
        loadingIndicator.smoothToShow();
    }

    @Override
    public void showMessageTypes(final List<UserMessageType> types) {
        // Replaces the cache and prepares the picker; the dialog is not shown here.
        messageTypes.clear();
        messageTypes.addAll(types);
        typeDialog = new ArshDialog.OnCustomViewInflated() {
            @Override
            public void onCustomViewReady(View view, final ArshDialog dialog) {
                ListView typesList = (ListView) dialog.findViewById(R.id.sendFeedbackTypes_types_lv);
                // labels shares indices with types, so the clicked position maps straight back to
                // the chosen UserMessageType.
                final String[] labels = new String[types.size()];
                for (int i = 0; i < types.size(); i++) {
                    labels[i] = types.get(i).value;
                }

                typesList.setAdapter(new ArrayAdapter<>(SendMessageActivity.this, R.layout.item_message_type, labels));
                typesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        typeLabel.setText(labels[position]);
                        typeLabel.setTag(types.get(position));
                        dialog.dismiss();
                    }
                });
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the chooser launched from the image click; its result is a uri string
        // in the result extra.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            imageUri = Uri.parse(data.getStringExtra("result"));
            // Glide skips both memory and disk cache, so the preview is loaded fresh from the uri
            // each time.
            Glide.with(this).load(imageUri).skipMemoryCache(true).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(imageView);
            removeImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetImage() {
        // Clears the attachment and the tag, restores the placeholder image and name text, and
        // hides the remove icon.
        imageUri = null;
        imageView.setTag(null);
        imageView.setImageDrawable(DrawableHelper.getDrawable(this, R.drawable.ic_screenshot));
        imageNameView.setText(getString(R.string.msg_feedback_image_name));
        removeImageView.setVisibility(View.GONE);
    }

    @Override
    public void onMessageSent(UserMessage userMessage) {
        Intent intent = new Intent();
        // The created message goes back to the caller as a Parcelable under the key sent message.
        intent.putExtra("sent message", userMessage);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void disableSend() {
        if (sendButton != null) {
            sendButton.setClickable(false);
        }
    }

    @Override
    public void enableSend() {
        if (sendButton != null) {
            sendButton.setClickable(true);
        }
    }
}
