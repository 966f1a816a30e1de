/*
 * Inflates the language screen layout into an ActivityLanguageBinding, exposed as a one-argument
 * function object with a typed instance wrapper. invoke looks up seven child views by id in nested
 * null checks and records the current id in i, so the first missing view is named in the thrown
 * NullPointerException. The binding gets the root and five of those views.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityLanguageBinding
import app.update.ViewBindings
import com.syneza.statussavermini.utils.PulsatorLayout
import kotlin.jvm.internal.FunctionReferenceImpl
import statussaver.statusdownloader.save.wa.status.storysaver.R

object LanguageBindingInflater : FunctionReferenceImpl(
    1,
    ActivityLanguageBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/syneza/statussavermini/databinding/ActivityLanguageBinding;", 0
), (Any) -> Any? {
    /** The inflater as the (LayoutInflater) -> binding function LanguageActivity passes to BaseActivity. */
    val instance: (LayoutInflater) -> ActivityLanguageBinding get() = { invoke(it) as ActivityLanguageBinding }


    /**
     * Unlike the direct message inflater, the parameter is non-null Any, but a non-LayoutInflater
     * argument still fails the cast.
     */
    override fun invoke(layoutInflater: Any): Any {
        val root: View = (layoutInflater as LayoutInflater).inflate(R.layout.activity_language, null, false)
        var i: Int
        i = R.id.adsView
        val adsView = ViewBindings.findChildViewById(R.id.adsView, root) as FrameLayout?
        if (adsView != null) {
            i = R.id.btn_back_press
            val btnBackPress = ViewBindings.findChildViewById(R.id.btn_back_press, root) as ImageView?
            if (btnBackPress != null) {
                i = R.id.btn_change_language
                // The btn_change_language view is kept as ivNext and becomes the binding's third
                // view.
                val ivNext = ViewBindings.findChildViewById(R.id.btn_change_language, root) as ImageView?
                if (ivNext != null) {
                    // layout_toolbar and tv_language must exist but are not passed to the binding.
                    i = R.id.layout_toolbar
                    val layoutToolbar = ViewBindings.findChildViewById(R.id.layout_toolbar, root) as ConstraintLayout?
                    if (layoutToolbar != null) {
                        i = R.id.pulseview
                        // The cast needs a PulsatorLayout under pulseview; any other view type
                        // there throws ClassCastException rather than reaching the null check.
                        val pulsatorLayout = ViewBindings.findChildViewById(R.id.pulseview, root) as PulsatorLayout?
                        if (pulsatorLayout != null) {
                            i = R.id.rv_language_items
                            val languageList = ViewBindings.findChildViewById(R.id.rv_language_items, root) as RecyclerView?
                            if (languageList != null) {
                                i = R.id.tv_language
                                val tvLanguage = ViewBindings.findChildViewById(R.id.tv_language, root) as TextView?
                                if (tvLanguage != null) {
                                    return ActivityLanguageBinding(
                                        root as ConstraintLayout,
                                        adsView,
                                        btnBackPress,
                                        ivNext,
                                        pulsatorLayout, languageList
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i then still holds that lookup's id, e.g.
        // R.id.tv_language if only that view is missing.
        val idResource = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $idResource")
    }

}
