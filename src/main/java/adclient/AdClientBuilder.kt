package adclient

import android.content.Context
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignRequest
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponse
import network.aaRetrofit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Client for the campaigns of a zone.
 */
class AdClientBuilder {

    interface AdClient {
        /** 200 with the campaigns, 204 when the zone has none for this user. */
        @POST("zones/{zoneId}/campaigns")
        suspend fun getCampaigns(
            @Path("zoneId") zoneId: String,
            @Body request: AACampaignRequest,
            @Query("size") size: Int,
            @Query("requestId") requestId: String?
        ): Response<AACampaignResponse>
    }

    fun build(context: Context): AdClient =
        aaRetrofit(context).create(AdClient::class.java)
}
