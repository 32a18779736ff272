/*
 * Reuses the image picker's copy and return path and changes only the MIME type the chooser is
 * asked for.
 */
package co.evdetia.khandevaneh;

/**
 * Lets the user pick a video with whatever app offers one, keeps a copy of it in the app's cache
 * and returns that file's uri as a string in the extra "result" with RESULT_OK.
 */
public class ChooseVideoActivity extends ChooseImageActivity {

    @Override
    String getMimeType() {
        return "video/*";
    }
}
