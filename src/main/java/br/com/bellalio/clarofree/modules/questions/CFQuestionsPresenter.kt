/*
 * Walks a question list using an index it keeps itself, telling the view which text and options to
 * show, when to draw dots and when the last question is reached. onQuestionsLoaded must run first,
 * and each onQuestionsRefreshed advances by one. onAnswersSelected wraps the ids in a request,
 * launches the send and closes the view at once.
 */
package br.com.bellalio.clarofree.modules.questions

import br.com.bellalio.clarofree.core.model.question.CFQuestion
import br.com.bellalio.clarofree.core.model.question.CFQuestionAnswerOption
import br.com.bellalio.clarofree.core.model.question.CFQuestionAnswerRequest
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CFQuestionsPresenter(
    var view: QuestionsScreen?,
    private val contextProvider: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private val service: ApiService
): QuestionsPresenter {
    /**
     * The list is indexed directly, so callers must not refresh past the last question.
     */
    private var currentIndex = 0

    override fun cancel() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onQuestionsLoaded(questions: List<CFQuestion>) {
        view?.showMessage(questions[currentIndex].value)
        view?.showAnswers(questions[currentIndex].options)

        checkLastQuestion(questions)

        // Dots are drawn only when there are two or more questions.
        if (questions.size > 1) {
            view?.updateProgress(currentIndex, questions.size)
        }
    }

    override fun onQuestionsRefreshed(questions: List<CFQuestion>) {
        ++currentIndex

        view?.showMessage(questions[currentIndex].value)
        view?.showAnswers(questions[currentIndex].options)

        checkLastQuestion(questions)

        if (questions.size > 1){
            view?.updateProgress(currentIndex, questions.size)
        }
    }

    override fun onAnswersSelected(answerIds: List<Int>) {
        if (answerIds.isNotEmpty()) {
            val options = ArrayList<CFQuestionAnswerOption>()
            answerIds.forEach { id -> options.add(CFQuestionAnswerOption(id)) }

            val request = CFQuestionAnswerRequest(options)

            // The send is launched without waiting, so close() below runs before it completes, and
            // the response is not read.
            CoroutineScope(contextProvider.mainContext).launch {
                service.putAnswer(request)
            }
        }

        view?.close()
    }

    private fun checkLastQuestion(questions: List<CFQuestion>) {
        // With 3 questions, hideProgress fires when the index reaches 2, and with a single
        // question it fires already in onQuestionsLoaded.
        if (currentIndex + 1 == questions.size)
            view?.hideProgress()
    }
}
