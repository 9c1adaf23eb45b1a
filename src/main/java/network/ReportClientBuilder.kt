package network

import android.content.Context
import br.com.bellalio.aa.core.model.config.AAConfig
import br.com.bellalio.aa.core.model.report.AAReportRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Client for the SDK config, the reports and file downloads (poll header images).
 */
class ReportClientBuilder {

    interface ReportClient {
        /** 200 with the config, 401 for an unknown application key. */
        @GET
        suspend fun getConfig(@Url url: String, @Header("X-Application-Key") key: String): Response<AAConfig>

        @POST("report")
        suspend fun sendReport(@Body request: AAReportRequest): Response<Unit>

        @GET
        suspend fun downloadFile(@Url url: String): Response<ResponseBody>
    }

    fun build(context: Context, withLogs: Boolean?): ReportClient =
        aaRetrofit(context, withLogs).create(ReportClient::class.java)
}
