/*
 * Builds a Dialog from a layout resource and fills its optional parts from the arguments. Each
 * text, icon or button argument that is null hides its view instead of filling it. show() forwards
 * everything to buildDialog with the vertical layout and returns the dialog to the caller. Views
 * are looked up once per dialog through DialogViews, which reads the dialog window's decor view
 * after createDialog has set the content.
 */
package br.com.bellalio.clarofree.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import extensions.hide
import com.adfone.timfun.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class CustomDialogBuilder(private val context: Context) {

    /**
     * Click handlers receive the dialog, so they can dismiss it themselves.
     */
    fun show(
        cancelable: Boolean = true,
        @DrawableRes iconRes: Int? = null,
        title: String? = null,
        subtitle: String? = null,
        description: String? = null,
        @DrawableRes bannerIconRes: Int? = null,
        bannerDescription: String? = null,
        primaryText: String? = null,
        onPrimaryClick: ((dialog: Dialog) -> Unit)? = null,
        secondaryText: String? = null,
        onSecondaryClick: ((dialog: Dialog) -> Unit)? = null
    ): Dialog = buildDialog(
        true,
        cancelable,
        iconRes,
        title,
        subtitle,
        description,
        bannerIconRes,
        bannerDescription,
        primaryText,
        onPrimaryClick,
        secondaryText,
        onSecondaryClick
    )

    private fun buildDialog(
        isVertical: Boolean,
        cancelable: Boolean,
        @DrawableRes iconRes: Int?,
        title: String?,
        subtitle: String?,
        description: String?,
        @DrawableRes bannerIconRes: Int?,
        bannerDescription: String?,
        primaryText: String?,
        onPrimaryClick: ((dialog: Dialog) -> Unit)?,
        secondaryText: String?,
        onSecondaryClick: ((dialog: Dialog) -> Unit)?
    ): Dialog {

        val layoutResource = if (isVertical) {
            R.layout.custom_dialog_vertical
        } else {
            R.layout.custom_dialog_horizontal
        }

        val dialog = createDialog(layoutResource, cancelable)

        // If the window is null, every field of DialogViews is null, and each safe call below does
        // nothing.
        with(DialogViews(dialog.window?.decorView)) {
            // The let returns Unit when the argument is non-null, so hide() runs only when the
            // argument itself is null.
            iconRes?.let { icon?.setImageResource(it) } ?: icon?.hide()

            title?.let { this.title?.text = it } ?: this.title?.hide()

            subtitle?.let { this.subtitle?.text = it } ?: this.subtitle?.hide()

            description?.let { this.description?.text = it } ?: this.description?.hide()

            // The banner card is hidden only when both banner inputs are null. With just one of
            // them given, the card stays and the missing inner view is hidden by the lines below.
            if (bannerIconRes == null && bannerDescription == null) {
                banner?.hide()
            }

            bannerIconRes?.let { bannerIcon?.setImageResource(it) } ?: bannerIcon?.hide()

            bannerDescription?.let { this.bannerDescription?.text = it }
                ?: this.bannerDescription?.hide()

            primaryText?.let { primaryButton?.text = it } ?: primaryButton?.hide()
            // With text but no handler, the button stays visible and gets no listener here.
            onPrimaryClick?.let { primaryButton?.setOnClickListener { onPrimaryClick(dialog) } }

            secondaryText?.let { secondaryButton?.text = it } ?: secondaryButton?.hide()
            onSecondaryClick?.let { secondaryButton?.setOnClickListener { onSecondaryClick(dialog) } }

            // The close button dismisses even when cancelable is false, because setCancelable does
            // not govern an explicit dismiss().
            closeButton?.setOnClickListener { dialog.dismiss() }
        }

        return dialog
    }

    /**
     * setContentView runs before the window is sized, so the full width and wrapped height apply
     * to the inflated layout.
     */
    private fun createDialog(layoutResId: Int, isCancelable: Boolean): Dialog {
        return Dialog(context).apply {
            setContentView(layoutResId)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setCancelable(isCancelable)
        }
    }

    /**
     * Any id that is missing from the chosen layout leaves its field null, and every use of that
     * field is then skipped.
     */
    inner class DialogViews(view: View?) {
        val icon: ImageView? = view?.findViewById(R.id.custom_dialog_icon)
        val title: TextView? = view?.findViewById(R.id.custom_dialog_title)
        val subtitle: TextView? = view?.findViewById(R.id.custom_dialog_sub_title)
        val description: TextView? = view?.findViewById(R.id.custom_dialog_description)
        val banner: MaterialCardView? = view?.findViewById(R.id.custom_dialog_banner)
        val bannerIcon: ImageView? = view?.findViewById(R.id.custom_dialog_banner_icon)
        val bannerDescription: TextView? = view?.findViewById(R.id.custom_dialog_banner_description)
        val primaryButton: Button? = view?.findViewById(R.id.custom_dialog_primary_btn)
        val secondaryButton: MaterialButton? = view?.findViewById(R.id.custom_dialog_secondary_btn)
        val closeButton: ImageButton? = view?.findViewById(R.id.custom_dialog_close)
    }
}
