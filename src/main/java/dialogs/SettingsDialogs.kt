package dialogs

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import app.statuses.ViewUtils
import app.util.AppUtils

/** The premium purchase dialog: ViewUtils.createDialog showing the binding's root. */
fun createPremiumDialog(activity: Activity, binding: ViewBinding) = ViewUtils.createDialog(activity, binding)

/** Disables the view for a moment (AppUtils.disableTemporarily). */
fun preventDoubleClick(view: View) = AppUtils.disableTemporarily(view)
