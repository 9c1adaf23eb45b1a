/*
 * Opens a URI with a view intent.
 */
package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Returns the intent if an activity was started, or null if starting it threw.
 */
infix fun Uri.openUri(context: Context): Intent? {
    val intent = Intent(Intent.ACTION_VIEW, this)
    return try {
        context.startActivity(intent)
        intent
    } catch (e: Exception) {
        null
    }
}
