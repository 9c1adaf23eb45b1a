/*
 * Shows a mixed list of survey campaigns and native ad slots, and each CFSurveyDTO's isAd flag
 * chooses between view type 1 (ad) and 0 (survey). Survey rows show the campaign name, question
 * count, coin reward and cover image, and report the campaign's first media on click. Ad slots are
 * hidden until insertNativeAds assigns loaded NativeAd objects to free slots in list order and
 * rebinds them. destroyNativeAds then releases those ads. The adController's type picks the small
 * or medium ad layout for all ad rows.
 */
package br.com.bellalio.clarofree.modules.main.hub.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdType
import br.com.bellalio.clarofree.core.model.ads.CFSurveyAdControllerDTO
import br.com.bellalio.clarofree.core.model.home.survey.CFSurveyDTO
import br.com.bellalio.clarofree.modules.widget.custom.CFNativeAdView
import br.com.bellalio.clarofree.util.ImageLoader

import com.adfone.timfun.R
import com.google.android.gms.ads.nativead.NativeAd

import extensions.hide
import extensions.show

import logging.Logger

import ui.binding.ListSurveyItemAdMediumBinding
import ui.binding.ListSurveyItemAdSmallBinding
import ui.binding.ListSurveyItemBinding

class SurveyAdapter(
    private val mValues: List<CFSurveyDTO>,
    private val adController: CFSurveyAdControllerDTO?,
    private val clickListener: AdClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    override fun getItemCount() = mValues.size

    override fun getItemViewType(position: Int): Int {
        // Only these two values are produced. onCreateViewHolder treats 1 as an ad row and any
        // other value as a survey row.
        return if (mValues[position].isAd) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = mValues[position]
        val campaign = item.survey
        val nativeAd = item.nativeAd
        val context = holder.itemView.context

        when (holder) {
            is SurveyViewHolder -> {
                holder.titleView.text = campaign?.campaignName

                // A single item drops the plural suffix of the formatted text
                val countQuestions = campaign?.mainData?.media?.size
                // Only a count of exactly 1 loses the last character of the formatted text. Any
                // other count, including zero, uses the full text, and when media is null the
                // argument passed to the format is null too.
                holder.countView.text =
                    countQuestions
                        ?.takeIf { it == 1 }
                        ?.let {
                            context.getString(
                                R.string.challenge_count_questions_format,
                                countQuestions
                            ).dropLast(1)
                        }
                        ?: context.getString(
                            R.string.challenge_count_questions_format,
                            countQuestions
                        )

                // Coins come from the first benefit offer's quantity, truncated to Int. A null or
                // empty offer list, or a null quantity, gives 0.
                val coinsValue = campaign?.benefitOffers?.takeIf { it.isNotEmpty() }?.get(0)?.quantity?.toInt() ?: 0
                // Uses the same singular rule as the question count: only a value of 1 drops the
                // last character of the formatted text.
                holder.coinsView.text = coinsValue
                    .takeIf { it == 1 }
                    ?.let { context.getString(R.string.daily_challenges_coins_format, coinsValue.toString()).dropLast(1) }
                    ?: context.getString(R.string.daily_challenges_coins_format, coinsValue.toString())

                val cover = campaign?.mainData?.layout?.icon
                // Null and empty icon paths both fall back to the game placeholder. A present URL
                // that fails to load shows the poll placeholder instead.
                if (!cover.isNullOrEmpty()) {
                    ImageLoader.loadImage(
                        url = cover,
                        placeholderRes = R.drawable.image_loading_placeholder,
                        view = holder.imageView,
                        errorRes = R.drawable.ic_poll_placeholder
                    )
                } else {
                    holder.imageView.setImageResource(R.drawable.image_game_placeholder)
                }

                // The listener captures this row's campaign and is replaced on every bind, so a
                // recycled holder reports the current item.
                holder.root.setOnClickListener {
                    onCampaignClick(campaign)
                }

            }
            is MediumAdViewHolder -> {
                val adView = holder.adView
                // An ad slot with no NativeAd yet is hidden. Once insertNativeAds fills it,
                // notifyItemChanged rebinds it here and it is shown.
                if (nativeAd != null) {
                    adView.setNativeAd(nativeAd)
                    adView.show()
                } else {
                    adView.hide()
                }
            }
            is SmallAdViewHolder -> {
                val adView = holder.adView
                // The binding is the same as for the medium holder; the two classes differ only in
                // the inflated layout.
                if (nativeAd != null) {
                    adView.setNativeAd(nativeAd)
                    adView.show()
                } else {
                    adView.hide()
                }
            }
        }

    }

    private fun onCampaignClick(campaign: AACampaign?) {
        // Uses the campaign's first media. With no campaign, no main data or an empty media list,
        // nothing is reported.
        val media = campaign?.mainData?.media?.firstOrNull() ?: return
        clickListener?.onMediaClick(media)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // The layout comes from adController's type, not from the item, so every ad row in one
            // adapter uses the same layout. Only SMALL gives the small layout; any other type,
            // including a null controller, gives the medium one.
            if (adController?.type == CFMissionNativeAdType.SMALL) {
                val binding = ListSurveyItemAdSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SmallAdViewHolder(binding)
            } else {
                val binding = ListSurveyItemAdMediumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MediumAdViewHolder(binding)
            }
        } else {
            val binding = ListSurveyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SurveyViewHolder(binding)
        }
    }

    inner class SurveyViewHolder(view: ListSurveyItemBinding) : RecyclerView.ViewHolder(view.root) {
        val root: LinearLayoutCompat = view.root
        val titleView: TextView = view.title
        val imageView: ImageView = view.image
        val countView : TextView = view.countQuestionsTitle
        val coinsView : TextView = view.coinsQuestionsTitle

    }


    inner class MediumAdViewHolder(
        view: ListSurveyItemAdMediumBinding
    ) : RecyclerView.ViewHolder(view.root) {

        val adRoot: LinearLayout = view.container
        val adView: CFNativeAdView = view.adView
    }


    inner class SmallAdViewHolder(
        view: ListSurveyItemAdSmallBinding
    ) : RecyclerView.ViewHolder(view.root) {

        private val adRoot: LinearLayout = view.container
        val adView: CFNativeAdView = view.adView

    }

    //ADS

    fun insertNativeAds(nativeAdsList: List<NativeAd>) {
        // Each ad goes to the first ad slot still without a NativeAd, so ads fill slots in list
        // order. Once no free slot remains, return@forEach skips each remaining ad without
        // assigning it.
        nativeAdsList.forEach { ad ->
            val item: CFSurveyDTO = mValues.firstOrNull { it.isAd && it.nativeAd == null } ?: return@forEach
            // The index is looked up from the chosen item so that only that row is rebound after
            // the assignment.
            val freeIndex = mValues.indexOf(item)
            item.nativeAd = ad
            notifyItemChanged(freeIndex)
            Logger.debug("NAD: native ad inserted at $freeIndex")
        }
    }

    fun destroyNativeAds() {
        // Calls destroy on the NativeAd of every ad slot that has one. The safe call skips slots
        // that never received an ad.
        mValues.filter { it.isAd }.forEach { ad ->
            ad.nativeAd?.destroy()
        }
    }

    interface AdClickListener {

        /**
         * Receives the first media of the tapped campaign, and is not called when the campaign has
         * none.
         */
        fun onMediaClick(media: AAMedia)

    }

}
