/*
 * Shows the user's game missions in a RecyclerView and sends each tap to one of several offerwall
 * SDKs. When the view is created it reads an optional campaign id from the arguments and builds a
 * CFGamePresenter. Each onResume asks the presenter to load, and onPause cancels that load. The
 * presenter then calls back through HubGameView: setGamesList builds the adapter and loads native
 * ads when an ad slot exists, while showEmptyState, showLoading and showGameRewards open the
 * IronSource, Tapjoy and Adjoe offerwalls. The binding is valid only between onCreateView and
 * onDestroyView, and native ads are destroyed along with the adapter or the view.
 */
package br.com.bellalio.clarofree.modules.main.hub.game

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.base.BaseMvpFragment
import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdControllerDTO
import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFMissionDTO
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.NativeAdLoader
import com.adfone.timfun.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.snackbar.Snackbar
import com.ironsource.mediationsdk.IronSource
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import ui.binding.FragmentGameBinding
import extensions.hide
import extensions.show
import io.adjoe.sdk.Adjoe
import io.adjoe.sdk.AdjoeException
import io.adjoe.sdk.AdjoeNotInitializedException
import io.adjoe.sdk.AdjoeOfferwallListener
import logging.Logger
import config.AAEventsConfigBuilder

class CFGameFragment : BaseMvpFragment<CFGamePresenter>(R.layout.fragment_apps),
    HubGameView {

    /**
     * Passed to every getGames call from onResume until showRefresh clears it, so a campaign
     * opened automatically is not opened again on the next resume.
     */
    private var autoOpenCampaignId: String? = null
    private var gamesAdapter: GameAdapter? = null

    /**
     * Replaced on every loadAds call, so it only refers to the loader of the latest list.
     */
    private var nativeAdLoader: NativeAdLoader? = null
    private var _binding: FragmentGameBinding? = null
    /**
     * Throws outside the view's lifetime, so asynchronous callbacks check _binding directly
     * instead of using this.
     */
    private val binding get() = _binding ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentGameBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        // Native ads are released before the binding is dropped, while the adapter still holds
        // them.
        gamesAdapter?.destroyNativeAds()
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        // Cancelling makes the presenter's completion handler run hideNetworkError and
        // showTutorial.
        presenter?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resets the error and network-error views before every new load.
        showError()
        hideNetworkError()
        presenter?.getGames(autoOpenCampaignId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // onViewCreated runs before onResume, so the presenter exists by the time getGames is
        // first called.
        presenter = CFGamePresenter(
            view = this,
            repository = AAEventsConfigBuilder().build(currentContext())
        )
    }

    private fun readArguments() {
        arguments?.apply {
            // Stays null when the argument is missing, and then nothing is opened automatically.
            autoOpenCampaignId = getString("ARG_AUTO_OPEN_CAMPAIGN_ID")
        }
    }

    private fun loadAds(dto: CFMissionNativeAdControllerDTO?, adsQuantity: Int) {
        dto?.let {
            // The !! throws if the remote-config DTO carries no ad unit id.
            nativeAdLoader = NativeAdLoader(
                requireActivity(),
                it.adUnitId!!,
            )

            nativeAdLoader?.loadAds(adsQuantity) { nativeAds: ArrayList<NativeAd> ->
                if (_binding == null) {
                    nativeAds.forEach { it.destroy() }
                    return@loadAds
                }
                AnalyticsLogger.logEvent(currentContext(), "native_ad_loaded")
                // Attaches to whichever adapter is current when the ads arrive, which may be a
                // newer one than the one that requested them.
                gamesAdapter?.attachNativeAds(nativeAds)
            }
        }
    }


    override fun showLoading() {
        // The wait dialog stays up until Tapjoy reports a failure, reports ready content, or turns
        // out to be disconnected.
        showDialog("Aguarde", "Carregando missões", { dialog ->
            dialog.cancel()
        })

        //tapjoy
        Tapjoy.setActivity(requireActivity())

        val TJ_PLACEMENT_GAME = "Missões"

        val tjPlacementListener: TJPlacementListener = object : TJPlacementListener {
            override fun onRequestSuccess(placement: TJPlacement) {
                Logger.debug("Tapjoy onRequestSuccess.")
            }

            override fun onRequestFailure(placement: TJPlacement, error: TJError?) {
                hideDialog()
                Logger.debug("Tapjoy onRequestFailure.")
            }

            override fun onContentReady(placement: TJPlacement?) {
                Logger.debug("Tapjoy onContentReady.")

                // The dialog closes before showContent, so it never covers the offerwall.
                hideDialog()

                if (placement != null && placement.isContentReady) {
                    placement.showContent()
                }
            }

            override fun onContentShow(placement: TJPlacement) {
                Logger.debug("Tapjoy onContentShow.")
            }

            override fun onContentDismiss(placement: TJPlacement) {
                Logger.debug("Tapjoy onContentDismiss.")
            }

            override fun onPurchaseRequest(
                placement: TJPlacement, request: TJActionRequest,
                productId: String,
            ) {
                Logger.debug("Tapjoy onPurchaseRequest.")
            }

            override fun onRewardRequest(
                placement: TJPlacement, request: TJActionRequest, itemId: String,
                quantity: Int,
            ) {
                Logger.debug("Tapjoy onRewardRequest.")
            }

            override fun onClick(placement: TJPlacement) {
                Logger.debug("Tapjoy onClick.")
            }
        }

        val tjPlacement: TJPlacement =
            Tapjoy.getPlacement(TJ_PLACEMENT_GAME, tjPlacementListener)

        // Without a Tapjoy connection no request is made; the wait dialog is closed and the event
        // logged.
        if (Tapjoy.isConnected()) {
            tjPlacement.requestContent()
        } else {
            Logger.debug("Tapjoy SDK must finish connecting before requesting content.")
            hideDialog()
        }
    }

    override fun hideLoading() {
        try {
            // Called by the presenter only when some app is a PlayTime app. If Adjoe is not
            // initialized, the exception is swallowed and no event is sent.
            if (Adjoe.canShowOfferwall(requireContext())) {
                Adjoe.sendUserEvent(requireContext(), 14, null)
            }
        } catch (e: AdjoeNotInitializedException) {
        }
    }

    override fun showError() {
        hideError()
    }

    override fun showEmptyState() {
        // Runs when an IronSource campaign is tapped; the toast is the only feedback when no
        // offerwall is available.
        if (IronSource.isOfferwallAvailable()) {
            IronSource.showOfferwall()
        } else {
            Toast.makeText(
                requireContext(),
                "Ocorreu um problema ao acessar os jogos. Por favor, tente novamente.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun hideEmptyState() {
        showLoadingView()
    }

    override fun showGameList() {
        AnalyticsLogger.logEvent(currentContext(), "games_list_show")
    }

    override fun openGame(appId: String?, missionId: String?) {
        AnalyticsLogger.logCampaignEvent(currentContext(), "games_event_clicked", appId, missionId)
    }

    override fun showTutorial() {
        showEmptyState2()
    }

    override fun showMessage(appId: String?) {
        AnalyticsLogger.logCampaignEvent(currentContext(), "games_campaign_impression", appId)
    }


    override fun hideTutorial() {
        hide(binding.gamesRecyclerView)
    }

    override fun showNetworkError() {
        showErrorView(
            onRetryClick = {
                presenter?.getGames(null)
            },
        )
    }

    override fun hideNetworkError() {
        hideLoading2()
    }

    override fun showRefresh() {
        // Clears the id both in the field and in the arguments, so neither a resume nor a
        // recreated fragment opens the campaign again.
        autoOpenCampaignId = null
        arguments?.remove("ARG_AUTO_OPEN_CAMPAIGN_ID")
    }

    override fun hideRefresh() {
        showEmptyView(binding.gamesView)
    }

    override fun showNativeAd() {
        Snackbar.make(
            binding.root,
            R.string.game_not_found,
            Snackbar.LENGTH_LONG,
        )
            .show()
    }

    override fun setGamesList(
        games: List<CFMissionDTO>,
        dto: CFMissionNativeAdControllerDTO?,
        adCount: Int,
        userId: String,
    ) {
        // Releases the old adapter's ads before it is replaced, so reloading the list does not
        // leak them.
        gamesAdapter?.destroyNativeAds()
        gamesAdapter = GameAdapter(games,
            dto,
            object : GameAdapter.OnAppClickListener {
                override fun onAppClick(game: CFApp) {
                    presenter?.openGame(game)
                }
            })

        binding.gamesRecyclerView.apply {
            show(this)
            setHasFixedSize(true)
            adapter = gamesAdapter
        }

        // adCount is 0 or 1, as counted by the presenter, so at most one native ad is requested.
        if (adCount > 0) {
            loadAds(dto, adCount)
        }
    }

    /**
     * Only logs; the offerwall is opened by showGameRewards.
     */
    class OfferwallListener2 : AdjoeOfferwallListener {
        override fun onOfferwallOpened(type: String) {
            Logger.debug("Offerwall of type $type was opened")
        }

        override fun onOfferwallClosed(type: String) {
            Logger.debug("Offerwall of type $type was closed")
        }
    }

    override fun showGameRewards() {
        // The listener is registered before the intent starts, so the open event is logged.
        Adjoe.setOfferwallListener(OfferwallListener2())

        try {
            // If the intent cannot be built, the AdjoeException is swallowed and nothing opens.
            startActivity(Adjoe.getOfferwallIntent(requireContext()))
        } catch (e: AdjoeException) {
        }
    }

    override fun dismissDialog() {
        show(binding.container)
    }
}
