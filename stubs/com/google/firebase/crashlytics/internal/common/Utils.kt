// Stand-in for Firebase Crashlytics' task helper (not served): runs the callable on the executor and settles the task.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Callable
import java.util.concurrent.Executor

object Utils {
    @JvmStatic
    fun e(callable: Callable<*>?, executor: Executor?, source: TaskCompletionSource<*>?) {
        @Suppress("UNCHECKED_CAST")
        val tcs = source as TaskCompletionSource<Any?>?
        executor?.execute { try { tcs?.trySetResult(callable?.call()) } catch (e: Exception) { tcs?.trySetException(e) } }
    }
}
