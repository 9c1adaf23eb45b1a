/*
 * Drives a RecyclerView list that mixes app entries with native ad slots, all taken from mValues,
 * where each entry's isAd flag picks its view type. Ad entries start without an ad.
 * attachNativeAds later fills empty slots in list order and notifies each filled row, so the next
 * bind shows the ad view instead of hiding it. App rows show a thumbnail, title and description,
 * plus a nested MissionsAdapter, and all nested lists share one view pool. The medium or small ad
 * layout comes from nativeAdController and applies to every ad row, and releaseNativeAds destroys
 * the ads attached so far.
 */
package br.com.bellalio.clarofree.modules.main.hub.app

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import extensions.hide
import extensions.show
import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdControllerDTO
import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdType
import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFMissionDTO
import br.com.bellalio.clarofree.modules.widget.custom.CFNativeAdView
import br.com.bellalio.clarofree.util.ImageLoader
import com.adfone.timfun.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat
import missions.MissionsAdapter
import logging.Logger
import ui.binding.ListAppsItemBinding
import ui.binding.ListMissionAdMediumItemBinding
import ui.binding.ListMissionAdSmallItemBinding

class AppMissionAdapter(
    private val mValues: List<CFMissionDTO>,
    private val nativeAdController: CFMissionNativeAdControllerDTO?,
    private val clickListener: MissionsAdapter.MissionClickListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by the nested mission lists of all app rows, so item views scrolled out of one row
     * can be reused in another; it is set on each nested list when its holder is created.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * The view is shown only when the app has a non-empty description. If the first mission's type
     * is "OFFERWALL" and prizes is above zero, the formatted string resource replaces the
     * description. For example, with description "abc", an OFFERWALL mission and 3 prizes, the
     * view shows the resource text; with 0 prizes it shows "abc".
     */
    private fun bindDescription(view: AppCompatTextView, app: CFApp?) {
        val context = view.context
        val prizes = app?.getPrizesAmount() ?: 0
        val hasDescription = (app?.description?.length ?: 0) > 0
        val description = when {
            hasDescription -> {
                view.show()
                val mission = app?.missions?.get(0)
                if (mission?.type.equals("OFFERWALL") && prizes > 0) {
                    context.getString(R.string.app_install_prize_format)
                } else {
                    app?.description
                }
            }
            else -> {
                // The text is still assigned while hidden, so a recycled row never keeps an
                // earlier app's description.
                view.hide()
                app?.description
            }
        }
        view.text = description
    }

    /**
     * Collects the ad entries into a temporary list first, then destroys the NativeAd of each one
     * that has an ad. The reference stays set on the DTO.
     */
    fun releaseNativeAds() {
        with(ArrayList<CFMissionDTO>()) {
            for (mission in mValues) {
                if (mission.isAd) {
                    add(mission)
                }
            }
            for (mission in this) {
                mission.nativeAd?.destroy()
            }
        }
    }

    /**
     * Each incoming ad goes to the first ad entry that still has no ad. With rows [app, ad, app,
     * ad] and three ads, positions 1 and 3 are filled and the third ad is not attached.
     */
    fun attachNativeAds(nativeAdsList: List<NativeAd>) {
        for (nativeAd in nativeAdsList) {
            val dto = mValues.firstOrNull { it.isAd && it.nativeAd == null }
            if (dto != null) {
                val position = mValues.indexOf(dto)
                dto.nativeAd = nativeAd
                notifyItemChanged(position)
                Logger.log("NAD: native ad inserted at $position")
            }
        }
    }

    override fun getItemCount() = mValues.size
    /**
     * Type 1 marks ad rows and 0 marks app rows; onCreateViewHolder treats any non-zero type as an
     * ad.
     */
    override fun getItemViewType(position: Int): Int {
        val mission = mValues[position]
        return if (mission.isAd) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mValues[position]
        val context = holder.itemView.context

        // Cast to Any so the when branches can smart-cast to each holder type and reach its fields
        // directly.
        with (holder as Any) {
            when (this) {
                is AppViewHolder -> {
                    val app = mValues[position].mission
                    val imageUrl = app?.thumbUrl
                    if (app != null && imageUrl != null) {
                        thumb.show()
                        ImageLoader.loadImageWithFallbacks(
                            imageUrl,
                            ContextCompat.getDrawable(context, R.drawable.image_loading_placeholder),
                            ContextCompat.getDrawable(context, R.mipmap.ic_launcher_foreground),
                            thumb
                        )
                    }
                    // Holders are recycled, so the launcher icon is set explicitly whenever no URL
                    // can be loaded; otherwise the previous app's image would remain.
                    if (app == null || imageUrl == null) {
                        thumb.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher_foreground))
                    }
                    // A fresh MissionsAdapter is built on every bind. When there is no app, the
                    // adapter is set to null, which clears the nested list.
                    missionsList.adapter = app?.let {
                        MissionsAdapter(it, clickListener)
                    }
                    title.text = app?.name
                    bindDescription(
                        view = description,
                        app = app,
                    )
                }
                is MediumAdViewHolder -> {
                    val nativeAd = item.nativeAd
                    // Slots without an ad yet are hidden. attachNativeAds later calls
                    // notifyItemChanged, and the rebind takes the show path.
                    if (nativeAd != null) {
                        adView.setNativeAd(nativeAd)
                        adView.show()
                    } else {
                        adView.hide()
                    }
                }
                is SmallAdViewHolder -> {
                    val nativeAd = item.nativeAd
                    if (nativeAd != null) {
                        adView.setNativeAd(nativeAd)
                        adView.show()
                    } else {
                        adView.hide()
                    }
                }
                else -> return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            0 -> {
                val binding = ListAppsItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                AppViewHolder(binding).apply {
                    missionsList.setRecycledViewPool(recycledViewPool)
                }
            }
            else -> {
                // A null controller or any type other than MEDIUM falls through to the small
                // layout.
                when (nativeAdController?.type) {
                    CFMissionNativeAdType.MEDIUM -> {
                        val binding = ListMissionAdMediumItemBinding
                            .inflate(LayoutInflater.from(parent.context), parent, false)
                        MediumAdViewHolder(binding)
                    }
                    else -> {
                        val binding = ListMissionAdSmallItemBinding
                            .inflate(LayoutInflater.from(parent.context), parent, false)
                        SmallAdViewHolder(binding)
                    }
                }
            }
        }
        return viewHolder
    }

    /**
     * Exposes the inflated views that onBindViewHolder fills for app rows.
     */
    inner class AppViewHolder(mView: ListAppsItemBinding) :
        RecyclerView.ViewHolder(mView.root) {
        val thumb: AppCompatImageView = mView.thumb
        val title: AppCompatTextView = mView.title
        val description: AppCompatTextView = mView.description
        val missionsList: RecyclerView = mView.missions
        private val container: MaterialCardView = mView.card
    }

    /**
     * Holds the medium ad layout's CFNativeAdView, which receives the row's NativeAd when one is
     * attached.
     */
    inner class MediumAdViewHolder(mView: ListMissionAdMediumItemBinding) :
        RecyclerView.ViewHolder(mView.root) {
        val root: LinearLayout = mView.adContainer
        val adView: CFNativeAdView = mView.adView
    }

    inner class SmallAdViewHolder(mView: ListMissionAdSmallItemBinding) :
        RecyclerView.ViewHolder(mView.root) {
        val root: LinearLayout = mView.adContainer
        val adView: CFNativeAdView = mView.adView
    }

    companion object {
    }
}
