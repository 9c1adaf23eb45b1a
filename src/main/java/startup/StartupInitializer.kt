package startup

import android.content.Context
import com.google.firebase.FirebaseApp
import timber.log.Timber

/**
 * What the app starts before anything else: the log tree that Logger and Timber write to, and
 * Firebase, which the remote config, analytics and messaging calls need.
 */
object StartupInitializer {

    fun init(context: Context) {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        FirebaseApp.initializeApp(context)
    }
}
