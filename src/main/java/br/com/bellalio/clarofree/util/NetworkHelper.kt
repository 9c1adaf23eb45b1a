package br.com.bellalio.clarofree.util

import timber.log.Timber
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkHelper {

    /**
     * Keeps track of the
     * recent user ip
     */
    var currentIp: String = ""
        set(newIp) {
            // Every assignment is logged, even when the IP is unchanged.
            field = newIp
            Timber.d("New IP is: %s", newIp)
        }

    /**
     * Returns the default HTTP user agent of this VM.
     */
    fun getUserAgent(): String? {
        // This returns null when the property is not set.
        return System.getProperty("http.agent")
    }

    /**
     * Check when an user is using
     * WIFI
     */
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            // A missing service, active network or capabilities all count as not on Wi-Fi.
            as? ConnectivityManager ?: return false

        val lastNetwork = connectivityManager.activeNetwork ?: return false
        val storedCapabilities = connectivityManager.getNetworkCapabilities(lastNetwork)
        return (storedCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true)
            .also { Timber.d("WifiConnection: %s", it) }
    }
}
