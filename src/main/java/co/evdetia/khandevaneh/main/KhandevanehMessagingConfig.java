/*
 * Configures the shared messaging module for this app. Its requests use the same base URL and auth
 * interceptor as ApiClient, user messages are turned off, and its dialogs are built as
 * ChoiceDialog.
 */
package co.evdetia.khandevaneh.main;

import android.content.Context;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.messaging.DefaultMessagingConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

public class KhandevanehMessagingConfig extends DefaultMessagingConfig {

    @Override
    public String getBaseUrl() {
        return ApiSettings.getApiUrl();
    }

    @Override
    public List<Interceptor> getInterceptors() {
        // Wrapping in an ArrayList returns a modifiable list; the bare Collections.singletonList
        // would throw if a caller added to it.
        return new ArrayList<>(Collections.singletonList(ApiClient.getAuthInterceptor()));
    }

    @Override
    public boolean isUserMessageEnabled() {
        return false;
    }

    @Override
    public ArshDialog.Builder createDialog(Context context) {
        return new ChoiceDialog(context);
    }
}
