/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value to it.
 * Equality and hash come from the wrapped function, so two adapters around the same function count
 * as the same observer.
 */
package app.adapters

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    val kind: Int,
    val function: Function1<*, Any?>
) : Observer<Any?>, FunctionAdapter {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (function as Function1<Any?, Any?>).invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return ( function == other.getFunctionDelegate() )
        } else {
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function as Function<*>
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
