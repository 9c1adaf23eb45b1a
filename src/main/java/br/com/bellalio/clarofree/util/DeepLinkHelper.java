/*
 * Routes a deep link to the home screen. A campaign id and a hub tab name are read from query
 * parameters whose names come from string resources, then passed to CFMainActivity.navigateToHome.
 * The callback runs afterwards in every case.
 */
package br.com.bellalio.clarofree.util;

import android.content.Context;
import android.net.Uri;

import br.com.bellalio.clarofree.modules.main.CFMainActivity;

import com.adfone.timfun.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeepLinkHelper {
    public static final void handleDeepLink(final Context context, final Uri deepLink,
                                            final Function0 callback) {
        openCampaign(context, deepLink, callback);
    }

    private static final void openCampaign(Context context, Uri deepLink,
                                            Function0<Unit> callback) {
        // A null link gives null for both values, so navigateToHome can receive nulls.
        final String campaignId = deepLink != null
                ? deepLink.getQueryParameter(context.getString(R.string.deeplink_open_campaign_parameter))
                : null;
        final String hubTabName = deepLink != null
                ? deepLink.getQueryParameter(context.getString(R.string.deeplink_open_campaign_hub_tab_parameter))
                : null;

        // Navigation happens only when the context is a CFMainActivity. Any other context skips it
        // but still reaches the callback below.
        final CFMainActivity mainActivity = context instanceof CFMainActivity ? (CFMainActivity) context : null;
        if (mainActivity != null) {
            mainActivity.navigateToHome(campaignId, hubTabName);
        }
        callback.invoke();
    }
}
