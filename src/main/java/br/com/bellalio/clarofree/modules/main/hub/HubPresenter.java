/*
 * Presenter contract for the hub screen, whose one added operation reloads the wallet balance
 * shown by the view.
 */
package br.com.bellalio.clarofree.modules.main.hub;

import app.ui.base.BasePresenter;

public interface HubPresenter extends BasePresenter<HubView> {
    void refreshWallet();

    final class HubPresenterDefaults {
        public static void attachDefaults(HubPresenter hubPresenter) {
            BasePresenter.BasePresenterDefaults.attachDefaults(hubPresenter);
        }
    }
}
