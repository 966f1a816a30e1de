// Stand-in for small helpers merged into the app from support libraries (not served under this name).
package compat

object SupportHelpers {
    @JvmStatic
    fun messageBuilder(prefix: String, value: Int, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

    /** A hash map capacity that holds [size] entries at load factor [num]/[den], at least [min]. */
    @JvmStatic
    fun capacityFor(size: Int, num: Int, den: Int, min: Int): Int = maxOf(size * num / den + 1, min)
}
