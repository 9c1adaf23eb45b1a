/*
 * Loads the prize list and turns it into rows for the screen. It first shows the cached wallet
 * balance and the progress overlay. A coroutine on the main context then fetches getPrizeList. On
 * success it builds package rows with ad slots between them and hands them over; on failure it
 * triggers the error overlay. The job is stored so that cancelJob can stop the request.
 */
package br.com.bellalio.clarofree.modules.redeempackage

import api.ApiService
import br.com.bellalio.clarofree.core.model.home.CFPackageDTO
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.UserPrefs
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFPackagePresenter(
    private var screen: RedeemPackageScreen?,
    private val repository: ApiService?
) : RedeemPackagePresenter {

    private var job: Job? = null

    override fun cancelJob() {
        job?.cancel()
    }

    fun getView(): RedeemPackageScreen? = screen

    override fun attachView(view: RedeemPackageScreen?) {
        screen = view
    }

    override fun start() {
        val balance = UserPrefs.getHomeResponse()?.wallet?.balance
        if (balance != null && balance >= 0) {
            // The balance is padded to four digits, for example 25 becomes "0025". A null or
            // negative balance is not shown, and a null balance is later passed on as -1.
            getView()?.showMessage(balance.toString().padStart(4, '0'))
        }
        getView()?.showProgress()
        // Each start creates a new scope and overwrites job, so cancelJob only cancels the latest
        // request.
        job = CoroutineScope(CFCoroutineContextProvider().mainContext).launch {
            val response = repository?.getPrizeList()
            if (response is NetworkResponse.Success) {
                val adControl = CFFirebaseRemoteConfigWrapper.getPackageListNativeAdControl()
                val list = ArrayList<CFPackageDTO>()
                val packages = response.body.packages
                if (packages != null) {
                    for (item in packages) {
                        list.add(CFPackageDTO(item))
                        if (adControl.enabled) {
                            // While ads are enabled, each package triggers its own showAd call,
                            // and each call asks for one ad.
                            getView()?.showAd(adControl, 1)
                            // Insert an ad slot after every adInterval packages
                            if ((packages.indexOf(item) + 1) % adControl.adInterval == 0) {
                                list.add(CFPackageDTO(isAd = true))
                            }
                        }
                    }
                }
                getView()?.showEmpty()
                getView()?.showPackages(list, adControl, response.body.terms, balance ?: -1)
            } else {
                // showEmpty removes the loading overlay first, then hideProgress shows the error
                // overlay with its retry button.
                getView()?.showEmpty()
                getView()?.hideProgress()
            }
        }
    }
}
