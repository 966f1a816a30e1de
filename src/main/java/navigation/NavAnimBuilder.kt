package navigation

/** The default "copy done" callback the copy calls pass: it ignores the result. */
object NavAnimBuilder {
    val DEFAULT: (Boolean) -> Unit = {}
}
