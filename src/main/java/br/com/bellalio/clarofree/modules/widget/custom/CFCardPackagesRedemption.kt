/*
 * Shows a package-redemption card. The title is built from a package's redemption text and full
 * price. The accept button logs an event and hands the package to the registered listener. The
 * dismiss button logs its own event, stores when the card may next appear, and hides it.
 */
package br.com.bellalio.clarofree.modules.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import extensions.hide
import br.com.bellalio.clarofree.core.model.home.CFPackage
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import java.util.Calendar
import ui.binding.PackageRedemptionCardBinding

class CFCardPackagesRedemption(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    /**
     * The binding is lazy, so it is created on first use, after init has inflated the card's
     * children into this view.
     */
    private val binding: PackageRedemptionCardBinding by lazy {
        PackageRedemptionCardBinding.bind(this)
    }

    /**
     * This is lateinit, so an accept click before setPackageClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClick: OnPackageClickListener

    init {
        FrameLayout.inflate(context, R.layout.comp_package_redemption_card, this)
    }

    interface OnPackageClickListener {
        fun onPackageSelected(cfp: CFPackage)
    }

    private fun scheduleNextShow(days: Int) {
        // Adds days to today and rolls into the next year when needed: seven days from 28 December
        // gives 4 January.
        val nextShowDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }
        UserPrefs.putValue("PREF_CHALLENGES_REDEMPTION_NEXT_SHOW_DATE", nextShowDate.time)
    }

    private fun setDetailsForCard(cfp: CFPackage) {
        binding.title.text = context.getString(R.string.card_package_redemption_format, cfp.getPackageRedemptionText(), cfp.fullPrice)

        binding.positiveButton.setOnClickListener {
            AnalyticsLogger.logEvent(context, "banner_redeem_btn")
            onClick.onPackageSelected(cfp)
        }

        binding.negativeButton.setOnClickListener {
            AnalyticsLogger.logEvent(context, "banner_close_btn")
            // The wait in days comes from remote config, so the dismiss delay can change without a
            // new build.
            scheduleNextShow(CFFirebaseRemoteConfigWrapper.getChallengesRedemptionDays().toInt())
            binding.root.hide()
        }
    }

    fun setPackageClickListener(listener: OnPackageClickListener) {
        onClick = listener
        binding.root.hide()
    }
}
