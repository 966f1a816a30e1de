package common

import android.view.View
import app.statuses.hide as hideView
import app.statuses.show as showView

/** The home screen's names for app.statuses' show/hide. */
fun View.show() = showView()

fun View.hide() = hideView()
