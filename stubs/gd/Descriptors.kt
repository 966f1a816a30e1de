// Stand-in for kotlinx-serialization's descriptor types merged into the app under obfuscated names (not served under them).
package gd

/** A serial descriptor. */
open class g_2(val serialName: String)

/** Serial kinds. */
object n_2 {
    @JvmField val d = "ENUM"
}
