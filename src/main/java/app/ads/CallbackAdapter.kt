package app.ads

/**
 * Adapts a no-argument callback to a one-argument function. The mode decides whether the argument
 * must be a String or a Unit.
 * Called with no argument (as AdCallbackWrapper) it runs the callback.
 */
class CallbackAdapter(private val callback: (() -> Any?)?, private val mode: Int) : (Any?) -> Any?, () -> Any? {
    override fun invoke(): Any? = callback?.invoke()

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0, 1 -> onMessage(arg as String)
            7 -> callback?.invoke()
            2, 3, 4, 5, 6, 8, 9, 10 -> onAdEvent(arg as Unit)
            11 -> callback?.invoke()
            12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 -> onAdEvent(arg as Unit)
            else -> return callback!!.invoke()
        }
        return Unit
    }

    private fun onAdEvent(result: Unit) {
        callback?.invoke()
    }

    private fun onMessage(message: String) {
        callback?.invoke()
    }
}
