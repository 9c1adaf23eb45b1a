package storage

import android.content.Context
import com.orhanobut.hawk.Hawk

/**
 * The app's key-value store (Hawk), which UserPrefs reads and writes. init must run before any of
 * them, so MainApplication calls it at start.
 */
class PreferenceStore private constructor(private val context: Context) {

    fun init() {
        Hawk.init(context).build()
    }

    companion object {
        fun getInstance(context: Context) = PreferenceStore(context.applicationContext)
    }
}
