package api;

import br.com.bellalio.clarofree.core.model.CFBaseModel;
import br.com.bellalio.clarofree.core.model.auth.CFLoginResponse;
import br.com.bellalio.clarofree.core.model.auth.CFSMSTokenRequest;
import br.com.bellalio.clarofree.core.model.carrot.pack.CFGrantCarrotPackRequest;
import br.com.bellalio.clarofree.core.model.faq.contact.CFContactFeedbackPost;
import br.com.bellalio.clarofree.core.model.feedback.CFFeedbacks;
import br.com.bellalio.clarofree.core.model.history.CFHistoryResponse;
import br.com.bellalio.clarofree.core.model.home.CFAppInstall;
import br.com.bellalio.clarofree.core.model.home.CFHomeResponse;
import br.com.bellalio.clarofree.core.model.home.CFPackages;
import br.com.bellalio.clarofree.core.model.linx.CFLinxRequest;
import br.com.bellalio.clarofree.core.model.linx.CFLinxResponse;
import br.com.bellalio.clarofree.core.model.mgm.CFMGMRequest;
import br.com.bellalio.clarofree.core.model.mgm.CFMGMResponse;
import br.com.bellalio.clarofree.core.model.optin.CFOptInRequest;
import br.com.bellalio.clarofree.core.model.optin.CFOptInResponse;
import br.com.bellalio.clarofree.core.model.question.CFQuestionAgg;
import br.com.bellalio.clarofree.core.model.question.CFQuestionAnswerRequest;
import br.com.bellalio.clarofree.core.model.withdraw.CFWithdrawRequest;

import com.haroldadmin.cnradapter.NetworkResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit interface of Kotlin suspend calls. The trailing Continuation and the Object return are
 * how a suspend function looks from Java. NetworkResponse takes the success body type first and
 * the error body type second.
 */
public interface ApiService {

    @GET Object getUrl(@Url String url, Continuation<? super NetworkResponse<? extends Object, ? extends Object>> continuation);

    /**
     * Boolean headers are sent as the text "true" or "false".
     */
    @POST("rewardapps-tim-auth/authentication")
    Object authenticate(
            @Header("X-CONNECTIVITY") boolean connectivity,
            Continuation<? super NetworkResponse<CFLoginResponse, CFBaseModel>> continuation
    );
    /**
     * User id and PIN travel as headers, not in the body; a null value makes Retrofit omit that
     * header.
     */
    @POST("rewardapps-tim-auth/validatePin")
    Object validatePin(
            @Header("X-USER-ID") String userId,
            @Header("X-PINCODE") String pinCode,
            @Header("X-CONNECTIVITY") boolean connectivity,
            Continuation<? super NetworkResponse<CFLoginResponse, CFBaseModel>> continuation
    );

    @GET("rewardapps-user-info-service/home") Object getHome(Continuation<? super NetworkResponse<CFHomeResponse, CFBaseModel>> continuation);

    /**
     * days is put straight into the path; zero or negative values are not rejected here.
     */
    @GET("rewardapps-user-info-service/statement/{days}")
    Object getStatement(@Path("days") int days, Continuation<? super NetworkResponse<CFHistoryResponse, CFBaseModel>> continuation);

    @GET("rewardapps-user-info-service/feedback")
    Object getFeedbacks(Continuation<? super NetworkResponse<CFFeedbacks, CFBaseModel>> continuation);

    @GET("akross-withdraw-service/prize-list") Object getPrizeList(Continuation<? super NetworkResponse<CFPackages, CFBaseModel>> continuation);

    @POST("rewardapps-user-info-service/optin") Object optIn(@Body CFOptInRequest request, Continuation<? super NetworkResponse<CFOptInResponse, CFBaseModel>> continuation);

    @POST("rewardapps-tim-auth/pincode") Object postPincode(@Body CFSMSTokenRequest request, Continuation<? super NetworkResponse<CFBaseModel, CFBaseModel>> continuation);

    /**
     * Result types are left open, so the caller decides how to read success and error bodies.
     */
    @POST("rewardapps-user-info-service/feedback") Object postFeedback(@Body CFContactFeedbackPost feedback, Continuation<? super NetworkResponse<? extends Object, ? extends Object>> continuation);

    @POST("invitation") Object postInvitation(@Body CFMGMRequest request, Continuation<? super NetworkResponse<CFMGMResponse, CFBaseModel>> continuation);

    /**
     * Same path as getSurveys; the two differ only in which boolean header they send.
     */
    @GET("inapp-campaign-service/campaign") Object getAppInstall(@Header("X-OFFERWALL-LIST") boolean offerwallList, Continuation<? super NetworkResponse<CFAppInstall, CFBaseModel>> continuation);

    @GET("inapp-campaign-service/campaign") Object getSurveys(@Header("X-POLL-LIST") boolean pollList, Continuation<? super NetworkResponse<CFAppInstall, CFBaseModel>> continuation);

    @POST("akross-withdraw-service/withdraw") Object withdraw(@Body CFWithdrawRequest request, Continuation<? super NetworkResponse<CFBaseModel, CFBaseModel>> continuation);

    /**
     * Raw Response<Void>: non-2xx codes arrive as ordinary values, so the caller must check the
     * status, and no body is read.
     */
    @POST("p/product/handler") Object postProductHandler(Continuation<? super Response<Void>> continuation);

    @POST("p/product/showcase") Object postShowcase(@Body CFLinxRequest request, Continuation<? super NetworkResponse<CFLinxResponse, CFBaseModel>> continuation);

    @POST("multi-event/handler") Object postMultiEvent(@Body CFGrantCarrotPackRequest request, Continuation<? super NetworkResponse<? extends Object, ? extends Object>> continuation);

    @GET("question/wallet") Object getQuestionWallet(Continuation<? super NetworkResponse<CFQuestionAgg, CFBaseModel>> continuation);

    @PUT("answer") Object putAnswer(@Body CFQuestionAnswerRequest request, Continuation<? super NetworkResponse<CFBaseModel, CFBaseModel>> continuation);

    @GET Object checkConnectivity(
            @Url String url,
            Continuation<? super NetworkResponse<? extends Object, ? extends Object>> continuation
    );

    /**
     * Kotlin default-argument bridges. When bit 0 of defaultsMask is set, the first real parameter
     * was omitted and its default is used. A non-null superCallMarker always throws.
     */
    final class DefaultCalls {
        public static Object checkConnectivity(
                ApiService api,
                String url,
                Continuation continuation,
                int defaultsMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkConnectivity");
            }
            // With bit 0 set, the url argument is ignored in favour of a fixed connectivity-check
            // address.
            return api.checkConnectivity(
                    (defaultsMask & 1) != 0 ? "https://connectivitycheck.gstatic.com/generate_204" : url,
                    continuation
            );
        }

        public static Object getAppInstall(
                ApiService api,
                boolean offerwallList,
                Continuation continuation,
                int defaultsMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppInstall");
            }
            // The default is false, so omitting the flag still sends the header with "false".
            return api.getAppInstall((defaultsMask & 1) != 0 ? false : offerwallList, continuation);
        }

        public static Object getSurveys(
                ApiService api,
                boolean pollList,
                Continuation continuation,
                int defaultsMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSurveys");
            }
            // Unlike getAppInstall, the default here is true.
            return api.getSurveys((defaultsMask & 1) != 0 ? true : pollList, continuation);
        }
    }
}
