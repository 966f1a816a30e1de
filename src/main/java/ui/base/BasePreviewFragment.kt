/*
 * Base for preview pages that inflates a view binding through the supplied factory and keeps it
 * only between onCreateView and onDestroyView. After the subclass's onViewCreated hook runs, it
 * sets light status bar icons and the status bar colour. A grid page sets previewStatuses and
 * previewPosition, then calls showAdThenPreview, which asks the ad manager for an interstitial and
 * hands it two PreviewOpenAction callbacks that both call openPreview to start
 * StatusPreviewActivity. Both mActivity and mContext must be assigned beforehand: the ad path
 * needs mActivity to be a MainActivity, and openPreview builds its intent from mContext.
 */
package ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import app.adapters.ObserverFunctionAdapter
import app.callbacks.AdCallbackWrapper
import app.support.DispatchLambda
import ads.DefaultAdManager
import ads.AdPlacement
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import insets.InsetsControllerImpl20
import insets.InsetsControllerImpl26
import insets.InsetsControllerImpl30
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * Base Preview Fragment
 *
 * يوفر دوال مشتركة لعرض المعاينة:
 * - إظهار إعلان قبل المعاينة
 * - فتح شاشة StatusPreviewActivity
 */
abstract class BasePreviewFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    val kind: Int = 0
) : Fragment() {

    // ── Binding (يُعبّأ في onCreateView) ──
    var binding: VB? = null
        /**
         * Only onCreateView and onDestroyView change it, so it is null outside the view's
         * lifetime.
         */
        private set

    // ── Context محفوظ ──
    var mContext: Context? = null

    // ── Activity محفوظة ──
    var mActivity: Activity? = null

    // Other names the pages use for the same two fields
    var appContext: Context?
        get() = mContext
        set(value) { mContext = value }
    /**
     * These aliases have no storage of their own; reading or writing either one goes to mContext
     * or mActivity.
     */
    var mainActivity: Activity?
        get() = mActivity
        set(value) { mActivity = value }

    /**
     * The cast lets onChanged be wrapped as taking Any?, and the JvmName is needed because this
     * function and the extension below would otherwise share one JVM signature. Observing with
     * viewLifecycleOwner throws IllegalStateException if called before the view exists.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("observeLiveData")
    fun <T> observe(liveData: LiveData<out T>, onChanged: (T) -> Unit) =
        liveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, onChanged as (Any?) -> Unit))

    // The list and item the next preview opens at (set by a grid page before showAdThenPreview)
    var previewStatuses: ArrayList<StatusesModel>? = null
    /**
     * When left unset, the preview opens at the first item.
     */
    var previewPosition = 0

    /**
     * دالة observe مبسّطة
     */
    fun <T> LiveData<T>.observe(onChanged: (T) -> Unit) {
        // Inside this extension, the two-argument call resolves to LiveData's own observe, tied to
        // the view's lifecycle.
        observe(viewLifecycleOwner, ObserverFunctionAdapter(3, onChanged))
    }

    /**
     * إظهار إعلان ثم فتح معاينة الحالة
     */
    fun showAdThenPreview(fromScreen: String, fromSaved: Boolean, isDemo: Boolean) {
        // When mActivity is null or not a MainActivity, this returns with neither an ad nor a
        // preview.
        val activity = mActivity as? MainActivity ?: return

        // Both actions carry the same arguments and open the same preview.
        val onAdDismiss  = PreviewOpenAction(this, fromSaved, fromScreen, isDemo, 0)
        val onAdShowFailed = PreviewOpenAction(this, fromSaved, fromScreen, isDemo, 1)

        // Nothing opens the preview here directly; it starts only when the ad manager invokes one
        // of these callbacks.
        DefaultAdManager.showInterstitial(
            DefaultAdManager.instance,
            activity,
            AdPlacement.INTER_MEDIA_VIEWER_OPEN,
            null,
            AdCallbackWrapper(onAdDismiss, 1),
            DispatchLambda(1, activity, onAdShowFailed),
            244
        )
    }

    /**
     * Any appType other than 1 selects the business package. If the chosen package has no launch
     * intent, meaning it is not installed, it opens its store listing through a market URI
     * instead. A failing startActivity, for example when nothing handles the market URI, is caught
     * and only printed.
     */
    fun openWhatsApp(appType: Int) { // 1 for Normal, 2 for Business
        val normalPackage = "com.whatsapp"
        val businessPackage = "com.whatsapp.w4b"

        // Both lookups run even though only one result is used, and requireContext throws if the
        // fragment is not attached.
        val normalIntent = requireContext().packageManager.getLaunchIntentForPackage(normalPackage)
        val businessIntent = requireContext().packageManager.getLaunchIntentForPackage(businessPackage)

        if (appType == 1) {
            if (normalIntent != null)
            {
                try {
                    startActivity(normalIntent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            else
            {
                try {
                    val marketIntent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                        data = android.net.Uri.parse("market://details?id=$normalPackage")
                    }
                    startActivity(marketIntent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            if (businessIntent != null)
            {
                try {
                    startActivity(businessIntent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            else
            {
                try {
                    val marketIntent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                        data = android.net.Uri.parse("market://details?id=$businessPackage")
                    }
                    startActivity(marketIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment manager.
        binding = inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // itself may live on.
        binding = null
    }


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass hook runs first, so the status bar styling below overrides any status bar
        // changes it makes.
        onViewCreated()

        val window = getActivity()?.getWindow()
        window?.let {
            val decorView = window.getDecorView()
            val viewController = SoftwareKeyboardControllerCompat(decorView)
            // The controller is picked by API level: one for R and above, one for O through 29,
            // one below O. Passing false asks for light status bar icons, suited to the dark
            // colour set next.
            val insetsController = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                InsetsControllerImpl30(window, viewController)
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                InsetsControllerImpl26(window, viewController)
            } else {
                InsetsControllerImpl20(window, viewController)
            }
            insetsController.setAppearanceLightStatusBars(false)
        }

        getActivity()?.getWindow()?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.top_tab_bg_color))
    }

    abstract fun onViewCreated()

    companion object {
        /**
         * فتح شاشة المعاينة
         * ويُشار إليه في PreviewOpenAction
         */
        fun openPreview(
            fragment: BasePreviewFragment<*>,
            fromSaved: Boolean,
            fromScreen: String,
            isDemo: Boolean
        ) {
            val intent = Intent(fragment.mContext, StatusPreviewActivity::class.java)
            intent.putExtra("fromSaved", fromSaved)
            intent.putExtra("fromScreen", fromScreen)
            intent.putExtra("isDemo", isDemo)
            // The list is added only when set, while the position is always sent.
            fragment.previewStatuses?.let { intent.putExtra(StatusPreviewActivity.STATUS_LIST, it) }
            intent.putExtra(StatusPreviewActivity.POSITION, fragment.previewPosition)
            // DELETE_MODE mirrors fromSaved.
            intent.putExtra(StatusPreviewActivity.DELETE_MODE, fromSaved)
            fragment.startActivity(intent)
        }
    }

}
