/*
 * On a true result, deletes the model through the statuses fragment's view model and then runs
 * onDone. A false result does nothing, and onDone is not called.
 */
package app.status.ui2

import app.status.StatusesFragment
import com.syneza.statussavermini.models.StatusesModel

class StatusSaveCallback(
        private val presenter: StatusesFragment,
        private val model: StatusesModel,
        private val onDone: () -> Unit
    ) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                presenter.viewModel.deleteStatus(model)
                onDone()
            }
        }
    }
