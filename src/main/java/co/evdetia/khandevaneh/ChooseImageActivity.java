/*
 * onCreate opens the system chooser once; onActivityResult writes the chosen item to a new cache
 * file, sets the result and finishes. getMimeType is the one package-private hook, so a subclass
 * changes only what can be picked and keeps the copy and result path.
 */
package co.evdetia.khandevaneh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a picture with whatever app offers one, keeps a copy of it in the app's cache
 * and returns that file's uri as a string in the extra "result" with RESULT_OK. With
 * squareCropExtra set to true the copy is the picture's centred square.
 */
public class ChooseImageActivity extends Activity {

    /**
     * The value is the key of the extra, which is read as a boolean that defaults to false.
     */
    public static final String squareCropExtra = "square crop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the chooser is already open, and its result
        // still arrives here.
        if (savedInstanceState == null) {
            // Request code 0 is never checked, since this is the only request.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(getMimeType()), 0);
        }
    }

    String getMimeType() {
        return "image/*";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back, cancel, or a result without a uri all give RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // A millisecond timestamp names each copy, so successive picks land in separate
                // files in the cache directory, which the system may clear.
                final File file = new File(getCacheDir(), "chosen_" + System.currentTimeMillis());
                if (getIntent().getBooleanExtra(squareCropExtra, false)) {
                    saveSquare(data.getData(), file);
                } else {
                    copy(data.getData(), file);
                }
                setResult(RESULT_OK, new Intent().putExtra("result", Uri.fromFile(file).toString()));
            } catch (IOException e) {
                // A failed read or write still ends the activity, with RESULT_CANCELED.
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        // Runs on every path, so the activity never stays open.
        finish();
    }

    private void copy(Uri uri, File file) throws IOException {
        // openInputStream can itself throw FileNotFoundException, an IOException, which
        // onActivityResult handles.
        final InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Nothing to read at " + uri);
        final OutputStream out = new FileOutputStream(file);
        try {
            // Copies in 8 KB chunks, so a large video is never held in memory whole.
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        } finally {
            // Both streams are closed even when a read or a write throws.
            in.close();
            out.close();
        }
    }

    private void saveSquare(Uri uri, File file) throws IOException {
        final InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Nothing to read at " + uri);
        final Bitmap picture;
        try {
            // decodeStream gives null for data it can't decode, which the check below turns into
            // an IOException.
            picture = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (picture == null) throw new IOException("No picture at " + uri);
        // The square's side is the shorter edge, centred on the longer one: a 4000x3000 picture
        // gives side 3000, x (4000-3000)/2 = 500 and y 0.
        final int side = Math.min(picture.getWidth(), picture.getHeight());
        final Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        final OutputStream out = new FileOutputStream(file);
        try {
            // Re-encoded as JPEG at quality 90, whatever the source format was.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
