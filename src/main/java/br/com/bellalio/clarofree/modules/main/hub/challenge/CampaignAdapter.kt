/*
 * Shows a list of ad campaigns as challenge cards in a RecyclerView, each with its title, icon,
 * total coin reward, count of playable media and an optional progress bar. Binding decides from
 * the campaign's media whether the card is enabled. Only an enabled card gets the campaign stored
 * in its tag and the shared click listener. That listener reads the tag back and routes the tap to
 * the single- or multi-media callback of the listener given at construction.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import extensions.hide
import extensions.show
import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.clarofree.util.ImageLoader
import com.adfone.timfun.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.progressindicator.LinearProgressIndicator
import timber.log.Timber
import ui.binding.ListChallengeItemBinding

class CampaignAdapter(
    mValues: List<AACampaign>,
    private val listener: CampaignClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val campaigns: List<AACampaign> = mValues

    /**
     * Removes any drawable from the icon so a recycled holder does not keep the previous
     * campaign's image; used both when the icon URL is missing or empty and when loading fails.
     */
    fun clearIcon(holder: CampaignViewHolder) {
        holder.icon.setImageDrawable(null)
    }

    override fun getItemCount(): Int = campaigns.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val campaign = campaigns[position]

        // onCreateViewHolder only ever creates CampaignViewHolder, so this check passes for every
        // row.
        if (holder is CampaignViewHolder) {

            holder.title.text = campaign.mainData.layout.title

            //icon
            if (campaign.mainData.layout.icon != null && campaign.mainData.layout.icon!!.isNotEmpty()) {
                // Loads the icon URL into the view with colorAccent as the placeholder; the
                // listener only logs and clears the icon when loading fails.
                ImageLoader.loadImage(
                    campaign.mainData.layout.icon!!,
                    R.color.colorAccent,
                    null,
                    holder.icon,
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Timber.e(e, "Media image failed to load")
                            clearIcon(holder)
                            // Returning false lets Glide go on to notify the target of the failure
                            // as usual.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide put the loaded drawable into the view
                            // itself.
                            return false
                        }
                    })
            } else {
                clearIcon(holder)
            }

            //coins
            var quantity = 0

            // Sums the quantity strings of all benefit offers. Entries that do not parse as
            // integers are logged and skipped, so offers "10" and "abc" give 10, and a null offer
            // list gives 0.
            campaign.benefitOffers?.forEach {
                try {
                    quantity += Integer.parseInt(it.quantity)
                } catch (e: Exception) {
                    Timber.w("Error parsing quantity from campaign")
                }
            }

            holder.coins.text = holder.coins.context.getString(R.string.challenge_card_reward, quantity.toString())

            val allMedia = campaign.mainData.media
            val validMedia = mutableListOf<AAMedia>()

            // Keeps only media of the playable ad types, so other types such as data_search are
            // left out of the count.
            allMedia.forEach {
                when (it.type) {
                    "vast", "programatica", "vpaid", "vastSurvey", "vpaidSurvey" -> validMedia.add(it)
                }
            }

            //medias numbers
            val max = validMedia.size

            // Picks the singular string only for exactly one playable media; zero and two or more
            // use the plural form.
            holder.mediaCount.text = if (max == 1) {
                holder.mediaCount.context.getString(R.string.challenge_max_media, max.toString())
            } else {
                holder.mediaCount.context.getString(R.string.challenge_max_medias, max.toString())
            }

            //enabled / disabled
            //clickable / unclickable
            var enabled = false
            // The card is enabled when any media of a playable type has viewed exactly false (null
            // does not count), or when any media has type data_search, whatever its viewed state.
            campaign.mainData.media.forEach {
                if ((it.viewed == false && (it.type == "vast" || it.type == "programatica" || it.type == "vpaid" || it.type == "vastSurvey" || it.type == "vpaidSurvey")) ||
                    it.type == "data_search") {
                    enabled = true
                    return@forEach
                }
            }

            // Disabled cards are dimmed to 30% opacity, made unclickable and shown with no
            // progress bar.
            if (!enabled) {
                holder.card.alpha = 0.3f
                holder.card.isClickable = false
                holder.progress.hide()
            } else {
                holder.card.alpha = 1f

                //progress
                val hasProgress = campaign.mainData.media.size > 1 && campaign.mainData.media.any { it.viewed == true }

                // The bar appears only when the campaign has more than one media and at least one
                // has viewed true. Its maximum is the total media count and its value the number
                // of viewed playable media, so three media with one viewed vast give 1 of 3.
                if (hasProgress) {

                    holder.progress.show()

                    val progress = campaign.mainData.media.filter { it.viewed == true && (it.type == "vast" || it.type == "programatica" || it.type == "vpaid" || it.type == "vastSurvey" || it.type == "vpaidSurvey") }
                    holder.progress.max = campaign.mainData.media.size
                    holder.progress.progress = progress.size

                } else {
                    holder.progress.hide()
                }

                // The tag carries the campaign to the shared click listener, which has no other
                // access to the bound row.
                holder.card.tag = campaign
                holder.card.setOnClickListener(clickListener)

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListChallengeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignViewHolder(binding)
    }


    /**
     * Campaigns with exactly one media go to onSingleMediaClick and all others to
     * onMultiMediaClick. The position is the index of the first equal campaign in the list, and
     * nothing is called when no listener was given.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->

        val item = v.tag as AACampaign

        if (item.mainData.media.size == 1) {
            listener?.onSingleMediaClick(item, campaigns.indexOf(item))
        } else {
            listener?.onMultiMediaClick(item, campaigns.indexOf(item))
        }
    }

    inner class CampaignViewHolder(
        mView: ListChallengeItemBinding
    ) :
        RecyclerView.ViewHolder(mView.root) {
        val card: CardView = mView.listChallengeCard
        val title: TextView = mView.listChallengeCardTitle
        val coins: TextView = mView.listChallengeCardCoins
        val mediaCount: TextView = mView.listChallengeCardMedias
        val icon: ImageView = mView.listChallengeImage
        val progress: LinearProgressIndicator = mView.listChallengeProgress
    }

    /**
     * Callbacks for a tapped enabled card, receiving the campaign and its list position.
     */
    interface CampaignClickListener {
        fun onSingleMediaClick(data: AACampaign, position: Int)
        fun onMultiMediaClick(data: AACampaign, position: Int)
    }
}
