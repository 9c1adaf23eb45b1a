/*
 * Builds the Retrofit client for notification registration: register and unregister post the same
 * request body, and sendCallback reports a notification event.
 */
package api

import android.content.Context
import br.com.bellalio.aa.notification.model.AANotificationRegisterRequest
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackEvent
import network.aaRetrofit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Client for the push (NGT) registration and the notification callbacks.
 */
class NgtApi {

    interface NgtService {
        @POST("ngt/register")
        suspend fun register(@Body request: AANotificationRegisterRequest): Response<Unit>

        @POST("ngt/unregister")
        suspend fun unregister(@Body request: AANotificationRegisterRequest): Response<Unit>

        /**
         * appId fills the path, while event and trackingId travel as query parameters; an HTTP
         * error status comes back as a Response value, not an exception.
         */
        @POST("ngt/{appId}/callback")
        suspend fun sendCallback(
            @Path("appId") appId: String,
            @Query("event") event: AANotificationCallbackEvent,
            @Query("trackingId") trackingId: String
        ): Response<Unit>
    }

    fun create(context: Context): NgtService =
        aaRetrofit(context).create(NgtService::class.java)
}
