/*
 * Declares the phone-number login presenter, typed to MsisdnLoginView, which takes the entered
 * number and back presses. The nested class forwards attach to BasePresenter's default.
 */
package br.com.bellalio.clarofree.modules.auth.login.msisdn;

import app.ui.base.BasePresenter;

public interface MsisdnLoginPresenter extends BasePresenter<MsisdnLoginView> {
    void onBackPressed();

    void sendPhoneNumber(String phoneNumber);

    public static final class MsisdnLoginPresenterDefaults {
        public static void attach(MsisdnLoginPresenter _this) {
            BasePresenter.BasePresenterDefaults.attach(_this);
        }
    }
}
