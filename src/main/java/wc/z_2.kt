package wc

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
 * Helper functions of several parts, under their short names: e0 network check; the other parts
 * add theirs.
 */
object z_2 {
    /** The in-app update's restart snackbar while it shows (DispatchingClickListener dismisses it). */
    @JvmField
    var o: Snackbar? = null

    /** The downloadable emoji font config, or null when the device has no font provider. */
    @JvmStatic
    fun C(context: Context): emoji.FontRequestConfig? = if (DefaultEmojiCompatConfig.create(context) == null) null else emoji.FontRequestConfig(emoji.FontRequestMetadataLoader())

    /** True when the device has a connected network. */
    @JvmStatic
    fun e0(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Feedback: an e-mail to the feedback address, subject the app's name. */
    @JvmStatic
    fun O(context: Context) {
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
    fun p0(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
        }
    }

    /** The privacy policy page; fromSettings logs the settings screen's event. */
    @JvmStatic
    fun E0(context: Context, fromSettings: Boolean) {
        if (fromSettings) context.logFirebaseEvent("settings_privacy_press")
        openLink(context, context.getString(R.string.privacy_policy_url))
    }

    /** The terms of service page; fromSettings logs the settings screen's event. */
    @JvmStatic
    fun G0(context: Context, fromSettings: Boolean) {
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
    fun u0(context: Context, status: StatusesModel, onDone: (Boolean) -> Unit): Boolean = AppFileUtils.addStatus(context, status, onDone)
}
