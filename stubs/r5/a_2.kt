// Stand-in for EmojiCompat's metadata loader callback merged into the app (not public in this form).
package r5

open class a_2 {
    /** The load failed with [e]. */
    open fun E0(e: Throwable) {}
}
