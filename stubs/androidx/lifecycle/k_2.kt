// Stand-in for lifecycle-livedata's internal coroutine LiveData merged into the app (internal, not public): m is its running block.
package androidx.lifecycle

class k_2 {
    @JvmField var m: Any? = null
}
