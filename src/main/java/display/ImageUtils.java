package display;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

import imaging.ImageFileLoader;

/**
 * Shows a cached image file in an image view.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static void loadInto(Context context, File file, ImageView imageView, int width, int height) {
        ImageFileLoader.loadInto(context, file, imageView, width, height);
    }
}
