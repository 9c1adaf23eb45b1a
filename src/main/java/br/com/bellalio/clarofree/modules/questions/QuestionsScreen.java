/*
 * View contract for the question flow. It shows answer options, progress as a page count and
 * current page, and messages, and it can close itself.
 */
package br.com.bellalio.clarofree.modules.questions;

import app.ui.base.BaseView;

import br.com.bellalio.clarofree.core.model.question.CFQuestionAnswer;

import java.util.List;

public interface QuestionsScreen extends BaseView {

    void hideProgress();

    void showMessage(String message);

    void close();

    void updateProgress(int pages, int current);

    void showAnswers(List<CFQuestionAnswer> answers);
}
