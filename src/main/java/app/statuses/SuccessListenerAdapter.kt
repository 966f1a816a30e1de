package app.statuses

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to onSuccess (kind tells the callers apart). */
class SuccessListenerAdapter(private val kind: Int, private val onSuccess: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = onSuccess.invoke(result)
}
