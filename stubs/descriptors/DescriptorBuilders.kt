// Stand-in for kotlinx-serialization's descriptor builder merged into the app (internal, not public).
package descriptors

object DescriptorBuilders {
    /** A descriptor named [name]; [builder] fills its elements. */
    @JvmStatic
    fun h(name: String, kind: Any, typeParameters: Array<SerialDescriptorImpl>, builder: Any): SerialDescriptorImpl = SerialDescriptorImpl(name)
}
