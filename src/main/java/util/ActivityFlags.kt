package util

import actions.AppActions
import android.app.Activity

/** Marks whether a full-screen ad's loading dialog is up over this activity. */
fun Activity.setActivityFlag(showing: Boolean) = AppActions.setAdShowing(this, showing)
