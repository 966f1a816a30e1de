package callbacks

/** The callback that does nothing, for an ad slot whose event needs no step. */
class DefaultCallback : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultCallback()
    }
}
