package br.com.bellalio.aa.ads.core.util

import android.content.Context

import network.AAServiceFactory

class AAConnectivityCheckHelper {

    companion object {

        /**
         * Check the connectivity by making a request and checking that the response code is 204.
         * @return True if the device is connected to the internet
         */
        suspend fun checkConnectivity(context: Context): Boolean {
            return try {
                // Any exception here, including failure to build the service, is reported as not
                // connected.
                val response = AAServiceFactory().create(context, 3L).checkConnectivity()
                // Only 204 counts as connected; any other status, even 200, returns false.
                response.code() == 204
            } catch (e: Exception) {
                false
            }
        }
    }
}
