/*
 * Shows the loaded statuses in StatusesFragment and posts true to statusesLoaded on every path,
 * null included. A non-empty list is sorted newest first, stored in audioList and submitted as a
 * snapshot. An empty list clears audioList. A null list shows the empty layout and the list view
 * and hides the loader.
 */
package app.status.ui2

import app.helpers.FragmentUtils
import app.status.StatusesFragment
import app.statuses.gone
import app.statuses.hide
import app.statuses.post
import app.statuses.show
import com.syneza.statussavermini.models.StatusesModel

fun StatusesFragment.updateAudioList(items: List<StatusesModel>?) {
    items?.let { list ->
        FragmentUtils.onStatusesLoaded(this)

        if (list.isNotEmpty()) {
            binding?.emptyDataLayout?.root?.hide()

            val sorted = list.sortedByDescending { it.statusFileDate }

            audioList.clear()
            audioList.addAll(sorted)

            adapter.submitList(
                audioList.toList(),
                Runnable {
                    binding?.emptyDataLayout?.root?.hide()
                }
            )

        } else {

            audioList.clear()

            adapter.submitList(
                audioList.toList(),
                Runnable {
                    // Checked when the adapter finishes applying the list, so if audioList is
                    // refilled before then, the empty layout stays hidden.
                    if (audioList.isEmpty()) {
                        binding?.emptyDataLayout?.root?.show()
                    }
                }
            )
        }

        viewModel.statusesLoaded.post(true)

    } ?: run {

        binding?.emptyDataLayout?.root?.show()
        binding?.rvStatus?.show()
        binding?.loader?.gone()
        viewModel.statusesLoaded.post(true)

    }
}
