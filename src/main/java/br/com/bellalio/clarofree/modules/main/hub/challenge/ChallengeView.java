/*
 * Display operations for the challenge screen. Challenges arrive in three separate lists, active,
 * available and completed, each with a title and an optional auto-collect reward. Alongside them
 * come loading, empty, error, network, tutorial, leaderboard and snackbar states, a countdown
 * timer and a cancellable progress dialog. The nested helper supplies null for omitted optional
 * arguments of challengeSelected and showSnackBar.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge;

import android.content.DialogInterface;

import br.com.bellalio.aa.ads.core.model.campaign.AACampaign;
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponse;

import java.util.List;

import app.ui.base.BaseView;

public interface ChallengeView extends BaseView {
    void showChallengeLoading();
    void showEmptyChallenges();
    void showActiveChallenges(List<? extends AACampaign> activeChallenges, String title, Long autoCollectReward);
    void showAvailableChallenges(List<? extends AACampaign> availableChallenges, String title, Long autoCollectReward);
    void showCompletedChallenges(List<? extends AACampaign> completedChallenges, String title, Long autoCollectReward);

    /**
     * autoCollectReward is a boxed Long, so callers may pass null, which the defaults helper does
     * when the argument is omitted.
     */
    void challengeSelected(AACampaign clickedCampaign, Long autoCollectReward);
    void showChallengeDetail(AACampaign challenge);

    void updateTimer(long remainingTime);

    void showRewardInfo(String title, String iconUrl);
    void showTutorial();
    void showDialogMessage(String message, String url);
    void showLeaderboard();
    void showHeader();
    void showSnackBar(String message);

    /**
     * Pairs the campaign response with a remaining-attempts count for display.
     */
    void showChallengeResponse(AACampaignResponse response, int remainingAttempts);
    void showChallengeMessage(String title, String message);
    void hideChallengeLoading();
    void hideEmptyChallenges();
    void hideLeaderboard();
    void hideTutorial();
    void hideRefresh();

    void showLoading();
    void showNoChallenges();
    void hideLoading();
    void showError(String message);
    void showNetworkError();
    void hideNetworkError();

    /**
     * A loading dialog; cancelling it runs onCancel. hideProgress closes it.
     */
    void showDialog(String title, String message, DialogInterface.OnCancelListener onCancel);
    void hideProgress();

    final class ChallengeViewDefaults {
        /**
         * Bit 2 of i drops the reward: i=2 calls challengeSelected(campaign, null); any non-null
         * obj throws UnsupportedOperationException.
         */
        public static void challengeSelectedWithDefaults(ChallengeView challengeView, AACampaign aACampaign, Long l, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: challengeSelected");
            }
            challengeView.challengeSelected(aACampaign, (i & 2) != 0 ? null : l);
        }

        /**
         * Bit 1 of i drops the message: i=1 calls showSnackBar(null), and i=0 passes str
         * unchanged.
         */
        public static void showSnackBarWithDefaults(ChallengeView challengeView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSnackBar");
            }
            challengeView.showSnackBar((i & 1) != 0 ? null : str);
        }
    }
}
