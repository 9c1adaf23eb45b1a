package extensions

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

/**
 * Creates a snackbar.
 * @param view view to represent the snackbar.
 * @param duration either <tt>LENGTH_SHORT</tt> or <tt>LENGTH_LONG</tt>
 */
fun String.makeSnackbar(view: View, duration: Int = Snackbar.LENGTH_LONG): Snackbar = Snackbar.make(view, this, duration)

/**
 * Creates a toast.
 * @param context base activity context.
 * @param duration either <tt>LENGTH_SHORT</tt> or <tt>LENGTH_LONG</tt>
 */
fun String.makeToast(context: Context, duration: Int = Toast.LENGTH_LONG): Toast =
    Toast.makeText(context, this, duration)

/**
 * "(11) 9876-5432" becomes "1198765432". Only these four characters are removed; "+" and "." stay.
 */
fun String.stripPhoneFormat() = this.replace("(", "")
    .replace(")", "")
    .replace(" ", "")
    .replace("-", "")

/**
 * Any exception from Uri.parse is swallowed and gives null.
 */
fun String.parseUri(): Uri? {
    var uri: Uri? = null
    try {
        uri = Uri.parse(this)
    } catch (e: Exception) {
    }
    return uri
}

/**
 * Glide is tied to the ImageView's context, and the placeholder shows until loading finishes.
 */
fun String.loadImage(imageView: ImageView, @DrawableRes placeholder: Int) {
    Glide.with(imageView.context)
        .load(this)
        .placeholder(placeholder)
        .into(imageView)
}
