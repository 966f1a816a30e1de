// Stand-in for kotlinx-serialization's internal enum serializer and descriptor merged into the app (internal, not public).
package descriptors

/** An enum descriptor being built: element names in order. */
class EnumDescriptor(name: String, val size: Int) : SerialDescriptorImpl(name) {
    val names = ArrayList<String>()

    fun k(name: String, optional: Boolean) {
        names.add(name)
    }
}

/** An enum serializer: its constants [c] and cached descriptor [d]. */
class EnumSerializer(@JvmField val c: Array<out Enum<*>>, @JvmField var d: Any? = null)
