/*
 * Display operations the launch presenter can call: progress, update dialog or update info, an
 * alert, and navigation to one of four destinations.
 */
package br.com.bellalio.clarofree.modules.launch;

import app.ui.base.BaseView;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public interface LaunchView extends BaseView {
    void showProgress();
    void showUpdateDialog();
    void showUpdateInfo(AppUpdateInfo info);
    void hideProgress();
    void openHome();
    void openOnboarding();
    void openLogin();
    void openMain();
    void showAlert(String title, String message);
}
