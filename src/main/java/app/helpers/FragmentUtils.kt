package app.helpers

import app.status.StatusesFragment
import app.statuses.gone
import app.statuses.show

object FragmentUtils {
    /** The WhatsApp Audios list arrived: loader off, grid and empty state on (the list decides). */
    fun onStatusesLoaded(fragment: StatusesFragment) {
        fragment.binding?.loader?.gone()
        fragment.binding?.rvStatus?.show()
        fragment.binding?.emptyDataLayout?.root?.show()
    }
}
