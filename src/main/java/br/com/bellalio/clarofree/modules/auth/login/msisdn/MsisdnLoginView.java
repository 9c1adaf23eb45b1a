/*
 * UI operations for phone-number login: loading, phone and code inputs, error, success and a terms
 * dialog.
 */
package br.com.bellalio.clarofree.modules.auth.login.msisdn;

import app.ui.base.BaseView;

public interface MsisdnLoginView extends BaseView {
    void hideLoading();

    void showCodeInput();

    void showError();

    void showLoading();

    void showPhoneInput();

    void showSuccess();

    void showTermsDialog();
}
