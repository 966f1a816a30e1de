package app.statuses

import android.content.Context
import com.google.android.material.snackbar.Snackbar

/** Shows the snackbar in the app's style (ViewUtils.showStyled). */
fun Snackbar.showStyled(context: Context) = ViewUtils.showStyled(this, context)
