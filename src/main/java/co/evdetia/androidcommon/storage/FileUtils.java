/*
 * Maps a uri to a File: a file uri or a uri with no scheme becomes its path, and any other uri is
 * queried through the content resolver for the media DATA column.
 */
package co.evdetia.androidcommon.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {
    /**
     * The local file behind a file:// or content:// (media store) uri, or null when it has none.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null)
            return null;
        // A uri with no scheme is taken as a plain path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return new File(uri.getPath());
        // query may give null, e.g. when no provider answers for the uri.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null)
            return null;
        try {
            // Only the first row is read; an empty cursor or a null DATA value gives null.
            if (cursor.moveToFirst() && !cursor.isNull(0))
                return new File(cursor.getString(0));
            return null;
        } finally {
            // Runs on every path, returns included.
            cursor.close();
        }
    }
}
