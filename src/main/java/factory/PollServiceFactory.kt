/*
 * Builds a Retrofit interface on the client that aaRetrofit returns for a context, for posting a
 * campaign's poll answers.
 */
package factory

import android.content.Context
import br.com.bellalio.aa.ads.core.model.campaign.AAPollAnswer
import network.aaRetrofit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Client for the poll answers.
 */
class PollServiceFactory {

    interface PollService {
        /**
         * Puts the campaign id in the path, sends the user, tracking and media ids as query
         * parameters and the answers as the body. Returning Response lets callers check the HTTP
         * status without an exception on error codes.
         */
        @POST("campaigns/{campaignId}/answers")
        suspend fun postAnswers(
            @Path("campaignId") campaignId: String,
            @Query("userId") userId: String,
            @Query("trackingId") trackingId: String,
            @Query("mediaId") mediaId: String,
            @Body answers: List<AAPollAnswer>
        ): Response<Unit>
    }

    fun create(context: Context): PollService =
        aaRetrofit(context).create(PollService::class.java)
}
