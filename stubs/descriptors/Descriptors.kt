// Stand-in for kotlinx-serialization's descriptor types merged into the app (internal, not public).
package descriptors

/** A serial descriptor. */
open class SerialDescriptorImpl(val serialName: String)

/** Serial kinds. */
object SerialKinds {
    @JvmField val d = "ENUM"
}
