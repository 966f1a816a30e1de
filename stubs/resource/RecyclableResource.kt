// Stand-in for Glide's Resource interface merged into the app (not served under this name).
package resource

interface RecyclableResource {
    fun get(): Any
    fun recycle()
}
