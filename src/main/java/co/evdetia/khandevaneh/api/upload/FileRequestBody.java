/*
 * The length reported to OkHttp comes from File.length and the content type from the constructor
 * argument. The listener must be set through setProgressListener before OkHttp calls writeTo,
 * which reads it on every 2048-byte chunk. Any exception inside writeTo, including a missing file,
 * is printed and sent to onFailure instead of being thrown, so without a listener a failed copy
 * goes unreported to the caller.
 */
package co.evdetia.khandevaneh.api.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body that streams a file in chunks and reports upload progress to an optional listener.
 */
public class FileRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long progress, long total);

        void onComplete();

        void onFailure();
    }

    private File file;
    private ProgressListener listener;
    private MediaType mediaType;

    public FileRequestBody(File f, MediaType contentType) {
        file = f;
        mediaType = contentType;
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        FileInputStream in = null;
        try {
            long total = file.length();
            long uploaded = 0;

            in = new FileInputStream(file);
            int read = 0;
            byte[] buffer = new byte[2048];
            // Each chunk is counted, written to the sink and then reported; for a 5000-byte file
            // the listener sees 2048, 4096 and 5000 against a total of 5000.
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                if (listener != null) {
                    listener.onProgress(uploaded, total);
                }
            }

            // onComplete fires only when the bytes read equal the length measured before reading,
            // so a file that changes size during the upload never reports completion.
            if (uploaded == total && listener != null) {
                listener.onComplete();
            }

        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
            if (listener != null) {
                listener.onFailure();
            }
        } catch (IOException ie) {
            ie.printStackTrace();
            if (listener != null) {
                listener.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure();
            }
        } finally {
            // The stream is closed in finally whether or not the copy succeeded, and an error
            // while closing is also passed to onFailure.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }
    }

    public void setProgressListener(ProgressListener l) {
        listener = l;
    }
}
