/*
 * Presenter for FAQ issues, typed to FaqIssueView and adding only start; the nested helper
 * forwards attach to BasePresenter's default.
 */
package br.com.bellalio.clarofree.modules.faq.issue;

import app.ui.base.BasePresenter;

public interface FaqIssuePresenter extends BasePresenter<FaqIssueView> {
    void start();

    public static final class FaqIssuePresenterDefaults {
        public static void attach(FaqIssuePresenter _this) {
            BasePresenter.BasePresenterDefaults.attach(_this);
        }
    }
}
