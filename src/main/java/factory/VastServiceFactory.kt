/*
 * Builds a Retrofit interface for fetching a VAST document from a full URL given on each call.
 */
package factory

import android.content.Context
import network.aaRetrofit
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Client for VAST documents (the media's tag URL).
 */
class VastServiceFactory {

    interface VastService {
        @GET
        suspend fun fetchVast(@Url url: String): ResponseBody
    }

    fun create(context: Context): VastService =
        aaRetrofit(context).create(VastService::class.java)
}
