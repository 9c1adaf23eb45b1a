/*
 * Presenter contract for terms acceptance, reacting to accept, decline and opened-URL events.
 */
package br.com.bellalio.clarofree.modules.terms.accept;

import app.ui.base.BasePresenter;

public interface TermsAcceptPresenter extends BasePresenter<TermsAcceptScreen> {

    void onAcceptClicked();

    void onUrlOpened(String url);

    void onDeclineClicked();
}
