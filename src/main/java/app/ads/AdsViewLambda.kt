/*
 * Hides the ads container of the bound list layout when invoked; every kind value takes the same
 * branch.
 */
package app.ads

import app.statuses.ViewUtils
import app.ui.binding.PulsatorListBinding

class AdsViewLambda(private val binding: PulsatorListBinding, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            else -> hideAdsView()
        }
    }

    private fun hideAdsView() {
        ViewUtils.hide(binding.adsView)
    }
}
