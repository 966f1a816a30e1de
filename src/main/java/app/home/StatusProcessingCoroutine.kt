package app.home

import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentHomeBinding
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import helpers.saveStatus

suspend fun StatusProcessingCoroutine(
    statuses: List<StatusesModel>,
    fragment: HomeFragment,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    binding: FragmentHomeBinding,
    indexRef: Ref.IntRef
) {
    // Both callbacks update the home screen's views, and this runs on IO: they are posted to the main thread.
    val onSuccess: () -> Unit = { fragment.lifecycleScope.launch(Dispatchers.Main) { onSuccess() } }
    val onFailure: () -> Unit = { fragment.lifecycleScope.launch(Dispatchers.Main) { onFailure() } }
    try {
        // Each status is passed through copy() before processing, so the work runs on a separate
        // list.
        val clonedList = statuses.map { it.copy() }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 and newer save the statuses in a separate IO scope
            CoroutineScope(Dispatchers.IO).launch {
                // This launch runs in its own scope, so exceptions thrown inside it never reach
                // the catch below.
                app.home.SaveStatusesCoroutine(fragment, Ref.ObjectRef<List<StatusesModel>>().apply { element = clonedList }, onFailure, onSuccess).run()
            }
        } else {
            // indexRef is shared by all callbacks. With three statuses, onSuccess fires in the
            // callback that sees index 2. An empty list never calls onSuccess.
            clonedList.map { StatusesModel ->
                binding.root.saveStatus(StatusesModel) {
                    // onSuccess runs once the last status has been handled
                    if (indexRef.element == statuses.size - 1) {
                        onSuccess()
                    }
                    indexRef.element += 1
                }
            }
        }
    } catch (e: java.lang.Exception) {
        // The caller runs this on IO, and onFailure touches UI, so it is switched to Main.
        withContext(Dispatchers.Main) {
            onFailure()
        }
        e.printStackTrace()
    }
}
