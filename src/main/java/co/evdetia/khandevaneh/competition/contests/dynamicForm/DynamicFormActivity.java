/*
 * Renders a server-described form as a column of inflated views, checks the user's input, and
 * hands the collected values to a FormPresenter to save or send. showForm builds a view for each
 * field it can show, tags it with the field's id, required flag and label, appends it to
 * fieldViews and lays it out under its label; collectValues later walks that list to build
 * key/value pairs and enforce required fields. Photo and video picks return through
 * onActivityResult, which checks the size and duration limits captured while building the form.
 * The presenter answers through the FormView callbacks, which re-enable the buttons, drive the
 * upload snackbar or close the screen.
 */
package co.evdetia.khandevaneh.competition.contests.dynamicForm;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.storage.FileUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog.ButtonMode;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog.OnCustomViewInflated;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog.OnDialogButtonClick;
import co.evdetia.khandevaneh.ChooseImageActivity;
import co.evdetia.khandevaneh.ChooseVideoActivity;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.ImageCompressor;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicForm;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicFormField;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicFormField.FormFieldType;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicFormValues;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.KeyValue;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.SelectFieldOption;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.snackbar.ProgressSnackbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the FormView for FormPresenter; the click handlers reach the presenter by casting
 * getPresenter() back to FormPresenter.
 */
public class DynamicFormActivity extends BackActivity implements FormView {

    @Bind(R.id.dynamicForm_title_tv)
    TextView title;

    @Bind(R.id.dynamicForm_description_tv)
    TextView description;

    @Bind(R.id.dynamicForm_sendBtn_tv)
    TextView sendBtn;

    @Bind(R.id.dynamicForm_saveBtn_tv)
    TextView saveBtn;

    @Bind(R.id.dynamicForm_fields_ll)
    LinearLayout fieldsWrapper;

    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loading;

    /**
     * Filled lazily by getForm; collectValues reads this field directly rather than through
     * getForm, so it relies on getForm having already filled it.
     */
    DynamicForm form;
    /**
     * photoUri is recorded as soon as a photo is picked, videoUri only once a video passes its
     * limits; a non-null value satisfies a required upload field and is attached to the values in
     * collectValues.
     */
    private Uri photoUri = null;
    private Uri videoUri = null;

    /**
     * Copied from upload fields in showForm, where 0 means no limit; if a form has several upload
     * fields of one type, the last one's limits win.
     */
    private int maxPhotoSize = 0;
    private int maxVideoSize = 0;
    private int maxVideoDuration = 0;
    /**
     * Created only by onSendClick; the progress callbacks use it without a null check, so they
     * depend on a send having started.
     */
    private ProgressSnackbar uploadDialog;

    @Override
    public co.evdetia.khandevaneh.skeleton.presenter.Presenter createPresenter() {
        return newPresenter();
    }

    public FormPresenter newPresenter() {
        return new FormPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_form;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Validates with required checks on; a null result means a required-field toast was already
     * shown and nothing is sent.
     */
    @OnClick(R.id.dynamicForm_sendBtn_tv)
    public void onSendClick() {
        DynamicFormValues values = collectValues(true);
        if (values != null) {
            uploadDialog = new ProgressSnackbar(this, getResources().getString(R.string.dynamicForm_upload_snackbar_text), R.id.main_layout);
            uploadDialog.show();
            // The snackbar starts at 0% so that updateProgress has a visible bar to advance.
            uploadDialog.setProgress(0);
            ((FormPresenter) getPresenter()).sendForm(values);
            // Both buttons stay disabled until renderSchedule re-enables them or showSendSuccess
            // closes the screen, so a second click cannot start another request meanwhile.
            showLoading();
        }
    }


    @OnClick(R.id.dynamicForm_saveBtn_tv)
    public void onSaveClick() {
        // Drafts skip required checks, but a save with nothing in it is refused with a toast
        // instead of reaching the presenter.
        DynamicFormValues values = collectValues(false);
        if (values != null) {
            if (values.isEmpty()) {
                Toast.makeText(this, R.string.dynamicForm_saveForm_emptyFormError, Toast.LENGTH_LONG).show();
            } else {
                ((FormPresenter) getPresenter()).saveForm(values);
                showLoading();
            }
        }
    }

    /**
     * Undoes showLoading: buttons enabled, spinner hidden. showSaveSuccess calls it once a save
     * completes.
     */
    @Override
    public void renderSchedule() {
        sendBtn.setEnabled(true);
        saveBtn.setEnabled(true);
        loading.hide();
    }

    public void showLoading() {
        sendBtn.setEnabled(false);
        saveBtn.setEnabled(false);
        loading.smoothToShow();
    }

    @Override
    public DynamicForm getForm() {
        if (form != null) {
            return form;
        }
        // Read from the "form" extra once; later calls return the cached object.
        form = getIntent().getParcelableExtra("form");
        return form;
    }

    /**
     * Value-bearing views in display order, labels excluded; collectValues reads each entry's
     * metadata from the tags set in showForm.
     */
    List<View> fieldViews = new ArrayList<>();

    @Override
    public void showForm(DynamicForm dynamicForm) {
        // A null or empty title, description or button text leaves the layout's own text in place.
        if (dynamicForm.title != null && !"".equals(dynamicForm.title)) {
            title.setText(HtmlUtils.toPersianDigits(dynamicForm.title));
        }
        if (dynamicForm.description != null && !"".equals(dynamicForm.description)) {
            description.setText(HtmlUtils.toPersianDigits(dynamicForm.description));
        }
        if (dynamicForm.sendBtnTitle != null && !"".equals(dynamicForm.sendBtnTitle)) {
            sendBtn.setText(HtmlUtils.toPersianDigits(dynamicForm.sendBtnTitle));
        }

        for (DynamicFormField item : dynamicForm.fields) {
            // Fields with a missing or unrecognised type are skipped entirely, label included.
            if (item.fieldType != null) {
                FormFieldType formType = FormFieldType.getBynameId(item.fieldType);
                if (formType != null) {
                    // The label is inflated for every recognised type but reaches the screen only
                    // together with a field view, so a dropped field leaves no orphan label.
                    final TextView label = (TextView) getLayoutInflater().inflate(R.layout.field_textview_template, null);
                    if (item.label != null && !"".equals(item.label)) {
                        label.setText(item.label);
                    }

                    View fieldsView = null;


                    // Each case either leaves fieldsView null, so nothing is shown, or sets the
                    // view to be tagged and added after the switch; SELECT instead registers and
                    // adds its own view inside the case.
                    switch (formType) {
                        case TEXTAREA:
                            fieldsView = getLayoutInflater().inflate(R.layout.field_edittext_template, null);
                            if (item.hint != null && !"".equals(item.hint)) ((EditText) fieldsView).setHint(item.hint);
                            // A lines or maxLength of 0 or less keeps the template's setting; a
                            // positive maxLength replaces any filters the template set with this
                            // single length filter.
                            if (item.lines > 0) ((EditText) fieldsView).setLines(item.lines);
                            if (item.maxLength > 0) {
                                InputFilter[] FilterArray = new InputFilter[1];
                                FilterArray[0] = new InputFilter.LengthFilter(item.maxLength);
                                ((EditText) fieldsView).setFilters(FilterArray);
                            }
                            break;

                        case CHECKBOX:
                            fieldsView = getLayoutInflater().inflate(R.layout.field_checkbox_template, null);
                            if (item.text != null) {
                                ((CheckBox) fieldsView).setText(item.text);
                                // Only the exact string "true" pre-checks the box.
                                if (item.defaultValue != null && "true".equals(item.defaultValue)) {
                                    ((CheckBox) fieldsView).setChecked(true);
                                }

                            } else {
                                // a checkbox without text is not shown
                                fieldsView = null;
                            }
                            break;
                        case SELECT:
                            // The select is a TextView whose text is the chosen value. It is
                            // tagged and added here while fieldsView stays null, so it is not
                            // added a second time; it gets no field tag, and collectValues handles
                            // it in the TextView branch, which never reads that tag.
                            final View select = getLayoutInflater().inflate(R.layout.field_select_template, null);
                            if (item.options != null && item.options.size() > 0) {
                                if (item.text != null) {
                                    ((TextView) select).setText(item.text);
                                }
                                final ArrayList<String> list = new ArrayList<>();

                                for (SelectFieldOption option : item.options) {
                                    // For a default option the text becomes item.defaultValue
                                    // rather than the option's own value; with several defaults
                                    // the last one wins.
                                    if (option.isDefault) {
                                        ((TextView) select).setText(item.defaultValue);
                                    }
                                    list.add(option.value);
                                }

                                // When nothing set a text, a placeholder is shown; collectValues
                                // treats that placeholder as unanswered when the field is
                                // required.
                                if ("".equals(((TextView) select).getText().toString())) {
                                    ((TextView) select).setText(R.string.dynamicForm_select_default);
                                }

                                select.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final ChoiceDialog choiceDialog = new ChoiceDialog(DynamicFormActivity.this);
                                        choiceDialog.setButtonMode(ButtonMode.NO_BUTTON)
                                                .setCustomViewLayoutRes(R.layout.view_dialog_list)
                                                .setCustomViewCallback(new OnCustomViewInflated() {
                                                    @Override
                                                    public void onCustomViewReady(View holder, final ArshDialog dialog) {
                                                        final ListView listview = (ListView) holder.findViewById(R.id.dialogList_list_lv);
                                                        // The adapter shows the same list built above, so a
                                                        // tapped position indexes straight back into it.
                                                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, list);
                                                        listview.setAdapter(arrayAdapter);
                                                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                ((TextView) select).setText(list.get(position));
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                })
                                                .tryShow();
                                    }
                                });
                                select.setTag(R.string.dynamicForm_tagID, item.id);
                                select.setTag(R.string.dynamicForm_tagRequired, item.required);
                                select.setTag(R.string.dynamicForm_tagLabel, item.label);
                                fieldViews.add(select);
                                addField(label, select);
                            }
                            break;
                        case RADIO_BUTTON:
                            // A field whose options list is null or empty leaves fieldsView null
                            // and is not shown.
                            RadioGroup radioGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.field_radio_group_template, null);
                            if (item.options != null && item.options.size() > 0) {
                                for (SelectFieldOption option : item.options) {
                                    RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.field_radio_button_template, null);
                                    // Each option becomes one RadioButton showing the option's
                                    // value; that text is what collectValues sends.
                                    radioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    radioButton.setText(option.value);
                                    radioGroup.addView(radioButton);
                                }
                                fieldsView = radioGroup;
                            }
                            break;
                        case UPLOAD_VIDEO:
                            fieldsView = getLayoutInflater().inflate(R.layout.field_upload_video_template, null);

                            fieldsView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(DynamicFormActivity.this, ChooseVideoActivity.class);
                                    // Request code 1 routes the picked video to the video branch
                                    // of onActivityResult; photos use 0.
                                    startActivityForResult(intent, 1);
                                }
                            });
                            // maxDuration is compared against whole seconds and maxSize against
                            // units of 1,024,000 bytes in onActivityResult.
                            maxVideoDuration = item.maxDuration;
                            maxVideoSize = item.maxSize;
                            break;
                        case UPLOAD_PHOTO:
                            fieldsView = getLayoutInflater().inflate(R.layout.field_upload_photo_template, null);

                            fieldsView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(DynamicFormActivity.this, ChooseImageActivity.class);
                                    startActivityForResult(intent, 0);
                                }
                            });
                            maxPhotoSize = item.maxSize;
                            break;
                    }

                    // Tags are read back by collectValues; the field object itself lets the upload
                    // branch there find the field's type.
                    if (fieldsView != null) {
                        fieldsView.setTag(R.string.dynamicForm_tagID, item.id);
                        fieldsView.setTag(R.string.dynamicForm_tagRequired, item.required);
                        fieldsView.setTag(R.string.dynamicForm_tagLabel, item.label);
                        fieldsView.setTag(R.string.dynamicForm_tagField, item);
                        fieldViews.add(fieldsView);
                        addField(label, fieldsView);
                    }
                }
            }
        }
    }

    /**
     * Both views go into the same LinearLayout in this order, placing each label directly above
     * its field.
     */
    private void addField(TextView label, View fieldsView) {
        fieldsWrapper.addView(label);
        fieldsWrapper.addView(fieldsView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches expect the picker to return the chosen Uri as a string under "result"; a
        // cancelled pick changes nothing.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Uri uri = Uri.parse(data.getStringExtra("result"));
                photoUri = uri;
                File selectedFile = FileUtils.getFile(this, uri);
                if (selectedFile != null && selectedFile.exists()) {
                    // Size in units of 1,024,000 bytes, rounded down: 3,000,000 bytes gives 2 and
                    // passes a limit of 2, while 3,072,000 bytes gives 3 and fails it.
                    long calculate = selectedFile.length() / 1024000;
                    if (maxPhotoSize == 0 || maxPhotoSize >= calculate) {
                        // The icon is looked up across the whole activity; with memory and disk
                        // caching off, each load reads the picked file afresh.
                        ImageView imageView = ((ImageView) findViewById(R.id.uploadPhoto_icon_iv));
                        if (imageView != null) {
                            Glide.with(this)
                                    .load(uri)
                                    .skipMemoryCache(true)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(imageView);
                        }
                    } else {
                        showImageSizeError(maxPhotoSize);
                    }
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri uri = Uri.parse(data.getStringExtra("result"));
                File selectedFile = FileUtils.getFile(this, uri);
                if (selectedFile != null && selectedFile.exists()) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(this, Uri.fromFile(selectedFile));
                    // The duration metadata is in milliseconds; dividing gives whole seconds, so
                    // 90,999 ms counts as 90.
                    // A missing duration counts as unknown and only passes when no duration limit is set.
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // release() declares IOException on the SDK compiled against; nothing is left to free then.
                    try { retriever.release(); } catch (java.io.IOException ignored) { }
                    long time = duration != null ? Long.parseLong(duration) / 1000 : Long.MAX_VALUE;

                    // Duration is checked before size, so a video that breaks both limits reports
                    // only the duration error.
                    if (maxVideoDuration == 0 || maxVideoDuration >= time) {
                        long calculate = selectedFile.length() / 1024000;
                        if (maxVideoSize == 0 || maxVideoSize >= calculate) {
                            // Set only after both checks pass, so a rejected pick keeps any
                            // earlier accepted video.
                            videoUri = uri;
                            ImageView imageView = ((ImageView) findViewById(R.id.uploadVideo_icon_iv));
                            if (imageView != null) {
                                Glide.with(this)
                                        .load(uri)
                                        .skipMemoryCache(true)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(imageView);
                            }
                        } else {
                            showVideoSizeError(maxVideoSize);
                        }
                    } else {
                        showVideoDurationError(maxVideoDuration);
                    }
                }
            }
        }
    }

    @Override
    public void showSendSuccess() {
        // Reports RESULT_OK to the caller and closes the form.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showSaveSuccess() {
        // The result is set without finishing, so it stays RESULT_OK whichever way the user later
        // leaves; the screen stays open behind a warning dialog.
        setResult(RESULT_OK, new Intent());
        renderSchedule();
        new ChoiceDialog(this)
                .setButtonMode(ButtonMode.ONE_BUTTON_OK)
                .setMessageRes(R.string.dynamicForm_saveForm_warningMsg)
                .tryShow();
    }

    @Override
    public void updateProgress(final long haveUploaded, final long size) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The update is posted to the UI thread, so this may be called from any thread.
                // Multiplying before dividing keeps precision in long arithmetic: 512 of 2,048
                // bytes gives 51,200 / 2,048 = 25; a size of 0 would throw ArithmeticException.
                uploadDialog.setProgress((int) (100 * haveUploaded / size));
            }
        });
    }

    @Override
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses the upload snackbar on the UI thread.
                uploadDialog.dismiss();
            }
        });

    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Handler is created inside the UI-thread runnable, so the dismissal two
                // seconds later also runs on the UI thread.
                uploadDialog.setMessage(getResources().getString(R.string.upload_completed));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        uploadDialog.dismiss();
                    }
                }, 2000);
            }
        });

    }

    public void showRequiredError(String label) {
        // The required-error string is a format pattern whose single argument is the field's
        // label.
        Toast.makeText(this, String.format(getResources().getString(R.string.dynamicForm_requiredError), label), Toast.LENGTH_LONG).show();
    }

    public void showImageSizeError(int maxPhotoSize) {
        Toast.makeText(this, String.format(getResources().getString(R.string.dynamicForm_imageSizeError), HtmlUtils.toPersianDigits(String.valueOf(maxPhotoSize))), Toast.LENGTH_LONG).show();
    }

    public void showVideoSizeError(int maxVideoSize) {
        Toast.makeText(this, String.format(getResources().getString(R.string.dynamicForm_videoSizeError), HtmlUtils.toPersianDigits(String.valueOf(maxVideoSize))), Toast.LENGTH_LONG).show();
    }

    public void showVideoDurationError(int maxVideoDuration) {
        Toast.makeText(this, String.format(getResources().getString(R.string.dynamicForm_videoDurationError), HtmlUtils.toPersianDigits(String.valueOf(maxVideoDuration))), Toast.LENGTH_LONG).show();
    }

    /**
     * With whenSend true it returns null at the first failing required field, after a toast naming
     * it; with whenSend false it never returns null, which lets drafts and the back-press check
     * use it. A successful result holds the form id, one KeyValue per value-bearing view in
     * display order and any picked media.
     */
    public DynamicFormValues collectValues(boolean whenSend) {
        DynamicFormValues values = new DynamicFormValues();
        if (form == null) {
        }
        values.formID = form.formID;
        List<KeyValue> collected = new ArrayList<>();

        for (View view : fieldViews) {
            KeyValue item = new KeyValue();
            // EditText and CheckBox are both TextView subclasses, so they must be tested before
            // the plain TextView branch that handles selects.
            if (view instanceof EditText) {
                item.value = ((EditText) view).getText().toString();
                if (whenSend) {
                    // The required tag is unboxed here; showForm sets it on every view it
                    // registers.
                    if ((Boolean) view.getTag(R.string.dynamicForm_tagRequired) && "".equals(item.value)) {
                        showRequiredError(String.valueOf(view.getTag(R.string.dynamicForm_tagLabel)));
                        return null;
                    }
                }
            } else if (view instanceof CheckBox) {
                // An unchecked box still sends "false"; a required checkbox fails on send unless
                // ticked.
                if (((CheckBox) view).isChecked()) {
                    item.value = "true";
                } else {
                    item.value = "false";
                    if (whenSend) {
                        if ((Boolean) view.getTag(R.string.dynamicForm_tagRequired)) {
                            showRequiredError(String.valueOf(view.getTag(R.string.dynamicForm_tagLabel)));
                            return null;
                        }
                    }
                }

            } else if (view instanceof TextView) {
                item.value = ((TextView) view).getText().toString();
                if (whenSend) {
                    // Empty text and the select placeholder both count as unanswered.
                    if ((Boolean) view.getTag(R.string.dynamicForm_tagRequired) && ("".equals(item.value) || getResources().getString(R.string.dynamicForm_select_default).equals(item.value))) {
                        showRequiredError(String.valueOf(view.getTag(R.string.dynamicForm_tagLabel)));
                        return null;
                    }
                }
            } else if (view instanceof RadioGroup) {
                // The checked button is found across the whole activity by the id the group
                // reports. With no selection radioBtn is null, item.value stays null, and unless
                // the required check rejects it the entry is still added below with no value.
                RadioButton radioBtn = (RadioButton) this.findViewById(((RadioGroup) view).getCheckedRadioButtonId());
                if (radioBtn != null) {
                    item.value = radioBtn.getText().toString();
                } else if (whenSend) {
                    if ((Boolean) view.getTag(R.string.dynamicForm_tagRequired)) {
                        showRequiredError(String.valueOf(view.getTag(R.string.dynamicForm_tagLabel)));
                        return null;
                    }
                }
            } else {
                // upload fields carry no value of their own; only the required check applies
                FormFieldType formType = FormFieldType.getBynameId(((DynamicFormField) view.getTag(R.string.dynamicForm_tagField)).fieldType);
                if ((Boolean) view.getTag(R.string.dynamicForm_tagRequired) && formType != null) {
                    if (whenSend) {
                        if (formType.equals(FormFieldType.UPLOAD_VIDEO) && videoUri == null) {
                            showRequiredError(String.valueOf(view.getTag(R.string.dynamicForm_tagLabel)));
                            return null;
                        } else if (formType.equals(FormFieldType.UPLOAD_PHOTO) && photoUri == null) {
                            showRequiredError(String.valueOf(view.getTag(R.string.dynamicForm_tagLabel)));
                            return null;
                        }
                    }
                }
                // Upload fields never get an entry in fields; their media go through setPhoto and
                // setVideo below.
                continue;
            }

            // String.valueOf turns a missing id tag into the text "null" instead of throwing.
            item.key = String.valueOf(view.getTag(R.string.dynamicForm_tagID));
            collected.add(item);
        }


        if (photoUri != null) {
            // Each call with a photo compresses it again and replaces photoUri with the compressed
            // file, so back presses and saves also trigger compression; if the compressor returns
            // null the current photo is attached unchanged.
            String compressedPhotoPath = ImageCompressor.compressImage(photoUri.getPath(), 1280, 1280);
            if (compressedPhotoPath != null) {
                photoUri = Uri.fromFile(new File(compressedPhotoPath));
            }
            values.setPhoto(this, photoUri);
        }
        if (videoUri != null) {
            values.setVideo(this, videoUri);
        }
        values.fields = collected;

        return values;
    }

    @Override
    public void onBackPressed() {
        // collectValues with whenSend false never returns null, so the null test only guards; an
        // empty form leaves at once with RESULT_OK.
        DynamicFormValues values = collectValues(false);
        if (values == null || values.isEmpty()) {
            exitWithResult();
        } else {
            new ChoiceDialog(this)
                    .setButtonMode(ButtonMode.TWO_BUTTON)
                    .setMessageRes(R.string.dynamicForm_back_warningMsg)
                    .setPositiveTextRes(R.string.dynamicForm_back_warningMsg_positiveBtn)
                    .setNegativeButton(R.string.dynamicForm_back_warningMsg_negativeBtn, new OnDialogButtonClick() {
                        @Override
                        public void onClick(View v, ArshDialog dialog) {
                            // Only the negative button leaves, through the superclass back
                            // handling; any result set earlier stays in place.
                            DynamicFormActivity.super.onBackPressed();
                        }
                    })
                    .tryShow();
        }
    }

    private void exitWithResult() {
        // Setting RESULT_OK before finish hands the caller a success result even when nothing was
        // entered.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
