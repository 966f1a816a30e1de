package callbacks

/** The default "copy done" callback the copy calls pass: it ignores the result. */
object CopyCallbacks {
    val DEFAULT: (Boolean) -> Unit = {}
}
