package br.com.bellalio.clarofree.util

import timber.log.Timber
import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * An [CFInAppUpdateHelper] Class to be used from
 * the requesting [Activity]
 */
class CFInAppUpdateHelper(private val activity: Activity) {

    /**
     * The [AppUpdateManager] instance
     */
    private val appUpdateManager: AppUpdateManager? by lazy {
        // The manager is created on first use and then reused for every call on this helper.
        AppUpdateManagerFactory.create(activity)
    }

    companion object {
        private const val TAG = "AppUpdateManager"
    }

    /**
     * Request for an update info from [activity]
     */
    suspend fun getAppUpdateInfo() = suspendCoroutine<Result2<AppUpdateInfo>> { continuation ->
        val task = appUpdateManager?.appUpdateInfo
        // Whichever listener fires resumes the coroutine once: success gives Result2.Success with
        // the info, failure gives Result2.Failure with the exception.
        task?.addOnSuccessListener { appUpdateInfo ->
            continuation.resume(Result2.Success(appUpdateInfo))
        }
        task?.addOnFailureListener {
            Timber.tag(TAG).e("Update is not available")
            continuation.resume(Result2.Failure(it))
        }
    }

    /**
     * Starts the update flow of type [AppUpdateType.IMMEDIATE]
     */
    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo, requestCode: Int) {
        // The requestCode comes back through Activity.onActivityResult; that result code is meant
        // for handleActivityResult.
        appUpdateManager?.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            activity,
            requestCode
        )
        Timber.tag(TAG).e("Update requested")
    }

    /**
     * Starts the update flow of type [AppUpdateType.IMMEDIATE] if
     * [UPDATE_AVAILABLE] && [AppUpdateType.IMMEDIATE] available,
     * invokes the [onUpdateNotAvailable] otherwise
     */
    fun startUpdateIfAvailable(
        appUpdateInfo: AppUpdateInfo,
        requestCode: Int,
        onUpdateNotAvailable: (() -> Unit)?
    ) {
        when {
            // Both checks must pass. An available update that allows only flexible installs also
            // falls through to onUpdateNotAvailable.
            appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> startImmediateUpdate(
                appUpdateInfo,
                requestCode
            )
            else -> onUpdateNotAvailable?.invoke()
        }
    }

    /**
     * Resumes an in app update that was already
     * triggered and is still in progress
     */
    fun resumeUpdate(requestCode: Int) {
        appUpdateManager
            ?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    Timber.tag(TAG).e("Update in background is not stalled")
                    startImmediateUpdate(appUpdateInfo, requestCode)
                }
            }
    }

    /**
     * Handles a result code from [Activity.onActivityResult]
     */
    fun handleActivityResult(
        resultCode: Int,
        onUserAccepted: (() -> Unit)?,
        onUserFailed: (() -> Unit)?
    ) {
        when (resultCode) {
            // The log in also still runs when the callback is null, because invoke() then yields
            // null.
            Activity.RESULT_OK -> onUserAccepted?.invoke().also {
                Timber.tag(TAG)
                    .e("Update was accepted by the user with resultCode: Activity.RESULT_OK = $resultCode")
            }
            Activity.RESULT_CANCELED -> onUserFailed?.invoke().also {
                Timber.tag(TAG)
                    .e("Update was rejected with resultCode: Activity.RESULT_CANCELED = $resultCode")
            }
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> onUserFailed?.invoke().also {
                Timber.tag(TAG)
                    .e("Update was failed with resultCode: ActivityResult.RESULT_IN_APP_UPDATE_FAILED = $resultCode")
            }
            else -> onUserFailed?.invoke().also {
                Timber.tag(TAG).e("Unknown resultCode: %s", resultCode)
            }
        }
    }
}
