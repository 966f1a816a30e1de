/*
 * Clears the home fragment's selection when the changed preference key is "directory".
 */
package app.home

import com.syneza.statussavermini.ui.fragments.main.HomeFragment

suspend fun DirectoryPreferenceCollector(it: Any?, fragment: HomeFragment) {

    // A non-String or null value throws ClassCastException here.
    if (
        (it as String) == "directory"
    )
        fragment.updateSelectionUi(
            Pair(
                false, emptyList()
            )
        )
}
