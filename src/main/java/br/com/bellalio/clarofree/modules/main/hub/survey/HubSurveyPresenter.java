/*
 * Presenter contract for the hub's survey screen; it declares nothing beyond the base presenter
 * and the defaults forwarding helper.
 */
package br.com.bellalio.clarofree.modules.main.hub.survey;

import app.ui.base.BasePresenter;

public interface HubSurveyPresenter extends BasePresenter<HubSurveyView> {

    final class HubSurveyPresenterDefaults {
        public static void attachDefaults(HubSurveyPresenter hubSurveyPresenter) {
            BasePresenter.BasePresenterDefaults.attachDefaults(hubSurveyPresenter);
        }
    }
}
