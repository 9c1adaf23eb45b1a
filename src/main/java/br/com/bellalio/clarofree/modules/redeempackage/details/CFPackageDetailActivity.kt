/*
 * Shows one package's price and description and runs a bottom-sheet withdraw flow for it, driven
 * by callbacks from a presenter. onCreate reads the package, analytics tag and terms address from
 * the launching intent, builds the presenter and passes it the package. The presenter then calls
 * the screen methods to fill the views, log analytics events and open or update the dialog.
 * showStatus is the only place the dialog is created, so the dialog methods do nothing before it
 * runs. After a successful purchase, back navigation reopens the main screen instead of only
 * closing this one.
 */
package br.com.bellalio.clarofree.modules.redeempackage.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import extensions.openUri
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.core.model.home.CFPackage
import br.com.bellalio.clarofree.modules.main.CFMainActivity
import br.com.bellalio.clarofree.modules.widget.custom.CFWithdrawBottomSheetDialog
import br.com.bellalio.clarofree.util.AnalyticsLogger
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import config.AAEventsConfigBuilder
import ui.binding.PackageDetailsBinding

class CFPackageDetailActivity : BaseActivity<RedeemPackageDetailsPresenter>(), RedeemPackageDetailsScreen {

    /**
     * Set only in onCreate from EXTRA_PACKAGE. If the intent has no extras, the read at the end of
     * onCreate throws because the property was never initialised.
     */
    private lateinit var mPackage: CFPackage
    private lateinit var binding: PackageDetailsBinding
    /**
     * Prefix for analytics event names. When it is null, every event falls back to the
     * "package_purchase" prefix.
     */
    private var analyticsTag: String? = null
    /**
     * Null until showStatus runs. Every later dialog call uses a safe call, so those calls are
     * skipped until then.
     */
    private var withdrawDialog: CFWithdrawBottomSheetDialog? = null
    /**
     * Set only by showPurchaseInfo and read by onBackPressed.
     */
    private var withdrawSucceeded = false
    /**
     * Address of the terms document. When it is null or blank, the terms link falls back to the
     * bonus_mais_link string.
     */
    private var terms: String? = null

    private fun onWithdrawClicked(view: View) {
        presenter?.onPackageSelected(mPackage)
    }

    private fun onWithdrawRetryClicked(view: View) {
        presenter?.onRenewClicked(mPackage)
    }

    private fun onBackClicked(view: View) {
        presenter?.onBuyClicked()
    }


    private fun onRetryClicked(view: View) {
        presenter?.onRenewClicked(mPackage)
    }

    private fun onVideosClicked(view: View) {
        // Cancelled result with an empty intent, so the caller sees RESULT_CANCELED instead of
        // RESULT_OK.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    private fun onBackToMainClicked(view: View) {
        // The blocking dialog is dismissed before the result is set and back navigation runs.
        withdrawDialog?.dismiss()
        setResult(Activity.RESULT_OK, Intent())
        // Back to the main screen, which asks for a review after the purchase.
        onBackPressed()
    }

    private fun bindClickListeners() {
        binding.withdrawButton.setOnClickListener { onWithdrawClicked(it) }
    }

    override fun showTitle(title: String) {
        setupToolbar(title, binding.toolbar)
    }

    override fun hideLoading() {
        withdrawDialog?.resetActions()
    }

    override fun showError(title: String?, text: String?) {
        withdrawDialog?.showMessage(
            title ?: getString(R.string.package_details_bottom_withdraw_error_default_title),
            text ?: getString(R.string.package_details_bottom_withdraw_error_default_text),
            getString(R.string.comp_bottom_sheet_retry_btn)
        ) { onRetryClicked(it) }
    }

    override fun showContent() {
        // The tag is logged unchanged, so a tag "promo" logs the event "promo".
        analyticsTag?.let { AnalyticsLogger.logEvent(context, "${it}") }
            ?: AnalyticsLogger.logEvent(context, "package_purchase")
    }

    override fun showStatus(prize: String, quantity: Int) {
        withdrawDialog = CFWithdrawBottomSheetDialog(context)
        // A quantity of 0 uses the free title with only the prize. Otherwise the quantity is
        // passed as text, so 50 gives "50" in the second slot.
        withdrawDialog?.showTitle(if (quantity == 0) String.format(getString(R.string.package_details_bottom_sheet_free_title), prize) else
            getString(R.string.package_details_bottom_sheet_title, prize, quantity.toString()))
        withdrawDialog?.hideDesc()

        withdrawDialog?.setTermsWithLink(getString(R.string.package_details_bottom_sheet_terms), getString(R.string.package_details_bottom_sheet_terms_link_text), object : ClickableSpan() {
            override fun onClick(v: View) {
                // The chosen address is then inserted into the pdf_opener_url format string.
                val pdfUrl = if (terms.isNullOrBlank()) getString(R.string.bonus_mais_link) else terms
                val url = getString(R.string.pdf_opener_url, pdfUrl)
                // A null result from openUri is treated as having no app to open the link, and the
                // message is anchored to the tapped text.
                if (Uri.parse(url).openUri(context) == null)
                    Snackbar.make(v, R.string.activity_not_found, Snackbar.LENGTH_LONG).show()
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link styling first, so only the colour is overridden
                // afterwards.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@CFPackageDetailActivity, R.color.color_black)
            }
        })

        withdrawDialog?.setLeftButtonText(getString(R.string.package_details_withdraw_btn))
        // The left button renews the same package through onRenewClicked. The right button goes
        // through onBackClicked, which calls onBuyClicked.
        withdrawDialog?.setLeftButtonClickListener { onWithdrawRetryClicked(it) }
        withdrawDialog?.setRightButtonClickListener { onBackClicked(it) }
        withdrawDialog?.show()
    }

    override fun showPurchaseInfo(title: String?, text: String?) {
        withdrawSucceeded = true
        withdrawDialog?.showBlockingDialog(
            title ?: getString(R.string.package_details_bottom_withdraw_success_default_text),
            text ?: getString(R.string.package_details_bottom_withdraw_success_default_text),
            getString(R.string.comp_bottom_sheet_back_btn)
        ) { onBackToMainClicked(it) }
    }

    override fun showEmpty() {
        // The suffix is added to the tag, so "promo" logs "promo__error".
        analyticsTag?.let { AnalyticsLogger.logEvent(context, "${it}__error") }
            ?: AnalyticsLogger.logEvent(context, "package_purchase__error")
    }

    override fun onBackPressed() {
        // After a successful withdraw, going back returns to the main screen
        if (withdrawSucceeded) {
            CFMainActivity.startWithTab(context, resultFromPurchase = true)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PackageDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no extras the block is skipped and mPackage stays uninitialised.
        intent.extras?.apply {
            // An extra of another type makes this cast throw ClassCastException.
            mPackage = getSerializable(EXTRA_PACKAGE) as CFPackage
            analyticsTag = getString(EXTRA_ANALYTICS_TAG)
            terms = getString(EXTRA_TERMS)
        }
        // The presenter must be assigned before onPackageLoaded is called, because the safe call
        // would otherwise skip the load silently.
        presenter = CFPackageDetailPresenter(this, packageService = AAEventsConfigBuilder().build(context))
        // Listeners are bound only after the binding has been inflated and set as the content
        // view.
        bindClickListeners()
        presenter?.onPackageLoaded(mPackage)
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity is destroyed so that its window does not
        // outlive the activity.
        withdrawDialog?.dismiss()
        super.onDestroy()
    }

    override fun showQuantity(quantity: Int) {
        // A quantity of 0 shows generic_free. Otherwise the quantity fills the coin_name format,
        // so 30 is inserted as 30.
        binding.priceText.text = if (quantity == 0) getString(R.string.generic_free) else String.format(getString(R.string.coin_name), quantity)
    }

    override fun hideProgress() {
        withdrawDialog?.dismiss()
    }

    override fun showDescription(value: SpannableStringBuilder) {
        binding.valueText.text = value
    }

    override fun showPlanInfo(title: String?, text: String?) {
        // This reuses the error default texts, but its button ends the screen with a cancelled
        // result.
        withdrawDialog?.showMessage(
            title ?: getString(R.string.package_details_bottom_withdraw_error_default_title),
            text ?: getString(R.string.package_details_bottom_withdraw_error_default_text),
            getString(R.string.comp_bottom_sheet_videos_btn)
        ) { onVideosClicked(it) }
    }

    override fun showProgress() {
        // The "__no_credit" suffix follows the same fallback as the other analytics events.
        analyticsTag?.let { AnalyticsLogger.logEvent(context, "${it}__no_credit") }
            ?: AnalyticsLogger.logEvent(context, "package_purchase__no_credit")
    }

    companion object {

        const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        const val EXTRA_ANALYTICS_TAG = "EXTRA_ANALYTICS_TAG"
        const val EXTRA_TERMS = "EXTRA_TERMS"

        /**
         * This always uses request code 10191, and startForFragment defaults to the same code.
         */
        fun start(activity: Activity, cfPackage: CFPackage, analyticsTag: String? = null, terms: String? = null) {
            Intent(activity, CFPackageDetailActivity::class.java).apply {
                putExtra(EXTRA_PACKAGE, cfPackage)
                putExtra(EXTRA_ANALYTICS_TAG, analyticsTag)
                putExtra(EXTRA_TERMS, terms)
            }.let {
                activity.startActivityForResult(it, 10191)
            }
        }

        fun startForFragment(fragment: Fragment?, cfpackage: CFPackage, requestCode: Int = 10191, analyticsTag: String? = null, terms: String? = null) {
            // A null fragment gives a null context, and the safe call below then starts nothing.
            Intent(fragment?.context, CFPackageDetailActivity::class.java).apply {
                putExtra(EXTRA_PACKAGE, cfpackage)
                putExtra(EXTRA_ANALYTICS_TAG, analyticsTag)
                putExtra(EXTRA_TERMS, terms)
            }.let {
                fragment?.startActivityForResult(it, requestCode)
            }
        }
    }
}
