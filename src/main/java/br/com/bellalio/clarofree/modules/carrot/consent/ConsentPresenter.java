/*
 * Declares the consent presenter, typed to ConsentView. submitConsent takes a boxed Long id, so
 * callers may pass null, plus a value and a consent type. The nested class forwards attach to
 * BasePresenter's default.
 */
package br.com.bellalio.clarofree.modules.carrot.consent;

import app.ui.base.BasePresenter;

public interface ConsentPresenter extends BasePresenter<ConsentView> {
    void submitConsent(Long id, String value, CFConsentActivity.CFConsentType type);

    void setConsentEnabled(boolean enabled);

    public static final class ConsentPresenterDefaults {
        public static void attach(ConsentPresenter _this) {
            BasePresenter.BasePresenterDefaults.attach(_this);
        }
    }
}
