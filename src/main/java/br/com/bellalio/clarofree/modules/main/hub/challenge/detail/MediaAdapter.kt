/*
 * Shows a list of media as thumbnail cards in a RecyclerView and passes a tapped media with its
 * position to the given listener. Each bound card stores its media in its tag, which the shared
 * click listener reads back.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import extensions.makeInvisible
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.clarofree.util.ImageLoader
import com.adfone.timfun.R
import ui.binding.ChallengeDetailItemBinding

class MediaAdapter(
    mValues: List<AAMedia>,
    private val listener: MediaClickListener?
) : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    private val medias: List<AAMedia> = mValues

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {

        val media = medias[position]

        holder.title.makeInvisible()

        holder.card.tag = media
        holder.card.setOnClickListener(itemClickListener)

        //image
        if (media.thumbnail != null && media.thumbnail.orEmpty().isNotEmpty()) {
            // Loads the thumbnail with video_thumb_bkg as the placeholder. The else branch clears
            // it when the URL is missing or empty, so a recycled card drops the previous image.
            ImageLoader.loadImage(media.thumbnail!!, R.drawable.video_thumb_bkg, null, holder.thumbnail)
        } else {
            holder.thumbnail.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ChallengeDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding)
    }

    override fun getItemCount(): Int = medias.size

    /**
     * The position is the index of the first media equal to the tapped one; nothing happens when
     * no listener was given.
     */
    private val itemClickListener: View.OnClickListener = View.OnClickListener { v ->
        val item = v.tag as AAMedia
        listener?.onMediaClick(item, medias.indexOf(item))
    }

    inner class MediaViewHolder(
        mView: ChallengeDetailItemBinding
    ) : RecyclerView.ViewHolder(mView.root) {
        val card: CardView = mView.card
        val title: TextView = mView.cardTitle
        val desc: TextView = mView.cardDescription
        val thumbnail: ImageView = mView.imageView
    }

    interface MediaClickListener {
        fun onMediaClick(media: AAMedia, position: Int)
    }

}
