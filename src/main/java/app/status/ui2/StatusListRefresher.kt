/*
 * Displays a list in the audio fragment, then posts true to permissionRequest on every path. A
 * non-null list is sorted newest first and copied into selectedItems, and a snapshot is submitted
 * to the adapter. A null list shows the empty layout and the list view and hides the loader.
 */
package app.status.ui2

import app.status.ui.AudioFragment
import app.statuses.gone
import app.statuses.hide
import app.statuses.post
import app.statuses.show
import app.util.AppUtils
import com.syneza.statussavermini.models.StatusesModel

fun AudioFragment.showAudios(audios: List<StatusesModel>?) {
    if (audios != null) {
        AppUtils.showNoAudiosState(this)

        if (audios.isNotEmpty()) {
            binding?.emptyDataLayout?.root?.hide()

            // For example, dates 5, 9 and 7 come out in the order 9, 7, 5.
            val lst = audios.sortedByDescending { it.statusFileDate }

            selectedItems.clear()
            selectedItems.addAll(lst)

            adapter.submitList(selectedItems.toList()) {
                if (selectedItems.isNullOrEmpty()) {
                    binding?.emptyDataLayout?.root?.show()
                }
            }

        } else {
            selectedItems.clear()
            adapter.submitList(selectedItems.toList()) {
                if (selectedItems.isNullOrEmpty()) {
                    binding?.emptyDataLayout?.root?.show()
                }
            }
        }

        viewModel.permissionRequest.post(true)

    } else {
        binding?.emptyDataLayout?.root?.show()
        binding?.rvStatus?.show()
        binding?.loader?.gone()
        viewModel.permissionRequest.post(true)
    }
}
