package helpers

import android.content.ActivityNotFoundException
import android.content.Context
import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.StatusesModel
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import ads.logFirebaseEvent
import statussaver.statusdownloader.save.wa.status.storysaver.R
import androidx.emoji2.text.DefaultEmojiCompatConfig
import com.google.android.material.snackbar.Snackbar

/**
 * Helper functions of several parts: the network check, the feedback, store and policy links, the
 * emoji font config and the copy of a status.
 */
object AppHelpers {
    /** The in-app update's restart snackbar while it shows (DispatchingClickListener dismisses it). */
    @JvmField
    var updateSnackbar: Snackbar? = null

    /** The downloadable emoji font config, or null when the device has no font provider. */
    @JvmStatic
    fun emojiFontConfig(context: Context): emoji.FontRequestConfig? = if (DefaultEmojiCompatConfig.create(context) == null) null else emoji.FontRequestConfig(emoji.FontRequestMetadataLoader())

    /** True when the device has a connected network. */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Feedback: an e-mail to the feedback address, subject the app's name. */
    @JvmStatic
    fun sendFeedback(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** The app's store page: the store app, else its web page. */
    @JvmStatic
    fun openStorePage(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
        }
    }

    /** The privacy policy page; fromSettings logs the settings screen's event. */
    @JvmStatic
    fun openPrivacyPolicy(context: Context, fromSettings: Boolean) {
        if (fromSettings) context.logFirebaseEvent("settings_privacy_press")
        openLink(context, context.getString(R.string.privacy_policy_url))
    }

    /** The terms of service page; fromSettings logs the settings screen's event. */
    @JvmStatic
    fun openTermsOfService(context: Context, fromSettings: Boolean) {
        if (fromSettings) context.logFirebaseEvent("settings_terms_press")
        openLink(context, context.getString(R.string.terms_url))
    }

    private fun openLink(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Copies a status into the saved folder (AppFileUtils.copyStatus). */
    @JvmStatic
    fun saveStatus(context: Context, status: StatusesModel, onDone: (Boolean) -> Unit): Boolean = AppFileUtils.addStatus(context, status, onDone)
}
