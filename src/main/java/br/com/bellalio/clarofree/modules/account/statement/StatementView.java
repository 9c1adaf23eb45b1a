/*
 * Declares the UI operations a statement presenter can drive: loading, empty, warning and retry
 * states; error and info messages; and history lists passed through showHistory or appendHistory.
 */
package br.com.bellalio.clarofree.modules.account.statement;

import br.com.bellalio.clarofree.core.model.history.CFHistory;

import java.util.List;

import app.ui.base.BaseView;

public interface StatementView extends BaseView {
    void appendHistory(List<CFHistory> history);

    void hideEmptyState();

    void hideLoading();

    void hideWarning();

    void showEmptyState();

    void showErrorMessage(String message);

    void showHistory(List<CFHistory> history);

    void showInfoMessage(String message);

    void showLoading();

    void showRetry();
}
