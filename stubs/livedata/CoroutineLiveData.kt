// Stand-in for lifecycle-livedata's internal coroutine LiveData merged into the app (internal, not public): m is its running block.
package livedata

class CoroutineLiveData {
    @JvmField var m: Any? = null
}
