package saved.tabs

import androidx.lifecycle.LiveData
import app.status3.StatusListFragment
import app.status3.showStatusList
import com.syneza.statussavermini.view.models.StatusViewModel
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** A tab of the saved page: the Saved_Media rows of the view model's [list], every cell selectable. */
open class SavedTabFragment(actionKind: Int, private val list: (StatusViewModel) -> LiveData<*>) :
    StatusListFragment(R.string.no_saved_statuses, R.string.how_to_use, actionKind, actionKind, 3) {

    val savedItems: ArrayList<Any> get() = items

    override fun loadStatuses() = observe(list(viewModel)) { showStatusList(items, it as List<*>?) }
}
