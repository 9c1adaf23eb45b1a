/*
 * Produces the referral share message for the logged-in user and hands it to a callback. A link
 * carrying the user's id as a query parameter is built from string resources and shortened
 * asynchronously through Firebase Dynamic Links. The short link, or the Play Store URL if
 * shortening fails, is then formatted into the remote-config share text.
 */
package br.com.bellalio.clarofree.util

import android.content.Context
import android.net.Uri

import com.adfone.timfun.R
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase

class CFDynamicLinkHelper(val context: Context) {

    fun createMgmDynamicLink(success: (String) -> Unit) {

        val loggedUser = UserPrefs.getUser()

        // With no stored user nothing is requested and success is never called.
        loggedUser?.also { user ->

            val shareLink = Uri.Builder()
                .scheme(context.getString(R.string.deeplink_scheme_https))
                .authority(context.getString(R.string.deeplink_host_dynamic_links))
                .appendQueryParameter(context.getString(R.string.deeplink_mgm_share_code_parameter), user.id)
                .build()

            val dynamicLink = Firebase.dynamicLinks
                .shortLinkAsync {
                    setLink(shareLink)
                    setDomainUriPrefix("${context.getString(R.string.deeplink_scheme_https)}://${context.getString(R.string.deeplink_host_dynamic_links)}")

                    androidParameters {
                        setMinimumVersion(23)
                    }

                }

            // On failure the share message falls back to the Play Store link
            dynamicLink
                .addOnSuccessListener { success(formatShareMessage(context, it.shortLink.toString(), user.id)) }
                .addOnFailureListener { success(formatShareMessage(context, shareCode = user.id)) }
        }
    }

    /**
     * Literal backslash-n pairs from remote config become real newlines, then the first
     * placeholder gets the short link or Play Store URL and the second the share code; for
     * example, a text of "Use %s code %s" with id 42 gives "Use <url> code 42".
     */
    private fun formatShareMessage(context: Context, dynamicUrl: String? = null, shareCode: String?): String =
        String.format(CFFirebaseRemoteConfigWrapper.getMgmShareText().replace("\\n", "\n"),
            dynamicUrl ?: context.getString(R.string.play_store_url), shareCode)
}
