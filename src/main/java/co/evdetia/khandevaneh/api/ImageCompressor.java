/*
 * Shrinks an image file to fit within a maximum width and height. It decodes a downsampled copy,
 * turns it upright from its EXIF orientation and scales it to fit if it is still too large. It
 * then writes the result as JPEG into a Khandevaneh folder under the public Pictures directory.
 * Any failure falls back to returning the original path.
 */
package co.evdetia.khandevaneh.api;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageCompressor {

    /**
     * Compresses the image to the desired size
     *
     * @param imagePath Path to image
     * @param reqWidth  Maximum possible width
     * @param reqHeight Maximum possible height
     * @return Path of the compressed image, or imagePath if it was not compressed
     */
    public static String compressImage(String imagePath, int reqWidth, int reqHeight) {
        String filename;

        try {

            Bitmap scaledBitmap = BitmapScaler.decodeScaled(imagePath, reqWidth, reqHeight, BitmapScaler.ScaleMode.FIT);

            ExifInterface exif = new ExifInterface(imagePath);
            // EXIF orientations 6, 8 and 3 mean rotations of 90, 270 and 180 degrees. 0 when the
            // tag is missing, and any other value including mirrored ones, leaves the bitmap
            // unchanged.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            switch (orientation) {
                case 6:
                    scaledBitmap = rotateBitmap(scaledBitmap, 90);
                    break;

                case 8:
                    scaledBitmap = rotateBitmap(scaledBitmap, 270);
                    break;

                case 3:
                    scaledBitmap = rotateBitmap(scaledBitmap, 180);
                    break;
            }

            // Sample sizes round down, so the decoded bitmap can still exceed the limits. For
            // example, 3000 wide into 1000 decodes at 1500 and is then drawn at 1000.
            if (scaledBitmap.getWidth() > reqWidth || scaledBitmap.getHeight() > reqHeight) {
                /* Scale down to fit */
                Bitmap finalBitmap = BitmapScaler.scaleBitmap(scaledBitmap, reqWidth, reqHeight, BitmapScaler.ScaleMode.FIT);

                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + File.separator + "Khandevaneh";

                File dir = new File(filePath);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                // Every call writes to the same tmp.png, so a later call overwrites an earlier
                // result.
                File tfile = new File(dir.getAbsolutePath(), "tmp.png");
                filename = tfile.getAbsolutePath();

                try {
                    try {

                        FileOutputStream out = new FileOutputStream(tfile);
                        // Writes JPEG at quality 87. A false return from compress makes the method
                        // fall back to the original path.
                        if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 87, out)) {
                            filename = null;
                        }
                        out.flush();
                        out.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        filename = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        filename = null;
                    }

                    finalBitmap.recycle();
                } catch (Throwable ignored) {
                }

            } else {
                // When the image already fits, the original path is returned and the rotated copy
                // is discarded.
                scaledBitmap.recycle();
                return imagePath;
            }
        } catch (Throwable ignored) {
            filename = null;
        }

        return (filename != null ? filename : imagePath);
    }

    /**
     * Returns a new filtered bitmap; a 90 or 270 degree rotation swaps width and height.
     */
    public static Bitmap rotateBitmap(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmp;
    }
}
