// Stand-in for a merged library's holder of edge insets (not served): refresh() applies them.
package edgeinsets

open class EdgeInsetsHolder {
    @JvmField var bottom = 0
    @JvmField var left = 0
    @JvmField var right = 0

    open fun refresh() {}
}
