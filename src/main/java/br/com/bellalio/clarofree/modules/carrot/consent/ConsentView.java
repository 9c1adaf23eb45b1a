/*
 * UI operations for consent: loading, on/off state, a timeout given as a long, error, success and
 * a dialog.
 */
package br.com.bellalio.clarofree.modules.carrot.consent;

import app.ui.base.BaseView;

public interface ConsentView extends BaseView {
    void showLoading();

    void showConsentState(boolean enabled);

    void hideLoading();

    void showTimeout(long timeout);

    void showError();

    void showSuccess();

    void showConsentDialog();
}
