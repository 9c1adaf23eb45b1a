package network

import android.content.Context
import android.util.Log
import app.prefs.AAPrefs
import br.com.bellalio.aa.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit for the campaign server. Its base is the scheme, host and port of
 * R.string.artemis_config_url. Requests to that host carry the application key of the saved
 * config (header X-Application-Key, unless the call sets it) and the headers saved by
 * AAManager.setHeaders (e.g. X-AUTHORIZATION).
 */
internal fun aaRetrofit(context: Context, withLogs: Boolean? = false, timeoutSeconds: Long = 30L): Retrofit {
    val base = context.getString(R.string.artemis_config_url).toHttpUrl()
        .newBuilder().encodedPath("/").query(null).build()
    val client = OkHttpClient.Builder()
        .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            if (request.url.host == base.host && request.url.port == base.port) {
                if (request.header("X-Application-Key") == null) {
                    AAPrefs.getConfig(context)?.artemisAdsAppId?.let { builder.header("X-Application-Key", it) }
                }
                AAPrefs.getCustomHeaders(context)?.forEach { (name, value) -> builder.header(name, value) }
            }
            val response = chain.proceed(builder.build())
            if (withLogs == true) {
                Log.v("MCareAds", "${request.method} ${request.url} -> ${response.code}")
            }
            response
        }
        .build()
    return Retrofit.Builder()
        .baseUrl(base)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
