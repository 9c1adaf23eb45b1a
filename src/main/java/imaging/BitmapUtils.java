package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Fits bitmaps into a box on a background colour, for popup images and notification icons.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The bitmap scaled to fit width x height, keeping its proportions (or stretched when
     * keepRatio is false), centred on the background colour, with rounded corners when asked.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean stretch, boolean rounded, Context context,
                                     boolean circle, boolean grayscale, int backgroundColor) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(backgroundColor);
        RectF box = new RectF(0, 0, width, height);
        Path clip = new Path();
        if (circle) {
            canvas.drawOval(box, paint);
            clip.addOval(box, Path.Direction.CW);
        } else if (rounded) {
            float radius = 8 * context.getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(box, radius, radius, paint);
            clip.addRoundRect(box, radius, radius, Path.Direction.CW);
        } else {
            canvas.drawRect(box, paint);
            clip.addRect(box, Path.Direction.CW);
        }
        RectF target;
        if (stretch) {
            target = box;
        } else {
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            target = new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        }
        if (grayscale) {
            android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
            matrix.setSaturation(0);
            paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
        }
        canvas.clipPath(clip);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), target, paint);
        return result;
    }

    /** A notification large icon: the bitmap on the background colour. */
    public static Bitmap createLargeIcon(Bitmap bitmap, int width, int height, boolean stretch, boolean rounded, Context context,
                                         boolean circle, boolean grayscale, int backgroundColor) {
        return scaleBitmap(bitmap, width, height, stretch, rounded, context, circle, grayscale, backgroundColor);
    }
}
