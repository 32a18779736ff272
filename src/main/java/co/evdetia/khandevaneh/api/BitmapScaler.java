/*
 * Scales images in CROP or FIT mode. decodeScaled shrinks a file while decoding it, using a
 * whole-number sample size. scaleBitmap draws a chosen source region into a target rectangle. CROP
 * fills the whole target from a centered source region of the target's aspect ratio, while FIT
 * keeps the full source and shrinks the output to fit inside the target.
 */
package co.evdetia.khandevaneh.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapScaler {
    public enum ScaleMode {
        CROP,
        FIT,
    }

    public static Bitmap decodeScaled(String filename,
                                      int decode_target_width,
                                      int decode_target_height,
                                      ScaleMode mode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image dimensions into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        options.inJustDecodeBounds = false;
        // BitmapFactory treats a sample size below 1 as 1, so a file smaller than the target
        // decodes at full size.
        options.inSampleSize = computeSampleSize(
                options.outWidth,
                options.outHeight,
                decode_target_width,
                decode_target_height,
                mode
        );

        return BitmapFactory.decodeFile(filename, options);
    }

    public static Bitmap scaleBitmap(Bitmap source,
                                     int target_width,
                                     int target_height,
                                     ScaleMode mode) {
        Rect srcRect = cropRect(
                source.getWidth(),
                source.getHeight(),
                target_width,
                target_height,
                mode
        );

        Rect destRect = fitRect(
                source.getWidth(),
                source.getHeight(),
                target_width,
                target_height,
                mode
        );

        // The output takes destRect's size, which in FIT mode may be smaller than the target on
        // one side.
        Bitmap output = Bitmap.createBitmap(
                destRect.width(),
                destRect.height(),
                Bitmap.Config.ARGB_8888
        );

        // Filtering smooths the resampling. The source bitmap is not recycled here.
        new Canvas(output).drawBitmap(
                source,
                srcRect,
                destRect,
                new Paint(Paint.FILTER_BITMAP_FLAG)
        );
        return output;
    }

    public static int computeSampleSize(int src_width,
                                        int src_height,
                                        int target_width,
                                        int target_height,
                                        ScaleMode mode) {
        // FIT divides along the side that limits fitting, CROP along the other side. For example,
        // 4000x3000 into 1000x1000 gives 4000/1000 = 4 for FIT and 3000/1000 = 3 for CROP. Integer
        // division rounds down, and a zero target dimension throws ArithmeticException.
        if (mode == ScaleMode.FIT) {
            if ((float) src_width / (float) src_height > (float) target_width / (float) target_height) {
                return src_width / target_width;
            } else {
                return src_height / target_height;
            }
        } else {
            if ((float) src_width / (float) src_height > (float) target_width / (float) target_height) {
                return src_height / target_height;
            } else {
                return src_width / target_width;
            }
        }
    }

    public static Rect cropRect(int src_width,
                                int src_height,
                                int target_width,
                                int target_height,
                                ScaleMode mode) {
        Rect result;
        if (mode == ScaleMode.CROP) {
            // A source wider than the target ratio is trimmed equally left and right, otherwise
            // top and bottom. For example, 400x200 into 100x100 gives w = 200 and offX = 100, so
            // Rect(100, 0, 300, 200).
            float r = (float) target_width / target_height;
            if ((float) src_width / (float) src_height > r) {
                int w = (int) ((float) src_height * r);
                int offX = (src_width - w) / 2;
                result = new Rect(offX, 0, w + offX, src_height);
            } else {
                int h = (int) ((float) src_width / r);
                int offY = (src_height - h) / 2;
                result = new Rect(0, offY, src_width, h + offY);
            }
        } else {
            result = new Rect(0, 0, src_width, src_height);
        }
        return result;
    }

    public static Rect fitRect(int src_width,
                               int src_height,
                               int target_width,
                               int target_height,
                               ScaleMode mode) {
        Rect result;
        if (mode == ScaleMode.FIT) {
            // For example, 400x200 into 100x100 has r = 2 > 1, so the width fills the target and
            // the height becomes 100 / 2 = 50, giving Rect(0, 0, 100, 50).
            float r = (float) src_width / src_height;
            if (r > (float) target_width / target_height) {
                result = new Rect(0, 0, target_width, (int) ((float) target_width / r));
            } else {
                result = new Rect(0, 0, (int) ((float) target_height * r), target_height);
            }
        } else {
            // CROP fills the full target because cropRect already matched the target's aspect
            // ratio.
            result = new Rect(0, 0, target_width, target_height);
        }
        return result;
    }
}
