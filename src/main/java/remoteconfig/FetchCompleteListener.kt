package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Hands the end of a remote-config fetch, successful or not, to the splash's next step. */
class FetchCompleteListener(private val onFetched: (Any?) -> Any) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        onFetched.invoke(task.isSuccessful)
    }
}
