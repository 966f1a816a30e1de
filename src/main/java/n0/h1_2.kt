package n0

/** The default "copy done" callback under its compiled name: it ignores the result. */
object h1_2 {
    val v: (Boolean) -> Unit = {}
}
