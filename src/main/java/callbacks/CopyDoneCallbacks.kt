package callbacks

/** The default "copy done" callback the copy calls pass: it ignores the result. */
object CopyDoneCallbacks {
    val defaultCallback: (Boolean) -> Unit = {}
}
