/*
 * Shows a list of answers, one TextView per row, and tracks a single selected index inside the
 * adapter. A tap resolves the tapped answer to its index, reports it to the optional listener, and
 * redraws both the old and the new row. onBindViewHolder styles every row from selectedPosition
 * alone, so the highlight stays correct when rows are recycled. getSelectedAnswer reads that same
 * index.
 */
package br.com.bellalio.clarofree.modules.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ListQuestionsItemBinding
import br.com.bellalio.clarofree.core.model.question.CFQuestionAnswer
import com.adfone.timfun.R

class QuestionsAdapter(
    private val items: List<CFQuestionAnswer>,
    private val listener: AnswerListener?
) : RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder>() {

    /**
     * -1 means nothing is selected, and getSelectedAnswer returns null in that state.
     */
    private var selectedPosition = -1
    private var previousPosition = -1

    private val clickListener = View.OnClickListener { view ->
        val answer = view.tag as CFQuestionAnswer
        previousPosition = selectedPosition
        // indexOf compares with equals, so if two answers are equal, tapping either one selects
        // the index of the first.
        selectedPosition = items.indexOf(answer)
        listener?.onAnswerSelected(answer)
        // Redraw both the old and the new selection
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }

    fun getSelectedAnswer(): CFQuestionAnswer? {
        val position = selectedPosition
        return if (position >= 0) items[position] else null
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val answer = items[position]
        holder.answerText.text = answer.value
        // Both branches set the color and the background because a recycled holder still carries
        // the styling of the row it showed last.
        if (position == selectedPosition) {
            holder.answerText.setTextColor(ContextCompat.getColor(holder.answerText.context, R.color.colorAccent))
            holder.answerText.background =
                ContextCompat.getDrawable(holder.answerText.context, R.drawable.selected_question_bkg)
        } else {
            holder.answerText.setTextColor(ContextCompat.getColor(holder.answerText.context, R.color.color_white))
            holder.answerText.background =
                ContextCompat.getDrawable(holder.answerText.context, R.drawable.unselected_question_bkg)
        }
        holder.answerText.apply {
            // The tag carries the answer to the one shared click listener, which has no other way
            // to know which row was tapped.
            tag = answer
            setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val binding = ListQuestionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuestionViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    inner class QuestionViewHolder(binding: ListQuestionsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val answerText: TextView = binding.answerText
    }

    interface AnswerListener {
        fun onAnswerSelected(answer: CFQuestionAnswer)
    }
}
