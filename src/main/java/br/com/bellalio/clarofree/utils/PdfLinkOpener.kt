/*
 * Opens three document links through one viewer URL. Each public method fills the pdf_opener_url
 * template with its own link string, parses the result and opens it from the view's context. When
 * openUri yields null, it shows a long Snackbar on that view instead.
 */
package br.com.bellalio.clarofree.utils

import android.net.Uri
import android.view.View
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import extensions.openUri

object PdfLinkOpener {
    fun openBonusMais(view: View) {
        val bonusMaisUri =
            Uri.parse(view.context.getString(
                    R.string.pdf_opener_url,
                    view.context.getString(R.string.bonus_mais_link)
            ))
        // The Snackbar appears only when openUri returns null, the case reported as no activity
        // able to open the link.
        bonusMaisUri?.openUri(view.context) ?: showActivityNotFound(
                view
        )
    }

    fun openPrivacyPolicy(view: View) {
        val privacyPolicyUri =
            Uri.parse(view.context.getString(
                    R.string.pdf_opener_url,
                    view.context.getString(R.string.privacy_link)
            ))
        privacyPolicyUri?.openUri(view.context) ?: showActivityNotFound(
                view
        )
    }

    fun openAboutTerms(view: View) {
        val aboutTermsUri =
            Uri.parse(view.context.getString(
                    R.string.pdf_opener_url,
                    view.context.getString(R.string.about_terms_link)
            ))
        aboutTermsUri?.openUri(view.context) ?: showActivityNotFound(
                view
        )
    }

    private fun showActivityNotFound(view: View) {
        Snackbar.make(
                view,
                R.string.activity_not_found, Snackbar.LENGTH_LONG
        ).show()
    }
}
