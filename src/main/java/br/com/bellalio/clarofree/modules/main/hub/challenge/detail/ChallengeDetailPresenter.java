/*
 * Presenter contract for a challenge's detail screen. It covers the flow from the loaded detail
 * and the opened campaign, through media selection, tracking, play results and completion, to
 * claiming the reward by campaign, package and event count.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge.detail;

import br.com.bellalio.aa.ads.core.model.campaign.AACampaign;
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia;
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult;

import app.ui.base.BasePresenter;

public interface ChallengeDetailPresenter extends BasePresenter<ChallengeDetailView> {
    void onDetailLoaded();
    /**
     * The campaign arrives with an optional auto-collect reward, which may be null, and an isAdult
     * flag.
     */
    void onChallengeOpened(AACampaign auxiliaryCampaign, Long autoCollectReward, boolean isAdult);
    void onMediaPlayResult(String nid, String packageName, String campaignId, String optinType,
                           AAMediaPlayResult aaMediaPlayResult);
    void onMediaSelected(AAMedia media, AACampaign campaign);
    void onMediaTracked(AAMedia media, String nid, String event);
    void onMediaCompleted(AAMedia media);
    void onRewardClaimed(String campaignId, String packageName, int eventCount);

    final class ChallengeDetailPresenterDefaults {
        public static void attachDefaults(ChallengeDetailPresenter challengeDetailPresenter) {
            BasePresenter.BasePresenterDefaults.attachDefaults(challengeDetailPresenter);
        }
    }
}
