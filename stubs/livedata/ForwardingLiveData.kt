// Stand-in for the LiveData that the merged ad code uses (the Lifecycle library serves no such class): a
// MutableLiveData (g = setValue, d = observe, c = observer presence) that is also an Observer handing what it
// gets on to its own observers.
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class ForwardingLiveData : MutableLiveData<Any?>(), Observer<Any?> {
    fun g(value: Any?) = setValue(value)

    fun d(owner: LifecycleOwner, observer: Observer<in Any?>) = observe(owner, observer)

    val c: Int get() = if (hasObservers()) 1 else 0

    override fun onChanged(value: Any?) = setValue(value)
}
