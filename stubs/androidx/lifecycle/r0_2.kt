// Stand-in for the AndroidX Lifecycle LiveData that the merged ad code names by its obfuscated name (the
// library serves no such class): r0_2 = a MutableLiveData (g = setValue, d = observe, c = observer
// presence) that is also an Observer handing what it gets on to its own observers.
package androidx.lifecycle

open class r0_2 : MutableLiveData<Any?>(), Observer<Any?> {
    fun g(value: Any?) = setValue(value)

    fun d(owner: LifecycleOwner, observer: Observer<in Any?>) = observe(owner, observer)

    val c: Int get() = if (hasObservers()) 1 else 0

    override fun onChanged(value: Any?) = setValue(value)
}
