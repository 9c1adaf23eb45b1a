/*
 * Declares the SMS-code login presenter, typed to SmsLoginView, with resend, send and verify
 * operations. sendCode also receives a Context and a boolean. The nested class forwards attach to
 * BasePresenter's default.
 */
package br.com.bellalio.clarofree.modules.auth.login.sms;

import android.content.Context;

import app.ui.base.BasePresenter;

public interface SmsLoginPresenter extends BasePresenter<SmsLoginView> {
    void resendCode();

    void sendCode(String code, Context context, boolean flag);

    void verifyCode();

    public static final class SmsLoginPresenterDefaults {
        public static void attach(SmsLoginPresenter _this) {
            BasePresenter.BasePresenterDefaults.attach(_this);
        }
    }
}
