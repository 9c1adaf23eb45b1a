package br.com.bellalio.clarofree.utils

import android.app.Application
import android.content.Context
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity
import com.google.firebase.messaging.RemoteMessage
import io.adjoe.sdk.Adjoe
import io.adjoe.sdk.AdjoeInitialisationListener
import dorlaza.iu.com.amlibrary.client.IUApp
import org.json.JSONObject

class AdjoeHelper {
    companion object {
        fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
            IUApp.handleFCMMessage(context, remoteMessage)
        }

        fun initialize(application: Application) {
            // The launch screen activity is the class handed to the ad SDK.
            IUApp.init(application, CFLaunchScreenActivity::class.java)
        }

        fun onLaunch(context: Context) {
            IUApp.launch(context)
        }

        /**
         * The ad SDK and Adjoe are both keyed by walletId, which may be null. The user is set
         * before Adjoe starts: the ad SDK keeps walletId and the extra as its client attributes.
         */
        fun initAdjoe(context: Context, walletId: String?, extra: String?) {
            IUApp.setClientAttributes(context, JSONObject().put("walletId", walletId).put("msisdn", extra))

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
