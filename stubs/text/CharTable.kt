// Stand-in for a merged library's character table (not served).
package text

object CharTable {
    @JvmField val chars = CharArray(0)
}
