/*
 * Runs one of two actions for the direct chat screen as a no-argument callback; invoke just calls
 * perform.
 */
package app.ads

import app.statuses.ViewUtils
import com.syneza.statussavermini.ui.activities.DirectChatActivity

/**
 * Action 0 hides the ad container, any other finishes the activity.
 */
class DirectChatActions(
    val activity: DirectChatActivity,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        perform()
    }

    fun perform() {
        when (action) {
            0 -> {
                val binding = activity.binding
                // With no binding, or no adsView in it, action 0 does nothing.
                if (binding != null) {
                    binding.adsView?.let {
                        ViewUtils.hide(it)
                    }
                }
            }
            1 -> activity.finish()
            else -> activity.finish()
        }
    }

}
