package app.statuses

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.util2.PrefsStore
import com.google.android.material.snackbar.Snackbar
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * View, dialog and preference helpers shared by the screens. Preferences go through the one
 * store (StateHolder); the premium flag is the IS_PREMIUM key that AdUtils reads.
 */
object ViewUtils {
    /** Set to true after a purchase. */
    @JvmField
    val premiumState = MutableLiveData<Boolean>()

    /** The (id, root) form of ViewBindings.findChildViewById, used by the binding classes. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)

    /** The same lookup under the name StatusAdapter uses (bindings.ViewLookup). */
    @JvmStatic fun findChildView(id: Int, root: View): View? = findChildViewById(id, root)

    @JvmStatic
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    // Other names the callers use for visible and gone
    @JvmStatic fun show(view: View) = visible(view)
    @JvmStatic fun hide(view: View) = gone(view)
    @JvmStatic fun hideView(view: View) = gone(view)
    /** Shows an ad container once its ad is in. */
    @JvmStatic fun refreshView(view: View) = visible(view)
    /** Shows the container a native ad is about to fill. */
    @JvmStatic fun prepareAdContainer(container: FrameLayout) = visible(container)

    /** A title-less, transparent dialog that only code dismisses, showing the binding's root. */
    @JvmStatic
    fun createDialog(activity: Activity, binding: ViewBinding): Dialog =
        Dialog(activity, R.style.customDialogSize).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setContentView(binding.root)
        }

    /** Hides status and navigation bars; a swipe brings them back for a moment. */
    @JvmStatic
    fun hideSystemBars(activity: Activity) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic fun applyImmersiveMode(activity: Activity) = hideSystemBars(activity)

    @JvmStatic
    fun showSnackbar(snackbar: Snackbar, context: Context) {
        snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.colorPrimary))
        snackbar.setTextColor(Color.WHITE)
        snackbar.show()
    }

    @JvmStatic fun showStyled(snackbar: Snackbar, context: Context) = showSnackbar(snackbar, context)

    @JvmStatic
    fun from(context: Context) = StateHolder(context)
    @JvmStatic fun getPreferences(context: Context) = from(context)
    @JvmStatic fun getStateHolder(context: Context) = from(context)

    @JvmStatic
    fun isLanguageSelected(context: Context) = from(context).getBoolean("LanguageKey")
    @JvmStatic fun isLanguageSet(context: Context) = isLanguageSelected(context)

    @JvmStatic
    fun isOnboardingCompleted(context: Context) = from(context).getBoolean("OnBoardKey")

    @JvmStatic
    fun isAutoSaveEnabled(prefs: StateHolder) = prefs.getBoolean("auto_save")

    /** True when auto-save or the new-status notice keeps the folder observers running. */
    @JvmStatic
    fun isBackgroundObservingEnabled(context: Context) =
        from(context).let { isAutoSaveEnabled(it) || it.getBoolean("new_status") }

    @JvmStatic
    fun isPremium(context: Context) = PrefsStore(context).getFlag("IS_PREMIUM", false)

    @JvmStatic
    fun setPremium(context: Context, value: Boolean) = PrefsStore(context).setFlag("IS_PREMIUM", value)

    /** A premium user has no splash ad, so the ad notice is left out. */
    @JvmStatic
    fun hasPendingRedirect(context: Context) = isPremium(context)
}
