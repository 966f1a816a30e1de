// Stand-in for a merged library's completion callback (not served under this name).
package callbacks

fun interface DispatchCallback {
    fun complete()
}
