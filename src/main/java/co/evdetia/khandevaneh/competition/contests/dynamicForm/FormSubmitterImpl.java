/*
 * Builds multipart requests from form values and hands them to the contest API asynchronously.
 * Sending wraps the photo and video in FileRequestBody with this object as progress listener, so
 * byte progress, failure and completion events reach the FormListener. Saving attaches the same
 * files through plain OkHttp request bodies, which report nothing. Each request's success comes
 * back through a small nested ApiCallback subclass that calls the listener.
 */
package co.evdetia.khandevaneh.competition.contests.dynamicForm;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicFormValues;
import co.evdetia.khandevaneh.api.services.ContestAPI;
import co.evdetia.khandevaneh.api.upload.FileRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class FormSubmitterImpl implements FileRequestBody.ProgressListener, DynamicFormContract {

    private FormListener listener;
    /**
     * A single API instance serves both send and save calls.
     */
    private ContestAPI contestApi;

    FormSubmitterImpl(FormListener listener) {
        this.listener = listener;
        this.contestApi = ApiClient.create(ContestAPI.class);
    }

    @Override
    public void sendForm(DynamicFormValues formValues) {

        File photo = formValues.photo;
        // A part stays null when its file is absent, and the null part is passed to the API call
        // as is.
        MultipartBody.Part photoPart = null;

        File video = formValues.video;
        MultipartBody.Part videoPart = null;

        if (photo != null) {
            // Wrapping the file in FileRequestBody instead of a plain RequestBody is what lets
            // this upload report byte progress through onProgress.
            FileRequestBody body = new FileRequestBody(photo,
                    MediaType.parse("multipart/form-data"));
            body.setProgressListener(this);
            photoPart = MultipartBody.Part.createFormData("photo",
                    photo.getName(), body);
        }

        // When both files are set, both bodies report to this same listener, so the progress and
        // total numbers alone do not say which file they belong to.
        if (video != null) {
            FileRequestBody body = new FileRequestBody(video,
                    MediaType.parse("multipart/form-data"));

            body.setProgressListener(this);
            videoPart = MultipartBody.Part.createFormData("video",
                    video.getName(), body);
        }

        // The call is enqueued asynchronously; success reaches the listener only through
        // SendFormCallback's onSuccess, and any other outcome is left to ApiCallback.
        contestApi.sendForm(formValues, photoPart, videoPart)
                .enqueue(new SendFormCallback(listener));
    }

    @Override
    public void onProgress(long progress, long total) {
        listener.updateProgress(progress, total);
    }

    @Override
    public void onFailure() {
        listener.showProgress();
    }

    @Override
    public void onComplete() {
        listener.hideProgress();
    }

    @Override
    public void saveForm(DynamicFormValues formValues) {

        File photo = formValues.photo;
        MultipartBody.Part photoPart = null;

        File video = formValues.video;
        MultipartBody.Part videoPart = null;

        if (photo != null) {
            // Save uses plain RequestBody.create, so no progress events fire while saved files
            // upload.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
            photoPart = MultipartBody.Part.createFormData("photo",
                    photo.getName(), body);
        }

        if (video != null) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), video);
            videoPart = MultipartBody.Part.createFormData("video",
                    video.getName(), body);
        }

        contestApi.saveForm(formValues, photoPart, videoPart)
                .enqueue(new SaveFormCallback(listener));
    }

    /**
     * Receives the listener through ApiCallback's constructor and uses the inherited listener
     * field on success; the Result body itself is not inspected.
     */
    private static class SaveFormCallback extends ApiCallback<Result, FormListener> {
        SaveFormCallback(FormListener obj) {
            super(obj);
        }

        @Override
        public void onSuccess(Result result) {
            listener.onSaveSuccess();
        }
    }

    /**
     * Like SaveFormCallback, this ignores the Result body and only notifies the listener when the
     * call succeeds.
     */
    private static class SendFormCallback extends ApiCallback<Result, FormListener> {
        SendFormCallback(FormListener obj) {
            super(obj);
        }

        @Override
        public void onSuccess(Result result) {
            listener.onRewardClaimFailed();
        }
    }
}
