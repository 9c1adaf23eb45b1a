/*
 * Displays a list of missions in a RecyclerView, mixing game cards with native ad slots that are
 * marked by the isAd flag. getItemViewType maps each item to a view type, onCreateViewHolder turns
 * that type into a game, small-ad or medium-ad holder, and onBindViewHolder fills the holder from
 * the same list position. Native ads arrive later through attachNativeAds, which stores them on
 * the empty ad items and refreshes those rows; destroyNativeAds releases them. Taps on game cards
 * reach the OnAppClickListener through the card's tag.
 */
package br.com.bellalio.clarofree.modules.main.hub.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdControllerDTO
import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdType
import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFMissionDTO
import br.com.bellalio.clarofree.modules.widget.custom.CFNativeAdView

import com.adfone.timfun.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.card.MaterialCardView

import extensions.hide
import extensions.show

import ui.binding.GameMediumAdBinding
import ui.binding.GameSmallAdBinding
import ui.binding.GamesItemBinding

import androidx.core.content.ContextCompat
import logging.Logger

class GameAdapter(private val mValues: List<CFMissionDTO>, private val adController: CFMissionNativeAdControllerDTO?, private val listener: OnAppClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    interface OnAppClickListener {
        fun onAppClick(app: CFApp)
    }

    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * One listener instance is shared by every bound card. It reads the app from the tag set
     * during binding and ignores any click whose tag is not a CFApp, including a null tag.
     */
    private val clickListener = View.OnClickListener { v: View ->
        val mission = v.tag as? CFApp ?: return@OnClickListener
        listener?.onAppClick(mission)
    }

    override fun getItemCount() = mValues.size

    /**
     * View type 1 marks an ad slot and 0 a game card; onCreateViewHolder branches on these same
     * two values.
     */
    override fun getItemViewType(i: Int) = if (mValues[i].isAd) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val context = holder.itemView.context
        val item: CFMissionDTO = mValues[i]

        when (holder) {
            is GameViewHolder -> {
                // Missão
                val missionDTO = item.mission?.missions?.firstOrNull()

                with(holder) {
                    // The tag carries the app to the shared clickListener, which casts it back to
                    // CFApp.
                    cardView.tag = item.mission
                    cardView.setOnClickListener(clickListener)

                    // Imagem
                    val imageUrl = item.mission?.thumbUrl
                    // A recycled holder may still have its image hidden from an earlier bind, so
                    // show() is needed before loading. The placeholder drawable covers both the
                    // loading phase and a failed load.
                    if (imageUrl != null) {
                        image.show()
                        Glide.with(image.context)
                                .load(imageUrl)
                                .placeholder(R.drawable.image_game_placeholder)
                                .error(ContextCompat.getDrawable(context, R.drawable.image_game_placeholder))
                                .into(image)
                    } else {
                        image.hide()
                    }

                    titleView.text = item.mission?.name
                    descriptionView.text = item.mission?.description
                    valueView.text = context.getString(R.string.game_card_reward_offerwall, missionDTO?.prize.toString())
                }
            }

            is SmallAdViewHolder -> {
                val nativeAd = item.nativeAd

                // An ad item stays hidden until attachNativeAds has given it an ad. The explicit
                // show/hide also resets whatever state a recycled holder carries over.
                if (nativeAd != null) {
                    holder.adView.setNativeAd(nativeAd)
                    holder.adView.show()
                } else {
                    holder.adView.hide()
                }
            }

            is MediumAdViewHolder -> {
                val nativeAd = item.nativeAd

                if (nativeAd != null) {
                    holder.adView.setNativeAd(nativeAd)
                    holder.adView.show()
                } else {
                    holder.adView.hide()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == 1) {
            // A null controller or any type other than SMALL yields the medium layout. For
            // example, controller type SMALL gives SmallAdViewHolder, while a missing controller
            // gives MediumAdViewHolder.
            if (adController?.type == CFMissionNativeAdType.SMALL) {
                SmallAdViewHolder(GameSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                MediumAdViewHolder(GameMediumAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        } else {
            GameViewHolder(GamesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Calls destroy on every ad already attached to an ad item; the safe call skips slots that
     * have no ad.
     */
    fun destroyNativeAds() {
        mValues
                .filter { it.isAd }
                .map { it.nativeAd }
                .forEach { it?.destroy() }
    }

    /**
     * Each ad fills the first ad item that still has no ad, in list order. With empty slots at
     * positions 3 and 7 and three ads, the first ad lands at 3, the second at 7, and the third
     * finds no slot and is dropped. The rebind through notifyItemChanged then shows the ad view.
     */
    fun attachNativeAds(nativeAdsList: List<NativeAd>) {
        nativeAdsList.forEach { nativeAd ->
            mValues
                    .firstOrNull { it.isAd && it.nativeAd == null }
                    ?.also {
                        val index = mValues.indexOf(it)

                        it.nativeAd = nativeAd

                        notifyItemChanged(index)

                        Logger.log("NAD: native ad inserted at " + index)
                    }
        }
    }

    inner class GameViewHolder(binding: GamesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val image: ImageView = binding.image
        val titleView: AppCompatTextView = binding.title
        val descriptionView: AppCompatTextView = binding.description
        val valueView: AppCompatTextView = binding.value
        val cardView: MaterialCardView = binding.root
    }

    inner class SmallAdViewHolder(binding: GameSmallAdBinding) : RecyclerView.ViewHolder(binding.root) {
        private val adRoot: LinearLayout = binding.container
        val adView: CFNativeAdView = binding.adView
    }

    inner class MediumAdViewHolder(binding: GameMediumAdBinding) : RecyclerView.ViewHolder(binding.root) {
        val adView: CFNativeAdView = binding.adView
        val adRoot: LinearLayout = binding.container
    }
}
