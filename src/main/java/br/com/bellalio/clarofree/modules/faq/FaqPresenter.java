/*
 * Presenter for the FAQ screen, typed to FaqView and adding no methods; attach forwards to
 * BasePresenter's default.
 */
package br.com.bellalio.clarofree.modules.faq;

import app.ui.base.BasePresenter;

public interface FaqPresenter extends BasePresenter<FaqView> {
    public static final class FaqPresenterDefaults {
        public static void attach(FaqPresenter _this) {
            BasePresenter.BasePresenterDefaults.attach(_this);
        }
    }
}
