/*
 * A layout that, once a fragment is attached, loads an ad list for the stored user, shows it in a
 * card and fires tracking pixel requests. attachFragment stores the fragment and starts
 * fetchLinxAd. A successful response goes to showAds, which assigns fresh ids, installs the
 * adapter and shows the card. sendEvent fires a pixel once for the whole list after the first
 * layout pass, and once per ad when its row detaches, deduplicated through seenAds. Ad clicks open
 * the consent screen from the stored fragment.
 */
package br.com.bellalio.clarofree.modules.widget.custom.linx

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import extensions.parseUri
import extensions.show
import br.com.bellalio.clarofree.core.model.linx.CFLinxRequest
import br.com.bellalio.clarofree.core.model.linx.CFLinxResponseAdData
import br.com.bellalio.clarofree.modules.carrot.consent.CFConsentActivity
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.NetworkHelper
import br.com.bellalio.clarofree.util.UserPrefs
import api.ApiService
import com.adfone.timfun.R
import com.google.android.material.card.MaterialCardView
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import config.AAEventsConfigBuilder
import java.util.UUID

class CFLinx @JvmOverloads constructor(
  context: Context, set: AttributeSet? = null,
  private val linxService: ApiService =
    AAEventsConfigBuilder().build(context),
  private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider()
) : LinearLayout(context, set) {

  /**
   * Holds only the fetch coroutine, so cancelJob stops the ad request but not the pixel requests
   * that sendEvent launches.
   */
  private var job: Job? = null

  private var fragment: Fragment? = null
  private val recycler: RecyclerView by lazy { findViewById<RecyclerView>(R.id.linx_rv) }
  private val container: MaterialCardView? by lazy { findViewById<MaterialCardView>(R.id.home_linx_ads_card) }
  private val baseUrl: String by lazy { context.getString(R.string.baseUrl) }

  /**
   * Keyed by the ids that showAds assigns, so each ad is tracked at most once per view instance
   * even if its row detaches repeatedly.
   */
  private val seenAds = HashMap<String, CFLinxResponseAdData>()

  init {
    inflate(context, R.layout.comp_linx, this)
  }

  /**
   * ----------------------------------------------------------------------------------------------
   *  BUSINESS METHODS
   * ----------------------------------------------------------------------------------------------
   */
  private fun fetchLinxAd() {

    // Without a stored user no request is made and the card is not shown.
    UserPrefs.getUser()?.let { user ->

      job = CoroutineScope(contextPool.mainContext).launch {
        val response = linxService.postShowcase(
          CFLinxRequest(NetworkHelper.currentIp,
            NetworkHelper.getUserAgent(),
            user.id)
        )

        if (response is NetworkResponse.Success) {
          // Only the first outer entry is used: its inner ads are displayed and its px becomes the
          // list-level pixel. A missing or empty list shows nothing.
          response.body.outerData?.firstOrNull()?.innerData?.let { adList ->
            if (adList.isNotEmpty()) {
              val px = response.body.outerData?.firstOrNull()?.px
              showAds(adList, px)
            }
          }
        }
      }
    }
  }

  private fun sendEvent(px: String?, pxPublisher: String?) {

    // Does nothing when px is null or parseUri yields no Uri. The response of the request is
    // ignored.
    px?.parseUri()?.let {
      CoroutineScope(contextPool.mainContext).launch {
        linxService.getUrl(buildPxUrl(it, pxPublisher))
      }
    }
  }

  private fun trackInnerAd(it: CFLinxResponseAdData?, pxPublisher: String?) {

    // Ads without an id, and ads already in seenAds, are skipped.
    if (it?.id != null && !seenAds.containsKey(it.id)) {
      seenAds[it.id!!] = it
      sendEvent(it.px, pxPublisher)
      Logger.debug("sendEventInnerPx: ${it.description}")
    }
  }

  private fun openConsent(uriRedirect: String?) {

    fragment?.let {
      CFConsentActivity.start(null, it, uriRedirect, null, false, CFConsentActivity.CFConsentType.PRODUCT)
    }
  }

  private fun buildPxUrl(uriRedirect: Uri?, pxPublisher: String?): String {

    // Swaps in the authority of pxPublisher and keeps the scheme, path and query of the redirect.
    // A redirect on host A with a publisher on host B yields the same path on host B. A null or
    // unparsable publisher returns the redirect unchanged.
    val authority = pxPublisher?.parseUri()?.encodedAuthority
    val uri = if (authority != null) {
      uriRedirect?.buildUpon()?.encodedAuthority(authority)?.build()
    } else {
      uriRedirect
    }
    return uri.toString()
  }

  fun cancelJob() {
    job?.cancel()
  }

  fun attachFragment(fragment: Fragment) {
    // The fragment is stored before the fetch starts, so later ad clicks can reach openConsent.
    this.fragment = fragment
    fetchLinxAd()
  }

  /**
   * ----------------------------------------------------------------------------------------------
   *  VIEWS METHODS
   * ----------------------------------------------------------------------------------------------
   */
  private fun showAds(adList: List<CFLinxResponseAdData>, px: String?) {

    // Incoming ids are overwritten with random UUIDs. Deduplication through seenAds therefore
    // holds only within this list, and the ads of a later fetch count as new.
    adList.forEach { it.id = UUID.randomUUID().toString() }

    // Runs only on the first layout pass, then drops the callback.
    var callback: LinxAdAdapter.OnActionListener? = LayoutDoneCallback(adList, this, px)
    // The listener stays registered. Nulling callback turns later layout passes into no-ops, so
    // the list pixel fires once per showAds call.
    recycler.viewTreeObserver.addOnGlobalLayoutListener {
      callback?.onAction()
      callback = null
    }
    recycler.adapter = LinxAdAdapter(adList, object: LinxAdAdapter.OnAdClickListener{
      override fun onAdClick(uriRedirect: Uri) {
        // A null publisher leaves the redirect unchanged, so the consent screen receives the ad's
        // own redirect URI as a string.
        openConsent(buildPxUrl(uriRedirect, null))
      }

    })
    recycler.addOnChildAttachStateChangeListener(object: RecyclerView.OnChildAttachStateChangeListener{
      override fun onChildViewAttachedToWindow(view: View) {
      }

      override fun onChildViewDetachedFromWindow(view: View) {
        (view.tag as? CFLinxResponseAdData)?.let {
          // An impression is recorded when a row leaves the window. It uses the ad stored as the
          // view tag, with the app's baseUrl supplying the publisher authority.
          trackInnerAd(it, baseUrl)
        }
      }

    })
    container?.let {
      it.show()
    }
  }

  /**
   * ----------------------------------------------------------------------------------------------
   *  HELPERS CLASSES
   * ----------------------------------------------------------------------------------------------
   */
  private class LayoutDoneCallback(private val list: List<CFLinxResponseAdData>, private val linx: CFLinx, private val px: String?): LinxAdAdapter.OnActionListener {

    override fun onAction() {
      // showAds never passes an empty list here, but this check keeps the list pixel from firing
      // for one.
      if (list.isNotEmpty()) {
        linx.sendEvent(px, linx.baseUrl)
      }
    }
  }
}
