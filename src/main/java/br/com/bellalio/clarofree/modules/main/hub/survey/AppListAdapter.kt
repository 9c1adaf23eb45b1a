/*
 * Shows a list of CFApp entries as cards, each with an icon, a formatted prize from its first
 * mission and a visual state taken from the app's isSdkAvailable flag. onBindViewHolder picks one
 * of the holder's three state methods from that flag. A row stays in the loading look until
 * updateSdkAvailability sets the flag and rebinds that one position. Clicks go through one shared
 * listener that reads the CFApp back from the row's view tag and reports it with its index in the
 * list.
 */
package br.com.bellalio.clarofree.modules.main.hub.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFAppAttributionUrlTypeDTO

import com.adfone.timfun.R

import extensions.PriceFormatter
import extensions.hide
import extensions.loadImage
import extensions.show

import ui.binding.ListSurveyPartnerItemBinding

class AppListAdapter(
    private var mSurveys: List<CFApp>,
    private val clickListener: AppClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One listener instance serves every row. It relies on onBindViewHolder having stored the
     * row's CFApp in the root view's tag. It reports the first index equal to that app, so
     * duplicate entries would all report the earliest position.
     */
    private val itemClickListener = View.OnClickListener { view ->
        val app = view.tag as CFApp
        clickListener?.onAppClick(app, mSurveys.indexOf(app))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding = ListSurveyPartnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(binding)
    }

    /**
     * Matches the first app whose attributionUrl equals the type's type value. With no match,
     * firstOrNull yields null, indexOf(null) gives -1 and the method returns without change. The
     * flag is written on the list item itself and only that row is rebound, which moves it out of
     * the loading state.
     */
    fun updateSdkAvailability(type: CFAppAttributionUrlTypeDTO, available: Boolean) {
        val appToUpdate = mSurveys.firstOrNull { type.type == it.attributionUrl}
        val position = mSurveys.indexOf(appToUpdate)
        if (position < 0) return
        mSurveys[position].isSdkAvailable = available
        notifyItemChanged(position)
    }

    override fun getItemCount() = mSurveys.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val app = mSurveys[position]
        val mission = app.missions?.firstOrNull()

        if (holder is AppViewHolder) {

            // The title is the first mission's prize run through PriceFormatter. With no missions
            // or no prize the text is set to null, leaving the title empty.
            holder.titleView.text = mission
                ?.prize?.let { PriceFormatter.format(it) }

            holder.root.apply {

                tag = app

                // setOnClickListener makes the view clickable, so it must run before the state
                // calls below, which set isClickable again; the available state leaves it true and
                // the other two set it false.
                setOnClickListener(itemClickListener)

                // isSdkAvailable is nullable and read as three states, with null meaning no result
                // has been reported yet.
                if (app.isSdkAvailable == true) {
                    // +Available
                    holder.showAvailable()

                } else if (app.isSdkAvailable == false) {
                    // -Unavailable
                    holder.showUnavailable()

                } else {
                    // #Loading
                    holder.showLoading()
                }

            }

            // Icon
            app.thumbUrl?.let { iconUrl ->
                holder.iconView.show()
                // The placeholder shows while the image loads. When thumbUrl is null the elvis
                // branch hides the view instead, so a recycled row does not keep an earlier icon
                // visible.
                iconUrl.loadImage(holder.iconView, R.drawable.image_loading_placeholder)
            } ?: holder.iconView.hide()

        }

    }

    inner class AppViewHolder(
        binding: ListSurveyPartnerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * root is the card inside the layout, not the holder's itemView. It carries the tag, the
         * click listener and the clickable state.
         */
        val root: View = binding.card

        val iconView: ImageView = binding.image

        val titleView: AppCompatTextView = binding.value

        private val cardView: CardView = binding.bottomCard

        private val loadingView: ProgressBar = binding.loading

        private val unavailableView: AppCompatTextView = binding.unavailable

        /**
         * Alpha 1 is used only by the available state, and 0.32 by both loading and unavailable.
         * The icon and the bottom card always get the same value.
         */
        private val activeAlpha = 1f

        private val inactiveAlpha = .32f

        fun showAvailable() {
            loadingView.hide()
            root.isClickable = true
            iconView.alpha = activeAlpha
            cardView.alpha = activeAlpha
            unavailableView.hide()
        }

        fun showUnavailable() {
            loadingView.hide()
            root.isClickable = false
            iconView.alpha = inactiveAlpha
            cardView.alpha = inactiveAlpha
            unavailableView.show()
        }

        fun showLoading() {
            loadingView.show()
            root.isClickable = false
            iconView.alpha = inactiveAlpha
            cardView.alpha = inactiveAlpha
            unavailableView.hide()
        }

    }

    /**
     * Receives the tapped app and its index in the adapter's list.
     */
    interface AppClickListener {

        fun onAppClick(app: CFApp, position: Int)

    }

}
