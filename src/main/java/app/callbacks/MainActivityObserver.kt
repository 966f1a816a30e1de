/*
 * Reacts to a Boolean value for MainActivity through one of three branches, chosen by the kind
 * fixed at construction, and does nothing when the value is false. Kind 0 shows the exit bottom
 * sheet fully expanded. On first use it builds the sheet and stores the binding and dialog on the
 * activity, and later calls reshow that same dialog. Each time, it fills the ad slot with the
 * native exit ad or hides the slot. Kind 1 starts StartupRouteCoroutine on the IO dispatcher. Any
 * other kind sets up in-app update handling on the shared Play update manager, guarded by the
 * activity's isActive flag, and then calls h(false) on updateCheckPending.
 */
package app.callbacks

import ads.DefaultAdManager
import ads.AdPlacement
import androidx.lifecycle.lifecycleScope
import app.settings.ui.MainRatingInitCoroutine
import app.statuses.StatusHelpers
import app.statuses.SuccessListenerAdapter
import app.statuses.ViewUtils
import app.ui.binding.ExitBottomSheetBinding
import app.ui.binding.RootOnlyBinding
import app.update.UpdateInfoHandler
import app.update.UpdateStateListener
import app.update.UpdateTaskListener
import app.callbacks.DialogClickListener as ExitClickListener
import app.util.PlayUpdateManagerHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Being a (Boolean) -> Unit, an instance can be passed wherever a Boolean callback is expected;
 * invoke forwards to onValueChanged.
 */
class MainActivityObserver(
    private val activity: MainActivity,
    private val kind: Int,
) : (Boolean) -> Unit {

    fun onValueChanged(value: Boolean) {
        when (kind) {
            0 -> if (value) {
                val activity = activity
                val nativeExitDialog = activity.adPurchaseHelper
                // A non-null dialog means an earlier call already built the sheet. It is only
                // reshown when it is not already showing, so a repeated true while it is open does
                // nothing.
                if (nativeExitDialog != null) {
                    if (!nativeExitDialog.isShowing) {
                        // The state is set before show so the sheet opens fully expanded rather
                        // than peeking.
                        nativeExitDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        nativeExitDialog.show()

                        val adManager = DefaultAdManager.instance
                        val adPlacement = AdPlacement.NATIVE_EXIT
                        // The ad is checked again on every reshow. If no native exit ad is loaded,
                        // the ad view is hidden.
                        if (adManager.isAdLoaded(adPlacement)) {
                            adManager.showNativeAd(adPlacement, activity.exitBottomSheetBinding.adsView)
                        } else {
                            ViewUtils.hideView(activity.exitBottomSheetBinding.adsView)
                        }
                    }
                } else {
                    // This is the first-time path. The binding and dialog are stored on the
                    // activity at once, so every later true value takes the reuse branch above.
                    val exitBottomSheetBinding = ExitBottomSheetBinding.inflate(activity.layoutInflater)
                    activity.exitBottomSheetBinding = exitBottomSheetBinding
                    val nativeExitDialog = BottomSheetDialog(activity)
                    nativeExitDialog.setContentView(exitBottomSheetBinding.root)
                    activity.adPurchaseHelper = nativeExitDialog

                    exitBottomSheetBinding.tvExit.setOnClickListener(ExitClickListener(activity, 4))

                    // The rating setup runs on the main thread in the activity's lifecycleScope,
                    // so it is cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        MainRatingInitCoroutine(activity).run()
                    }

                    val adManager = DefaultAdManager.instance
                    val adPlacement = AdPlacement.NATIVE_EXIT
                    if (adManager.isAdLoaded(adPlacement)) {
                        adManager.showNativeAd(adPlacement, exitBottomSheetBinding.adsView)
                    } else {
                        ViewUtils.hideView(exitBottomSheetBinding.adsView)
                    }
                    // The dialog is read back from the activity field set above, then expanded
                    // before show, in the same order as the reuse branch.
                    val nativeExitDialog2 = activity.adPurchaseHelper
                    if (nativeExitDialog2 != null) {
                        nativeExitDialog2.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    val nativeExitDialog3 = activity.adPurchaseHelper

                    nativeExitDialog3?.show()
                }
            }
            // The route check runs off the main thread, and StartupRouteCoroutine switches to Main
            // for the UI work.
            1 -> if (value) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    StartupRouteCoroutine(activity).run()
                }
            }
            else -> if (value) {
                val activity = activity
                // The flag is cleared first, so the update setup below runs at most once until
                // something sets isActive true again.
                if (activity.isActive) {
                    activity.isActive = false
                    // Remote config decides whether the flexible update check runs
                    if (listOf("flexible").any {
                            it == FirebaseRemoteConfig.getInstance().getString("IS_FORCED_UPDATE")
                        }) {
                        // If the binding is not a RootOnlyBinding instance, rootLayout is passed
                        // on as null.
                        val viewBinding = activity.binding as RootOnlyBinding?
                        StatusHelpers.log("checkForUpdate: Starting update check")
                        // Created on first use and kept in PlayUpdateManagerHolder, so this check and the
                        // listener below share one manager.
                        if (PlayUpdateManagerHolder.updateManager == null) {
                            PlayUpdateManagerHolder.updateManager = AppUpdateManagerFactory.create(activity)
                        }
                        val updateManager = PlayUpdateManagerHolder.updateManager!!
                        PlayUpdateManagerHolder.updateManager = updateManager
                        // On success, the update info goes to UpdateInfoHandler in "flexible" mode
                        // with the activity's updateLauncher. Cancel and failure go to
                        // UpdateTaskListener with codes 1 and 2.
                        updateManager.appUpdateInfo
                            .addOnSuccessListener(
                                SuccessListenerAdapter(
                                    6,
                                    UpdateInfoHandler(
                                        2,
                                        viewBinding?.rootLayout,
                                        "flexible",
                                        null,
                                        null,
                                        activity.updateLauncher,
                                        null
                                    )
                                )
                            )
                            .addOnCanceledListener(UpdateTaskListener(null, 1))
                            .addOnFailureListener(UpdateTaskListener(null, 2))
                    }
                    // This runs whenever the guard was open, whatever the remote config value.
                    val activity2 = activity
                    val binding = activity2.binding as RootOnlyBinding?
                    // One update manager is shared by the whole app
                    if (PlayUpdateManagerHolder.updateManager == null) {
                        PlayUpdateManagerHolder.updateManager = AppUpdateManagerFactory.create(activity2)
                    }
                    val appUpdateManager = PlayUpdateManagerHolder.updateManager!!
                    PlayUpdateManagerHolder.updateManager = appUpdateManager
                    val updateStateListener = UpdateStateListener(binding?.rootLayout)
                    // A new listener is registered each time this guarded block runs.
                    appUpdateManager.registerListener(updateStateListener)
                }
                // This is outside the isActive guard, so it runs for every true value of this
                // kind.
                activity.statusViewModel.updateCheckPending.h(false)
            }
        }
    }

    override fun invoke(value: Boolean) {
        onValueChanged(value)
    }
}
