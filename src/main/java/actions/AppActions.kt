package actions

import android.content.Context
import android.content.res.Configuration
import com.syneza.statussavermini.models.LanguageModel
import androidx.lifecycle.lifecycleScope
import app.statuses.AppEvents
import app.statuses.AppFileUtils
import app.statuses.ViewUtils
import app.statuspreview.SaveStatusContinuation
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import com.syneza.statussavermini.ui.base.BaseActivity
import com.syneza.statussavermini.utils.localDb.AppDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.util.Locale
import helpers.AppHelpers

/**
 * App-wide actions: language, network and the screen actions the other parts add here.
 */
object AppActions {
    /** The WhatsApp statuses folder of the granted tree, where StatusFolderObserver looks a new file up. */
    val mediaTreeUri: android.net.Uri get() = app.statuses.StatusScanner.whatsAppStatusesUri

    /** Makes the app's resources use the language code from now on. */
    @JvmStatic
    fun applyLanguage(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /** The stored language code, "en" when none was chosen. */
    @JvmStatic
    fun getLanguageCode(context: Context): String =
        ViewUtils.from(context).prefs.getString("LanguageCode", "en") ?: "en"

    /** The languages the language screen offers. */
    @JvmStatic
    fun getLanguageList(): ArrayList<LanguageModel> = arrayListOf(
        LanguageModel(languageName = "English", languageCode = "en"),
        LanguageModel(languageName = "हिन्दी", languageCode = "hi"),
        LanguageModel(languageName = "Español", languageCode = "es"),
        LanguageModel(languageName = "Français", languageCode = "fr"),
        LanguageModel(languageName = "Deutsch", languageCode = "de"),
        LanguageModel(languageName = "Português", languageCode = "pt"),
        LanguageModel(languageName = "Bahasa Indonesia", languageCode = "in"),
        LanguageModel(languageName = "العربية", languageCode = "ar")
    )

    @JvmStatic
    fun hasInternet(context: Context): Boolean = AppHelpers.isNetworkConnected(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = AppHelpers.isNetworkConnected(context)

    /** Shares one status through the activity's share sheet (BaseActivity.shareSingleStatus). */
    @JvmStatic
    fun shareStatus(activity: BaseActivity<*>, model: StatusesModel) = activity.shareSingleStatus(model)

    /**
     * The preview's download once storage may be written: a status already in the saved folder is
     * only reported; otherwise it is copied there and recorded in Saved_Media (SaveStatusContinuation).
     */
    @JvmStatic
    fun onPermissionGranted(activity: StatusPreviewActivity, model: StatusesModel) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val message = when {
                File(AppFileUtils.saveDirectory, model.name).exists() -> R.string.already_saved
                AppFileUtils.copyStatus(model, activity) -> {
                    SaveStatusContinuation(model, activity).invokeSuspend()
                    R.string.file_saved_in_gallery
                }
                else -> R.string.save_failed
            }
            withContext(Dispatchers.Main) { AppFileUtils.showMessage(activity, activity.getString(message)) }
        }
    }

    /** True while a full-screen ad's loading dialog is up, so no app open ad shows over it. */
    @JvmStatic
    var adShowing = false
        private set

    @JvmStatic
    fun setAdShowing(activity: android.app.Activity, showing: Boolean) {
        adShowing = showing
    }

    /** The premium dialog's privacy policy link (AppHelpers.openPrivacyPolicy). */
    @JvmStatic
    fun openPrivacyPolicy(activity: android.app.Activity, fromSettings: Boolean) = AppHelpers.openPrivacyPolicy(activity, fromSettings)

    /** The premium dialog's terms link (AppHelpers.openTermsOfService). */
    @JvmStatic
    fun openTermsOfService(activity: android.app.Activity, fromSettings: Boolean) = AppHelpers.openTermsOfService(activity, fromSettings)

    /** The app's store page (AppHelpers.openStorePage). */
    @JvmStatic
    fun openPlayStore(activity: android.app.Activity) = AppHelpers.openStorePage(activity)

    /** The feedback e-mail (AppHelpers.sendFeedback). */
    @JvmStatic
    fun sendFeedback(activity: android.app.Activity) = AppHelpers.sendFeedback(activity)

    /**
     * Lets an app open ad show again (true) or holds it back (false) while the premium dialog is up
     * or the user is sent to another app (share): the same flag as setAdShowing, inverted.
     */
    @JvmStatic
    fun setDialogVisible(activity: android.app.Activity, appOpenAllowed: Boolean) = setAdShowing(activity, !appOpenAllowed)

    /** The main screen's window: content laid out inside the system bars, status bar in the toolbar colour. */
    @JvmStatic
    fun setupWindow(activity: android.app.Activity, fitsSystemWindows: Boolean) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(activity.window, fitsSystemWindows)
        activity.window.statusBarColor = androidx.core.content.ContextCompat.getColor(activity, R.color.top_tab_bg_color)
    }

    /** Deletes saved statuses: each copy in the saved folder and its Saved_Media row; the lists then refresh. */
    @JvmStatic
    suspend fun deleteSavedStatuses(context: Context, statuses: List<StatusesModel>) {
        val dao = AppDatabase.getInstance(context).statusDao()
        for (status in statuses) {
            val file = File(AppFileUtils.savedDir, status.name)
            file.delete()
            dao.deleteSavedStatus(file.absolutePath)
        }
        AppEvents.emit("directory")
    }
}
