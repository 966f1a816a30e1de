/*
 * Removes a status, matched by name ignoring case, from the gif, video or image list according to
 * its media kind, republishes a copy, then deletes its type "2" row.
 */
package app.statuses2

import android.content.Context
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import com.syneza.statussavermini.view.models.StatusViewModel

internal suspend fun removeSavedStatusCoroutine(
    status: StatusesModel,
    viewModel: StatusViewModel,
    context: Context) {

     // Audio selects the gif list; a status of no known kind, or an unset list, ends the call.
     val list = when {

         status.isAudio() ->
             viewModel.gifState.value?.toMutableList()

         status.isVideo() ->
             viewModel.videoState.value?.toMutableList()

         status.isImage() ->
             viewModel.imageState.value?.toMutableList()

         else -> null

     } ?: return

    // With no match in the list, the database delete below is skipped too.
    val model = list.find { it.name.equals(status.name, ignoreCase = true) } ?: return

    list.remove(model)

    if(status.isAudio()) viewModel.gifState.value = list.toList()
    else if(status.isVideo()) viewModel.videoState.value = list.toList()
    else if(status.isImage()) viewModel.imageState.value = list.toList()

    AppDatabase.getInstance(context).newStatusDao().run {
        val result = findByNameAndType(status.name, "2")

        if(result == null || result.name != status.name) return@run

        deleteTypeByName(status.name, "2") }
}
