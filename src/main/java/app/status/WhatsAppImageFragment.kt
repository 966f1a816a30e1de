/*
 * Fills the Images tab from the view model's recentMediaState each time that state emits.
 */
package app.status

import androidx.lifecycle.lifecycleScope
import app.status3.StatusListFragment
import app.status3.showStatusList
import kotlinx.coroutines.launch
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** Images tab of the WhatsApp page (the view model's recentMediaState). */
class WhatsAppImageFragment : StatusListFragment(R.string.no_images_found, R.string.open_whatsapp, 17, 10) {

    override fun loadStatuses() {
        // Tied to the view's lifecycle scope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recentMediaState.collect { showStatusList(items, it as List<*>?) }
        }
    }
}
