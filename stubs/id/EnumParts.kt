// Stand-in for kotlinx-serialization's internal enum serializer and descriptor merged into the app (internal, not public).
package id

import gd.g_2

/** An enum descriptor being built: element names in order. */
class b0_2(name: String, val size: Int) : g_2(name) {
    val names = ArrayList<String>()

    fun k(name: String, optional: Boolean) {
        names.add(name)
    }
}

/** An enum serializer: its constants [c] and cached descriptor [d]. */
class c0_2(@JvmField val c: Array<out Enum<*>>, @JvmField var d: Any? = null)
