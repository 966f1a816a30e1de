package app.statuses

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** View visibility shorthands: show = VISIBLE, hide = INVISIBLE (keeps its space), gone = GONE. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** A short snackbar on this view in the app's style (ViewUtils.showSnackbar). */
fun View.showSnackbar(message: String) {
    ViewUtils.showSnackbar(Snackbar.make(this, message, Snackbar.LENGTH_SHORT), context)
}
