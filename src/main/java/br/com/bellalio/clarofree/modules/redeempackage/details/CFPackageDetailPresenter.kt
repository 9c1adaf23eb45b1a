/*
 * Shows one package on the details screen and runs the withdraw request that redeems it, turning
 * each network outcome into view calls. onPackageLoaded and onPackageSelected only copy package
 * fields to the view. onRenewClicked launches a coroutine on the main context and keeps its Job so
 * cancelRequest can stop it. Every view call is null-safe, so once the view is set to null nothing
 * more is drawn. Server errors go to AuthErrorHandler first, and the app only handles them in its
 * fallback block.
 */
package br.com.bellalio.clarofree.modules.redeempackage.details

import api.ApiService
import br.com.bellalio.clarofree.core.exception.CFPackagePurchaseException
import br.com.bellalio.clarofree.core.model.home.CFPackage
import br.com.bellalio.clarofree.core.model.withdraw.CFWithdrawRequest
import br.com.bellalio.clarofree.util.AuthErrorHandler
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFPackageDetailPresenter(
    var view: RedeemPackageDetailsScreen?,
    private val contextProvider: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private val packageService: ApiService
) : RedeemPackageDetailsPresenter {

    /**
     * Holds only the most recent renew coroutine; a second renew click overwrites it, so
     * cancelRequest reaches just the newest one.
     */
    private var job: Job? = null

    override fun cancelRequest() {
        job?.cancel()
    }

    override fun onPackageSelected(cfPackage: CFPackage) {
        // A missing price is sent as -1 rather than null, and the same happens in onPackageLoaded.
        view?.showStatus(cfPackage.getPrizesSpannableStringBuilder().toString(), cfPackage.price ?: -1)
    }

    override fun onBuyClicked() {
        view?.hideProgress()
    }

    override fun onRenewClicked(cfPackage: CFPackage) {
        view?.hideLoading()

        // A fresh scope is built on each click and is not tied to any lifecycle, so the stored job
        // is the only handle that can cancel it.
        job = CoroutineScope(contextProvider.mainContext).launch {
            val request = CFWithdrawRequest(cfPackage.id)
            view?.dismissDialog()
            // Suspends until the adapter wraps the result in one of the four NetworkResponse cases
            // handled below.
            val response = packageService.withdraw(request)

            when (response) {
                is NetworkResponse.Success -> {
                    val model = response.body
                    view?.showContent()
                    view?.showPurchaseInfo(
                        model.title,
                        model.message
                    )
                }
                is NetworkResponse.ServerError -> {
                    // The error body may be absent, so every field is read null-safely.
                    val model = response.body
                    val status = response.code
                    // The handler runs this block when the error is not handled as an auth error
                    AuthErrorHandler.handleError(model?.code, status, view) {
                        // When the body is null this check fails and the else branch runs, logging
                        // for example "package_purchase_response_500" for a 500 status.
                        if (model?.code == "NO_CREDIT") {
                            view?.showProgress()
                            view?.showPlanInfo(model?.title, model?.message)
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(
                                CFPackagePurchaseException("package_purchase_response_$status")
                            )
                            view?.showEmpty()
                            view?.showError(model?.title, model?.message)
                        }
                    }
                }
                is NetworkResponse.NetworkError -> {
                    // Falls back to a fixed label when the exception carries no message, so the
                    // logged exception always has some text.
                    FirebaseCrashlytics.getInstance().recordException(
                        CFPackagePurchaseException(response.error.message ?: "NetworkError")
                    )
                    view?.showEmpty()
                    view?.showError(null, null)
                }
                is NetworkResponse.UnknownError -> {
                    FirebaseCrashlytics.getInstance().recordException(
                        CFPackagePurchaseException(response.error.message ?: "UnknownError")
                    )
                    view?.showEmpty()
                    view?.showError(null, null)
                }
            }
        }
    }

    override fun onPackageLoaded(cfPackage: CFPackage) {
        view?.showTitle(cfPackage.name)
        view?.showDescription(cfPackage.getPrizesSpannableStringBuilder())
        view?.showQuantity(cfPackage.price ?: -1)
    }

    override fun onDestroy() {
        // Calls the interface's default onDestroy explicitly, using the qualified super form.
        super<RedeemPackageDetailsPresenter>.onDestroy()
    }
}
