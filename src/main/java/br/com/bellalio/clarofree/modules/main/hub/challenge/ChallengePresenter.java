/*
 * Presenter contract for the challenge list: it receives media play results tagged with nid,
 * package, campaign and opt-in type, challenge clicks with a type, event count and title, and
 * challenge info for display.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge;

import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult;

import app.ui.base.BasePresenter;

public interface ChallengePresenter extends BasePresenter<ChallengeView> {
    void onMediaPlayResult(String nid, String packageName, String campaignId,
                           String optinType, AAMediaPlayResult aaMediaPlayResult);
    void onChallengeClicked(String campaignType, int eventCount, String campaignTitle);
    void onChallengeInfo(String title, String description, String iconUrl);

    final class ChallengePresenterDefaults {
        public static void attachDefaults(ChallengePresenter challengePresenter) {
            BasePresenter.BasePresenterDefaults.attachDefaults(challengePresenter);
        }
    }
}
