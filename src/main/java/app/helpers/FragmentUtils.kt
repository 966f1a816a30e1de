package app.helpers

import app.status.StatusesFragment
import app.util.AppUtils

object FragmentUtils {
    /** The WhatsApp Audios list arrived: loader off, grid and empty state on (the list decides). */
    fun onStatusesLoaded(fragment: StatusesFragment) = AppUtils.showListState(fragment.binding)
}
