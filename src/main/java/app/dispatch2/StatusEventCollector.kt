/*
 * Routes each value from an upstream flow according to kind, and the meaning of target depends on
 * that kind. Kind 0 unwraps a DataStoreState into its stored value or rethrows its failure. Kinds
 * 1 to 8 pass values of one type through and drop the rest, and kinds 9 to 11 filter a list of
 * StatusesModel by media type. Any other kind reads a Triple carrying a model and an event name,
 * then starts status work on the HomeFragment's view model.
 */
package app.dispatch2

import app.coroutines.CoroutineUtils
import androidx.lifecycle.viewModelScope
import app.statuses2.AddNewStatusFlow
import app.statuses2.AddStatusFlow
import app.statuses2.LoadSavedMediaCoroutine
import app.statuses2.RemoveNewStatusCoroutine
import app.statuses2.RemoveSavedStatusCoroutine
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector class for several flows; [kind] selects what is done with each value
 * and [target] is the downstream collector or, for status events, the [HomeFragment].
 */
@Suppress("UNCHECKED_CAST")
class StatusEventCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {

    /**
     * All casts here are unchecked, so a target or value of the wrong type for kind throws
     * ClassCastException only when the first value is emitted, not when the collector is built.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val collector = target as FlowCollector<Any?>
                // Failure and closed states rethrow their stored exception, so the downstream
                // collect fails with it. The initial state should not reach this point, and
                // error() turns it into an IllegalStateException.
                val data = when (val state = value as DataStoreState) {
                    is DataStoreFailure -> throw state.exception
                    is DataStoreClosed -> throw state.exception
                    is DataStoreValue<*> -> state.value
                    DataStoreInitial -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                collector.emit(data)
            }

            1, 3, 4, 5, 6, 7, 8 -> {
                val collector = target as FlowCollector<Any?>
                // A value that is not a String is dropped without error. A null or an Int, for
                // example, never reaches the target, and collection goes on.
                if (value is String) {
                    collector.emit(value)
                }
            }

            2 -> {
                val collector = target as FlowCollector<Any?>
                // Only Triple values are forwarded, whatever their components hold. Anything else
                // is dropped.
                if (value is Triple<*, *, *>) {
                    collector.emit(value)
                }
            }

            9 -> {
                val collector = target as FlowCollector<Any?>
                // Every element is cast to StatusesModel, so one element of another type throws.
                // An empty list emits an empty list.
                collector.emit((value as List<*>).filter { (it as StatusesModel).isImage() })
            }

            10 -> {
                val collector = target as FlowCollector<Any?>
                collector.emit((value as List<*>).filter { (it as StatusesModel).isVideo() })
            }

            11 -> {
                val collector = target as FlowCollector<Any?>
                // Same shape as the image and video kinds, but it keeps only audio entries.
                collector.emit((value as List<*>).filter { (it as StatusesModel).isAudio() })
            }

            else -> {
                // The first component is never read. The second is the model and the third is the
                // event name. A null or unrecognised name matches no branch, so nothing happens.
                val pair = value as Triple<*, *, *>
                val event = pair.third as String?
                val file = pair.second
                if (event == "WAUpdate") {
                    val owner = target as HomeFragment
                    // The selection is cleared before the job is built, and the three branches
                    // below do the same.
                    HomeFragment.clearSelectionIfVisible(owner)

                    val viewModel = owner.viewModel
                    // The !! throws NullPointerException if the fragment's mContext is null when
                    // the event arrives.
                    val context = owner.mContext!!

                    // The job from launchJob is handed to actionChannel.addJob and is not left to
                    // run on its own.
                    viewModel.actionChannel.addJob(
                        CoroutineUtils.launchJob(
                            scope = viewModel.viewModelScope,
                            io = Dispatchers.IO,
                            request = 2,
                            command = AddStatusFlow(
                                model = file as StatusesModel,
                                viewModel = viewModel,
                                context = context
                            )
                        )
                    )
                } else if (event == "W4BUpdate") {
                    val owner = target as HomeFragment
                    HomeFragment.clearSelectionIfVisible(owner)

                    val viewModel = owner.viewModel
                    val context = owner.mContext!!

                    // Differs from the WAUpdate branch only in using AddNewStatusFlow.
                    viewModel.actionChannel.addJob(
                        CoroutineUtils.launchJob(
                            scope = viewModel.viewModelScope,
                            io = Dispatchers.IO,
                            request = 2,
                            command = AddNewStatusFlow(
                                model = file as StatusesModel,
                                viewModel = viewModel,
                                context = context
                            )
                        )
                    )
                } else if (event == "W4BDelete") {
                    val owner = target as HomeFragment
                    HomeFragment.clearSelectionIfVisible(owner)

                    val viewModel = owner.viewModel
                    val context = owner.mContext!!

                    // W4BDelete uses RemoveSavedStatusCoroutine.
                    viewModel.actionChannel.addJob(
                        CoroutineUtils.launchJob(
                            scope = viewModel.viewModelScope,
                            io = Dispatchers.IO,
                            request = 2,
                            command = RemoveSavedStatusCoroutine(
                                model = file as StatusesModel,
                                viewModel = viewModel,
                                context = context
                            )
                        )
                    )
                } else if (event == "WADelete") {
                    val owner = target as HomeFragment
                    HomeFragment.clearSelectionIfVisible(owner)

                    val viewModel = owner.viewModel
                    val context = owner.mContext!!

                    // WADelete uses RemoveNewStatusCoroutine.
                    viewModel.actionChannel.addJob(
                        CoroutineUtils.launchJob(
                            scope = viewModel.viewModelScope,
                            io = Dispatchers.IO,
                            request = 2,
                            command = RemoveNewStatusCoroutine(
                                model = file as StatusesModel,
                                viewModel = viewModel,
                                context = context
                            )
                        )
                    )
                } else if (event == "directory") {
                    // Unlike the update and delete branches, this one leaves the selection alone.
                    val owner = target as HomeFragment

                    val viewModel = owner.viewModel
                    val model = file as StatusesModel
                    val context = owner.mContext!!

                    // When demoLoaded is true, the load is skipped. The task from launchTask is
                    // not passed to actionChannel, unlike the jobs in the branches above.
                    if (!viewModel.demoLoaded)
                        CoroutineUtils.launchTask(
                            scope = viewModel.viewModelScope,
                            io = Dispatchers.IO,
                            request = 0,
                            command = LoadSavedMediaCoroutine(
                                model = model,
                                context = context
                            ),
                            flags = 2
                        )
                }
            }
        }
    }
}
