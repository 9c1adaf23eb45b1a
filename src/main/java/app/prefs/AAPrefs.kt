/*
 * Persists three JSON blobs, the AAConfig, a map of custom headers and an AAUserDataCache, in a
 * private SharedPreferences file named by the library's prefsName string resource. Each value
 * lives under its own fixed key, and each save, get and clear call for that value uses the same
 * key. Saves go through Gson and apply(), so the in-memory value changes at once and the disk
 * write happens later. Getters return null when the key is missing or holds an empty string.
 */
package app.prefs

import android.content.Context
import br.com.bellalio.aa.core.model.config.AAConfig
import br.com.bellalio.aa.core.model.report.AAUserDataCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AAPrefs {
    companion object helper {
        /**
         * Overwrites any previously stored config with the full Gson serialization of the new one.
         */
        fun saveConfig(context: Context, config: AAConfig) {
            val sharedPrefs = context.applicationContext.getSharedPreferences(
                context.getString(library.R.string.prefsName),
                Context.MODE_PRIVATE
            ) ?: return

            with(sharedPrefs.edit()) {
                putString("AA_SHARED_CONFIG_203", Gson().toJson(config))
                apply()
            }
        }

        fun clearConfig(context: Context) {
            val sharedPrefs = context.getSharedPreferences(
                context.getString(library.R.string.prefsName),
                Context.MODE_PRIVATE
            ) ?: return

            with(sharedPrefs.edit()) {
                remove("AA_SHARED_CONFIG_203")
                apply()
            }
        }

        fun getConfig(context: Context): AAConfig? {
            val sharedPrefs = context.getSharedPreferences(
                context.getString(library.R.string.prefsName),
                Context.MODE_PRIVATE
            ) ?: return null

            // The empty default makes "never saved" and "saved empty" both come back as null.
            val payload = sharedPrefs.getString("AA_SHARED_CONFIG_203", "")!!
            if (payload.isEmpty()) {
                return null
            }

            // A stored payload that is not valid AAConfig JSON makes Gson throw here instead of
            // returning null.
            return Gson().fromJson<AAConfig>(payload, AAConfig::class.java)
        }

        fun saveCustomHeaders(context: Context, headers: Map<String, String>) {
            val sharedPrefs = context.applicationContext.getSharedPreferences(
                context.getString(library.R.string.prefsName),
                Context.MODE_PRIVATE
            ) ?: return

            with(sharedPrefs.edit()) {
                putString("AA_CUSTOM_HEADERS", Gson().toJson(headers))
                apply()
            }
        }

        fun getCustomHeaders(context: Context): Map<String, String>? {
            val sharedPrefs = context.getSharedPreferences(
                context.getString(library.R.string.prefsName),
                Context.MODE_PRIVATE
            ) ?: return null

            val payload = sharedPrefs.getString("AA_CUSTOM_HEADERS", "")!!
            return if (payload.isNotEmpty()) {
                // A TypeToken is needed because Map<String, String> loses its type arguments at
                // runtime; Gson builds a HashMap from it.
                Gson().fromJson(payload, HeadersTypeToken().type)
            } else null
        }

        /**
         * userId and the optional cache string are wrapped in one AAUserDataCache. With Gson's
         * default settings a null cache field is left out of the JSON, so reading it back yields
         * null.
         */
        fun saveUserData(context: Context, userId: String, userDataCache: String?) {
            val sharedPrefs = context.applicationContext.getSharedPreferences(
                context.getString(library.R.string.prefsName),
                Context.MODE_PRIVATE
            ) ?: return

            val cache = AAUserDataCache(
                userId, userDataCache
            )

            with(sharedPrefs.edit()) {
                putString("AA_USER_DATA", Gson().toJson(cache))
                apply()
            }
        }

        fun getUserData(context: Context): AAUserDataCache? {
            val sharedPrefs = context.getSharedPreferences(
                context.getString(library.R.string.prefsName),
                Context.MODE_PRIVATE
            ) ?: return null

            val payload = sharedPrefs.getString("AA_USER_DATA", "")!!
            if (payload.isEmpty()) {
                return null
            }

            // Returns a fresh object on each call; changing it does not change what is stored.
            return Gson().fromJson<AAUserDataCache>(
                payload,
                AAUserDataCache::class.java
            )
        }

        fun clearUserData(context: Context) {
            val sharedPrefs = context.getSharedPreferences(
                context.getString(library.R.string.prefsName),
                Context.MODE_PRIVATE
            ) ?: return

            with(sharedPrefs.edit()) {
                remove("AA_USER_DATA")
                apply()
            }
        }

        /**
         * Subclassing TypeToken keeps HashMap<String, String> in the class signature, where Gson
         * can read it.
         */
        private class HeadersTypeToken : TypeToken<HashMap<String, String>>()

    }
}
