/*
 * Display operations for the hub's app missions screen: mission and reward dialogs, a mission list
 * shown with a native ad controller, loading, error and empty states, web, URL and deep-link
 * navigation, campaign and survey views, and a cancellable progress dialog. The nested helper
 * fills omitted optional arguments of onMediaClicked and sendEvent with null, so callers can pass
 * a bit mask instead of every value.
 */
package br.com.bellalio.clarofree.modules.main.hub.app;

import android.content.DialogInterface;
import android.net.Uri;

import br.com.bellalio.aa.ads.core.model.campaign.AACampaign;
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia;
import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdControllerDTO;
import br.com.bellalio.clarofree.core.model.home.CFMissionDTO;

import java.util.List;

import app.ui.base.BaseView;

public interface HubAppView extends BaseView {

    // app dialog message
    void showMissionDialog(String price, String downloadText, String urlApp);
    void showRewardDialog();
    void hideRewardDialog();
    void dismissDialog();

    // native mission
    void showNativeAd();
    void hideNativeAd();

    void showTutorial();

    void showTitle(String title);
    void showLoading();
    void hideLoading();
    void showError();
    void showEmptyState();
    void showNoMissions();
    void hideNoMissions();
    /**
     * Takes the missions together with the native ad controller, an int named nativeAfterNElements
     * and the section title, all in one call.
     */
    void showMissions(List<CFMissionDTO> missions, CFMissionNativeAdControllerDTO controller, int nativeAfterNElements, String title);
    void refreshMissions();

    void onMediaClicked(AAMedia aaMedia, Integer position);

    void sendEvent(String eventId, String campaignId, String packageName, String nid);

    void openWebView(Uri url);
    void openUrl(String url);
    void openDeepLink(String deepLink, String packageName);

    /**
     * Takes the reward both as a raw Long and as ready-made display text, so formatting is done by
     * the caller.
     */
    void showReward(Long reward, String formattedReward);
    void showCampaigns(String url, List<? extends AACampaign> campaigns, String campaignId);
    void showSurvey();

    /**
     * A loading dialog; cancelling it runs onCancel. hideProgressDialog closes it.
     */
    void showProgressDialog(String title, String message, DialogInterface.OnCancelListener onCancel);
    void hideProgressDialog();

    final class HubAppViewDefaults {
        /**
         * Bit 2 of i marks position as omitted, so i=2 calls onMediaClicked(media, null); a
         * non-null obj throws UnsupportedOperationException.
         */
        public static void onMediaClickedWithDefaults(HubAppView hubAppView, AAMedia aAMedia, Integer num, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMediaClicked");
            }
            hubAppView.onMediaClicked(aAMedia, (i & 2) != 0 ? null : num);
        }

        /**
         * Each mask bit nulls one optional argument: 2 for campaignId, 4 for packageName, 8 for
         * nid, and eventId has no bit. For example i=6 passes eventId and nid with campaignId and
         * packageName as null. A non-null obj throws UnsupportedOperationException.
         */
        public static void sendEventWithDefaults(HubAppView hubAppView, String str, String str2, String str3, String str4, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendEventWithArtemisIds");
            }
            hubAppView.sendEvent(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4);
        }
    }
}
