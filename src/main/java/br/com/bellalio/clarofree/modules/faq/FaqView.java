/*
 * UI operations for the FAQ list: loading, empty state, error, and a list of CFFaqItem to display.
 */
package br.com.bellalio.clarofree.modules.faq;

import br.com.bellalio.clarofree.core.model.faq.CFFaqItem;

import java.util.List;

import app.ui.base.BaseView;

public interface FaqView extends BaseView {
    void hideEmptyState();

    void hideLoading();

    void showEmptyState();

    void showError();

    void showFaqItems(List<CFFaqItem> items);

    void showLoading();
}
