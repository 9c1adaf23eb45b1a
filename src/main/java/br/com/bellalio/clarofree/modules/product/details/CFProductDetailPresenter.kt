/*
 * Drives a product-detail screen by passing package data to a view that may be null, and by
 * sending a withdraw request for a package on the main coroutine context. Each NetworkResponse
 * variant is turned into a different sequence of view calls. The running job is kept so that
 * cancel() can stop it.
 */
package br.com.bellalio.clarofree.modules.product.details

import br.com.bellalio.clarofree.core.model.home.CFPackage
import br.com.bellalio.clarofree.core.model.withdraw.CFWithdrawRequest
import br.com.bellalio.clarofree.util.AuthErrorHandler
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import api.ApiService
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFProductDetailPresenter(
    var view: ProductDetailsScreen?,
    private val contextProvider: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private val packageService: ApiService
) : ProductDetailsPresenter {
    /**
     * Holds only the latest withdraw coroutine, because each onRenewClick overwrites it, so
     * cancel() reaches only the newest job.
     */
    private var requestJob: Job? = null

    override fun cancel() {
        requestJob?.cancel()
    }

    override fun onPackageClick(cfPackage: CFPackage) {
        // A null price is sent as -1, so the view always receives an Int.
        view?.showStatus(cfPackage.name, cfPackage.price ?: -1)
    }

    override fun onBackClicked() {
        view?.hideProgress()
    }


    override fun onPackageLoaded(cfPackage: CFPackage) {
        view?.showEmpty()
        view?.setName(cfPackage.name)
        view?.showTitle(cfPackage.description)
    }


    override fun onRenewClick(cfPackage: CFPackage) {
        view?.hideLoading()
        val renewRequest = CFWithdrawRequest(cfPackage.id)
        // A new CoroutineScope is created on each click and is not tied to any lifecycle, so
        // requestJob is the only handle for stopping it.
        requestJob = CoroutineScope(contextProvider.mainContext).launch {

            val response = packageService.withdraw(renewRequest)
            // This call comes before the branch on the response, so it runs for every outcome.
            view?.dismissDialog()

            when (response) {

                is NetworkResponse.Success -> {

                    view?.showContent()
                    view?.showPurchaseInfo(response.body.title, response.body.message)
                }

                is NetworkResponse.ServerError -> {
                    val error = response.body
                    // The handler is given the body's error code, the HTTP status and the view,
                    // and the trailing lambda holds this screen's own error handling.
                    AuthErrorHandler.handleError(
                        error?.code,
                        response.code,
                        view
                    ) {
                        // Only the "NO_CREDIT" code calls showProgress, while any other code or a
                        // null body calls hideContent, and showError runs in both cases.
                        if (error?.code == "NO_CREDIT") {
                            view?.showProgress()
                        } else {
                            view?.hideContent()
                        }
                        view?.showError(error?.title, error?.message)
                    }

                }

                is NetworkResponse.NetworkError,
                is NetworkResponse.UnknownError -> {
                    view?.hideContent()
                    view?.showError(null, null)
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
