/*
 * Shows a challenge's media items mixed with native ad slots in one RecyclerView. Items flagged
 * isAd get view type 1 and an ad holder whose layout, medium or small, comes from the ad
 * controller's type. Other items get view type 0 and a media card. Ads arrive later through
 * attachNativeAds, which fills empty ad slots in list order and redraws those rows.
 * destroyNativeAds releases them, and a tap on an unviewed media card reaches the listener with
 * the media and its position.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import extensions.hide
import extensions.makeInvisible
import extensions.show
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.clarofree.core.model.ads.CFChallengeDetailNativeAdControllerDTO
import br.com.bellalio.clarofree.core.model.ads.CFChallengeDetailNativeAdType
import br.com.bellalio.clarofree.core.model.challenge.CFChallengeDetailMediaDTO
import br.com.bellalio.clarofree.modules.widget.custom.CFNativeAdView
import br.com.bellalio.clarofree.util.ImageLoader
import com.adfone.timfun.R
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber
import ui.binding.ChallengeAdItemBinding
import ui.binding.ChallengeAdItemSmallBinding
import ui.binding.ChallengeDetailItemWithAdsBinding

class ChallengeDetailAdapter(
    mValues: List<CFChallengeDetailMediaDTO>,
    private val adControl: CFChallengeDetailNativeAdControllerDTO,
    private val listener: DetailMediaClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val items: List<CFChallengeDetailMediaDTO> = mValues

    /**
     * Calls destroy on the native ad held by every ad slot; slots that are still empty are
     * skipped.
     */
    fun destroyNativeAds() {
        items.filter { it.isAd }.forEach { it.nativeAd?.destroy() }
    }

    /**
     * Each ad goes into the first ad slot that still has no native ad, and only that row is
     * redrawn. Ads beyond the number of empty slots are not kept, so three ads and two empty slots
     * fill both slots and drop the third.
     */
    fun attachNativeAds(nativeAdsList: List<NativeAd>) {
        for (nativeAd in nativeAdsList) {
            val emptyPlaceholder = items.firstOrNull { it.isAd && it.nativeAd == null }
            emptyPlaceholder?.let {
                val index = items.indexOf(it)
                it.nativeAd = nativeAd
                notifyItemChanged(index)
                Timber.d("NAD: native ad inserted at $index")
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Ad slots use type 1 and media items type 0; onCreateViewHolder relies on exactly these two
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].isAd) {
            true -> {
                1
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        if (holder is DetailMediaViewHolder) {

            // Non-ad items must carry media; a null here throws.
            val media = item.media!!

            holder.title.makeInvisible()
            holder.card.tag = item

            // Viewed media are dimmed to 30% opacity and lose their click listener; the others
            // stay opaque and open the media on tap.
            holder.card.alpha = if (media.viewed == true) {
                holder.card.setOnClickListener(null)
                0.3f
            } else {
                holder.card.setOnClickListener(itemClickListener)
                1f
            }
            // setOnClickListener (even with null) makes the card clickable, so the flags come after it.
            holder.card.isClickable = media.viewed != true
            holder.card.isFocusable = media.viewed != true


            //image
            if (media.thumbnail != null && media.thumbnail.orEmpty().isNotEmpty()) {
                // Loads the thumbnail with video_thumb_bkg as the placeholder. The else branch
                // clears it when the URL is missing or empty, so a recycled card does not show an
                // old image.
                ImageLoader.loadImage(media.thumbnail!!, R.drawable.video_thumb_bkg, null, holder.thumbnail)
            } else {
                holder.thumbnail.setImageDrawable(null)
            }


        } else if (holder is MediumAdViewHolder) {
            // An ad slot with no ad attached yet stays hidden until attachNativeAds fills it and
            // redraws the row.
            if (item.nativeAd != null) {
                holder.adView.setNativeAd(item.nativeAd!!)
                holder.adView.show()
            } else {
                holder.adView.hide()
            }
        } else if (holder is NativeAdViewHolder) {
            if (item.nativeAd != null) {
                holder.adView.setNativeAd(item.nativeAd!!)
                holder.adView.show()
            } else {
                holder.adView.hide()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding =
                ChallengeDetailItemWithAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DetailMediaViewHolder(binding)
        } else {
            // Every ad row uses the same layout, since the type comes from the controller given at
            // construction.
            if (adControl.type == CFChallengeDetailNativeAdType.MEDIUM) {
                val binding = ChallengeAdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MediumAdViewHolder(binding)
            } else {
                val binding = ChallengeAdItemSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NativeAdViewHolder(binding)
            }
        }
    }

    /**
     * Reads the item back from the card's tag. The position is the index of the first equal item,
     * and the item's media must be non-null.
     */
    private val itemClickListener: View.OnClickListener = View.OnClickListener { v ->
        val item = v.tag as CFChallengeDetailMediaDTO
        listener?.onMediaClick(item.media!!, items.indexOf(item))
    }

    inner class DetailMediaViewHolder(mView: ChallengeDetailItemWithAdsBinding) :
        RecyclerView.ViewHolder(mView.root) {
        val card: CardView = mView.card
        val title: TextView = mView.cardTitle
        val desc: TextView = mView.cardDescription
        val thumbnail: ImageView = mView.imageView
    }

    inner class MediumAdViewHolder(mView: ChallengeAdItemBinding) : RecyclerView.ViewHolder(mView.root) {
        val adRoot: LinearLayout = mView.container
        val adView: CFNativeAdView = mView.adView
    }

    inner class NativeAdViewHolder(mView: ChallengeAdItemSmallBinding) : RecyclerView.ViewHolder(mView.root) {
        val adRoot: LinearLayout = mView.container
        val adView: CFNativeAdView = mView.adView
    }

    interface DetailMediaClickListener {
        fun onMediaClick(media: AAMedia, position: Int)
    }
}
