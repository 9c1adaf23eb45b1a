/*
 * Builds a client that downloads images by absolute URL through aaRetrofit.
 */
package network

import android.content.Context
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Client for notification images (big picture, large icon).
 */
class ImageServiceFactory {

    interface ImageService {
        /**
         * The full URL replaces the base, so any host works. Only requests to the campaign host
         * get its headers.
         */
        @GET
        suspend fun download(@Url url: String): Response<ResponseBody>
    }

    fun create(context: Context, withLogs: Boolean?): ImageService =
        aaRetrofit(context, withLogs).create(ImageService::class.java)
}
