/*
 * Display operations for the hub's game screen: a games list built from mission DTOs with a native
 * ad controller, spacing value and title, rewards, tutorial, refresh, loading, empty, error and
 * network states, a message dialog, and opening a game by id and name.
 */
package br.com.bellalio.clarofree.modules.main.hub.game;

import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdControllerDTO;
import br.com.bellalio.clarofree.core.model.home.CFMissionDTO;

import java.util.List;

import app.ui.base.BaseView;

public interface HubGameView extends BaseView {
    void showGameList();
    void showGameRewards();
    void showNativeAd();
    void showEmptyState();
    void showError();
    void setGamesList(List<CFMissionDTO> missions, CFMissionNativeAdControllerDTO cfNativeAdController, int nativeAfterNElements, String title);
    void showTutorial();
    void showRefresh();
    void showLoading();
    void showNetworkError();
    void showMessage(String dialogMessage);

    void dismissDialog();
    void hideNetworkError();
    void hideRefresh();
    void hideTutorial();
    void hideLoading();
    void hideEmptyState();
    void openGame(String gameId, String gameName);
}
