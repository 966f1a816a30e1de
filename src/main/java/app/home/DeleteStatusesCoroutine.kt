package app.home

import actions.AppActions
import app.statuses.post
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saved.tabs.SavedMainFragment
import statussaver.statusdownloader.save.wa.status.storysaver.R

class DeleteStatusesCoroutine(private val fragment: HomeFragment) {
    suspend fun run() {
        // Show loading dialog
        if (fragment.mActivity is MainActivity) {
            (fragment.mActivity as MainActivity).showLoaderDialog()
        }
        // Flag the view model while the operation runs
        fragment.viewModel.demoLoaded = true
        // Only the deletion runs on IO; the UI steps before and after stay on the caller's dispatcher,
        // which is Main when started from HomeActionLambda.
        withContext(Dispatchers.IO) {
            AppActions.deleteSavedStatuses(fragment.requireContext(), fragment.selectedList)
        }
        // Clear the selection
        fragment.updateSelectionUi(Pair(false, listOf()))
        // Dismiss loading dialog
        if (fragment.mActivity is MainActivity) (fragment.mActivity as MainActivity).dismissLoaderDialog()
        // Post the deletion message to the message events
        SavedMainFragment.messageEvents
            .post(fragment.getString(R.string.media_delete_text))
        // If any earlier step throws, this reset and the loader dismissal are skipped.
        fragment.viewModel.demoLoaded = false
    }
}
