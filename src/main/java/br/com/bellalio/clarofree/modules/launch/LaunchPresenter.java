/*
 * Presenter contract for the launch screen: a start call, callbacks reporting the version check
 * and config load outcomes, and a setter for an in-app update helper.
 */
package br.com.bellalio.clarofree.modules.launch;

import br.com.bellalio.clarofree.util.CFInAppUpdateHelper;

import app.ui.base.BasePresenter;

public interface LaunchPresenter extends BasePresenter<LaunchView> {
    void startLaunch();
    void onVersionChecked(boolean canStart, boolean forceUpdate);
    void onConfigLoaded(boolean success, boolean hasError);
    void setInAppUpdateHelper(CFInAppUpdateHelper helper);

    final class LaunchPresenterDefaults {
        public static void attachDefaults(LaunchPresenter launchPresenter) {
            BasePresenter.BasePresenterDefaults.attachDefaults(launchPresenter);
        }
    }
}
