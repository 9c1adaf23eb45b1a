/*
 * Presenter contract for the hub's game screen; it adds no operations to the base presenter beyond
 * the defaults forwarding helper.
 */
package br.com.bellalio.clarofree.modules.main.hub.game;

import app.ui.base.BasePresenter;

public interface HubGamePresenter extends BasePresenter<HubGameView> {

    final class HubGamePresenterDefaults {
        public static void attachDefaults(HubGamePresenter hubGamePresenter) {
            BasePresenter.BasePresenterDefaults.attachDefaults(hubGamePresenter);
        }
    }
}
