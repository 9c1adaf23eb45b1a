/*
 * Presenter contract for a question flow. It receives loaded or refreshed CFQuestion lists and the
 * indexes of the answers the user selected.
 */
package br.com.bellalio.clarofree.modules.questions;

import app.ui.base.BasePresenter;

import br.com.bellalio.clarofree.core.model.question.CFQuestion;

import java.util.List;

public interface QuestionsPresenter extends BasePresenter<QuestionsScreen> {

    void onQuestionsLoaded(List<CFQuestion> questions);

    void onAnswersSelected(List<Integer> answersIndeces);

    void onQuestionsRefreshed(List<CFQuestion> questions);
}
