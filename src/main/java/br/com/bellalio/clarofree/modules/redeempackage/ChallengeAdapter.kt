/*
 * Adapter for a RecyclerView list that mixes daily challenge packages with native ad slots. Each
 * entry's isAd flag picks its view type. Ad slots use a small or a medium layout, chosen by
 * adControl.type, and stay hidden until insertNativeAds puts an ad into them and notifies that
 * position. Package cards show the price, validity and discount, and disable buying when
 * userBalance is below the price. Clicks on a card or its button reach clickListener with the
 * entry's dailyPackage, and destroyNativeAds releases the stored ads.
 */
package br.com.bellalio.clarofree.modules.redeempackage

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import extensions.PriceFormatter
import extensions.hide
import extensions.safeEquals
import extensions.safeGreaterThan
import extensions.safeLessThan
import extensions.show

import br.com.bellalio.clarofree.core.model.ads.CFPackagePurchaseAdControllerDTO
import br.com.bellalio.clarofree.core.model.ads.CFPackagePurchaseNativeAdType
import br.com.bellalio.clarofree.core.model.home.CFPackage
import br.com.bellalio.clarofree.core.model.home.CFPackageDTO

import com.adfone.timfun.R
import com.google.android.gms.ads.nativead.NativeAd

import logging.Logger

import ui.binding.ListDailyChallengeItemBinding
import ui.binding.ListPackageAdItemBinding
import ui.binding.ListPackageListAdItemBinding

import java.util.Locale

/**
 * Entries of mValues are changed in place when an ad is stored in them, but the list is never
 * resized, so positions stay the same for the adapter's lifetime.
 */
class ChallengeAdapter(
    private var userBalance: Int,
    private val mValues: List<CFPackageDTO>,
    private val adControl: CFPackagePurchaseAdControllerDTO,
    private val clickListener: OnPackageClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Only two view types exist: the ad type covers both the small and the medium layouts,
         * since one adapter uses a single ad size.
         */
        private const val ITEM_VIEW_TYPE = 0
        private const val NATIVE_AD_VIEW_TYPE = 1
    }

    /**
     * Destroys the native ad held by each ad slot and skips slots that never got one.
     */
    fun destroyNativeAds() {
        mValues.filter { it.isAd }.forEach { it.nativeAd?.destroy() }
    }

    override fun getItemCount() = mValues.size

    override fun getItemViewType(position: Int): Int {
        // An ad slot gets the ad view type even before its ad arrives; the holder then hides its
        // ad view until insertNativeAds fills it.
        return if (mValues[position].isAd) NATIVE_AD_VIEW_TYPE else ITEM_VIEW_TYPE
    }

    fun insertNativeAds(nativeAdsList: List<NativeAd>) {
        // Each ad fills the next empty ad slot in list order. Ads beyond the number of empty slots
        // are destroyed without being stored.
        for (it in nativeAdsList) {
            // first ad slot that has no native ad yet
            val toBeUpdated = mValues.firstOrNull { it.isAd && it.nativeAd == null }
            toBeUpdated?.let { model ->
                val index = mValues.indexOf(model)
                model.nativeAd = it
                // Rebinding this position makes the ad holder call setNativeAd and show the view
                // that was hidden while the slot was empty.
                notifyItemChanged(index)
                Logger.instance.log("NAD: native ad inserted at $index")
            }
            if (toBeUpdated == null) it.destroy()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mValues[position]
        when (holder) {
            is DailyChallengeViewHolder -> {
                val context = holder.title.context
                holder.title.text = item.dailyPackage?.name
                holder.description
                    .text = if (safeEquals(item.dailyPackage?.validity, 1) == true)
                    context.getString(R.string.generic_validity_day, item.dailyPackage?.validity)
                else
                    context.getString(R.string.generic_validity_days, item.dailyPackage?.validity)
                // The tag carries the entry so that the shared onItemClickListener can read it
                // back without a position lookup.
                holder.card.tag = item
                holder.card.setOnClickListener(onItemClickListener)
                holder.button
                    .setOnClickListener {
                        // The button forwards to the card so both run the same listener, and a
                        // card that is not clickable gives no package click through the button
                        // either.
                        holder.card.performClick()
                    }

                // A price of 0 shows the welcome badge and the free label, uppercased with
                // Locale.ROOT so the casing does not depend on the device language; other prices
                // go through PriceFormatter.
                if (safeEquals(item.dailyPackage?.price, 0) == true)
                    holder.welcome.show().also {
                        holder.coins.text = context.getString(R.string.generic_free).uppercase(Locale.ROOT)
                    }
                else holder.welcome.hide().also {
                    holder.coins.text = context.getString(
                        R.string.daily_challenges_coins_format,
                        item.dailyPackage?.price?.let { PriceFormatter.format(it) })
                }
                // The struck-through full price appears only when fullPrice and discount are both
                // above 0; for example, fullPrice 100 with discount 20 shows "100" crossed out.
                if (safeGreaterThan(item.dailyPackage?.fullPrice, 0) == true && safeGreaterThan(item.dailyPackage?.discount, 0) == true) {
                    holder.fullPrice.visibility = View.VISIBLE
                    holder.fullPrice.text = context.getString(
                        R.string.daily_challenges_coins_format,
                        item.dailyPackage?.fullPrice.toString()
                    )
                    holder.fullPrice.paintFlags =
                        holder.fullPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    // Holders are recycled, so the hidden branch also clears the text left by an
                    // earlier discounted item.
                    holder.fullPrice.visibility = View.GONE
                    holder.fullPrice.text = null
                }
                // With balance 50 and price 80 the button is disabled and faded to 0.4 alpha, and
                // the card stops taking clicks; both branches set all three values so a recycled
                // holder never keeps an earlier state.
                if (safeLessThan(userBalance, (item.dailyPackage?.price)) == true) {
                    holder.button.isEnabled = false
                    holder.card.isClickable = false
                    holder.button.alpha = 0.4f
                } else {
                    holder.button.isEnabled = true
                    holder.card.isClickable = true
                    holder.button.alpha = 1f
                }
            }
            is SmallAdViewHolder -> {
                item.nativeAd?.let {
                    holder.ad.setNativeAd(it)
                    holder.ad.show()
                } ?: holder.ad.hide()
            }
            is MediumAdViewHolder -> {
                item.nativeAd?.let {
                    holder.ad.setNativeAd(it)
                    holder.ad.show()
                } ?: holder.ad.hide()
            }
            else -> {}
        }

    }

    /** Listener que atua como abstração para tratar o evento de click. */
    private val onItemClickListener = View.OnClickListener { view ->
        val item = view.tag as CFPackageDTO
        // The non-null assertion assumes the tag belongs to a package entry, which holds because
        // only challenge holders register this listener.
        item.also { clickListener?.onPackageClick(it.dailyPackage!!) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than ITEM_VIEW_TYPE builds an ad holder.
            ITEM_VIEW_TYPE ->
                ListDailyChallengeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .run { DailyChallengeViewHolder(this) }
            else ->
                if (adControl.type == CFPackagePurchaseNativeAdType.MEDIUM)
                    // The MEDIUM type uses the larger list ad layout; every other type falls back
                    // to the small ad layout.
                    ListPackageListAdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .run { MediumAdViewHolder(this) }
                else
                    ListPackageAdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .run { SmallAdViewHolder(this) }
        }
    }

    /** Callback */
    interface OnPackageClickListener {
        fun onPackageClick(packageModel: CFPackage)
    }

    /** Hospeda a views do layout de cada item da lista recebida. */
    inner class DailyChallengeViewHolder(mView: ListDailyChallengeItemBinding) : RecyclerView.ViewHolder(mView.root) {
        val card = mView.listChallengeCard
        val title = mView.dailyChallengeTitle
        val description = mView.dailyChallengeDescription
        val coins = mView.dailyChallengeCoins
        val welcome = mView.dailyChallengeWelcome
        val fullPrice = mView.dailyChallengeFullPrice
        val button = mView.dailyChallengeButton
    }

    /** Hospeda a views do layout de cada item da lista recebida. */
    inner class SmallAdViewHolder(mView: ListPackageAdItemBinding) : RecyclerView.ViewHolder(mView.root) {
        val root = mView.adContainer
        val ad = mView.adView
    }

    /**
     * Binds the same way as the small holder, with the detail ad view.
     */
    inner class MediumAdViewHolder(mView: ListPackageListAdItemBinding) : RecyclerView.ViewHolder(mView.root) {
        val root = mView.detailAdContainer
        val ad = mView.detailAdView
    }
}
