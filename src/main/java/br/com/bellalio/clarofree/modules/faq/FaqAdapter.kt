/*
 * Shows FAQ items in an expandable list: each group is one item's question, with a single child
 * holding its answer. Every position lookup reads filteredItems, which starts as a copy of the
 * full list. FaqFilter searches the untouched full list, swaps filteredItems for the matches and
 * calls notifyDataSetChanged so the list redraws.
 */
package br.com.bellalio.clarofree.modules.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Filter
import android.widget.Filterable
import br.com.bellalio.clarofree.core.model.faq.CFFaqItem
import ui.binding.GroupFaqBinding
import ui.binding.ItemFaqBinding

class FaqAdapter(mFaqList: List<CFFaqItem>) :
    BaseExpandableListAdapter(), Filterable {

    private var filteredItems = mFaqList.toList()
    /**
     * The unfiltered source each search runs against, so one narrow query never loses items for
     * the next.
     */
    private val faqItems = mFaqList

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childPosition
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    inner class FaqFilter : Filter() {
        override fun publishResults(sequence: CharSequence?, filterResults: FilterResults?) {
            // Values is either the match list or faqItems, both built in performFiltering; Filter
            // delivers them here on the UI thread.
            filteredItems = filterResults!!.values as List<CFFaqItem>

            notifyDataSetChanged()
        }

        override fun performFiltering(sequence: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // A null or empty query restores the full list; a query of only spaces is not empty
            // here, but after trimming it matches every item.
            if (sequence != null && sequence.isNotEmpty()) {
                val filteredArray = ArrayList<CFFaqItem>()

                // Case-insensitive match against either the answer or the question
                faqItems.forEachIndexed { index, i ->
                    if (faqItems[index].answer.trim().uppercase().contains(sequence.toString().trim().uppercase())) {
                        // The answer is checked first, and the else branch means an item matching
                        // both fields is added once; query " wifi " matches "WiFi setup".
                        filteredArray.add(faqItems[index])
                    } else if (faqItems[index].question.trim().uppercase().contains(sequence.toString().trim().uppercase())) {
                        filteredArray.add(faqItems[index])
                    }
                }

                filterResults.count = filteredArray.size
                filterResults.values = filteredArray
            } else {
                filterResults.count = faqItems.size
                filterResults.values = faqItems
            }
            return filterResults
        }
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        val item = filteredItems[groupPosition]

        val binding = ItemFaqBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        binding.text.text = item.answer

        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    private val faqFilter = FaqFilter()

    override fun getFilter(): FaqFilter {
        return faqFilter
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // The answer is the only child, so getChildView never needs childPosition.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return filteredItems[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        val item = filteredItems[groupPosition]
        val binding = GroupFaqBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        binding.title.text = item.question
        // Flips the group's icon vertically while the group is expanded.
        binding.icon.rotationX = if (isExpanded) 180f else 0f

        return binding.root
    }

    override fun hasStableIds(): Boolean {
        // Ids are plain positions, which point at different items after each filter.
        return false
    }

    override fun getGroupCount(): Int {
        // Becomes zero when no item matches the query.
        return filteredItems.size
    }
}
