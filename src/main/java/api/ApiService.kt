/*
 * Declares the app's HTTP endpoints as Retrofit suspend calls: login and PIN check, home,
 * statement, feedback, prizes, opt-in, withdrawal, invitations, campaigns, showcase and questions.
 * Every path is relative, so it resolves against the base URL of whichever Retrofit instance
 * creates this interface; only getUrl and checkConnectivity take a full address. Most calls wrap
 * their result in NetworkResponse with CFBaseModel as the error body, so the caller gets either
 * the typed success body or the server's error model. getUrl, postFeedback, postMultiEvent and
 * checkConnectivity type both bodies as Any, and postProductHandler returns a plain Response.
 */
package api

import br.com.bellalio.clarofree.core.model.CFBaseModel
import br.com.bellalio.clarofree.core.model.auth.CFLoginResponse
import br.com.bellalio.clarofree.core.model.auth.CFSMSTokenRequest
import br.com.bellalio.clarofree.core.model.carrot.pack.CFGrantCarrotPackRequest
import br.com.bellalio.clarofree.core.model.faq.contact.CFContactFeedbackPost
import br.com.bellalio.clarofree.core.model.feedback.CFFeedbacks
import br.com.bellalio.clarofree.core.model.history.CFHistoryResponse
import br.com.bellalio.clarofree.core.model.home.CFAppInstall
import br.com.bellalio.clarofree.core.model.home.CFHomeResponse
import br.com.bellalio.clarofree.core.model.home.CFPackages
import br.com.bellalio.clarofree.core.model.linx.CFLinxRequest
import br.com.bellalio.clarofree.core.model.linx.CFLinxResponse
import br.com.bellalio.clarofree.core.model.mgm.CFMGMRequest
import br.com.bellalio.clarofree.core.model.mgm.CFMGMResponse
import br.com.bellalio.clarofree.core.model.optin.CFOptInRequest
import br.com.bellalio.clarofree.core.model.optin.CFOptInResponse
import br.com.bellalio.clarofree.core.model.question.CFQuestionAgg
import br.com.bellalio.clarofree.core.model.question.CFQuestionAnswerRequest
import br.com.bellalio.clarofree.core.model.withdraw.CFWithdrawRequest

import com.haroldadmin.cnradapter.NetworkResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Retrofit interface of Kotlin suspend calls. NetworkResponse takes the success body type first and
 * the error body type second.
 */
interface ApiService {

    /**
     * The caller's full address replaces the base URL, and neither body is typed.
     */
    @GET suspend fun getUrl(@Url url: String): NetworkResponse<Any, Any>

    /**
     * No body is sent; the connectivity flag goes out only as the header's text "true" or "false".
     */
    @POST("rewardapps-tim-auth/authentication")
    suspend fun authenticate(
            @Header("X-CONNECTIVITY") connectivity: Boolean
    ): NetworkResponse<CFLoginResponse, CFBaseModel>
    /**
     * Retrofit omits a header whose value is null, so a null userId or pinCode is left out rather
     * than sent empty.
     */
    @POST("rewardapps-tim-auth/validatePin")
    suspend fun validatePin(
            @Header("X-USER-ID") userId: String?,
            @Header("X-PINCODE") pinCode: String?,
            @Header("X-CONNECTIVITY") connectivity: Boolean
    ): NetworkResponse<CFLoginResponse, CFBaseModel>

    @GET("rewardapps-user-info-service/home") suspend fun getHome(): NetworkResponse<CFHomeResponse, CFBaseModel>

    /**
     * days fills the path segment; for example, days = 30 asks for
     * "rewardapps-user-info-service/statement/30".
     */
    @GET("rewardapps-user-info-service/statement/{days}")
    suspend fun getStatement(@Path("days") days: Int): NetworkResponse<CFHistoryResponse, CFBaseModel>

    @GET("rewardapps-user-info-service/feedback")
    suspend fun getFeedbacks(): NetworkResponse<CFFeedbacks, CFBaseModel>

    @GET("akross-withdraw-service/prize-list") suspend fun getPrizeList(): NetworkResponse<CFPackages, CFBaseModel>

    @POST("rewardapps-user-info-service/optin") suspend fun optIn(@Body request: CFOptInRequest): NetworkResponse<CFOptInResponse, CFBaseModel>

    @POST("rewardapps-tim-auth/pincode") suspend fun postPincode(@Body request: CFSMSTokenRequest): NetworkResponse<CFBaseModel, CFBaseModel>

    @POST("rewardapps-user-info-service/feedback") suspend fun postFeedback(@Body feedback: CFContactFeedbackPost): NetworkResponse<Any, Any>

    @POST("invitation") suspend fun postInvitation(@Body request: CFMGMRequest): NetworkResponse<CFMGMResponse, CFBaseModel>

    /**
     * Same path as getSurveys; the two differ only in which boolean header they send.
     * The default is false, so omitting the flag still sends the header with "false".
     */
    @GET("inapp-campaign-service/campaign") suspend fun getAppInstall(@Header("X-OFFERWALL-LIST") offerwallList: Boolean = false): NetworkResponse<CFAppInstall, CFBaseModel>

    /**
     * Unlike getAppInstall, the default here is true, so a call without arguments sends
     * X-POLL-LIST with "true".
     */
    @GET("inapp-campaign-service/campaign") suspend fun getSurveys(@Header("X-POLL-LIST") pollList: Boolean = true): NetworkResponse<CFAppInstall, CFBaseModel>

    @POST("akross-withdraw-service/withdraw") suspend fun withdraw(@Body request: CFWithdrawRequest): NetworkResponse<CFBaseModel, CFBaseModel>

    /**
     * The body is not parsed, so the caller can only read the status code. Because NetworkResponse
     * does not wrap this call, a network failure is thrown to the caller rather than returned.
     */
    @POST("p/product/handler") suspend fun postProductHandler(): Response<Void>

    @POST("p/product/showcase") suspend fun postShowcase(@Body request: CFLinxRequest): NetworkResponse<CFLinxResponse, CFBaseModel>

    /**
     * Both body types are Any, so the caller reads success or failure from the NetworkResponse
     * case alone.
     */
    @POST("multi-event/handler") suspend fun postMultiEvent(@Body request: CFGrantCarrotPackRequest): NetworkResponse<Any, Any>

    @GET("question/wallet") suspend fun getQuestionWallet(): NetworkResponse<CFQuestionAgg, CFBaseModel>

    @PUT("answer") suspend fun putAnswer(@Body request: CFQuestionAnswerRequest): NetworkResponse<CFBaseModel, CFBaseModel>

    /**
     * Without an url, a fixed connectivity-check address is asked.
     */
    @GET suspend fun checkConnectivity(
            @Url url: String = "https://connectivitycheck.gstatic.com/generate_204"
    ): NetworkResponse<Any, Any>
}
