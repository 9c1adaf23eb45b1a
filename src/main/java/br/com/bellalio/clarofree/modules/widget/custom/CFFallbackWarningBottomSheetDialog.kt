/*
 * Shows a fallback warning as a bottom sheet that opens fully expanded and ignores taps outside
 * it. Callers fill in the title, description and button text, and attach click listeners through
 * the setters. Each setter forwards to a view found lazily by id in the inflated layout.
 */
package br.com.bellalio.clarofree.modules.widget.custom

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.adfone.timfun.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CFFallbackWarningBottomSheetDialog constructor(context: Context) :
    BottomSheetDialog(context, R.style.CFStoreBottomSheetStyle) {

    /**
     * These views are looked up lazily, after init has set the content. They are nullable, so a
     * setter does nothing if the layout lacks that id.
     */
    private val titleView: TextView? by lazy {
        findViewById(R.id.fallback_warning_title)
    }

    private val descriptionView: TextView? by lazy {
        findViewById(R.id.fallback_warning_description)
    }

    private val goBackButton: Button? by lazy {
        findViewById(R.id.go_bak_to_home_screen_btn)
    }

    private val containerLayout: ConstraintLayout? by lazy {
        findViewById(R.id.video_thumb_container)
    }

    private val closeImageView: ImageView? by lazy {
        findViewById(R.id.imgv_close_bottom_sheet)
    }

    private var behavior: BottomSheetBehavior<*>? = null


    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.fallback_warning_bottom_sheet, null)
        setContentView(view)
        // This only blocks outside taps; on its own it leaves the back key able to cancel the
        // dialog.
        this.setCanceledOnTouchOutside(false)
        // This must follow setContentView, because BottomSheetDialog wraps the content in its
        // sheet container and that parent carries the behavior.
        behavior = BottomSheetBehavior.from(view.parent as View)
        // With collapsing skipped, dragging the sheet down goes from expanded straight to hidden.
        behavior?.skipCollapsed = true
        // The owner is set only when the context is an Activity itself; a wrapped context leaves
        // it unset.
        if (context is Activity) {
            ownerActivity = context
        }
    }


    override fun onStart() {
        super.onStart()
        // Opens the sheet fully each time the dialog starts, instead of at its peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setDescriptionText(description: String){
        descriptionView?.text = description
    }

    fun setTitleText(title: String){
        titleView?.text = title
    }

    fun setButtonText(btnTile: String){
        goBackButton?.text = btnTile
    }

    fun setButtonClickListener(onClickListener: View.OnClickListener) {
        goBackButton?.setOnClickListener(onClickListener)
    }

    fun setCloseClickListener(onClickListener: View.OnClickListener){
        closeImageView?.setOnClickListener(onClickListener)
    }

    fun setContainerClickListener(onClickListener: View.OnClickListener){
        containerLayout?.setOnClickListener(onClickListener)
    }

}
