/*
 * Static decoders for image files. decodeSampledFile first reads only the bounds, then picks a
 * power-of-two inSampleSize with calculateInSampleSize, and decodes again with it.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes cached images, downsampled when a target size is given.
 */
public final class BitmapLoader {

    public static final String TAG = BitmapLoader.class.getSimpleName();

    private BitmapLoader() {
    }

    public static Bitmap decodeFile(String path) {
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes at the largest power-of-two reduction that stays at least width x height. */
    public static Bitmap decodeSampledFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // An image that already fits both sizes keeps sample size 1.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            // Example: a 4000x3000 image with a 1000x750 request gives halves of 2000x1500. The
            // size doubles to 2, then to 4, and stops at 8 because 250 is below 1000. The result
            // is 4, which decodes to 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
