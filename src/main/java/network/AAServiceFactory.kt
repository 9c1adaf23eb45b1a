/*
 * Declares the campaign server's Retrofit calls and builds them on aaRetrofit with logging off.
 * Each call suspends and returns a Response with no body, so callers only read the status.
 */
package network

import android.content.Context
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Client for the connectivity check and the campaign tracking events.
 */
class AAServiceFactory {

    /**
     * The paths are relative and resolve against aaRetrofit's base, the root of the configured
     * host. That means these requests also get the interceptor's application key and saved
     * headers.
     */
    interface AAService {
        /** The server answers 204 No Content. */
        @GET("generate_204")
        suspend fun checkConnectivity(): Response<Unit>

        /**
         * The event name fills the path. Retrofit leaves a null mediaId or source out of the
         * query.
         */
        @POST("events/{event}")
        suspend fun trackEvent(
            @Path("event") event: String,
            @Query("campaignId") campaignId: String,
            @Query("userId") userId: String,
            @Query("trackingId") trackingId: String,
            @Query("mediaId") mediaId: String?,
            @Query("source") source: String?
        ): Response<Unit>

        /**
         * Works like trackEvent, but under the vast path. The player's event name goes in the
         * vastEvent query, and there is no source.
         */
        @POST("events/vast/{event}")
        suspend fun trackVastEvent(
            @Path("event") event: String,
            @Query("vastEvent") vastEvent: String,
            @Query("campaignId") campaignId: String,
            @Query("userId") userId: String,
            @Query("trackingId") trackingId: String,
            @Query("mediaId") mediaId: String?
        ): Response<Unit>
    }

    /**
     * @param timeoutSeconds connect and read timeout
     */
    fun create(context: Context, timeoutSeconds: Long = 30L): AAService =
        aaRetrofit(context, false, timeoutSeconds).create(AAService::class.java)
}
