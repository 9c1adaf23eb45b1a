/*
 * Extension that hides the soft keyboard for the window this view is attached to.
 */
package br.com.bellalio.aa.ads.poll.util

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Utils functions to hide keyboard
 */

fun View.hideKeyboard(inputMethodManager: InputMethodManager) {
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
