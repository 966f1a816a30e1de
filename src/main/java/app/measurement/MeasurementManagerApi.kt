/*
 * Adapts the platform's callback-based MeasurementManager to suspend functions. Each working call
 * suspends with suspendCancellableCoroutine and hands the continuation to a ContinuationReceiver.
 * The manager calls back through an executor that runs the task on whatever thread delivers it.
 * The three request-object methods never reach the manager: they call into c0_2 and then throw
 * NullPointerException.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.receivers.ContinuationReceiver
import app.support.CoroutineScopes
import com.applovin.impl.sdk.c0_2
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

public class MeasurementManagerApi(context: Context) : CoroutineScopes() {
    /**
     * The !! makes construction throw when the system provides no MeasurementManager for this
     * context.
     */
    private val measurementManager: MeasurementManager = context.getSystemService(
        MeasurementManager::class.java
    )!!


    override suspend fun getMeasurementApiStatus(): Int {
        // Suspends until the manager reports the API status to the receiver that wraps this
        // continuation.
        return suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                Executor { it.run() },
                ContinuationReceiver(continuation)
            )
        }
    }

    override suspend fun registerSource(
        uri: Uri,
        inputEvent: InputEvent?
    ) {
        // The result value is discarded, so the function only waits for the manager's callback.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(
                uri, inputEvent, Executor { it.run() }, ContinuationReceiver(continuation)
            )
        }
    }

    override suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(
                trigger,
                Executor { it.run() },
                ContinuationReceiver(continuation)
            )
        }
    }

    override suspend fun registerSourceRequest(request: SourceRequest) {
        // The request is never sent; the call always fails
        suspendCancellableCoroutine<Unit> {
            c0_2.A()
            throw NullPointerException()
        }
    }

    override suspend fun registerTriggerRequest(request: TriggerRequest) {
        // The request is never sent; the call always fails
        suspendCancellableCoroutine<Unit> {
            c0_2.C()
            throw NullPointerException()
        }
    }

    override suspend fun deleteRequest(request: DeleteRequest) {
        // The request is never sent; the call always fails
        suspendCancellableCoroutine<Unit> {
            c0_2.p()
            throw NullPointerException()
        }
    }
}
