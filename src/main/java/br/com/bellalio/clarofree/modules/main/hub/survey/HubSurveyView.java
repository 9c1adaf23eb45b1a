/*
 * Display operations for the hub's survey screen: a survey list with an ad controller and spacing
 * value, apps, survey responses with remaining attempts, media and video playback, and rewards
 * with an optional auto-collect amount. It also covers a countdown in milliseconds, the usual
 * loading, empty, error and refresh states, and a cancellable alert.
 */
package br.com.bellalio.clarofree.modules.main.hub.survey;

import android.content.DialogInterface;

import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponse;
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia;
import br.com.bellalio.clarofree.core.model.ads.CFSurveyAdControllerDTO;
import br.com.bellalio.clarofree.core.model.home.CFApp;
import br.com.bellalio.clarofree.core.model.home.survey.CFSurveyDTO;

import java.util.List;

import app.ui.base.BaseView;

public interface HubSurveyView extends BaseView {
    void showSurveyLoading();
    void showSurveys(List<CFSurveyDTO> surveys, CFSurveyAdControllerDTO controller, int nativeAfterNElements);
    void showEmptyState();
    void showApps(List<CFApp> apps);
    void showError();
    void showSurveyList();
    void showSurveyDone();
    void showSurveyResponse(AACampaignResponse response, int remainingAttempts);
    void showTutorial();
    void showMessage(String dialogMessage);
    void showMedia(AAMedia media);
    void showVideo(AAMedia media);
    void showRewards();
    void showLoading();
    void showDialog();
    /**
     * autoCollectReward is a boxed Long and may be null.
     */
    void showReward(Long autoCollectReward, String title);
    void showNativeAd();
    void showRefresh();
    void updateTimer(long remainingTimeMillis);

    void hideNativeAd();
    void hideLoading();
    void hideVideo();
    void hideError();
    void hideRefresh();
    void hideEmptyState();
    void hideSurveyLoading();

    /**
     * A loading dialog; cancelling it runs onCancel. hideAlert closes it.
     */
    void showAlert(String title, String message, DialogInterface.OnCancelListener onCancel);
    void hideAlert();
}
