/*
 * Shows a product package and runs its withdraw or purchase flow in a bottom sheet, with the
 * presenter choosing which view method to call. onCreate reads the package and optional terms link
 * from the intent, creates the presenter, wires the withdraw button and hands the package to the
 * presenter. showStatus creates the bottom sheet. The methods that show the message, the blocking
 * dialog, resetActions and dismiss reach it through a null-safe reference, so they do nothing
 * until showStatus has run. Several screen callbacks only log analytics events, and a confirmed
 * purchase ends the activity with RESULT_OK.
 */
package br.com.bellalio.clarofree.modules.product.details

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import extensions.openUri
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.core.model.home.CFPackage
import br.com.bellalio.clarofree.modules.widget.custom.CFWithdrawBottomSheetDialog
import br.com.bellalio.clarofree.util.AnalyticsLogger
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import config.AAEventsConfigBuilder
import ui.binding.ProductDetailsBinding

class CFProductDetailActivity : BaseActivity<ProductDetailsPresenter>(), ProductDetailsScreen {

    private lateinit var binding: ProductDetailsBinding
    /**
     * Null until showStatus runs; each showStatus call replaces it with a new dialog.
     */
    private var bottomSheet: CFWithdrawBottomSheetDialog? = null
    /**
     * Must come from the EXTRA_PACKAGE extra; it is read in onCreate and in every button handler.
     */
    private lateinit var mPackage: CFPackage
    /**
     * Optional terms link; when it is null or blank, the bonus_mais_link resource is used instead.
     */
    private var terms: String? = null

    companion object ProductDetailCompanion {

        /**
         * Left sheet button: asks the presenter to renew with the current package.
         */
        private fun onPurchaseClicked(activity: CFProductDetailActivity) {
            activity.presenter?.onRenewClick(activity.mPackage)
        }

        /**
         * Right sheet button: goes to the presenter's onBackClicked, not a renew.
         */
        private fun onRetryClicked(activity: CFProductDetailActivity) {
            activity.presenter?.onBackClicked()
        }

        /**
         * Retry from the error message repeats the same renew call as the left button.
         */
        private fun onWithdrawRetryClicked(activity: CFProductDetailActivity) {
            activity.presenter?.onRenewClick(activity.mPackage)
        }

        /**
         * RESULT_OK tells the caller the purchase finished before this screen closes.
         */
        private fun onResultDismissed(activity: CFProductDetailActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        /**
         * Main withdraw button: asks the presenter to handle a click on the package.
         */
        private fun onBuyClicked(activity: CFProductDetailActivity) {
            activity.presenter?.onPackageClick(activity.mPackage)
        }
    }

    private fun setupButtons() {
        binding.withdrawButton.setOnClickListener { onBuyClicked(this) }
    }

    //
    // Interface methods.
    //

    override fun hideLoading() {
        bottomSheet?.resetActions()
    }

    /**
     * Missing title or text falls back to the default error strings, and the retry button calls
     * onRenewClick again.
     */
    override fun showError(title: String?, text: String?) {
        val titleText = title
            ?: getString(R.string.product_details_bottom_withdraw_error_default_title)
        val descText = text
            ?: getString(R.string.product_details_bottom_withdraw_error_default_text)

        bottomSheet?.showMessage(
            title = titleText,
            text = descText,
            buttonText = getString(R.string.comp_bottom_sheet_retry_btn)
        ) { onWithdrawRetryClicked(this) }
    }

    override fun showEmpty() {
        setupToolbar(getString(R.string.product_details_withdraw_title), binding.toolbar)
    }

    override fun hideContent() {
        AnalyticsLogger.logEvent(context, "product_purchase_error")
    }

    override fun showContent() {
        AnalyticsLogger.logEvent(context, "product_purchase")
    }

    override fun showStatus(prize: String, amount: Int) {
        // A new dialog is created on every call and stored for the other sheet methods to use.
        bottomSheet = CFWithdrawBottomSheetDialog(context)
        bottomSheet?.showTitle(
            title = String.format(
                getString(R.string.product_details_bottom_sheet_title),
                prize,
                amount
            )
        )
        bottomSheet?.hideDesc()

        val text = getString(R.string.package_details_bottom_sheet_terms)
        val linktext = getString(R.string.package_details_bottom_sheet_terms_link_text)
        val span = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // For example, terms = "" gives null from takeUnless, so bonus_mais_link is
                // inserted into the pdf_opener_url format.
                val termsLink = getString(R.string.pdf_opener_url, terms?.takeUnless { it.isBlank() } ?: getString(R.string.bonus_mais_link))
                val uri = Uri.parse(termsLink)

                // The snackbar is anchored to the clicked text view, because the sheet is a
                // separate window.
                uri.openUri(context) ?: Snackbar.make(textView, R.string.activity_not_found, Snackbar.LENGTH_LONG).show()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@CFProductDetailActivity, R.color.color_black)
            }
        }
        bottomSheet?.setTermsWithLink(text, linktext, span)

        bottomSheet?.setLeftButtonText(
            text = getString(R.string.product_details_withdraw_btn)
        )
        bottomSheet?.setLeftButtonClickListener { onPurchaseClicked(this) }
        bottomSheet?.setRightButtonClickListener { onRetryClicked(this) }
        bottomSheet?.show()
    }

    override fun showPurchaseInfo(title: String?, text: String?) {
        // Null values fall back to the default success strings, and the back button finishes with
        // RESULT_OK.
        val titleText = title
            ?: getString(R.string.product_details_bottom_withdraw_success_default_title)
        val descText = text
            ?: getString(R.string.product_details_bottom_withdraw_success_default_text)

        bottomSheet?.showBlockingDialog(
            title = titleText,
            text = descText,
            buttonText = getString(R.string.comp_bottom_sheet_back_btn)
        ) { onResultDismissed(this) }
    }

    override fun showTitle(desc: String) {
        binding.priceText.text = desc
    }

    //
    // Lifecycle methods.
    //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let {
            // This is an unchecked cast, so the extra must hold a CFPackage.
            mPackage = it.getSerializable("EXTRA_PACKAGE") as CFPackage
            terms = it.getString("EXTRA_TERMS")
        }

        // The presenter gets this screen and the object built by AAEventsConfigBuilder as its
        // package service.
        presenter = CFProductDetailPresenter(this, packageService = AAEventsConfigBuilder().build(context))
        setupButtons()

        // Runs after the binding and button are ready, so the view callbacks it triggers can use
        // them.
        presenter?.onPackageLoaded(mPackage)
    }

    override fun onDestroy() {
        // The sheet is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        bottomSheet?.dismiss()
        super.onDestroy()
    }

    override fun setName(value: String) {
        binding.nameText.text = value
    }

    override fun hideProgress() {
        // Closes the whole sheet rather than just a spinner, so any message in it goes away too.
        bottomSheet?.dismiss()
    }

    override fun showProgress() {
        // Only logs an analytics event; nothing is shown on screen.
        AnalyticsLogger.logEvent(context, "product_purchase_no_credit")
    }
}
