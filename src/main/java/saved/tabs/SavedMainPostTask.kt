/*
 * Hides SavedMainFragment's ad slot from a posted Runnable. Both kinds do the same thing, and a
 * null binding makes the call a no-op.
 */
package saved.tabs

import app.statuses.hide

class SavedMainPostTask(
    private val host: SavedMainFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        host.apply {
            when (kind) {
                0 -> host.apply {
                binding?.adsView?.hide()
            }
                else -> host.apply {
                binding?.adsView?.hide()
            }
            }
        }
    }
}
