/*
 * Loads an image URL into an ImageView with Glide in two variants. One takes the placeholder and
 * error images as drawable resource ids, the other as Drawable objects. Both cross-fade the
 * result, use Glide's automatic disk-cache strategy and take an optional request listener.
 */
package br.com.bellalio.clarofree.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class ImageLoader {
    companion object {

        fun loadImage(
            url: String,
            @DrawableRes placeholderRes: Int,
            @DrawableRes errorRes: Int? = null,
            view: ImageView,
            listener: RequestListener<Drawable>? = null
        ) {
            // Glide.with takes the view's context, so the request is tied to that context's
            // lifecycle.
            Glide.with(view.context)
                .load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(listener)
                .into(view);
        }

        /**
         * Same request as loadImage, except that a null placeholder or error drawable is passed
         * straight to Glide.
         */
        fun loadImageWithFallbacks(
            url: String,
            placeholder: Drawable? = null,
            errorImage: Drawable? = null,
            view: ImageView,
            listener: RequestListener<Drawable>? = null
        ) {
            Glide.with(view.context)
                .load(url)
                .placeholder(placeholder)
                .error(errorImage)
                .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(listener)
                .into(view);
        }
    }
}
