// Stand-in names for the AndroidX Lifecycle classes that the merged ad code names by their
// obfuscated names (the library serves them only under their real ones): f0_2 = LifecycleOwner,
// e0_2 = LifecycleObserver, r0_2 = a MutableLiveData (g = setValue, d = observe, c = observer
// presence) that is also an Observer handing what it gets on to its own observers; Lifecycle's
// a/b = addObserver/removeObserver.
package androidx.lifecycle

typealias f0_2 = LifecycleOwner
typealias e0_2 = LifecycleObserver

open class r0_2 : MutableLiveData<Any?>(), Observer<Any?> {
    fun g(value: Any?) = setValue(value)

    fun d(owner: LifecycleOwner, observer: Observer<in Any?>) = observe(owner, observer)

    val c: Int get() = if (hasObservers()) 1 else 0

    override fun onChanged(value: Any?) = setValue(value)
}

fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

fun Lifecycle.b(observer: LifecycleObserver) = removeObserver(observer)
