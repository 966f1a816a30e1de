package generated

/** Something that hands out the application's component. */
interface ComponentSource {
    fun component(): Any
}
