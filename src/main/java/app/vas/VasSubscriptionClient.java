/*
 * Posts a VAS subscription request as JSON to the ad library's base URL, with Basic authorization,
 * the system user agent and stored cookies, then parses the JSON reply into a VasResponse. An
 * unsuccessful HTTP reply, or one without a body, first ends the display of the ad with the given
 * id. Each failure reaches the caller as a PayloadException. On success the parsed response is
 * returned, and the HTTP response is closed in every case.
 */
package app.vas;

import com.adfone.timfun.R;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.vas.VasRequestDTO;
import dorlaza.iu.com.amlibrary.vas.VasResponse;

import android.content.Context;

import app.util.RemoteConfigHelper;

import ads.assets.AdDeliveryHelper;

import cookies.CookieStore;

import lib.ads.com.error.PayloadException;

import com.google.gson.Gson;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VasSubscriptionClient {

    public final static MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

    public VasResponse
    subscribe(VasRequestDTO vasRequest, Context context,
              String msisdn, String adName, AdAnalytics adAnalytics, long adId) throws PayloadException {
        VasResponse vasResponse = null;
        Response response = null;
        RequestBody body;
        // A new client is built from remote config on every call.
        OkHttpClient client = RemoteConfigHelper.createHttpClient(context);
        final String subscribeUrl = "%s/api/subscription/%s/%s";
        // For example, adName "x" and msisdn "123" give a path ending "/api/subscription/x/123".
        String url = String.format(Locale.ENGLISH, subscribeUrl, context.getString(R.string.adlibBaseUrl), adName, msisdn);

        // The request body is whatever VasRequestDTO.toString yields, so that method must produce
        // the JSON payload.
        String jsonParams = vasRequest.toString();
        String credentials = "Basic BASE64_CREDENTIALS_PLACEHOLDER";
        String userAgent = System.getProperty("http.agent");

        try {
            body = RequestBody.create(jsonMediaType, jsonParams);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.post(body)
                    .header("User-Agent", userAgent)
                    .url(url);
            requestBuilder.addHeader("Authorization", credentials);
            // Cookies from the store are added after the auth header, on the same builder.
            CookieStore.addCookies(context, requestBuilder);
            // execute is synchronous and blocks the calling thread until the reply arrives.
            response = client.newCall(requestBuilder.build()).execute();

            if (!response.isSuccessful() || response.body() == null) {
                vasResponse = new VasResponse();
                vasResponse.setStatus("Failed");
                vasResponse.setErrorMsg(response.message());

                // The ad is loaded by id and its display is ended before the exception is thrown.
                Ad ad = AdDeliveryHelper.loadAd(context, adId);
                AdDeliveryHelper.finishAdDisplay(context, ad, adAnalytics);

                // This exception is caught by the catch below and replaced with the generic
                // "Exception thrown in subscription API call" one.
                throw new PayloadException("Subscribe API Response : Failed");
            }
            String responseString = response.body().string();
            // The body can be read only once. Gson returns null for an empty body, so the method
            // can return null.
            vasResponse = new Gson().fromJson(responseString, VasResponse.class);

        } catch (Exception e) {
            // SocketTimeoutException does not extend SocketException, so each type is checked on
            // its own to get the "SocketException" message.
            if (e instanceof SocketException || e instanceof SocketTimeoutException) {
                vasResponse = new VasResponse();
                vasResponse.setErrorMsg("SocketException");
                throw new PayloadException("SocketException");
            }
            e.printStackTrace();
            throw new PayloadException("Exception thrown in subscription API call");
        } finally {
            // Response stays null when execute threw, so only a response that was received gets
            // closed.
            if (response != null) {
                response.close();
            }
        }
        return vasResponse;
    }
}
