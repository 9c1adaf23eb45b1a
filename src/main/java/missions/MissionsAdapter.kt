/*
 * Binds each mission of a CFApp to a card in a RecyclerView, showing a thumbnail loaded through
 * ImageLoader, the name, a prize line formatted for pt-BR, a phase label counted from 1 and an
 * optional footer. Every view holder comes from ItemMissionBinding. Tapping a card passes the app
 * and that card's mission to the optional MissionClickListener. The mission list is taken from
 * mApp once, at construction, and both the item count and binding read that same list.
 */
package missions

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import extensions.makeInvisible
import extensions.show
import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFAppMission
import br.com.bellalio.clarofree.util.ImageLoader
import com.adfone.timfun.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.card.MaterialCardView
import logging.Logger
import ui.binding.ItemMissionBinding
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.text.NumberFormat
import java.util.Locale

class MissionsAdapter(
    private val mApp: CFApp,
    private val listener: MissionClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * May be null, which getItemCount treats as zero items.
     */
    private val missions = mApp.missions

    private fun dispatchClick(mission: CFAppMission?, view: View) {
        // Does nothing when no listener was given.
        listener?.onMissionClick(mApp, mission!!)
    }

    /**
     * Clears the thumbnail so a recycled holder does not keep the image of the mission it showed
     * before.
     */
    fun clearImage(holder: MissionViewHolder) {
        holder.image.setImageDrawable(null)
    }

    override fun getItemCount(): Int {
        return missions?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Null when missions is null or holds a null entry at this position.
        val mission = missions?.get(i)
        val context = holder.itemView.context
        // onCreateViewHolder creates only MissionViewHolder, so this branch covers every row.
        if (holder is MissionViewHolder) {
            // The thumbnail loads only when a URL exists; otherwise the image is cleared.
            if (mission != null && !mission.thumbEventUrl.isNullOrEmpty()) {
                ImageLoader.loadImage(
                    mission.thumbEventUrl,
                    R.color.colorAccent,
                    null,
                    holder.image,
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            Logger.error(e, "Media image failed to load")
                            clearImage(holder)
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide set the drawable on the target as usual.
                            return false
                        }
                    })
            } else {
                clearImage(holder)
            }

            holder.title.text = mission?.name
            // -1 covers both a null mission and a null prize, so the reward line is skipped.
            val intValue = mission?.prize ?: -1
            var description = ""
            // Reward text appears only for a positive prize on a mission whose type is not
            // "OFFERWALL"; a null type passes, because null.equals("OFFERWALL") is false. Example:
            // prize 1500 is formatted with pt-BR grouping as "1.500".
            if (intValue > 0 && !mission?.type.equals("OFFERWALL")) {
                description = context.getString(
                    R.string.challenge_card_reward, NumberFormat.getIntegerInstance(Locale("pt", "BR")).format(
                        mission?.prize
                    )
                )
            }
            // Always set, to an empty string when there is no reward, so a recycled view loses
            // stale text.
            holder.description.text = description
            // The phase is the position plus one, so the card at i = 0 shows phase 1.
            holder.phase.text = context.getString(
                R.string.app_install_mission_phase_format,
                i + 1
            )
            // The listener is set again on every bind, so it captures the mission for this
            // position.
            holder.card.setOnClickListener { view ->
                dispatchClick(
                    mission,
                    view
                )
            }

            val showFooter = mission != null &&
                    !mission.description.isNullOrBlank()
            if (showFooter) {
                holder.footer.show()
                holder.footer.text = mission!!.description
            } else {
                holder.footer.makeInvisible()
            }
        }
    }

    /**
     * Every row uses the same ItemMissionBinding layout, inflated with attachToParent false
     * because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return MissionViewHolder(
            ItemMissionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Receives the adapter's app together with the mission on the tapped card.
     */
    interface MissionClickListener {
        fun onMissionClick(app: CFApp, mission: CFAppMission)
    }

    /**
     * Holds the binding's views so each bind reaches them without looking them up again.
     */
    class MissionViewHolder(view: ItemMissionBinding) : RecyclerView.ViewHolder(view.root) {
        val card: MaterialCardView = view.card
        val title: AppCompatTextView = view.title
        val description: AppCompatTextView = view.description
        val phase: AppCompatTextView = view.phase
        val image: ImageView = view.imageView
        val footer: AppCompatTextView = view.footerText
    }
}
