/*
 * Hides the ads container of the bound list layout each time it receives a string; the string and
 * kind are ignored.
 */
package app.ads

import app.statuses.ViewUtils
import app.ui.binding.PulsatorListBinding

class AdsViewConsumer(private val binding: PulsatorListBinding, private val kind: Int) : Function1<String, Unit> {
    override fun invoke(s: String) {
        when (kind) {
            else -> {
                ViewUtils.hide(binding.adsView)
            }
        }
    }
}
