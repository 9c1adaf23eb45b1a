package config

import android.content.Context
import api.ApiService
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the client of the app's backend. The base URL is the setting R.string.baseUrl, and the
 * session token that the login stored goes with every call as X-AUTHORIZATION.
 */
class AAEventsConfigBuilder {

    fun build(context: Context, timeoutSeconds: Long = 30L): ApiService {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                UserPrefs.getString("PREF_AUTH_TOKEN")?.let { request.header("X-AUTHORIZATION", it) }
                chain.proceed(request.build())
            }
            .build()

        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.baseUrl))
            .client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
