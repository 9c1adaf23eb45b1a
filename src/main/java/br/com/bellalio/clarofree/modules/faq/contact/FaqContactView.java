/*
 * UI operations for the FAQ contact screen: loading, error, a message and the submitted state.
 */
package br.com.bellalio.clarofree.modules.faq.contact;

import app.ui.base.BaseView;

public interface FaqContactView extends BaseView {
    void hideLoading();

    void showError();

    void showLoading();

    void showMessage(String message);

    void showSubmitted();
}
