/*
 * Receives a Boolean result. On true it asks the fragment's view model to delete the model, runs
 * onDone, then shows the file_saved_in_gallery string as a snackbar on the binding's root view. On
 * false it does nothing.
 */
package app.status.ui2

import app.status.ui.AudioFragment
import app.statuses.showSnackbar
import app.ui.binding.MediaFragmentBinding
import com.syneza.statussavermini.models.StatusesModel
import statussaver.statusdownloader.save.wa.status.storysaver.R

class SaveStatusSnackbarCallback(
        private val fragment: AudioFragment,
        private val model: StatusesModel,
        private val onDone: () -> Unit,
        private val binding: MediaFragmentBinding
    ) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                fragment.viewModel.deleteStatus(model)
                onDone()
                binding.root.showSnackbar(
                    fragment.getString(R.string.file_saved_in_gallery)
                )
            }
        }
    }
