/*
 * Watches preference key changes and forwards each changed key to DirectoryPreferenceCollector.
 */
package app.home

import app.statuses.PreferenceEvents
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

suspend fun DirectoryFlowObserver(fragment: HomeFragment){
    // drop(1) ignores the first key the flow emits, so only later changes are handled.
    val changes = PreferenceEvents.keyChanges.drop(1)
    changes.collectLatest {
        it ->

        DirectoryPreferenceCollector(it, fragment)
    }
}
