/*
 * UI operations for a feedback list: loading, empty and error states with matching hides, retry,
 * and a CFFeedback list to show.
 */
package br.com.bellalio.clarofree.modules.faq.issue;

import br.com.bellalio.clarofree.core.model.feedback.CFFeedback;

import java.util.List;

import app.ui.base.BaseView;

public interface FaqIssueView extends BaseView {
    void hideEmptyState();

    void hideError();

    void hideLoading();

    void showEmptyState();

    void showError();

    void showFeedbacks(List<CFFeedback> feedbacks);

    void showLoading();

    void showRetry();
}
