/*
 * Shows one question at a time from a list passed in the launching Intent, with its answers in a
 * QuestionsAdapter and a row of page dots. The presenter decides what is displayed, and the
 * activity builds a new adapter on every showAnswers. Each next click records the selected answer
 * id and asks the presenter to advance. When the presenter calls hideProgress, the button switches
 * to finishing, which adds the last id and hands the full list to the presenter.
 */
package br.com.bellalio.clarofree.modules.questions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import extensions.dpToPx
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.core.model.question.CFQuestion
import br.com.bellalio.clarofree.core.model.question.CFQuestionAgg
import br.com.bellalio.clarofree.core.model.question.CFQuestionAnswer
import ui.binding.QuestionsBinding
import com.adfone.timfun.R
import config.AAEventsConfigBuilder

class CFQuestionsActivity: BaseActivity<QuestionsPresenter>(), QuestionsScreen {

    private lateinit var binding: QuestionsBinding
    private lateinit var mQuestions: List<CFQuestion>
    private lateinit var mAdapter: QuestionsAdapter

    /**
     * Collects one answer id per confirmed question, in question order, and is never cleared.
     */
    private val selectedIds = ArrayList<Int>()

    override fun onBackPressed() {
        // Back press is ignored on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is set up before the presenter is created because the presenter's first
        // callbacks write into it and assign mAdapter.
        binding = QuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setPresenter(CFQuestionsPresenter(this, service = AAEventsConfigBuilder().build(context)))
        intent.extras?.let {
            mQuestions = it.getSerializable("EXTRA_QUESTIONS") as List<CFQuestion>
        }

        presenter?.onQuestionsLoaded(mQuestions)

        binding.nextButton.setOnClickListener(this::onNextClicked)

    }

    private fun onNextClicked(view: View) {
        // If getSelectedAnswer returns null, the click does nothing.
        mAdapter.getSelectedAnswer()?.let {
            selectedIds.add(it.id)
            presenter?.onQuestionsRefreshed(mQuestions)
        }
    }

    private fun onFinishClicked(view: View) {
        mAdapter.getSelectedAnswer()?.let {
            selectedIds.add(it.id)
            presenter?.onAnswersSelected(selectedIds)
        }
    }

    override fun showAnswers(answers: List<CFQuestionAnswer>) {
        // The button stays disabled until the adapter reports a selection, so next or finish can
        // fire only after an answer has been picked.
        binding.nextButton.isEnabled = false
        mAdapter = QuestionsAdapter(answers, object : QuestionsAdapter.AnswerListener {
            override fun onAnswerSelected(item: CFQuestionAnswer) {
                binding.nextButton.isEnabled = true
            }
        })
        binding.recyclerView.adapter = mAdapter
    }

    override fun hideProgress() {
        binding.nextButton.text = getString(R.string.questions_finish_btn)
        // Replaces the next listener, so from this point the button finishes instead of advancing.
        binding.nextButton.setOnClickListener(this::onFinishClicked)
    }

    override fun showMessage(question: String) {
        binding.questionText.text = question
    }

    override fun close() {
        finish()
    }

    override fun updateProgress(position: Int, itemCount: Int) {
        // The dots are rebuilt from scratch on every call. For position 1 and itemCount 3, this
        // draws three 8dp dots, where the second uses the selected drawable and the second and
        // third get an 8dp left margin.
        binding.dotsIndicator.removeAllViews()

        for (i in 0 until itemCount) {
            val dots = ImageView(context)
            val drawableId = if (i == position)
                R.drawable.question_page_indicator_selected
            else
                R.drawable.question_page_indicator

            dots.setImageResource(drawableId)
            LinearLayout.LayoutParams(8f.dpToPx(context).toInt(), 8f.dpToPx(context).toInt())
                .apply {
                    if (i != 0)
                        setMargins(8f.dpToPx(context).toInt(), 0, 0, 0)
                }
                .let {
                    dots.layoutParams = it
                }

            binding.dotsIndicator.addView(dots)
        }
    }

    companion object Launcher {

        fun start(context: Context, questions: CFQuestionAgg) {
            val intent = Intent(context, CFQuestionsActivity::class.java)
            // Stores the CFQuestionAgg under "EXTRA_QUESTIONS", the key that onCreate reads back
            // and casts to List<CFQuestion>.
            intent.putExtra("EXTRA_QUESTIONS", questions)
            context.startActivity(intent)
        }
    }
}
