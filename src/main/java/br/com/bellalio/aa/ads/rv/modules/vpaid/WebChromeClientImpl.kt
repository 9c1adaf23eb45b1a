package br.com.bellalio.aa.ads.rv.modules.vpaid

import android.webkit.WebChromeClient

/**
 * Chrome client of the VPAID player page (media playback in the WebView needs one).
 */
class WebChromeClientImpl : WebChromeClient()
