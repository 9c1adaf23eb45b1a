/*
 * Builds and shows Material Dialogs-library dialogs for choices, plain messages, errors and
 * loading, each returned already shown so callers can dismiss it later. Every method themes the
 * caller's context through applyTheme, configures the dialog inside the show block and forwards
 * button taps to platform DialogInterface listeners, passing the dialog itself and a fixed button
 * index.
 */
package br.com.bellalio.clarofree.util

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.tapjoy.sdk.R

object CFDialogUtil {

  fun showChooseOptionDialog(
    context: Context,
    title: String,
    message: String,
    positiveBtnText: String,
    positiveBtnAction: DialogInterface.OnClickListener?,
    negativeBtnText: String,
    negativeBtnAction: DialogInterface.OnClickListener?
  ): MaterialDialog {
    return MaterialDialog(applyTheme(context)).show {
      title(text = title)
      message(text = message)
      cancelable(true)
      positiveButton(text = positiveBtnText) {
        // Listeners receive 0 for the positive button and 1 for the negative one, so code sharing
        // one listener must compare against these values.
        positiveBtnAction?.onClick(
          this,
          0
        )
      }
      negativeButton(text = negativeBtnText) {
        negativeBtnAction?.onClick(
          this,
          1
        )
      }
    }
  }

  fun showDialog(
    context: Context,
    title: String,
    message: String,
    okBtnText: String?,
    okListener: DialogInterface.OnClickListener?
  ): MaterialDialog {
    return MaterialDialog(applyTheme(context)).show {
      title(text = title)
      message(text = message)
      cancelable(true)
      // A null label falls back to the literal text OK.
      positiveButton(text = okBtnText ?: "OK") {
        okListener?.onClick(
          this,
          0
        )
      }
    }
  }

  fun showErrorDialog(
    context: Context,
    title: String,
    message: String,
    okListener: DialogInterface.OnClickListener? = null,
    dismissListener: DialogInterface.OnDismissListener? = null
  ): MaterialDialog {
    return MaterialDialog(applyTheme(context)).show {
      title(text = title)
      message(text = message)
      cancelable(true)
      positiveButton(text = "OK") {
        okListener?.onClick(
          this,
          0
        )
      }
      // The dismiss listener is wired only to cancel events, such as a back press or an outside
      // tap allowed by cancelable, so tapping OK does not call it.
      dismissListener?.let { onCancel { dismissListener.onDismiss(it) } }
    }
  }

  fun showLoadingDialog(
    context: Context,
    title: String,
    message: String,
    onCancelListener: DialogInterface.OnCancelListener
  ): MaterialDialog {
    val dialog = MaterialDialog(applyTheme(context)).show {
      cancelable(true)
      // The inflated layout must contain loading_dialog_text, or the text lookup below fails.
      customView(com.adfone.timfun.R.layout.dialog_loading)
      onCancel { onCancelListener.onCancel(it) }
    }
    // The message view only exists once the custom layout has been inflated and shown
    dialog.getCustomView()
      .findViewById<TextView>(com.adfone.timfun.R.id.loading_dialog_text)
      .text = message
    return dialog
  }

  /**
   * Sets the theme on the caller's context itself and returns that same object, so the theme
   * change stays on that context after the dialog is gone.
   */
  private fun applyTheme(context: Context): Context {
    context.setTheme(R.style.AppTheme)
    return context
  }
}
