/*
 * Holds the SDK's process-wide state, an initialized flag and a debug flag, and makes the other
 * entry points do nothing until the flag is set. init reads the cached config from AAPrefs and
 * marks the SDK ready at once if that config has no kill. It then fetches a fresh config on an IO
 * coroutine, caches it and sets the flag again from its kill value. setUserId saves the user id at
 * once and adds the advertising ID later from a background lookup, with both writes guarded by
 * this object's monitor.
 */
package br.com.bellalio.aa

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import network.ReportClientBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.AAPrefs

object AAManager {

    /**
     * Volatile because the IO coroutine in init writes the flag while callers on other threads
     * read it through isInitialized.
     */
    @Volatile
    private var initialized: Boolean = false
    var debugMode: Boolean = false
        private set

    val isInitialized: Boolean get() = initialized

    internal fun setInitialized(value: Boolean) {
        this.initialized = value
    }

    fun setUserId(context: Context, userId: String?): Unit {
        if (!isInitialized) {
            Log.d("MCareAds", "Sdk was not initialized")
            return
        }
        if (userId != null) {
            // The user id is stored at once, so that a push registration right after it finds it.
            synchronized(this) {
                // Keeps whatever advertising ID is already saved, so a value stays present until
                // the new lookup finishes.
                AAPrefs.helper.saveUserData(context, userId, AAPrefs.helper.getUserData(context)?.advertisingId)
            }
            // The advertising ID lookup blocks, so it runs on an IO coroutine; if it throws, adId
            // stays null and null is saved.
            CoroutineScope(Dispatchers.IO).launch {
                var adId: String? = null
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    adId = adInfo.getId()
                } catch (e: Exception) {
                    Log.e("MCareAds", "Error getting adId: ${e.message}", e)
                }
                // Saves only if the stored id still matches: after setUserId("a") then
                // setUserId("b"), a late result for "a" is dropped instead of overwriting "b".
                synchronized(this@AAManager) {
                    if (AAPrefs.helper.getUserData(context)?.userId == userId) {
                        AAPrefs.helper.saveUserData(context, userId, adId)
                    }
                }
            }
        } else {
            val previous = AAPrefs.helper.getUserData(context)?.userId
            // A null userId never replaces a valid saved id; saved data is cleared only when its
            // id is already null or empty.
            if (previous.isNullOrEmpty()) {
                AAPrefs.helper.clearUserData(context)
                Log.w("MCareAds", "Broken saved user data found (userId is null). Removing old pref")
            }
            Log.e("MCareAds", "Error setting userData: userId is null")
        }
    }

    fun requestLocationPermission(activity: Activity) {
        if (!isInitialized) {
            Log.d("MCareAds", "Sdk was not initialized")
            return
        }

        // Permission is requested only when neither fine nor coarse location is granted; holding
        // either one counts as granted.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 8119 is the request code the activity gets back in its permission result callback.
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                8119
            )
        } else {
            Log.v("MCareAds", "Location permission granted.")
        }
    }

    fun init(
        activity: Activity,
        applicationKey: String,
        debugMode: Boolean? = false,
        initCompleteCallback: (() -> Unit)? = null
    ) {
        if (isInitialized) {
            Log.d("MCareAds", "Sdk already initialized")
            return
        }

        this.debugMode = debugMode ?: false
        val artemisApiUrl: String = activity.getString(R.string.artemis_config_url)
            .replace("{key}", applicationKey)

        if (this.debugMode) {
            // Clearing the cache in debug mode skips the early ready state and any cached kill, so
            // only the network fetch decides.
            AAPrefs.helper.clearConfig(activity)
        }

        val savedConfig = AAPrefs.helper.getConfig(activity.applicationContext)
        var isDisabled = false

        // With no cached config the SDK stays uninitialized until a fetch succeeds without kill.
        savedConfig?.run {
            isDisabled = kill
            if (!isDisabled) {
                initialized = true
            }
        }

        // first verify if SDK is disabled
        if (!isDisabled) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val client =
                        ReportClientBuilder().build(activity, debugMode?.not())
                    val response = client.getConfig(artemisApiUrl, applicationKey)
                    if (response.isSuccessful) {
                        response.body()?.let {
                            it.artemisAdsAppId = applicationKey
                            AAPrefs.helper.saveConfig(activity.applicationContext, it)
                            // A fetched kill turns the SDK off now; the cached kill keeps it off on
                            // the next starts.
                            if (it.kill) {
                                setInitialized(false)
                                Log.v("MCareAds", "Artemis Ads sdk disabled")
                                return@let
                            }
                            setInitialized(true)
                            Log.v("MCareAds", "SDK initialized successfully")
                            // The callback runs on the IO thread and only after a fetched config
                            // without kill; a cached start, a kill or any failure never calls it.
                            initCompleteCallback?.invoke()
                        }
                    } else if (response.code() == 401) {
                        Log.v("MCareAds", "Application key invalid")
                    } else {
                        AAPrefs.helper.clearConfig(activity.applicationContext)
                        Log.v("MCareAds", "Error getting configuration.")
                    }
                } catch (e: Exception) {
                    AAPrefs.helper.clearConfig(activity.applicationContext)
                    Log.e("MCareAds", "Error getting configuration.", e)
                }
            }
        } else {
            Log.v("MCareAds", "Artemis Ads sdk disabled")
        }
    }

    fun setHeaders(context: Context, headers: Map<String, String>) {
        // Headers are saved without checking the initialized flag, so this can be called before
        // init.
        AAPrefs.helper.saveCustomHeaders(context, headers)
    }

}
