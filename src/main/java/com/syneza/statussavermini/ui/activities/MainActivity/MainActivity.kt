/*
 * The home screen. During setup, if storage access is granted, it loads status data, starts the
 * folder observers and maybe the observer service, and preloads an interstitial ad. It then
 * observes three view-model LiveData values and registers a connectivity receiver. For non-premium
 * users it builds the purchase dialog and a BillingManager; purchases come back through
 * BillingCallbacks into handlePurchase, which either acknowledges them or unlocks premium.
 * onResume may start a flexible in-app update using a shared update manager, and onDestroy
 * detaches from it and tears down the receiver, billing, observers and every cached ad.
 */
package com.syneza.statussavermini.ui.activities.MainActivity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.util.Log
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner

import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syneza.statussavermini.ui.service.MediaObserverService
import com.syneza.statussavermini.view.models.StatusViewModel

import app.callbacks.AdLaunchRunnable
import base.BaseActivity
import app.callbacks.BillingCallbacks
import app.callbacks.DialogClickListener
import app.callbacks.DialogDismissListener
import app.callbacks.DialogShowListener
import app.callbacks.MainActivityObserver
import app.callbacks.h

import app.status2.DownloadFolderObserver
import app.status2.StatusFileObserver
import app.status2.StatusFolderObserver

import app.adapters.ObserverFunctionAdapter

import dispatch.UpdateRequest

import app.statuses.AppFileUtils
import utils.SuccessListener
import app.statuses.ViewUtils

import databinding.ExitBottomSheetBinding
import databinding.MainActivityBinding
import app.ui.binding.PremiumBuyDialogBinding

import app.update.AppUpdateManager
import appupdate.AppUpdateComponent
import appupdate.UpdateComponentHolder

import extensions.createBindingDialog
import extensions.hasStorageAccessCompat

import ads.DefaultAdManager
import ads.AdPlacement
import ads.logEvent

import billing.BillingManager

import update.UpdateFailureListener
import update.UpdateListener

import receivers.ConnectivityReceiver

import config.ContextWrapperConfig

import provider.TaskSupplier

import billingapi.PlayLogger
import billingapi.ProductDetails

import coroutines.AppUpdateManagerHolder

import com.google.android.material.bottomsheet.BottomSheetDialog

import actions.AppActions

import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * BaseActivity inflates MainActivityBinding through the constructor reference passed here.
 */
class MainActivity :
    BaseActivity<MainActivityBinding>(
        MainActivityBinding::inflate
    ) {


    /**
     * Scoped by viewModels(), so the same instance survives the recreate() done in
     * onConfigurationChanged.
     */
    val viewModel: StatusViewModel by viewModels()
    /**
     * Created in every initViews call and stopped in onDestroy, whether or not storage access was
     * granted.
     */
    private var mediaObserver: DownloadFolderObserver? = null
    /**
     * Set only by startFileObservers, so it stays null when storage access is missing; onDestroy
     * keeps it running when background observing is enabled.
     */
    private var statusFolderObserver: StatusFolderObserver? = null
    private var mediaFolderObserver: StatusFileObserver? = null

    lateinit var exitBottomSheetBinding: ExitBottomSheetBinding
    var adPurchaseHelper: BottomSheetDialog? = null
    /**
     * Inflated only for non-premium users, so any reader must check isInitialized first, as the
     * priceText setter does.
     */
    lateinit var inAppPurchaseDialogBinding: PremiumBuyDialogBinding
    var inAppPurchaseDialog: Dialog? = null
    var connectivityReceiver: ConnectivityReceiver? = null
    var billingManager: BillingManager? = null
    var purchaseFlowHelper: ProductDetails? = null

    // The remove_ads price, shown on the purchase dialog once the store has given it
    var priceText: String? = null
        set(value) {
            field = value
            // If the price arrives before the dialog is inflated, or the user is premium, the
            // value is only stored and no text is set.
            if (::inAppPurchaseDialogBinding.isInitialized) inAppPurchaseDialogBinding.tvBullet2TextLifetime.text = getString(R.string.premium_price, value)
        }
    var isAdShown = false
    /**
     * Kept so showToast can cancel the previous toast before showing a new one.
     */
    private var currentToast: Toast? = null
    var isActive = true

    override fun initViews() {

        AppActions.setupWindow(this, true)
        logEvent("home_activity_started")
        ViewUtils.applyImmersiveMode(this)
        // Loading data, the file observers, the service and the interstitial preload all need
        // storage access, so they are skipped without it.
        if (hasStorageAccessCompat()) {

            if (hasStorageAccessCompat()) {
                viewModel.loadMissingData()
            }

            // Start media observer service
            startMediaObserverService()

            viewModel.isRefreshing.h(true)

            // Load ads
            DefaultAdManager.loadInterstitial(
                DefaultAdManager.instance,
                this,
                AdPlacement.INTER_MEDIA_VIEWER_OPEN
            )
        }
        mediaObserver = DownloadFolderObserver(this)
        mediaObserver?.startWatching()
        // Each LiveData gets its own MainActivityObserver index (0, 1 or 2), which selects the
        // reaction for that value.
        viewModel.isLoading.observe(this, ObserverFunctionAdapter(1, MainActivityObserver(this, 0)))

        viewModel.isRefreshing.observe(this, ObserverFunctionAdapter(1, MainActivityObserver(this, 1)))

        viewModel.hasError.observe(this, ObserverFunctionAdapter(1, MainActivityObserver(this, 2)))

        // Shares the BillingCallbacks type with the BillingManager; onDestroy unregisters it.
        connectivityReceiver =
            ConnectivityReceiver(BillingCallbacks(this, 0), 9, 0)
        registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        // Premium users get no dialog and no BillingManager, so billingManager stays null and the
        // release() in onDestroy does nothing.
        if (!ViewUtils.isPremium(this)) {
            inAppPurchaseDialogBinding = PremiumBuyDialogBinding.inflate(layoutInflater)
            inAppPurchaseDialog = createBindingDialog(inAppPurchaseDialogBinding)
            // Set click listeners for dialog buttons
            inAppPurchaseDialogBinding.ivDismissDialog.setOnClickListener(DialogClickListener(this, 0))
            inAppPurchaseDialog?.setOnShowListener(DialogShowListener(this, 0))
            inAppPurchaseDialog?.setOnDismissListener(DialogDismissListener(this, 0))
            inAppPurchaseDialogBinding.tvPrivacyPolicy.setOnClickListener(DialogClickListener(this, 1))

            inAppPurchaseDialogBinding.tvTerms.setOnClickListener(DialogClickListener(this, 2))
            inAppPurchaseDialogBinding.clUpgradeNow.setOnClickListener(DialogClickListener(this, 3))
            setupBillingManager()

        }

        // Load ads

        Handler().postDelayed(AdLaunchRunnable(this, 0), 1000L)

    }

    /**
     * The copy takes the base context's configuration and then restores the requested uiMode, so
     * only the night-mode setting is overridden.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            viewModel.setFilterType(Pair(false, emptyList()))
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration())

            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Resets the filter, picks a theme from the night bits and then recreates the activity. Modes
     * that are neither yes nor no skip setTheme but still recreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {

        viewModel.setFilterType(Pair(false, emptyList()))
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> { // Dark mode
                setTheme(2)
            }

            Configuration.UI_MODE_NIGHT_NO -> { // Light mode
                setTheme(1)
            }
        }


        recreate()

        super.onConfigurationChanged(newConfig)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Detach the install state listener from the shared update manager
        val appUpdateManager = AppUpdateManagerHolder.appUpdateManager
        // Both the manager lock and the registry lock are held while the listener is removed and
        // the registration refreshed.
        if (appUpdateManager != null) {
            val listener = UpdateListener()
            synchronized(appUpdateManager) {
                val registry = appUpdateManager.listenerRegistry
                synchronized(registry) {
                    registry.logger.debug("unregisterListener")
                    registry.listeners.remove(listener)
                    registry.updateRegistration()
                }
            }
        }

        billingManager?.release()

        // unregisterReceiver throws if the receiver is not registered. The exception is caught and
        // logged, and nulling the field stops a second unregister.
        try {
            connectivityReceiver?.let {
                unregisterReceiver(it)
                connectivityReceiver = null
            }
        } catch (e: Exception) {
            Log.d("hello", "afterPurchaseSuccess: " + e.localizedMessage)
        }
        viewModel.statusesLoadJob?.cancel(null)
        viewModel.mediaLoadJob?.cancel(null)
        dismissLoaderDialog()
        adLoaderDialog?.dismiss()
        if (mediaObserver != null) mediaObserver?.stopWatching()
        // When background observing is on, the status observers are left running so they outlive
        // the activity.
        if (!ViewUtils.isBackgroundObservingEnabled(this)) {
            // Stop status folder observers
            statusFolderObserver?.stopWatching()
            statusFolderObserver = null

            mediaFolderObserver?.stopWatching()
            mediaFolderObserver = null
        }
        // Native ad views are destroyed before their maps are cleared, so cleared entries leave no
        // live views.
        val adManager = DefaultAdManager.instance
        adManager.bannerAds.forEach { (_, value) ->
            if (value != null) {
                value.nativeAd?.destroy()
                value.nativeAd = null
            }
        }
        adManager.bannerAds.clear()
        adManager.nativeAds.forEach { (_, value) ->

            value?.adView?.destroy()
        }
        adManager.nativeAds.clear()

        adManager.interstitialAds.clear()
        adManager.rewardedAds.clear()
        adManager.appOpenAds.forEach { (_, value) ->
            if (value != null) {
                val adConfig = value.adConfig

                // App-level app-open ads hang an observer on the process lifecycle. It is removed
                // here because that lifecycle outlives this activity.
                if (adConfig.isAppOpenAdAppLevel()) {

                    ProcessLifecycleOwner.get().lifecycle.removeObserver(value.lifecycleObserver)
                }
            }
        }
        adManager.appOpenAds.clear()
    }


    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as registerForActivityResult requires. onResume hands it to
     * UpdateRequest.
     */
    val updateLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            com.google.firebase.crashlytics.internal.send.a_2(8)
        )

    override fun onResume() {
        super.onResume()
        // Only the exact remote value "flexible" starts the update check; any other value does
        // nothing here.
        val appUpdateType = FirebaseRemoteConfig.getInstance().getString("IS_FORCED_UPDATE")
        if (appUpdateType == "flexible") {
            // Lazily create the shared update manager
            if (AppUpdateManagerHolder.appUpdateManager == null) {
                val component: AppUpdateComponent
                // The component is built once under the class lock; the application context is
                // used if present, otherwise the activity.
                synchronized(UpdateComponentHolder::class.java) {
                    if (UpdateComponentHolder.component == null) {
                        val context: Context = applicationContext ?: this
                        UpdateComponentHolder.component = AppUpdateComponent(ContextWrapperConfig(context, 6))
                    }
                    component = UpdateComponentHolder.component!!
                }
                AppUpdateManagerHolder.appUpdateManager =
                    (component.g as TaskSupplier).get() as AppUpdateManager
            }
            val manager = AppUpdateManagerHolder.appUpdateManager!!
            AppUpdateManagerHolder.appUpdateManager = manager
            // On success, UpdateRequest gets the "flexible" type and updateLauncher. The failure
            // listener is attached to the task returned by addOnSuccessListener.
            val task = manager.requestUpdateInfo()
            if (task != null) {
                val successTask = task.addOnSuccessListener(
                    SuccessListener(5, UpdateRequest(4, "flexible", null, updateLauncher))
                )
                successTask?.addOnFailureListener(UpdateFailureListener(null, 0))
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {

            // Focus returns after dialogs or system UI, which can bring the bars back, so
            // immersive mode is applied again.
            ViewUtils.applyImmersiveMode(this)

        }
    }

    /**
     * Skips any state other than PURCHASED, such as pending. For each "remove_ads" product it
     * checks the acknowledged flag, which counts as true when missing. Unacknowledged purchases
     * are acknowledged with "token", or "purchaseToken" as a fallback. Already acknowledged ones
     * go straight to onPurchaseSuccess. Example: products ["remove_ads"] with acknowledged false
     * calls acknowledgePurchase; with acknowledged true it unlocks premium at once.
     */
    fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        val skus = purchase.products
        for (i in skus.indices) {
            if (skus[i] == "remove_ads") {
                val purchaseJson = purchase.c
                if (!purchaseJson.optBoolean("acknowledged", true)) {
                    val token = purchaseJson.optString(
                        "token",
                        purchaseJson.optString("purchaseToken")
                    )
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    } else {
                        val params = PlayLogger()
                        params.purchaseToken = token
                        val client = billingManager?.billingClient
                        // Without a billing client the acknowledgement is skipped and nothing else
                        // happens.
                        if (client != null) {
                            client.acknowledgePurchase(
                                params,
                                callbacks.MultiCallback(this, 6)
                            )
                        }
                    }
                } else {
                    onPurchaseSuccess()
                }
            }
        }
    }


    /**
     * Stores the premium flag and pushes it to premiumState so observers update, then confirms to
     * the user.
     */
    fun onPurchaseSuccess() {
        inAppPurchaseDialog?.dismiss()
        logEvent("home_premium_purchase_success")
        ViewUtils.setPremium(this, true)
        ViewUtils.premiumState.h(true)
        AppFileUtils.showMessage(this, getString(R.string.purchased_successfully))
    }

    fun hideLoaderDialog() = dismissLoaderDialog()

    // The name app/callbacks' routing uses for the view model
    val statusViewModel: StatusViewModel get() = viewModel

    /**
     * The application context keeps the toast from holding this activity, and cancelling first
     * stops rapid calls from queuing toasts.
     */
    fun showToast(context: Context, messageResId: Int) {
        currentToast?.cancel()
        currentToast = Toast.makeText(context.applicationContext, messageResId, Toast.LENGTH_SHORT)
        currentToast?.show()
    }

    fun setupBillingManager() {
        // "remove_ads" is the only product requested from the store.
        billingManager = BillingManager(this, BillingCallbacks(this, 0), arrayListOf("remove_ads"))
    }

    /**
     * Each observer is assigned just before its !! dereference.
     */
    private fun startFileObservers() {
        statusFolderObserver = StatusFolderObserver.create(applicationContext)
        statusFolderObserver!!.startWatching()

        mediaFolderObserver = StatusFileObserver.newInstance(applicationContext)
        mediaFolderObserver!!.startWatching()
    }

    /**
     * The file observers always start; the service starts only if auto-save or the "new_status"
     * preference is on. Because `or` does not short-circuit, both preferences are read.
     */
    fun startMediaObserverService() {
        startFileObservers()

        if (ViewUtils.isAutoSaveEnabled(ViewUtils.getPreferences(this)) or ViewUtils.getPreferences(this).prefs.getBoolean(
                "new_status",
                false
            )
        ) {

            val serviceIntent = Intent(this, MediaObserverService()::class.java)
            // From Android O, a service started from this point must go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, serviceIntent)
            } else {
                startService(serviceIntent)
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        // The billing callbacks' call form of handlePurchase
        @JvmStatic
        fun handlePurchase(activity: MainActivity, purchase: Purchase) = activity.handlePurchase(purchase)
    }

}
