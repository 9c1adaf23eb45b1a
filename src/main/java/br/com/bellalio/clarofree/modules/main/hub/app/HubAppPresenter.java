/*
 * Presenter contract for the hub's app missions screen; it adds nothing beyond the base presenter
 * and the defaults forwarding helper.
 */
package br.com.bellalio.clarofree.modules.main.hub.app;

import app.ui.base.BasePresenter;

public interface HubAppPresenter extends BasePresenter<HubAppView> {

    final class HubAppPresenterDefaults {
        public static void attachDefaults(HubAppPresenter hubAppPresenter) {
            BasePresenter.BasePresenterDefaults.attachDefaults(hubAppPresenter);
        }
    }
}
