/*
 * Display operations for a challenge detail screen: media shown either as a plain list or as DTO
 * rows with a native ad controller and position, playback, favorite state, a challenges tab, empty
 * and error states, progress statistics and a countdown in milliseconds. The nested helper fills
 * omitted arguments of playMedia and showChallengesTab.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge.detail;

import br.com.bellalio.aa.ads.core.model.campaign.AAMedia;
import br.com.bellalio.clarofree.core.model.ads.CFChallengeDetailNativeAdControllerDTO;
import br.com.bellalio.clarofree.core.model.challenge.CFChallengeDetailMediaDTO;

import java.util.List;

import app.ui.base.BaseView;

public interface ChallengeDetailView extends BaseView {
    void showLoading();
    void showMedia(List<? extends AAMedia> medias);
    void showMediaList(List<CFChallengeDetailMediaDTO> list, CFChallengeDetailNativeAdControllerDTO controller, int position);
    void showNativeAd();
    void playMedia(AAMedia media, Integer position);
    void showMediaDetail(AAMedia media);
    void showMessage(String message);
    void showFavorite(boolean isFavorite);
    void showChallengesTab(boolean isShowing);
    void showEmptyState();
    void showPlayButton();
    void hideNativeAd();
    void hideEmptyState();
    void hideLoading();
    void showChallengeStats(int reward, int points, int currentPlays, int requiredPlays,
                            int completedPlays, int missedPlays, boolean isVisible);
    void updateTimer(long remainingTimeMillis);
    void showError(String message);

    final class ChallengeDetailViewDefaults {
        /**
         * Bit 2 of i replaces the position with null, so i=2 plays the media without a position; a
         * non-null obj throws UnsupportedOperationException.
         */
        public static void playMediaWithDefaults(ChallengeDetailView challengeDetailView, AAMedia aAMedia, Integer num, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playMedia");
            }
            challengeDetailView.playMedia(aAMedia, (i & 2) != 0 ? null : num);
        }

        /**
         * Bit 1 of i substitutes false rather than null because the parameter is a primitive
         * boolean; i=1 passes false whatever z is, and a non-null obj throws.
         */
        public static void showChallengesTabWithDefaults(ChallengeDetailView challengeDetailView, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showChallengesTab");
            }
            challengeDetailView.showChallengesTab((i & 1) != 0 ? false : z);
        }
    }
}
