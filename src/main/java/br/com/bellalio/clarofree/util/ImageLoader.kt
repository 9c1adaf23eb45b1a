package br.com.bellalio.clarofree.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import p4.c
import w4.b

class ImageLoader {
    companion object {

        /**
         * Takes resource ids for the placeholder and error image. loadImageWithFallbacks takes
         * Drawables but builds the same request otherwise.
         */
        fun loadImage(
            url: String,
            @DrawableRes placeholderRes: Int,
            @DrawableRes errorRes: Int? = null,
            view: ImageView,
            listener: b<Drawable>? = null
        ) {
            // Glide.with on the view's context ties the request to that context's lifecycle. The
            // listener may be null.
            Glide.with(view.context)
                .load(url)
                .a0(placeholderRes)
                .y0(errorRes)
                .M0(c.h(y4.a_2.a_3().b(true).a()))
                .g(g4.a_2.e)
                .G0(listener)
                .into(view);
        }

        fun loadImageWithFallbacks(
            url: String,
            placeholder: Drawable? = null,
            errorImage: Drawable? = null,
            view: ImageView,
            listener: b<Drawable>? = null
        ) {
            Glide.with(view.context)
                .load(url)
                .b0(placeholder)
                .j(errorImage)
                .M0(c.h(y4.a_2.a_3().b(true).a()))
                .g(g4.a_2.e)
                .G0(listener)
                .into(view);
        }
    }
}
