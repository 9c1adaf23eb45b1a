package br.com.bellalio.clarofree.utils

import android.app.Application
import android.content.Context
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity
import com.google.firebase.messaging.RemoteMessage
import io.adjoe.sdk.Adjoe
import io.adjoe.sdk.AdjoeInitialisationListener
import rewards.RewardSdk

class AdjoeHelper {
    companion object {
        fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
            RewardSdk.onMessageReceived(context, remoteMessage)
        }

        fun initialize(application: Application) {
            // The launch screen activity is the class handed to RewardSdk.
            RewardSdk.initialize(application, CFLaunchScreenActivity::class.java)
        }

        fun onLaunch(context: Context) {
            RewardSdk.onLaunch(context)
        }

        /**
         * RewardSdk and Adjoe are both keyed by walletId, which may be null. The user is set
         * before Adjoe starts.
         */
        fun initAdjoe(context: Context, walletId: String?, extra: String?) {
            RewardSdk.setUser(context, walletId, extra)

            val adjoeBasicParams = Adjoe.Options().setUserId(walletId)
            // Uses the application context so the SDK never holds an Activity. The initialisation
            // result, success or error, is not acted on.
            Adjoe.init(context.applicationContext, "YOUR_ADJOE_SDK_HASH", adjoeBasicParams, object : AdjoeInitialisationListener {
                override fun onInitialisationFinished() {
                }

                override fun onInitialisationError(e: Exception) {
                }
            })
        }

        fun isAdjoeProcess(): Boolean = Adjoe.isAdjoeProcess()
    }
}
