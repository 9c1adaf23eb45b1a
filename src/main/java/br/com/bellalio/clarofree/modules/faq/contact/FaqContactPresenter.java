/*
 * Presenter for FAQ contact, typed to FaqContactView with no methods of its own; its helper
 * forwards attach to BasePresenter's default.
 */
package br.com.bellalio.clarofree.modules.faq.contact;

import app.ui.base.BasePresenter;

public interface FaqContactPresenter extends BasePresenter<FaqContactView> {
    public static final class FaqContactPresenterDefaults {
        public static void attach(FaqContactPresenter _this) {
            BasePresenter.BasePresenterDefaults.attach(_this);
        }
    }
}
