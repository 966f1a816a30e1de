/*
 * Runs the settings screen, which has auto-save and new-status switches, rows that open language,
 * tutorial, rate-us, share, privacy, terms and theme screens, and a premium purchase dialog.
 * initViews restores the switch states from preferences and routes every row click to onClick. It
 * builds the purchase dialog, a connectivity receiver and a BillingManager for the single
 * "remove_ads" product only when the user is not premium. The companion handlePurchase either
 * acknowledges a purchased "remove_ads" or calls onPurchaseSuccess, which saves premium state,
 * posts SettingViewsRunnable tasks and unregisters the receiver. updateMediaService starts or
 * stops MediaObserverService to match the switches, and updateLabels refreshes the theme and
 * language texts on init and on every resume.
 */
package com.syneza.statussavermini.ui.activities.setting

import analytics.isPremiumPurchased
import analytics.logFirebaseEvent
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.callbacks.BillingCallbacks
import app.callbacks.DialogDismissListener
import app.callbacks.DialogShowListener
import billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import callbacks.MultiCallback
import com.syneza.statussavermini.ui.activities.LanguageActivity
import com.syneza.statussavermini.ui.activities.status.TutorialActivity
import com.syneza.statussavermini.ui.service.MediaObserverService
import app.ui.binding.PremiumBuyDialogBinding
import app.ui.binding.RepostDialogBinding
import app.ui.binding.SettingsDataBinding
import databinding.ThemeDialogBinding
import dialogs.createPremiumDialog
import dialogs.preventDoubleClick
import helpers.getIsAutoSave
import helpers.getStateSharedPreferences
import helpers.isPremium
import helpers.isServiceRunning
import helpers.premiumState
import helpers.setStatusPremium
import helpers.setUpStatusBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.android.billingclient.api.ProductDetails
import receivers.ConnectivityReceiver
import services.ForegroundStarter
import app.settings.ui.ActivitySettingInflater
import app.settings.ui.RatingDialogClickListener
import app.settings.ui.SettingRatingInitCoroutine
import app.settings.ui.SettingSwitchListener
import app.settings.ui.SettingViewsRunnable
import app.settings.ui.ThemeDoneClickListener
import app.settings.ui.ThemeOptionClickListener
import statussaver.statusdownloader.save.wa.status.storysaver.R
import utils.getLanguageList
import utils.getLanguagePref
import utils.openPrivacyPolicy
import utils.openTermsOfService
import utils.setAppOpenAllowed
import app.ui.binding.ActivitySettingBinding
import app.settings.ui.RateUsUtils
import helpers.update


class SettingActivity :
    BaseActivity<ActivitySettingBinding>(1, ActivitySettingInflater),
    View.OnClickListener {
    /**
     * Keeps only the uiMode of the incoming override and copies every other field from the base
     * context's current configuration, so only the night-mode bits are actually overridden. A null
     * override is passed on unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Assigned only the first time the rate-us row is tapped, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rateusDialogBinding: RepostDialogBinding
    /**
     * Stays null until the first rate-us tap; after that the same dialog is reused instead of
     * being rebuilt.
     */
    var rateUsDialog: Dialog? = null
    var billingManager: BillingManager? = null
    var settingsHelper: ProductDetails? = null
    /**
     * Registered only in the non-premium branch of initViews. It is set back to null after
     * unregistering so that onPurchaseSuccess and onDestroy do not both unregister it.
     */
    private var connectivityReceiver: ConnectivityReceiver? = null
    var pendingFlag: Boolean = false

    // The remove_ads price, shown on the purchase dialog once the store has given it
    var priceText: String? = null
        set(value) {
            // The price is always stored, but it reaches the dialog only if the binding already
            // exists; a value set before inflation is not re-applied when the binding is later
            // created.
            field = value
            if (::inAppPurchaseDialogBinding.isInitialized) inAppPurchaseDialogBinding.tvBullet2TextLifetime.text = getString(R.string.premium_price, value)
        }

    /**
     * For Premium Dialog
     **/

    lateinit var inAppPurchaseDialogBinding: PremiumBuyDialogBinding
    /**
     * Remains null for premium users, which makes the premium row tap in onClick do nothing.
     */
    var inAppPurchaseDialog: Dialog? = null

    override fun initViews() {
        setUpStatusBar()
        // The saved states are applied before the change listeners are attached below, so
        // restoring them does not fire SettingSwitchListener. Only true is written here, so an
        // unchecked state comes from the layout.
        if (getIsAutoSave(getStateSharedPreferences(this))) {
            binding?.autoSaveSwitch?.isChecked = true
        }
        if (getStateSharedPreferences(this).getPreferences("new_status")) {
            binding?.newNotificationSwitch?.isChecked = true
        }
        binding?.apply {
            languageMenu.setOnClickListener(this@SettingActivity)
            howToUseMenu.setOnClickListener(this@SettingActivity)
            rateUsMenu.setOnClickListener(this@SettingActivity)
            shareAppMenu.setOnClickListener(this@SettingActivity)
            privacyMenu.setOnClickListener(this@SettingActivity)
            termsMenu.setOnClickListener(this@SettingActivity)
            themeMenu.setOnClickListener(this@SettingActivity)
            notificationMenu.setOnClickListener(this@SettingActivity)
            saveMenu.setOnClickListener(this@SettingActivity)
            premiumView.setOnClickListener(this@SettingActivity)
            // Both switches share one listener class and are told apart only by the last argument,
            // 0 or 1.
            autoSaveSwitch.setOnCheckedChangeListener(SettingSwitchListener(this@SettingActivity, this, 0))
            newNotificationSwitch.setOnCheckedChangeListener(SettingSwitchListener(this@SettingActivity, this, 1))
            toolbar.setNavigationOnClickListener(RatingDialogClickListener(this@SettingActivity, 6))
        }
        updateLabels()
        // The purchase dialog, the receiver and billing are set up only for non-premium users.
        if (isPremium(this).not()) {
            inAppPurchaseDialogBinding = PremiumBuyDialogBinding.inflate(layoutInflater)
            inAppPurchaseDialog = createPremiumDialog(this, inAppPurchaseDialogBinding)
            inAppPurchaseDialog?.setOnShowListener(DialogShowListener(this, 1))
            inAppPurchaseDialog?.setOnDismissListener(DialogDismissListener(this, 1))
            inAppPurchaseDialogBinding.tvPrivacyPolicy.setOnClickListener(
                RatingDialogClickListener(this, 7)
            )
            inAppPurchaseDialogBinding.tvTerms.setOnClickListener(
                RatingDialogClickListener(this, 8)
            )
            inAppPurchaseDialogBinding.ivDismissDialog.setOnClickListener(
                RatingDialogClickListener(this, 9)
            )
            inAppPurchaseDialogBinding.clUpgradeNow.setOnClickListener(
                RatingDialogClickListener(this, 10)
            )

            // Listens for the CONNECTIVITY_CHANGE broadcast action. It is unregistered in
            // onPurchaseSuccess or onDestroy, whichever runs first.
            connectivityReceiver = ConnectivityReceiver(BillingCallbacks(this, 1), 9, 0)
            registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
            setupBilling()
        }
    }

    /**
     * Finishes without calling super, then picks the exit animation by layout direction so
     * right-to-left locales slide the other way.
     */
    override fun onBackPressed() {
        finish()
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            overridePendingTransition(R.anim.nothing, R.anim.exit_screen_rtl)
        } else {
            overridePendingTransition(R.anim.nothing, R.anim.exit_screen)
        }
    }

    override fun onClick(click: View) {
        // Matches by equality against nullable binding views; if binding is null every branch is
        // null, the clicked view never equals null, and nothing runs.
        when (click) {
            binding?.languageMenu -> {
                logFirebaseEvent(this, "settings_language_press")
                startActivity(
                    Intent(this, LanguageActivity::class.java).apply {
                        putExtra("permissionDenied", true)
                    },
                )
            }

            binding?.howToUseMenu -> {
                logFirebaseEvent(this, "settings_howToUse_press")
                startActivity(Intent(this, TutorialActivity::class.java))
            }

            binding?.rateUsMenu -> {
                logFirebaseEvent(this, "settings_rateUs_press")
                // The dialog is created once and reused; later taps only show it again if it is
                // not already showing.
                if (rateUsDialog != null) {
                    if (!(rateUsDialog!!.isShowing)) {
                        logFirebaseEvent(this, "rate_us_dialog_show")
                        rateUsDialog!!.show()
                    }
                } else {
                    logFirebaseEvent(this, "rate_us_dialog_show")
                    rateusDialogBinding = RateUsUtils.inflateRateUsDialog(layoutInflater)
                    val dialog = Dialog(this@SettingActivity, R.style.CustomDialog2)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(rateusDialogBinding.root)
                    dialog.show()
                    rateUsDialog = dialog
                    rateusDialogBinding.firstIcon.setOnClickListener(RatingDialogClickListener(this, 0))
                    // SettingRatingInitCoroutine runs on the main dispatcher inside
                    // lifecycleScope, so it is cancelled when the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.Main, block = SettingRatingInitCoroutine(this, null))
                    rateUsDialog?.show()
                }
            }

            binding?.shareAppMenu -> {
                logFirebaseEvent(this, "settings_share_press")
                // Applies preventDoubleClick to the share row before the chooser opens.
                binding?.shareAppMenu?.let { preventDoubleClick(it) }
                try {
                    // setAppOpenAllowed is set to false before the activity leaves for the share
                    // chooser.
                    setAppOpenAllowed(this, false)
                    val builder = Intent()
                    builder.action = Intent.ACTION_SEND
                    builder.type = "text/plain"
                    builder.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "" + resources.getString(R.string.app_name) + " ",
                    )
                    val shareMessage =
                        "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=statussaver.statusdownloader.save.wa.status.storysaver\n\n"
                    builder.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    // The send intent carries the app name plus a trailing space as subject and a
                    // fixed store-link message as text. Any exception from building or launching
                    // the chooser is caught and ignored.
                    startActivity(Intent.createChooser(builder, "Choose one"))
                } catch (e: Exception) {
                }
            }

            binding?.privacyMenu -> {
                openPrivacyPolicy(this, true)
            }

            binding?.termsMenu -> {
                openTermsOfService(this, true)
            }

            binding?.themeMenu -> {
                logFirebaseEvent(this, "settings_themes_press")
                val themeDialog = Dialog(this@SettingActivity, R.style.CustomDialog1)
                val app_themeBinding = ThemeDialogBinding.inflate(layoutInflater)
                themeDialog.setContentView(app_themeBinding.root)
                themeDialog.show()
                // A mutable int box that starts at 0 and is handed, together with previousTheme
                // and the dialog, to ThemeDoneClickListener.
                val checkedItem = Ref.IntRef()
                // Reads the stored night mode, defaulting to MODE_NIGHT_UNSPECIFIED. MODE_NIGHT_NO
                // marks Light, MODE_NIGHT_YES marks Dark, and any other value, such as the
                // default, marks System default.
                val previousTheme = getStateSharedPreferences(this).preferencesInt(
                    "ThemeKey",
                    AppCompatDelegate.MODE_NIGHT_UNSPECIFIED,
                )
                when (previousTheme) {
                    AppCompatDelegate.MODE_NIGHT_NO -> {
                        app_themeBinding.lightCheck.isChecked = true
                        app_themeBinding.txtLight.setTextColor(resources.getColor(R.color.dialog_selected_text_color))
                    }
                    AppCompatDelegate.MODE_NIGHT_YES -> {
                        app_themeBinding.darkCheck.isChecked = true
                        app_themeBinding.txtDark.setTextColor(resources.getColor(R.color.dialog_selected_text_color))
                    }
                    else -> {
                        app_themeBinding.defaultCheck.isChecked = true
                        app_themeBinding.txtDefault.setTextColor(resources.getColor(R.color.dialog_selected_text_color))
                    }
                }
                // The three option buttons share one listener class over the same binding, with
                // index 0 for system default, 1 for light and 2 for dark.
                app_themeBinding.btnSystemDefault.setOnClickListener(ThemeOptionClickListener(app_themeBinding, this, 0))
                app_themeBinding.btnLightTheme.setOnClickListener(ThemeOptionClickListener(app_themeBinding, this, 1))
                app_themeBinding.btnDarkTheme.setOnClickListener(ThemeOptionClickListener(app_themeBinding, this, 2))
                app_themeBinding.btnThemeDone.setOnClickListener(
                    ThemeDoneClickListener(this, app_themeBinding, checkedItem, previousTheme, themeDialog)
                )
            }

            binding?.premiumView -> {
                logFirebaseEvent(this, "settings_premium_upgrade_press")
                // A no-op for premium users because the dialog was never built; otherwise it shows
                // the dialog unless it is already visible.
                inAppPurchaseDialog?.let {
                    if (it.isShowing.not()) {
                        it.show()
                    }
                }
            }

            binding?.notificationMenu -> {
                // Flipping the switch programmatically fires its change listener, so tapping the
                // row acts the same as tapping the switch; the safe-call assignment is skipped
                // when binding is null.
                binding?.newNotificationSwitch?.isChecked = binding?.newNotificationSwitch?.isChecked != true
            }

            binding?.saveMenu -> {
                binding?.autoSaveSwitch?.isChecked = binding?.autoSaveSwitch?.isChecked != true
            }
        }
    }

    /**
     * Ends the billing connection and unregisters the receiver if it is still held. Any exception
     * from unregistering is logged rather than thrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingManager?.endConnection()
        try {
            connectivityReceiver?.let {
                unregisterReceiver(it)
                connectivityReceiver = null
            }
        } catch (e: Exception) {
            Log.d("hello", "afterPurchaseSuccess: ${e.localizedMessage}")
        }
    }

    /**
     * For Premium Code
     **/

    override fun onResume() {
        // Labels are refreshed on every resume so that theme or language changes made in other
        // screens show up. For purchased users SettingViewsRunnable 0 is posted to the content
        // layout, so it runs after the pending layout pass.
        super.onResume()
        updateLabels()
        if (isPremiumPurchased(this)) {
            binding?.contentLayout?.post(SettingViewsRunnable(this, 0))
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplies the status bar setup whenever the window regains focus, for example after
            // a dialog or another activity closes.
            setUpStatusBar()
        }
    }

    /**
     * Called from handlePurchase for an already-acknowledged purchase. It dismisses the dialog,
     * posts runnable 0, saves the premium flag and pushes true into premiumState. It then
     * unregisters the receiver and finally posts runnable 1, so the two runnables run in that
     * order after any pending layout.
     */
    fun onPurchaseSuccess() {
        inAppPurchaseDialog?.dismiss()
        logFirebaseEvent(this, "settings_premium_purchase_success")
        binding?.contentLayout?.post(SettingViewsRunnable(this, 0))
        setStatusPremium(this, true)
        premiumState.update(true)
        try {
            connectivityReceiver?.let {
                unregisterReceiver(it)
                connectivityReceiver = null
            }
        } catch (e: Exception) {
            Log.d("hello", "afterPurchaseSuccess: ${e.localizedMessage}")
        }
        binding?.contentLayout?.post(SettingViewsRunnable(this, 1))

    }

    /**
     * Holds the last toast so that a new one cancels it instead of queueing behind it.
     */
    private var toast: Toast? = null

    /**
     * The member and the Context extension below would both compile to showToast(Context, int) on
     * the JVM, so this one gets a different JVM name to avoid a signature clash.
     */
    @JvmName("showToastFor")
    fun showToast(context: Context, stringResource: Int) = context.showToast(stringResource)

    fun Context.showToast(stringResource: Int) {
        toast?.cancel()
        // The toast is built from the receiver context's applicationContext, not from the
        // activity.
        toast = Toast.makeText(applicationContext, stringResource, Toast.LENGTH_SHORT).apply {
            show()
        }
    }

    fun setupBilling() {
        val skuList = ArrayList<String>()
        skuList.add("remove_ads")
        // The product list holds just "remove_ads", and billing events are routed through the same
        // BillingCallbacks type as the connectivity receiver.
        billingManager = BillingManager(this, BillingCallbacks(this, 1), skuList)
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun handlePurchase(activity: SettingActivity, purchase: Purchase) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                return
            }
            with(activity) {
                purchase.products.forEach { sku ->
                    when (sku) {
                        "remove_ads" -> {
                            if (purchase.isAcknowledged.not()) {
                                val consumeParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                billingManager?.billingClient?.acknowledgePurchase(consumeParams, MultiCallback(this, 7))
                            } else {
                                onPurchaseSuccess()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the service when either switch is on and stops it when both are off; nothing happens
     * if binding is null.
     */
    fun updateMediaService() {
        binding?.let {
            val hasAnyService =
                it.autoSaveSwitch.isChecked || it.newNotificationSwitch.isChecked

            if (hasAnyService) {
                MediaObserverService()
                val serviceIntent = Intent(this, MediaObserverService::class.java)
                // Starts the service only if isServiceRunning reports it is not already running.
                // On API 26 and above it goes through ForegroundStarter; older versions use plain
                // startService.
                if (!isServiceRunning(this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ForegroundStarter.start(this, serviceIntent)
                    } else {
                        startService(serviceIntent)
                    }
                }
            } else {
                val shouldStopService =
                    !binding!!.autoSaveSwitch.isChecked &&
                        !binding!!.newNotificationSwitch.isChecked

                if (shouldStopService) {
                    stopService(Intent(this, MediaObserverService::class.java))
                }
            }
        }
    }

    /**
     * Sets the theme label from the stored night mode, using the same mapping as the theme dialog.
     * If reading the theme throws, the method returns early and the language label is left as it
     * was. The outer try also covers the language step.
     */
    fun updateLabels() {
        try {
            binding?.let {
                try {
                    when (getStateSharedPreferences(this).preferencesInt(
                        "ThemeKey",
                        AppCompatDelegate.MODE_NIGHT_UNSPECIFIED,
                    )) {
                        AppCompatDelegate.MODE_NIGHT_NO -> {
                            it.themeText.text = getString(R.string.light)
                        }

                        AppCompatDelegate.MODE_NIGHT_YES -> {
                            it.themeText.text = getString(R.string.dark)
                        }

                        else -> {
                            it.themeText.text = getString(R.string.system_default)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            try {
                val languageCode = getLanguagePref(this)
                Log.e("", "updateTheme: " + getLanguagePref(this))
                // map is used here only to iterate. Every entry whose code equals the saved
                // language code writes its name, so the last match wins; if none match, the
                // language text keeps its previous value.
                getLanguageList().map {
                    if (it.languageCode.equals(languageCode)) {
                        binding?.languageText?.text = it.languageName
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
