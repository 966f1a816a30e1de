/*
 * Runs numbered home-screen actions. Action 1 works on the current selection: on the
 * saved-statuses page it asks before deleting, and on other pages it saves the statuses in the
 * background behind the activity's loader. Action 2 shares the checked statuses through the system
 * chooser. Any other number does nothing.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.ui.binding.DeleteDialogBinding
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saved.tabs.SavedMainFragment
import statussaver.statusdownloader.save.wa.status.storysaver.R

object HomeFragmentActions {

    fun runAction(fragment: HomeFragment, actionCase: Int) {
        when (actionCase) {

            1 -> {
                // With no binding the action is dropped, because the current page cannot be read.
                val binding = fragment.binding ?: return
                // The page at the view pager's current item decides between the delete dialog and
                // saving.
                val fragmentList = fragment.adapter.getFragment(binding.viewPager.currentItem)

                if (fragmentList is SavedMainFragment) {
                    // HomeMenuItemListener clears the selection 300 ms after the click, before the user confirms.
                    val selection = fragment.selectedItems
                    // Saved statuses get deleted after confirmation
                    val onSuccess = {
                        fragment.selectedItems = selection
                        fragment.deleteSelectedStatuses()
                    }
                    // The dialog uses a custom layout, and only its delete button runs onSuccess,
                    // while cancel just dismisses it.
                    val dialogBuilder =
                        AlertDialog.Builder(fragment.requireContext(), R.style.CustomDialog1)
                    val dialogBinding =
                        DeleteDialogBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                    dialogBuilder.setView(dialogBinding.root)
                    val dialog = dialogBuilder.create()
                    dialogBinding.btnCancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    dialogBinding.btnDelete.setOnClickListener {
                        onSuccess()
                        dialog.dismiss()
                    }
                    dialog.show()
                } else {
                    // The loader is shown and hidden only when the host activity is a
                    // MainActivity.
                    if (fragment.mActivity is MainActivity)
                        (fragment.mActivity as MainActivity).showLoaderDialog()
                    // The list is read here, on the main thread, before the work moves to IO.
                    val selectedList = fragment.selectedList
                    val onSuccess = {
                        if (fragment.mActivity is MainActivity)
                            (fragment.mActivity as MainActivity).hideLoaderDialog()
                        fragment.updateSelectionUi(Pair(false, emptyList()))
                    }
                    val onFailure = {
                        if (fragment.mActivity is MainActivity)
                            (fragment.mActivity as MainActivity).hideLoaderDialog()
                    }
                    // Starts at 0 and is handed down as the counter the per-status save callbacks
                    // share.
                    val idx = Ref.IntRef()

                    // Nothing is launched while the binding is null.
                    fragment.binding?.let { homeBinding ->
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            StatusProcessingCoroutine(
                                selectedList,
                                fragment,
                                onSuccess,
                                onFailure,
                                homeBinding,
                                idx
                            )
                        }
                    }

                }
            }
            2 -> {
                val selectedList = fragment.selectedList
                // An empty selection shares nothing, and unchecked items are filtered out below.
                if (selectedList.isNotEmpty()) {
                    try {
                        val stringArrayList = ArrayList<Uri>()

                        selectedList.filter {
                            it.isChecked
                        }.map {
                            val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                            m.invoke(null)
                            stringArrayList.add(Uri.parse(it.fileUri))
                        }
                        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                        // A wildcard type lets one intent carry files of any type together.
                        shareIntent.type = "*/*"
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, stringArrayList)
                        // Receiving apps get read access to the URIs through this flag.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        fragment.startActivity(Intent.createChooser(shareIntent,"Share File"))

                    } catch (e: Exception) {
                        // Any failure, such as in the reflective call or in starting the chooser,
                        // is only logged, and nothing is shared.
                        e.printStackTrace()
                    }
                }
            }

        }
    }

}
