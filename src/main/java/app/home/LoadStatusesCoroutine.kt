/*
 * Copies the fragment's selected statuses through the view model and ignores the completion
 * callback.
 */
package app.home

import com.syneza.statussavermini.ui.fragments.main.HomeFragment

class LoadStatusesCoroutine(private val fragment: HomeFragment) {
    suspend fun run() {
        fragment.viewModel.copyStatuses(
            fragment.selectedList, {}
        )
    }



}
