package ads

import com.google.android.gms.ads.rewarded.RewardItem

// Forwards its argument to delegate; kind selects how the argument is treated.
class CallbackForwarder(
    val kind: Int,
    val delegate: ((Any?) -> Any?)?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 requires a non-null delegate; the other kinds skip a null one.
        0 -> { delegate!!(p1); Unit }
        1, 2, 3, 4, 5 -> {
            delegate?.invoke(p1 as String)
            Unit
        }
        6, 7, 9 -> {
            delegate?.invoke(p1 as Boolean)
            Unit
        }
        8 -> {
            delegate?.invoke(p1 as RewardItem)
            Unit
        }
        else -> {
            // Kinds outside 0 to 9 expect a Throwable; any other argument throws here, outside
            // runCatching.
            val th = p1 as Throwable
            // Keeps the delegate's copy only if its message still matches; any failure yields null
            runCatching {
                val wrapped = delegate!!(th) as Throwable
                wrapped.takeIf {
                    it.message == th.message ||
                        (it.message == (p1 as Any).toString())
                }
            }.getOrNull()
        }
    }
}
