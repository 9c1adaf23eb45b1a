/*
 * Renders the statement as RecyclerView rows from one mutable list of CFHistory, where each
 * entry's viewType picks one of three row kinds: a history item, a load-more row or a section
 * header. Item rows pick their icon, sign and color from the entry's CFHistoryType. Credit rows
 * also compare the title, ignoring case, with the localized poll, video and game strings. When
 * tapped, the load-more row hides its label behind a progress bar and asks the
 * OnUpdateHistoryListener for more data, passing a callback that puts the label back. New data
 * arrives through updateList, which replaces the whole list.
 */
package br.com.bellalio.clarofree.modules.account.statement

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ListAccountStatementItemBinding
import ui.binding.ListAccountStatementTextBinding
import br.com.bellalio.clarofree.core.model.history.CFHistory
import br.com.bellalio.clarofree.core.model.history.CFHistoryType
import br.com.bellalio.clarofree.util.CFAccountStatementDate
import com.adfone.timfun.R
import extensions.formatOrdered
import extensions.hide
import extensions.show

class CFAccountStatementAdapter(private var historyList: MutableList<CFHistory>,
                                private var listener: OnUpdateHistoryListener?)

    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnUpdateHistoryListener {

        /**
         * The adapter always passes a non-null onError, which swaps the progress bar back to the
         * label on the tapped row.
         */
        fun onUpdateHistoryListener(onError: (() -> Unit)?)
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it appear on
     * the next bind.
     */
    fun updateList(list: MutableList<CFHistory>) {
        historyList = list

        // The longer list replaces the whole one, load-more row included.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions index the list directly, and each entry's viewType must be a code that
        // onCreateViewHolder handles.
        return historyList[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHistory = historyList[position]

        if (holder is ItemViewHolder) {
            holder.apply {
                title.text = currentHistory.title
                // A null date gives null text through the safe call. Otherwise the date is
                // formatted day first, then month.
                date.text = currentHistory.date?.formatOrdered(arrayOf(CFAccountStatementDate.DAY, CFAccountStatementDate.MONTH))

                // Each item starts with the plain amount and the positive color. Because rows are
                // recycled, every branch that changes the sign or color sets both, and the other
                // branches rely on this reset.
                currency.text = context.getString(R.string.generic_currency, currentHistory.amount)
                currency.setTextColor(context.getColor(R.color.balance_positive))

                when (currentHistory.type) {
                    CFHistoryType.EXPIRATION -> {
                        image.setImageResource(R.drawable.ic_statement_expiration)

                        // Prepends a minus to the text set just above, giving "- " followed by the
                        // formatted amount.
                        currency.text = "- ${currency.text}"
                        currency.setTextColor(context.getColor(R.color.colorOrangeDark))
                    }
                    CFHistoryType.REFUND -> {
                        image.setImageResource(R.drawable.ic_statement_refund)
                    }
                    CFHistoryType.DEBIT -> {
                        image.setImageResource(R.drawable.ic_statement_package)

                        // Gives the same result as the expiration branch but formats the amount
                        // again instead of reading the view.
                        currency.text = "- ${context.getString(R.string.generic_currency, currentHistory.amount)}"
                        currency.setTextColor(context.getColor(R.color.colorOrangeDark))
                    }
                    CFHistoryType.CREDIT -> {
                        when {
                            // The first case-insensitive match wins. Any other credit title falls
                            // back to the challenge icon, the same icon UNKNOWN uses.
                            currentHistory.title.equals(context.getString(R.string.generic_poll), true) -> {
                                image.setImageResource(R.drawable.ic_statement_survey)
                            }
                            currentHistory.title.equals(context.getString(R.string.generic_video), true) -> {
                                image.setImageResource(R.drawable.ic_statement_video)
                            }
                            currentHistory.title.equals(context.getString(R.string.generic_game), true) -> {
                                image.setImageResource(R.drawable.ic_statement_game)
                            }
                            else -> {
                                image.setImageResource(R.drawable.ic_statement_challenge)
                            }
                        }
                    }
                    CFHistoryType.UNKNOWN -> {
                        image.setImageResource(R.drawable.ic_statement_challenge)
                    }
                }
            }
        } else if (holder is LoadingViewHolder) {
            holder.apply {
                text.apply {
                    // Load-more and header rows share one layout and can receive each other's
                    // recycled views, so each branch sets caps, clickability and color itself.
                    isAllCaps = true
                    isClickable = true

                    setTextColor(ColorStateList.valueOf(holder.context.getColor(R.color.colorAccent)))
                    // A new click listener is attached on every bind. A tap swaps the label for
                    // the progress bar until the listener calls back.
                    setOnClickListener {
                        holder.progressBar.show()
                        holder.text.hide()

                        // This lambda is the onError handed to the listener. It captures this
                        // holder, so it restores the row that was tapped.
                        listener?.onUpdateHistoryListener {
                            holder.progressBar.hide()
                            holder.text.show()
                        }
                    }
                }
            }
        } else if (holder is HeaderViewHolder) {
            holder.apply {
                text.apply {
                    isAllCaps = false
                    isClickable = false

                    setTextColor(ColorStateList.valueOf(holder.context.getColor(R.color.color_gray_6)))
                    // Inside text.apply, text means the TextView's own text property, so this line
                    // sets the header string on the view.
                    text = currentHistory.header
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1: history item, 2: load-more row, anything else: section header
        return when (viewType) {
            1 -> ItemViewHolder(ListAccountStatementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> LoadingViewHolder(ListAccountStatementTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> HeaderViewHolder(ListAccountStatementTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Holds the item row's views plus the context used for strings, colors and icons.
     */
    inner class ItemViewHolder(view: ListAccountStatementItemBinding) : RecyclerView.ViewHolder(view.root) {

        val title = view.title
        val currency = view.currency
        val date = view.date
        val image = view.image
        val context = view.root.context
    }

    /**
     * Wraps the shared text layout together with its progress bar. HeaderViewHolder uses the same
     * layout but never touches the progress bar.
     */
    inner class LoadingViewHolder(view: ListAccountStatementTextBinding) : RecyclerView.ViewHolder(view.root) {

        val text = view.text
        val progressBar = view.loading
        val context = view.root.context
    }

    inner class HeaderViewHolder(view: ListAccountStatementTextBinding) : RecyclerView.ViewHolder(view.root) {

        val text = view.text
        val context = view.root.context
    }
}
