/*
 * Inflates the direct message layout and builds its binding as a one-argument function object.
 * invoke inflates detached from any parent, then looks up fifteen child views by id, one after
 * another. Each lookup sits inside the null check of the one before, so it runs only when all
 * earlier views were found. The binding receives the root and eight of those views; the rest only
 * have to exist. The instance property wraps invoke as a typed (LayoutInflater) ->
 * ActivityDirectMessageBinding, and its cast holds because invoke either returns a binding or
 * throws.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ActivityDirectMessageBinding
import app.update.ViewBindings
import com.hbb20.CountryCodePicker
import kotlin.jvm.internal.FunctionReferenceImpl
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * The superclass arguments describe the function this object stands for: one parameter, the
 * inflate method on ActivityDirectMessageBinding, and its JVM signature.
 */
object DirectMessageBindingInflater : FunctionReferenceImpl(
    1,
    ActivityDirectMessageBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/syneza/statussavermini/databinding/ActivityDirectMessageBinding;", 0
), (Any?) -> Any? {
    /** The inflate function in the (LayoutInflater) -> binding form BaseActivity takes. */
    val instance: (LayoutInflater) -> ActivityDirectMessageBinding
        get() = { invoke(it) as ActivityDirectMessageBinding }

    /**
     * The argument is cast to LayoutInflater, so a null or any other type fails with an exception
     * before anything is inflated.
     */
    override fun invoke(layoutInflater: Any?): Any? {
        // A null parent with attachToRoot false returns the root unattached, leaving its placement
        // to whoever uses the binding.
        val root: View = (layoutInflater as LayoutInflater).inflate(R.layout.activity_direct_message, null, false)
        // i holds the id being looked up; each step sets it first, so when a lookup gives null,
        // control falls out of the nested checks to the throw below with that id.
        var i: Int
        i = R.id.adsView
        // The nullable cast lets a missing view through to the check, but a view of another type
        // under this id throws ClassCastException.
        val adsView = ViewBindings.findChildViewById(R.id.adsView, root) as FrameLayout?
        if (adsView != null) {
            i = R.id.btn_back_press
            val btnBackPress = ViewBindings.findChildViewById(R.id.btn_back_press, root) as ImageButton?
            if (btnBackPress != null) {
                i = R.id.btn_bwa_message
                val btnBwaMessage = ViewBindings.findChildViewById(R.id.btn_bwa_message, root) as ConstraintLayout?
                if (btnBwaMessage != null) {
                    i = R.id.btn_share_link
                    val btnShareLink = ViewBindings.findChildViewById(R.id.btn_share_link, root) as AppCompatButton?
                    if (btnShareLink != null) {
                        i = R.id.btn_wa_message
                        val btnWaMessage = ViewBindings.findChildViewById(R.id.btn_wa_message, root) as ConstraintLayout?
                        if (btnWaMessage != null) {
                            // bwaIcon, bwaTxt, infoIcon, tabBar, txt, waIcon and waTxt are not
                            // passed to the binding, but checking them still makes inflation fail
                            // if the layout drops any of them.
                            i = R.id.bwa_icon
                            val bwaIcon = ViewBindings.findChildViewById(R.id.bwa_icon, root) as ImageView?
                            if (bwaIcon != null) {
                                i = R.id.bwa_txt
                                val bwaTxt = ViewBindings.findChildViewById(R.id.bwa_txt, root) as TextView?
                                if (bwaTxt != null) {
                                    i = R.id.countryCode
                                    val countryCode = ViewBindings.findChildViewById(R.id.countryCode, root) as CountryCodePicker?
                                    if (countryCode != null) {
                                        i = R.id.et_massage
                                        val etMassage = ViewBindings.findChildViewById(R.id.et_massage, root) as EditText?
                                        if (etMassage != null) {
                                            i = R.id.et_number
                                            val etNumber = ViewBindings.findChildViewById(R.id.et_number, root) as EditText?
                                            if (etNumber != null) {
                                                i = R.id.info_icon
                                                val infoIcon = ViewBindings.findChildViewById(R.id.info_icon, root) as ImageView?
                                                if (infoIcon != null) {
                                                    i = R.id.tabBar
                                                    val tabBar = ViewBindings.findChildViewById(R.id.tabBar, root) as ConstraintLayout?
                                                    if (tabBar != null) {
                                                        i = R.id.txt
                                                        val txt = ViewBindings.findChildViewById(R.id.txt, root) as TextView?
                                                        if (txt != null) {
                                                            i = R.id.wa_icon
                                                            val waIcon = ViewBindings.findChildViewById(R.id.wa_icon, root) as ImageView?
                                                            if (waIcon != null) {
                                                                i = R.id.wa_txt
                                                                val waTxt = ViewBindings.findChildViewById(R.id.wa_txt, root) as TextView?
                                                                if (waTxt != null) {
                                                                    // The root must be a ConstraintLayout, otherwise
                                                                    // this cast throws even after every lookup
                                                                    // succeeded.
                                                                    return ActivityDirectMessageBinding(
                                                                        root as ConstraintLayout,
                                                                        adsView, btnBackPress, btnBwaMessage, btnShareLink, btnWaMessage, countryCode, etMassage, etNumber
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name, of the form package:id/entry, for
        // example ending in id/et_number when that view is absent.
        val idResource = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $idResource")
    }

}
