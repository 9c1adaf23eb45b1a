/*
 * Runs the entry screen. It shows a welcome page with a terms checkbox and clickable terms and
 * privacy links, starts remote config, analytics, dynamic-link handling and the ad SDKs, and hands
 * launch decisions to CFLaunchScreenPresenter. The start button's activated flag, set only by the
 * checkbox, chooses whether a tap calls startLaunch or onConfigLoaded. The in-app update flow goes
 * through the shared CFInAppUpdateHelper. Its callbacks all lead to showUpdateDialog, which calls
 * onVersionChecked two seconds later. The presenter's callbacks then do one of four things: flip
 * the view switcher, log an event, show a snackbar, or open CFMainActivity or
 * CFMsisdnLoginActivity with the intent extras and finish.
 */
package br.com.bellalio.clarofree.modules.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ads.vast.AdSdkInitializer
import app.ui.base.BaseActivity
import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.notification.AANotifications
import br.com.bellalio.clarofree.modules.auth.login.msisdn.CFMsisdnLoginActivity
import br.com.bellalio.clarofree.modules.main.CFMainActivity
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.CFDeepLinkHelper
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.CFInAppUpdateHelper
import br.com.bellalio.clarofree.util.NetworkHelper
import br.com.bellalio.clarofree.util.UserPrefs
import br.com.bellalio.clarofree.utils.AdjoeHelper
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.ironsource.mediationsdk.IronSource
import config.AAEventsConfigBuilder
import ui.binding.ActivityLaunchBinding
import extensions.openUri

class CFLaunchScreenActivity : BaseActivity<LaunchPresenter>(), LaunchView {

    private lateinit var binding: ActivityLaunchBinding

    /**
     * Built as a property initializer, so it exists before onCreate. The same instance is given to
     * the presenter, resumed in onResume and fed activity results.
     */
    private val updateHelper = CFInAppUpdateHelper(this)

    /**
     * Defaults to true and is overwritten from the TRY_HE extra in onCreate. It is passed
     * unchanged to both onConfigLoaded and onVersionChecked.
     */
    private var tryHe: Boolean = true

    /**
     * Configura o texto de termos e o botão de ação da página inicial.
     */
    private fun setupTermsText() {

        binding.launchWelcomeStartButton.setOnClickListener {
            // isActivated is changed only by enableContinue and disableContinue. With the terms
            // box unchecked a tap goes to startLaunch; with it checked the launch continues using
            // the Wi-Fi state read at tap time.
            if (!it.isActivated) {
                presenter?.startLaunch()
            } else {
                val isWifiConnected = NetworkHelper.isWifiConnected(context)
                presenter?.onConfigLoaded(tryHe, isWifiConnected)
            }
        }

        val termsText = getString(R.string.launch_welcome_terms_text)
        val spannable = SpannableString(termsText)

        val clickableTermLink = object : ClickableSpan() {
            override fun onClick(textView: View) {
                openLink(getString(R.string.about_terms_link), binding.launchWelcomeTerms)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@CFLaunchScreenActivity, R.color.colorAccent)
            }
        }

        val term = getString(R.string.launch_welcome_service_terms)
        // Each highlighted phrase must occur inside the terms text, because indexOf returns -1
        // otherwise and setSpan rejects a negative start. A phrase found at index 20 with 7
        // characters spans 20 to 27, end exclusive.
        val startTerm = termsText.indexOf(term)
        spannable.setSpan(
            clickableTermLink, startTerm, startTerm + term.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickablePrivacyLink = object : ClickableSpan() {
            override fun onClick(textView: View) {
                openLink(getString(R.string.privacy_link), binding.launchWelcomeTerms)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@CFLaunchScreenActivity, R.color.colorAccent)
            }
        }

        val privacy = getString(R.string.launch_welcome_service_privacy)
        val startPrivacy = termsText.indexOf(privacy)
        spannable.setSpan(
            clickablePrivacyLink, startPrivacy, startPrivacy + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.launchWelcomeTerms.text = spannable
        binding.launchWelcomeTerms.movementMethod = LinkMovementMethod.getInstance()

        // The button starts deactivated before the listener is attached, so the initial state does
        // not depend on the checkbox.
        disableContinue()
        binding.launchWelcomeCheckTerms.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableContinue()
            } else {
                disableContinue()
            }
        }
    }

    /**
     * Inicializa o Firebase Analytics.
     */
    private fun initAnalytics() {
        FirebaseAnalytics.getInstance(context)
    }

    /**
     * Configura o recebimento de Dynamic Links e repassa o link recebido para o intent.
     */
    private fun setupDynamicLinks() {

        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                pendingDynamicLinkData?.let {
                    // The link URI is handed as a string to CFDeepLinkHelper together with this
                    // activity's intent. The listener fires when the Task completes, which can be
                    // after onCreate has returned.
                    it.link?.let { uri ->
                        CFDeepLinkHelper.putDeepLinkExtra(uri.toString(), intent)
                    }
                }
            }
    }

    override fun showProgress() {
        // Forwards the current intent extras and finishes this screen, so Back does not return to
        // it.
        CFMainActivity.start(context = this, bundle = intent.extras)
        finish()
    }

    override fun hideProgress() {
        AnalyticsLogger.logEvent(context, "login_auto")
    }

    override fun openOnboarding() {
        // Only a snackbar asking the user to agree to the terms is shown; no navigation happens
        // here.
        Snackbar.make(
            binding.root, "Você deve concordar com os termos para prosseguir", Snackbar.LENGTH_LONG
        ).show()
    }

    override fun openHome() {
        CFMsisdnLoginActivity.launch(context = this, bundle = intent.extras)
        finish()
    }

    override fun openLogin() {
        AnalyticsLogger.logEvent(context, "login_he")
    }

    override fun openMain() {
        // ViewSwitcher holds two children and showNext wraps around, so a second call returns to
        // the first page.
        binding.launchViewSwitcher.showNext()
    }

    override fun showUpdateDialog() {
        Handler(Looper.getMainLooper()).postDelayed({
            onDelayedLaunch()
        }, 2000)
    }

    override fun showUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        updateHelper.startUpdateIfAvailable(appUpdateInfo, UPDATE_REQUEST_CODE) { showUpdateDialog() }
    }

    override fun showAlert(text: String, title: String) {
        AdjoeHelper.initAdjoe(context, title, text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == UPDATE_REQUEST_CODE) {
            // Both outcome callbacks lead to showUpdateDialog, so the launch resumes after the
            // delay whatever result code comes back.
            updateHelper.handleActivityResult(
                resultCode, { showUpdateDialog() }, { showUpdateDialog() }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLaunchBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            it
        }

        // The remote config fetch starts before the presenter exists, and onCreate does not wait
        // for it.
        CFFirebaseRemoteConfigWrapper.fetchRemoteConfig()

        intent.extras?.let {
            tryHe = it.getBoolean(TRY_HE, true)
        }

        // The presenter must exist before the start button can be tapped. It receives the update
        // helper only at the end of onCreate.
        presenter = CFLaunchScreenPresenter(
            this, loginService = AAEventsConfigBuilder().build(context), artemisSdkHelper = AdsSessionHelper(context)
        )

        initAnalytics()
        setupDynamicLinks()
        setupTermsText()
        initArtemisSdk()

        CFDeepLinkHelper.cacheDeepLink(context, intent)

        presenter?.setInAppUpdateHelper(updateHelper)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, with the same request code
        // that showUpdateInfo uses.
        updateHelper.resumeUpdate(UPDATE_REQUEST_CODE)
    }

    /**
     * Abre um link a partir do nome de um PDF.
     */
    private fun openLink(pdfName: String, view: TextView) {
        // pdfName is inserted into the pdf_opener_url format string. A snackbar with
        // activity_not_found appears when openUri returns null.
        val url = getString(R.string.pdf_opener_url, pdfName)

        val uri = Uri.parse(url)
        if (uri == null || uri.openUri(context) == null) {
            Snackbar.make(view, R.string.activity_not_found, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Inicializa o SDK do Artemis e, ao concluir, os SDKs de anúncios e as notificações.
     */
    private fun initArtemisSdk() {
        // The IronSource user ID is set from the stored user before any SDK starts, and this is
        // skipped when no user is stored.
        UserPrefs.getUser()?.let {
            IronSource.setUserId(it.id)
        }

        var vungleAppId: String? = null
        var initAppLovin = false
        var initFacebook = false

        // Ad SDK setup and notification channel creation run only inside the callback given to
        // AAManager.init.
        AAManager.init(this, getString(R.string.artemisKey), false) {
            AdSdkInitializer.initAdSdks(
                this, vungleAppId, initAppLovin, getString(R.string.ironsource), initFacebook
            )

            AANotifications.createNotificationChannels(this)
        }
    }

    /**
     * Desativa ação de começar validando todos os termos.
     */
    fun disableContinue() {
        binding.launchWelcomeStartButton.isActivated = false
        // The button stays enabled and clickable. The alpha of 0.1 only dims it, while the
        // activated flag routes the tap to startLaunch.
        binding.launchWelcomeStartButton.alpha = 0.1f
    }

    /**
     * Ativa ação de começar validando todos os termos.
     */
    fun enableContinue() {
        binding.launchWelcomeStartButton.isActivated = true
        binding.launchWelcomeStartButton.alpha = 1.0f
    }

    /**
     * Continua o fluxo de inicialização após a verificação de versão.
     */
    private fun onDelayedLaunch() {
        // The Wi-Fi state is read when the delayed callback runs, two seconds after
        // showUpdateDialog, not when the update check finished.
        val isWifiConnected = NetworkHelper.isWifiConnected(context)
        presenter?.onVersionChecked(tryHe, isWifiConnected)
    }

    companion object {

        private const val TRY_HE = "TRY_HE"

        /**
         * The request code is shared by startUpdateIfAvailable, resumeUpdate and the check in
         * onActivityResult.
         */
        private const val UPDATE_REQUEST_CODE = 1234

        fun start(context: Context, tryHe: Boolean = true) {

            val launchIntent = Intent(context, CFLaunchScreenActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(TRY_HE, tryHe)

            context.startActivity(launchIntent)
        }
    }
}
