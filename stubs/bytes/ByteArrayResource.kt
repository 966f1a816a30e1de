// Stand-in for Glide's byte array resource merged into the app (not served under this name).
package bytes

import resource.RecyclableResource

class ByteArrayResource(private val bytes: ByteArray) : RecyclableResource {
    override fun get(): Any = bytes
    override fun recycle() {}
}
