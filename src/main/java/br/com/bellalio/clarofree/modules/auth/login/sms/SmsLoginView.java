/*
 * UI operations for SMS-code login, including a resend timer, invalid-code feedback and closing.
 */
package br.com.bellalio.clarofree.modules.auth.login.sms;

import app.ui.base.BaseView;

public interface SmsLoginView extends BaseView {
    void showResendTimer();

    void close();

    void showInvalidCode();

    void hideLoading();

    void showLoading();

    void showError();
}
