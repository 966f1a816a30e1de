package extensions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.viewbinding.ViewBinding
import app.statuses.StateHolder
import app.statuses.ViewUtils
import app.util.AppUtils

/** Whether the app may read the status folders (see AppUtils.hasStorageAccessCompat). */
fun Context.hasStorageAccessCompat(): Boolean = AppUtils.hasStorageAccessCompat(this)

/** Remembers whether the permission dialog is closed (true) or showing (false). */
fun Context.setDialogDismissed(dismissed: Boolean) = StateHolder(this).putBoolean("isDialogDismissed", dismissed)

/** A dialog showing binding's root, as the loader dialogs are built. */
fun Activity.createBindingDialog(binding: ViewBinding): Dialog = ViewUtils.createDialog(this, binding)
