package startup

import android.content.Context
import timber.log.Timber

/**
 * What the app starts before anything else: the log tree that Logger and Timber write to.
 */
object StartupInitializer {

    fun init(context: Context) {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}
