package common

import com.google.android.gms.tasks.OnFailureListener

/** A task's failure handed on to a callback; kind 7 is the splash's remote-config fetch. */
class TaskFailureListener(private val kind: Int, private val target: Any) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any).invoke(e)
            }
        }
    }
}
