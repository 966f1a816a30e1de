/*
 * Gives the status grid short local names for the storage-access and view-visibility helpers.
 */
package utils

import android.view.View
import androidx.fragment.app.Fragment
import extensions.hasStorageAccessCompat
import app.statuses.gone as goneView
import app.statuses.hide as hideView
import app.statuses.show as showView

/**
 * Needs the fragment to be attached, because requireContext throws otherwise.
 */
fun Fragment.hasStatusAccess(): Boolean = requireContext().hasStorageAccessCompat()

/** The grid's names for app.statuses' visibility shorthands. */
fun View.show() = showView()

fun View.hide() = hideView()

fun View.gone() = goneView()
