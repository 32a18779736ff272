// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHelper {

    private static Gson customGson;

    private GsonHelper() {
    }

    public static synchronized Gson getCustomGson() {
        if (customGson == null) {
            customGson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return customGson;
    }
}
