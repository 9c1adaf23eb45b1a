/*
 * Carries deep links from an incoming Intent to a screen. cacheDeepLink or putDeepLinkExtra stores
 * the URI string under one extra key, and openDeepLink later reads that key from a Bundle, picks a
 * route by URI host, and reports whether a screen was started.
 */
package br.com.bellalio.clarofree.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import br.com.bellalio.clarofree.modules.mgm.input.CFMGMInputActivity
import br.com.bellalio.clarofree.modules.mgm.share.CFMGMShareActivity

import com.adfone.timfun.R

import logging.Logger

class CFDeepLinkHelper {
    companion object {
        fun cacheDeepLink(context: Context, intent: Intent?) {
            intent?.let {
                // Only ACTION_VIEW intents whose scheme matches one of the two configured schemes
                // are cached; a null data or scheme compares unequal and is skipped.
                if (it.action == Intent.ACTION_VIEW &&
                    (it.data?.scheme.equals(context.getString(R.string.deeplink_scheme))
                            || it.data?.scheme.equals(context.getString(R.string.deeplink_scheme_https))
                            )
                ) {
                    intent.putExtra("EXTRA_DEEP_LINK_URI", intent.data.toString())
                }
            }
        }

        /**
         * Returns false when the bundle is null or lacks the key, when the host matches no branch,
         * or when parsing throws. Because handleDeepLink sets opened from a callback, true is
         * returned only if that callback runs before this method returns.
         */
        fun openDeepLink(context: Context, bundle: Bundle?): Boolean {
            var opened = false
            bundle?.takeIf { it.containsKey("EXTRA_DEEP_LINK_URI") }?.apply {
                try {
                    val uri = Uri.parse(getString("EXTRA_DEEP_LINK_URI"))
                    when (uri.host) {
                        context.getString(R.string.deeplink_host_mgm_share) -> {
                            CFMGMShareActivity.start(context)
                            opened = true
                        }
                        context.getString(R.string.deeplink_host_dynamic_links) -> {
                            val code =
                                uri.getQueryParameter(context.getString(R.string.deeplink_mgm_share_code_parameter))

                            // A dynamic link without the share-code parameter goes to the generic
                            // handler; with a code, the code goes straight to the MGM input
                            // screen.
                            if (code.isNullOrEmpty()) {
                                DeepLinkHelper.handleDeepLink(context, uri) {
                                    opened = true
                                }
                            } else {
                                CFMGMInputActivity.start(context, code)
                                opened = true
                            }
                        }
                        context.getString(R.string.deeplink_open_campaign_host) -> {
                            DeepLinkHelper.handleDeepLink(context, uri) {
                                opened = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.instance.error(e,"Error to open deepLink")
                }

            }
            return opened
        }

        /**
         * Uses the same key that openDeepLink reads; a null intent is ignored.
         */
        fun putDeepLinkExtra(uri: String, intent: Intent?) {
            intent?.putExtra("EXTRA_DEEP_LINK_URI", uri)
        }
    }
}
