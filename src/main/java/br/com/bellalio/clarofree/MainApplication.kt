/*
 * Application entry point that skips all setup inside the Adjoe process and otherwise runs startup
 * steps in a fixed order. The order is shared initializer, forced light theme, static instance,
 * preferences, the remote-config-driven app-open ad, the IP lookup library, then the Adjoe helper.
 * The instance is kept in a companion lateinit field for global access. appOpenManager is set only
 * when remote config enables app-open ads.
 */
package br.com.bellalio.clarofree

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import br.com.bellalio.clarofree.util.CFAppOpenManager
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.utils.AdjoeHelper
import com.creative.ipfyandroid.IpfyClass
import logging.Logger
import com.creative.ipfyandroid.Ipfy
import startup.StartupInitializer
import storage.PreferenceStore
import java.util.Locale

open class MainApplication : Application() {

    var appOpenManager: CFAppOpenManager? = null
        private set

    private fun initAppOpenAd() {
        // Any exception from remote config or ad setup is logged and swallowed, so startup goes on
        // without app-open ads.
        try {
            val appOpenData = CFFirebaseRemoteConfigWrapper.getAppOpenAdControl()
            if (appOpenData.enabled) {
                appOpenManager = CFAppOpenManager(
                    this,
                    appOpenData.adUnitId
                )
                appOpenManager?.loadAd()
            }
        } catch (t: Exception) {
            Logger.error("Error getting firebase remote conf opening app")
        }
    }

    private fun initUtils() {
        AdjoeHelper.initialize(this)
    }

    private fun initServices() {
        PreferenceStore.getInstance(this).init()
    }

    private fun initIpfy() {
        Ipfy.init(this, IpfyClass.IPv4)
    }

    private fun initPlaceholder() {
    }

    override fun onCreate() {
        super.onCreate()

        // If disabled, do not init additional features.
        if (AdjoeHelper.isAdjoeProcess()) return

        StartupInitializer.init(applicationContext)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // getInstance throws UninitializedPropertyAccessException before this line runs, or in the
        // Adjoe process where onCreate returns early.
        sInstance = this

        // initialize placeholder
        initPlaceholder()

        // initialize services
        initServices()

        // initialize open app ads if enabled in remote config
        initAppOpenAd()

        initIpfy()
        initUtils()
    }

    companion object {

        private lateinit var sInstance: MainApplication

        fun getInstance(): MainApplication {
            return sInstance
        }

        fun getPortugueseBrazilLocale(): Locale {
            // A fixed pt-BR locale, independent of device settings.
            return Locale("pt", "BR")
        }
    }
}
