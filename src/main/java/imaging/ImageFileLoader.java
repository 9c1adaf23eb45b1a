package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows a cached image file in an image view, decoded at about the view's size.
 */
public final class ImageFileLoader {

    private ImageFileLoader() {
    }

    public static void loadInto(Context context, File file, ImageView imageView, int width, int height) {
        if (file == null || imageView == null) {
            return;
        }
        Bitmap bitmap = BitmapLoader.decodeSampledFile(file.getAbsolutePath(), Math.max(width, 1), Math.max(height, 1));
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
