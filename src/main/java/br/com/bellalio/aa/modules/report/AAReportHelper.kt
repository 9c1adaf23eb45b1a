/*
 * Builds a flat map of device, app, location, advertising and carrier details and posts it as a
 * single-event report. sendReport starts a coroutine on the IO dispatcher, calls getDeviceInfoMap,
 * adds the optional caller fields, wraps the map in AAReportRequest and hands it to a client from
 * ReportClientBuilder, only logging failures. getDeviceInfoMap suspends because the advertising id
 * lookup runs on Dispatchers.IO. When that lookup throws, it falls back to the id kept in AAPrefs
 * user data. Location is read only under a granted location permission and comes from the most
 * accurate last known fix.
 */
package br.com.bellalio.aa.modules.report

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.content.ContextCompat

import app.prefs.AAPrefs

import br.com.bellalio.aa.core.model.report.AAReportRequest

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import network.ReportClientBuilder

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AAReportHelper {
    companion object {
        /**
         * Returns the advertising id, or the cached advertisingId from AAPrefs when the client
         * call throws; null only when both fail. The lookup blocks, which is why it is moved to
         * Dispatchers.IO.
         */
        @SuppressLint("MissingPermission")
        private suspend fun getGoogleAdId(context: Context): String? {
            return coroutineScope {
                return@coroutineScope withContext(Dispatchers.IO) {
                    try {
                        AdvertisingIdClient.getAdvertisingIdInfo(context).id
                    } catch (e: Exception) {
                        Log.e("MCareAds", "Error getting adId: ${e.message} trying to get from cache", e)
                        val cachedAdId = AAPrefs.getUserData(context)?.advertisingId
                        return@withContext if(cachedAdId != null) {
                            cachedAdId
                        } else {
                            Log.e("MCareAds", "Advertising id cache not found", e)
                            null
                        }
                    }
                }
            }
        }

        /**
         * Checks the last known fix of every enabled provider and keeps the one with the smallest
         * accuracy radius; for example, fixes of 30 m and 12 m yield the 12 m one. Returns null
         * when no enabled provider has a fix, and expects the caller to have checked location
         * permission.
         */
        @SuppressLint("MissingPermission")
        private fun getBestLocation(context: Context): Location? {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val locationProviders = locationManager.getProviders(true)
            var bestLocationByProvider: Location? = null

            for (provider in locationProviders) {
                val lastKnownLocation = locationManager.getLastKnownLocation(provider)
                if (lastKnownLocation != null) {
                    if (bestLocationByProvider == null || lastKnownLocation.accuracy < bestLocationByProvider.accuracy) {
                        bestLocationByProvider = lastKnownLocation
                    }
                }
            }

            return bestLocationByProvider
        }

        /**
         * Missing sources leave their keys absent rather than empty: appVersion on
         * NameNotFoundException, lat/long without permission or fix, adId when both lookups fail,
         * and carrier when there is no TelephonyManager or operator name.
         */
        suspend fun getDeviceInfoMap(context: Context) : MutableMap<String, String> {
            val baseInfo = HashMap<String, String>()
            baseInfo["deviceId"] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            try {
                baseInfo["appVersion"] = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("MCareAds", "Error getting app info: ${e.message}", e)
            }
            baseInfo["appId"] = context.packageName
            baseInfo["sdkVersion"] = "3.2.7.0"
            baseInfo["brand"] = Build.BRAND
            baseInfo["hardware"] = Build.HARDWARE
            baseInfo["manufacturer"] = Build.MANUFACTURER
            baseInfo["model"] = Build.MODEL
            baseInfo["product"] = Build.PRODUCT
            baseInfo["osVersion"] = Build.VERSION.RELEASE
            baseInfo["os"] = "ANDROID"
            // Epoch milliseconds as a decimal string, taken when the map is built, not when the
            // report is sent.
            baseInfo["eventDate"] = Date().time.toString()

            val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // Remaining charge as an integer percentage, stored as a string.
            baseInfo["battery"] = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()

            // Either fine or coarse permission is enough to attempt a location read.
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                val bestLocation = getBestLocation(context)
                if (bestLocation != null) {
                    baseInfo["lat"] = bestLocation.latitude.toString()
                    baseInfo["long"] = bestLocation.longitude.toString()
                }
            }

            val adId = getGoogleAdId(context)
            if (adId != null)
                baseInfo["adId"] = adId

            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName?.let { carrierName ->
                baseInfo["carrier"] = carrierName
            }

            return baseInfo
        }

        fun sendReport(context: Context, userId: String? = null, event: String? = null, campaignUuid: String? = null, userKeyType: String? = null) {
            // Returns at once; the new scope is tied to no lifecycle, so the caller can neither
            // await nor cancel the report.
            CoroutineScope(Dispatchers.IO).launch {
                val eventMap = getDeviceInfoMap(context).toMutableMap()
                // Null arguments are omitted from the event; userKeyType is stored under the short
                // key t.
                userId?.let { eventMap["userId"] = userId }
                event?.let { eventMap["event"] = event }
                userKeyType?.let { eventMap["t"] = it }
                campaignUuid?.let { eventMap["campaignUuid"] = campaignUuid }

                try {
                    // A fresh client is built for every report. Any exception is logged at warning
                    // level without its cause, and the report is dropped.
                    ReportClientBuilder().build(context, false).sendReport(
                        AAReportRequest(events = listOf(eventMap))
                    )
                } catch (e: Exception) {
                    Log.w("MCareAds", "Error sending report")
                }
            }
        }
    }
}
