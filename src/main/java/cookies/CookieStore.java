package cookies;

import com.adfone.timfun.R;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.instructions.Instruction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;


import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import res.IdRes;

/**
 * The identification the SDK adds to its calls to the ad platform: query parameters, headers and
 * cookies, and the web views' cookies.
 */
public final class CookieStore {

    private CookieStore() {
    }

    /** Hands the stored cookies to the web views. */
    public static void initialize(Context context) {
        String stored = AppStateManager.getCookiesData(context);
        if (stored == null || stored.isEmpty()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(stored);
            JSONObject cookies = new JSONObject();
            for (int i = 0; i < array.length(); i++) {
                cookies.put(array.getJSONObject(i).getString("name"), array.getJSONObject(i).getString("value"));
            }
            setCookies(context, cookies);
        } catch (JSONException ignored) {
            // unreadable cookies are not handed on
        }
    }

    /** Sets the given name/value cookies for the ad platform in the web views. */
    public static void setCookies(Context context, JSONObject cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        for (Iterator<String> keys = cookies.keys(); keys.hasNext(); ) {
            String name = keys.next();
            cookieManager.setCookie(context.getString(R.string.adlibBaseUrl), name + "=" + cookies.optString(name));
        }
    }

    /** "?deviceId=..&drId=..&sdkVersion=.." */
    public static String getQueryParams(Context context) {
        return "?" + params(context);
    }

    /** The same parameters to append to a URL that already has a query. */
    public static String getExtraQueryParams(Context context) {
        return "&" + params(context);
    }

    /** The parameters appended to the ad pages shown in a web view. */
    public static String getUrlSuffix(Activity activity) {
        return getExtraQueryParams(activity);
    }

    public static String getParams(Activity activity) {
        return getExtraQueryParams(activity.getApplicationContext());
    }

    public static String getParams(Context context) {
        return getExtraQueryParams(context);
    }

    private static String params(Context context) {
        return "deviceId=" + Uri.encode(AppStateManager.getDeviceId(context))
                + "&drId=" + Uri.encode(AppStateManager.getDRId(context))
                + "&sdkVersion=" + AppStateManager.getSDKVersion(context);
    }

    /** Identifies the device and session in the request headers. */
    public static void applyHeaders(Context context, Request.Builder builder) {
        builder.header("X-Device-Id", AppStateManager.getDeviceId(context));
        builder.header("X-Session-Id", AppStateManager.getUUIdCurrentSession(context));
    }

    /** Adds the stored cookies as a Cookie header. */
    public static void addCookies(Context context, Request.Builder builder) {
        String stored = AppStateManager.getCookiesData(context);
        if (stored == null || stored.isEmpty()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(stored);
            StringBuilder header = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(array.getJSONObject(i).getString("name")).append('=').append(array.getJSONObject(i).getString("value"));
            }
            builder.header("Cookie", header.toString());
        } catch (JSONException ignored) {
            // unreadable cookies are not sent
        }
    }

    /**
     * Reads what the platform says about the call: an unauthorised answer means the device has to
     * register again, reported as a SecurityException with the RE_REGISTER code.
     */
    public static void processResponse(Context context, Response response) {
        if (response.code() == 401) {
            throw new SecurityException(Instruction.InstructionCode.RE_REGISTER.toString());
        }
    }

    public static String toJson(Map<String, Object> data) {
        return new Gson().toJson(data);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Shows the survey's terms in the dialog; its close button dismisses it. */
    public static void bindTermsDialog(Activity activity, String termsAndConditions, AlertDialog dialog, View view,
                                       AdAnalytics analytics) {
        TextView terms = view.findViewById(IdRes.terms_label);
        if (terms != null) {
            terms.setText(termsAndConditions);
        }
        View close = view.findViewById(IdRes.close_button);
        if (close != null) {
            close.setOnClickListener(v -> dialog.dismiss());
        }
    }
}
