// Stand-in for kotlinx-serialization's descriptor builder merged into the app under an obfuscated name (not served under it).
package b1

import gd.g_2

object a_2 {
    /** A descriptor named [name]; [builder] fills its elements. */
    @JvmStatic
    fun h(name: String, kind: Any, typeParameters: Array<g_2>, builder: Any): g_2 = g_2(name)
}
