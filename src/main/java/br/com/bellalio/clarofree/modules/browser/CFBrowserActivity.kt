/*
 * Hosts an in-app WebView browser with a URL field and go, back and reload controls. onCreate
 * takes the start URL from the EXTRA_START_URL extra or the remote-config default, shows it in the
 * field and loads it. Typed URLs go to the presenter through onUrlEntered, and loadUrl and
 * setUrlText are the BrowserView calls the presenter, built with this activity, can make back. The
 * WebView clients drive the progress bar: it is shown and updated on each progress change and
 * hidden when a page finishes.
 */
package br.com.bellalio.clarofree.modules.browser

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import browser.BrowserPresenter
import browser.BrowserPresenterImpl
import browser.BrowserView
import ui.binding.ActivityBrowserBinding
import extensions.makeInvisible
import extensions.show

class CFBrowserActivity : BaseActivity<BrowserPresenter>(), BrowserView {

    companion object {
        const val EXTRA_START_URL = "EXTRA_START_URL"
    }

    private lateinit var binding: ActivityBrowserBinding
    private lateinit var mStartUrl: String

    private fun onSearchClicked(view: View) {
        getPresenter()?.onUrlEntered(binding.urlText.text.toString())
    }

    private fun onBackClicked(view: View) {
        // Reads the previous history entry's URL before goBack so the field shows where the
        // WebView is going; for history [A, B] with currentIndex 1, item 0 gives A. With no
        // history, the back button closes the activity instead.
        if (binding.webView.canGoBack()) {
            val webBackForwardList: WebBackForwardList = binding.webView.copyBackForwardList()
            val url: String = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1).url
            setUrlText(url)
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    private fun onReloadClicked(view: View) {
        binding.webView.reload()
    }

    private fun setupWebView(url: String) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {

            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.makeInvisible()
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Runs on each progress update, so the bar reappears even after an earlier
            // onPageFinished hid it.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.show()
                binding.progressBar.progress = newProgress
            }
        }
        loadUrl(url)
    }

    private fun setupListeners() {
        binding.urlText.setOnEditorActionListener(::onEditorAction)
        binding.goButton.setOnClickListener(::onSearchClicked)
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.refreshButton.setOnClickListener(::onReloadClicked)
    }

    /**
     * Only IME_ACTION_GO forwards the text; returning false leaves the keyboard's default handling
     * of the action in place.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            getPresenter()?.onUrlEntered(v.text.toString())
        }
        return false
    }

    /**
     * Hides the keyboard and drops focus from the field before navigating; setupWebView also uses
     * this for the start URL.
     */
    override fun loadUrl(url: String) {
        hideKeyboard()
        binding.urlText.clearFocus()
        binding.webView.loadUrl(url)
    }

    override fun setUrlText(url: String) {
        binding.urlText.setText(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // The remote-config default applies when extras are missing or lack EXTRA_START_URL.
            mStartUrl = bundle.getString(EXTRA_START_URL, CFFirebaseRemoteConfigWrapper.getBrowserDefaultUrl())
        } else {
            mStartUrl = CFFirebaseRemoteConfigWrapper.getBrowserDefaultUrl()
        }

        presenter = BrowserPresenterImpl(this)

        setupListeners()
        // setUrlText runs before setupWebView so the field shows the start URL while it loads.
        setUrlText(mStartUrl)
        setupWebView(mStartUrl)
    }
}
