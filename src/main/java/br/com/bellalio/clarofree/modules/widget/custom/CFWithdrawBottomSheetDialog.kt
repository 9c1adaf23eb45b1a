/*
 * A bottom sheet that outside touches cannot close, holding a title, a description, an optional
 * terms line with a link, two buttons and a progress bar. Each view is looked up lazily from the
 * layout inflated in init. Callers fill it through the show and set methods. showMessage and
 * showBlockingDialog run the same steps: reveal the buttons, set the title and text, hide the
 * terms and wire the left button. The blocking variant also sets a flag that changes back-press
 * handling.
 */
package br.com.bellalio.clarofree.modules.widget.custom

import android.app.Activity
import android.content.Context
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import extensions.hide
import extensions.makeInvisible
import extensions.setLinkText
import extensions.show
import com.adfone.timfun.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class CFWithdrawBottomSheetDialog(context: Context)
  : BottomSheetDialog(context, R.style.CFStoreBottomSheetStyle) {

  /**
   * Views are resolved lazily, after setContentView in init has run. Each one is nullable, so
   * every setter silently does nothing if its id is missing from the layout.
   */
  private val title: TextView? by lazy { findViewById<TextView>(R.id.comp_bottom_sheet_title) }
  private val desc: TextView? by lazy { findViewById<TextView>(R.id.comp_bottom_sheet_desc) }
  private val terms: TextView? by lazy { findViewById<TextView>(R.id.comp_bottom_sheet_terms) }
  private val leftBtn: Button? by lazy { findViewById<Button>(R.id.comp_bottom_sheet_left_btn) }
  private val rightBtn: Button? by lazy { findViewById<Button>(R.id.comp_bottom_sheet_right_btn) }
  private val progressBar: ProgressBar? by lazy { findViewById<ProgressBar>(R.id.comp_bottom_sheet_loading) }

  /**
   * Only showBlockingDialog sets this, and nothing clears it. Once a blocking dialog has been
   * shown, back press finishes the owner activity instead of dismissing the sheet.
   */
  private var blockDismiss = false

  init {
    setContentView(LayoutInflater.from(context).inflate(R.layout.comp_withdraw_bottom_sheet, null))
    setCanceledOnTouchOutside(false)

    // ownerActivity is set only when the dialog is built from an Activity. With any other Context,
    // the finish branch in onBackPressed does nothing.
    if (context is Activity) {
      ownerActivity = context
    }
  }

  fun setLeftButtonText(text: String) {
    leftBtn?.text = text
  }

  fun setRightButtonClickListener(onClickListener: View.OnClickListener) {
    rightBtn?.setOnClickListener(onClickListener)
  }

  fun setTermsWithLink(termsText: String, linkText: String, clickableSpan: ClickableSpan) {
    terms?.let { it.show() }
    terms?.let { it.setLinkText(termsText, linkText, clickableSpan) }
  }

  fun showTitle(title: String) {
    this.title?.let { it.show() }
    this.title?.text = title
  }

  fun showMessage(title: String, text: String, buttonText: String, onClickListener: View.OnClickListener) {
    showLoading()
    showTitle(title)
    setDescText(text)
    hideTerms()
    setLeftButtonClickListener(onClickListener)
    leftBtn?.text = buttonText
  }

  /**
   * Hides both buttons while keeping their space and shows the progress bar; showLoading reverses
   * this.
   */
  fun resetActions() {
    leftBtn?.let { it.makeInvisible() }
    rightBtn?.let { it.makeInvisible() }
    progressBar?.let { it.show() }
  }

  fun showBlockingDialog(title: String, text: String, buttonText: String, onClickListener: View.OnClickListener) {
    blockDismiss = true
    showLoading()
    showTitle(title)
    setDescText(text)
    hideTerms()
    setLeftButtonClickListener(onClickListener)
    leftBtn?.text = buttonText
    // Unlike showMessage, this also hides the right button after showLoading revealed it, leaving
    // a single action.
    rightBtn?.let { it.hide() }
  }

  /**
   * Back press dismisses the sheet only while it is showing and not blocked. In every other case
   * it finishes the owner activity, if one was set.
   */
  override fun onBackPressed() {
    if (isShowing && !blockDismiss) {
      dismiss()
    } else {
      ownerActivity?.finish()
    }
  }

  fun hideDesc() {
    desc?.let { it.hide() }
  }

  /**
   * Shows both buttons and hides the progress bar, undoing resetActions. showMessage and
   * showBlockingDialog call it first so that the button row is visible.
   */
  fun showLoading() {
    leftBtn?.let { it.show() }
    rightBtn?.let { it.show() }
    progressBar?.let { it.makeInvisible() }
  }

  fun hideTerms() {
    terms?.let { it.hide() }
  }

  fun setDescText(desc: String) {
    this.desc?.let { it.show() }
    this.desc?.text = desc
  }

  fun setLeftButtonClickListener(onClickListener: View.OnClickListener) {
    leftBtn?.setOnClickListener(onClickListener)
  }
}
