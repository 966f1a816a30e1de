/*
 * Adapts the status jobs, flow actions and event commands to the shapes their launchers expect.
 * Every function here returns a suspend lambda. Each ignores its completion argument and instead
 * reaches the same-named overload that has no continuation. The fetch adapters return a suspend
 * source of a flow, which CombineStatusesJob and CombineSavedStatusesJob take as statusesSource.
 * The flow is built only when that source is invoked, not when the adapter is called.
 */
package app.statuses2

import android.content.Context
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The jobs in the form the view model and the event collector start them: called with a trailing
// continuation (none yet) they give the coroutine body to launch.

fun LoadStatusesJob(type: String, viewModel: StatusViewModel, action: String, statuses: StatusesModel, completion: Continuation<*>?):
    suspend CoroutineScope.() -> Unit = { LoadStatusesJob(type, viewModel, action, statuses) }

/**
 * The returned source builds a new TimedFlow each time it is invoked, because the one-argument job
 * is called inside the lambda; pass it as statusesSource to one of the combine jobs.
 */
fun FetchWhatsAppStatusesJob(viewModel: StatusViewModel, completion: Continuation<*>?): suspend () -> Flow<Any?> =
    { FetchWhatsAppStatusesJob(viewModel) }

/**
 * Same shape as the WhatsApp source, but the flow wraps BusinessStatusesTask; viewModel.statusRepo
 * is read only when the source is invoked.
 */
fun FetchBusinessStatusesJob(viewModel: StatusViewModel, completion: Continuation<*>?): suspend () -> Flow<Any?> =
    { FetchBusinessStatusesJob(viewModel) }

/**
 * statusesSource is handed on unchanged, so which statuses get combined depends only on the source
 * passed in, for example one of the two fetch adapters above.
 */
fun CombineStatusesJob(statusesSource: suspend () -> Flow<Any?>, viewModel: StatusViewModel, completion: Continuation<*>?):
    suspend CoroutineScope.() -> Unit = { CombineStatusesJob(statusesSource, viewModel) }

/**
 * Takes the same source and view model as CombineStatusesJob but starts the saved-statuses job
 * with them.
 */
fun CombineSavedStatusesJob(statusesSource: suspend () -> Flow<Any?>, viewModel: StatusViewModel, completion: Continuation<*>?):
    suspend CoroutineScope.() -> Unit = { CombineSavedStatusesJob(statusesSource, viewModel) }

/**
 * The cast is unchecked because of erasure, so nothing is verified here; the channel must carry
 * only Job values, and any other element fails only where the collector reads it as a Job.
 */
@Suppress("UNCHECKED_CAST")
fun StatusFlowCollector(jobs: Channel<Any?>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { StatusFlowCollector(jobs as Channel<Job>) }

/**
 * The model is captured when the block is created and reaches reloadStatusesCoroutine, a lowercase
 * function distinct from this adapter, only when the block is launched.
 */
fun ReloadStatusesCoroutine(viewModel: StatusViewModel, model: StatusesModel, completion: Continuation<*>?):
    suspend CoroutineScope.() -> Unit = { reloadStatusesCoroutine(viewModel, model) }

/**
 * type is captured exactly as given and passed on to refreshNewStatusesCoroutine when the block
 * runs.
 */
fun RefreshNewStatusesCoroutine(viewModel: StatusViewModel, type: String, completion: Continuation<*>?):
    suspend CoroutineScope.() -> Unit = { refreshNewStatusesCoroutine(viewModel, type) }

// The flow actions of the load jobs (the compiled lambdas, made without a continuation).

@Suppress("UNCHECKED_CAST")
fun EnableStatusFlags(viewModel: StatusViewModel) = EnableStatusFlags(viewModel, null) as suspend FlowCollector<Any?>.() -> Unit

/**
 * Unlike the lambda adapters, this calls the two-argument overload at once and only casts its
 * result; the generic parameter types are not checked, so a mismatch shows up only when the flow
 * invokes the action.
 */
@Suppress("UNCHECKED_CAST")
fun EnableStatusFlagsAlt(viewModel: StatusViewModel) = EnableStatusFlagsAlt(viewModel, null) as suspend FlowCollector<Any?>.() -> Unit

/**
 * The target type takes a nullable Throwable, the shape of Flow.onCompletion's action, which
 * receives null when the flow finishes normally; mode is passed straight through to the overload.
 */
@Suppress("UNCHECKED_CAST")
fun ClearStatusFlags(viewModel: StatusViewModel, mode: Int) =
    ClearStatusFlags(viewModel, null, mode) as suspend FlowCollector<Any?>.(Throwable?) -> Unit

/**
 * Cast to a one-argument suspend function, the shape an onEach action takes; every emitted value
 * arrives untyped as Any?.
 */
@Suppress("UNCHECKED_CAST")
fun SplitStatusesPrimary(viewModel: StatusViewModel) = SplitStatusesPrimary(viewModel, null) as suspend (Any?) -> Unit

/**
 * The same cast as SplitStatusesPrimary, applied to the secondary overload; it too must cope with
 * whatever the flow emits.
 */
@Suppress("UNCHECKED_CAST")
fun SplitStatusesSecondary(viewModel: StatusViewModel) = SplitStatusesSecondary(viewModel, null) as suspend (Any?) -> Unit

// The status event commands StatusEventCollector queues.

@Suppress("UNCHECKED_CAST")
fun AddStatusFlow(model: StatusesModel, viewModel: StatusViewModel, context: Context) =
    AddStatusFlow(model, viewModel, context, null) as suspend CoroutineScope.() -> Unit

/**
 * Built eagerly, like AddStatusFlow: the four-argument overload runs when this adapter is called,
 * and only its result is cast.
 */
@Suppress("UNCHECKED_CAST")
fun AddNewStatusFlow(model: StatusesModel, viewModel: StatusViewModel, context: Context) =
    AddNewStatusFlow(model, viewModel, context, null) as suspend CoroutineScope.() -> Unit

/**
 * From here on the commands are lambda literals again, so nothing runs until the block is
 * launched; model, viewModel and context are only captured until then.
 */
fun RemoveNewStatusCoroutine(model: StatusesModel, viewModel: StatusViewModel, context: Context): suspend CoroutineScope.() -> Unit =
    { removeNewStatusCoroutine(model, viewModel, context) }

/**
 * Captures the same arguments as the new-status removal but passes them to
 * removeSavedStatusCoroutine.
 */
fun RemoveSavedStatusCoroutine(model: StatusesModel, viewModel: StatusViewModel, context: Context): suspend CoroutineScope.() -> Unit =
    { removeSavedStatusCoroutine(model, viewModel, context) }

/**
 * Needs no view model; only the model and context reach loadSavedMediaCoroutine.
 */
fun LoadSavedMediaCoroutine(model: StatusesModel, context: Context): suspend CoroutineScope.() -> Unit =
    { loadSavedMediaCoroutine(model, context) }
