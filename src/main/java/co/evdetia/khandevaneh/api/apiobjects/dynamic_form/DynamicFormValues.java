/*
 * Collects the answers to one form as key-value pairs, plus optional photo and video files
 * resolved from Uri values through FileUtils. isEmpty reports whether anything at all has been
 * filled in.
 */
package co.evdetia.khandevaneh.api.apiobjects.dynamic_form;

import android.content.Context;
import android.net.Uri;

import co.evdetia.androidcommon.storage.FileUtils;

import java.io.File;
import java.util.List;

public class DynamicFormValues {
    public int formID;
    public List<KeyValue> fields;
    // transient = excluded from serialization
    public transient File photo, video;

    public void setPhoto(Context context, Uri uri) {
        this.photo = FileUtils.getFile(context, uri);
    }

    public void setVideo(Context context, Uri uri) {
        this.video = FileUtils.getFile(context, uri);
    }

    /**
     * Any attached file counts as content. The loop is reached only with no files and a non-empty
     * fields list, so it never iterates a null list, and any non-null value, even a blank one,
     * counts as filled.
     */
    public boolean isEmpty() {
        //returns true if all fields are empty
        if ((fields == null || fields.size() == 0) && (photo == null && video == null)) {
            return true;
        } else if (photo != null || video != null) {
            return false;
        } else {
            for (KeyValue f : fields) {
                if (f.value != null) return false;
            }
            return true;
        }
    }
}
