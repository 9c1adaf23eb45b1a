/*
 * Binds a list of Linx ad records to card views in a RecyclerView. onCreateViewHolder inflates the
 * ListItemLinxBinding layout and wraps it in LinxViewHolder, which caches the child views;
 * onBindViewHolder then fills them from the record at that position. Discount, title, price,
 * installment, description, brand and image each pick a view state from which fields are present.
 * Card clicks parse the record's link and pass the Uri to the optional listener, and the button
 * forwards its clicks to the card, so both reach the same handler.
 */
package br.com.bellalio.clarofree.modules.widget.custom.linx

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.clarofree.core.model.linx.CFLinxResponseAdData
import br.com.bellalio.clarofree.util.ImageLoader

import com.adfone.timfun.R
import com.google.android.material.card.MaterialCardView

import ui.binding.ListItemLinxBinding

import extensions.hide
import extensions.makeInvisible
import extensions.parseUri
import extensions.show

/**
 * mValues is read by index on every bind, so its size must not change while it is displayed; with
 * a null listener, clicks do nothing.
 */
class LinxAdAdapter(
        private val mValues: List<CFLinxResponseAdData>,
        private val listener: OnAdClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnAdClickListener {
        fun onAdClick(uri: Uri)
    }

    interface OnActionListener {
        fun onAction()
    }

    /**
     * Looks up each child view once per holder, so a rebind only sets text and visibility.
     */
    inner class LinxViewHolder(view: ListItemLinxBinding) : RecyclerView.ViewHolder(view.root) {
        val context: Context = view.root.context
        val card: MaterialCardView = view.root
        val title: TextView = view.title
        val price : TextView = view.price
        val installmentMonth: TextView = view.installmentByMonth
        val installmentPlot: TextView = view.installmentPlot
        val discount: TextView = view.discountText
        val publisher: TextView = view.publisherText
        val button: Button = view.cardButton
        val publisherImage: AppCompatImageView = view.publisherImage
        val description: TextView = view.description
    }

    override fun getItemCount(): Int = mValues.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mValues[position]
        if (holder is LinxViewHolder) {

            // The card's tag holds the record bound to it, which changes each time the holder is
            // reused.
            holder.card.tag = item

            // A value such as "15" parses to 15 and shows the discount; a null or non-numeric
            // value becomes 0, and the view goes invisible but keeps its space.
            val discountValue = item.discount?.value?.toIntOrNull() ?: 0
            if (discountValue > 0) {
                holder.discount.show()
                holder.discount.text = holder.context.getString(R.string.linx_discount_format,
                        item.discount?.formattedValue)
            } else {
                holder.discount.makeInvisible()
            }

            // title is preferred over titleText; the view goes invisible only when both are null
            // or empty.
            if (!item.title.isNullOrEmpty()) {
                holder.title.text = item.title
                holder.title.show()
            } else if (item.titleText.isNullOrEmpty()){
                holder.title.makeInvisible()
            } else {
                holder.title.text = item.titleText
                holder.title.show()
            }

            val hasPrice = item.price != null
            // A sale counts only if its formatted value differs from the regular price's; for
            // example, "R$ 10,00" in both fields is treated as no sale.
            val hasSalePrice = item.salePrice != null && item.price?.formattedValue != item.salePrice.formattedValue
            if (hasPrice && hasSalePrice) {
                val text = holder.context.getString(R.string.linx_sale_original_price, item.price?.formattedValue)
                val spanned = SpannableString(text)
                // Strikes through the formatted string from index 3 to its end, leaving the first
                // three characters unstruck.
                spanned.setSpan(StrikethroughSpan(), 3, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.price.text = spanned
                holder.price.show()
                holder.installmentMonth.text = holder.context.getString(R.string.linx_sale_discount_price, item.salePrice?.formattedValue)
            } else {
                // With no sale, this view shows the plain price instead, and stays empty if there
                // is no price.
                holder.installmentMonth.text = item.price?.formattedValue
                holder.price.makeInvisible()
            }

            // Only a month count above 1 counts as an installment; null or 1 hides the installment
            // line.
            val hasInstallment = item.installment?.months?.takeIf { it>1 } != null
            if (hasInstallment)  {
                holder.installmentPlot.text = holder.context.getString(R.string.linx_installment_format,
                        item.installment?.months.toString(),
                        item.installment?.amount?.formattedValue)
                holder.installmentPlot.show()
            } else {
                holder.installmentPlot.makeInvisible()
            }

            // The description is a fallback, shown only when no price, sale or installment line
            // was filled.
            if (!hasInstallment && !hasPrice && !hasSalePrice) {
                holder.description.show()
                holder.description.text = item.description
            } else {
                holder.description.hide()
            }

            if (!item.brand.isNullOrEmpty()) {
                holder.publisher.text = holder.context.getString(R.string.linx_sponsored_format, item.brand)
                holder.publisher.show()
            } else {
                holder.publisher.makeInvisible()
            }

            val placeholder = ContextCompat.getDrawable(holder.context, R.drawable.ic_no_image_linx)

            // If both image and imageLink are null, toString() passes the text "null" to the
            // loader, and the placeholder drawable serves as the error image.
            val imageUrl = item.image ?: item.imageLink;
            ImageLoader.loadImageWithFallbacks(
                    imageUrl.toString(),
                    errorImage = placeholder,
                    placeholder = placeholder,
                    view = holder.publisherImage
            )

            holder.card.setOnClickListener { openLink(item, this@LinxAdAdapter, it) }
            // A blank or missing buttonText falls back to the default string resource.
            if (!item.buttonText.isNullOrBlank()) {
                holder.button.text = item.buttonText
            } else {
                holder.button.text = holder.context.getString(R.string.linx_btn)
            }
            holder.button.setOnClickListener {
                performButtonClick(holder, it)
            }
        }
    }

    /**
     * Does nothing if the link is null, parseUri returns null, or no listener was given.
     */
    private fun openLink(item: CFLinxResponseAdData, adapter: LinxAdAdapter, view: View) {
        item.link?.parseUri()
                ?.let { adapter.listener?.onAdClick(it) }
    }

    // The button forwards its click to the card.
    private fun performButtonClick(holder: LinxViewHolder, it: View?) {
        // This relies on the card's click listener having been set in onBindViewHolder; without
        // it, the button would do nothing.
        holder.card.performClick()
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemLinxBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return LinxViewHolder(binding)
    }

}
