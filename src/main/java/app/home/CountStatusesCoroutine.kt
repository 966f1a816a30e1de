/*
 * Counts finished items of a status batch in a shared counter, and finishes the batch when the
 * last one reports in.
 */
package app.home

import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlin.jvm.internal.Ref

class CountStatusesCoroutine(
    private val counter: Ref.IntRef,
    private val statusList: List<*>,
    private val fragment: HomeFragment,
    private val onAllDone: () -> Unit
) {
    fun run() {
        counter.element++
        if (counter.element >= statusList.size) {
            fragment.viewModel.setFilterType(Pair(false, emptyList<StatusesModel>()))
            onAllDone()
        }
    }
}
