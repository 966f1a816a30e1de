/*
 * Drops one status, matched by name, from an in-memory list picked by its media kind, republishes
 * a copy of that list, then deletes its type "1" database row.
 */
package app.statuses2

import android.content.Context
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import com.syneza.statussavermini.view.models.StatusViewModel

internal suspend fun removeNewStatusCoroutine(
    status: StatusesModel,
    viewModel: StatusViewModel,
    context: Context) {

    // Audio uses the saved list, video the new list and image the recent list; any other kind, or
    // a list that is still null, returns early.
    val list = when {

        status.isAudio() ->
            viewModel.savedStatusState.value?.toMutableList()

        status.isVideo() ->
            viewModel.newStatusState.value?.toMutableList()

        status.isImage() ->
            viewModel.recentMediaState.value?.toMutableList()

        else -> null } ?: return

    val model = list.find { it.name.equals(status.name, ignoreCase = true) } ?: return

    list.remove(model)

    if(status.isAudio()) viewModel.savedStatusState.value = list.toList()
    else if(status.isVideo()) viewModel.newStatusState.value = list.toList()
    else if(status.isImage()) viewModel.recentMediaState.value = list.toList()

    AppDatabase.getInstance(context).newStatusDao().run {
        val result = findByNameAndType(status.name, "1")

        // The list match ignored case, but the row is deleted only when the stored name matches
        // exactly.
        if(result == null || result.name != status.name) return@run

        deleteTypeByName(status.name, "1") }
}
