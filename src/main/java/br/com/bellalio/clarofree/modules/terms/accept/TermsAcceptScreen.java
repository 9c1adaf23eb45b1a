/*
 * View contract for terms acceptance. It shows a CFQuestionAgg, the terms and titled dialogs, and
 * it can close itself.
 */
package br.com.bellalio.clarofree.modules.terms.accept;

import app.ui.base.BaseView;

import br.com.bellalio.clarofree.core.model.question.CFQuestionAgg;

public interface TermsAcceptScreen extends BaseView {

    void showAggregate(CFQuestionAgg cfQuestionAgg);

    void showDialog(String title, String message);

    void showTerms();

    void close();

    void hideProgress();
}
