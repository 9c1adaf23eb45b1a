/*
 * RecyclerView adapter showing one row per CFFeedback with its topic value, description, a fixed
 * icon and a day-month date. Each bound row stores its item in the container's tag. A single
 * shared click listener reads that tag back to tell the optional listener which item was tapped.
 */
package br.com.bellalio.clarofree.modules.faq.issue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.bellalio.clarofree.core.model.feedback.CFFeedback
import br.com.bellalio.clarofree.util.CFAccountStatementDate
import com.adfone.timfun.R
import ui.binding.ListFaqIssueItemBinding
import extensions.formatOrdered

class IssueAdapter(
    private val mIssues: List<CFFeedback>,
    private val listener: OnIssueClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnIssueClickListener {
        fun onItemClicked(item: CFFeedback)
    }

    private val itemClickListener = View.OnClickListener {
        // The tag is rewritten on every bind, so a recycled row reports the item it currently
        // shows; with a null listener a tap does nothing.
        listener?.onItemClicked(it.tag as CFFeedback)
    }

    override fun getItemCount(): Int {
        return mIssues.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only IssueViewHolder.
        val viewHolder = holder as IssueViewHolder
        val item = mIssues[position]
        viewHolder.container.tag = item

        viewHolder.title.text = item.topic.value
        viewHolder.description.text = item.description
        viewHolder.image.setImageResource(R.drawable.ic_faq_issue)
        // A null createdAt leaves the date text null, since formatOrdered is then skipped.
        viewHolder.date.text = item.createdAt?.formatOrdered(arrayOf(CFAccountStatementDate.DAY,
            CFAccountStatementDate.MONTH
        ))
        viewHolder.container.setOnClickListener(itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListFaqIssueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IssueViewHolder(binding)
    }

    inner class IssueViewHolder(view: ListFaqIssueItemBinding) :
        RecyclerView.ViewHolder(view.root) {
        val title = view.faqIssueItemTitle
        val description = view.faqIssueItemDescription
        val date = view.faqIssueItemDate
        val image = view.faqIssueItemImage
        val container = view.faqIssueItemContainer
    }
}
