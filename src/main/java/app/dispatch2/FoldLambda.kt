/*
 * Supplies two-argument callbacks, chiefly fold steps over coroutine context elements and
 * serializer factories, as shared instances selected by kind. invoke casts both arguments for its
 * kind and either returns a value directly or delegates. Kinds 2 and 3 go to mergeContext and
 * kinds 10 and 11 go to createSerializer, and both helpers switch on kind again. In the fold kinds
 * the first argument is the accumulator and the second is the current element, so each result
 * becomes the next call's first argument.
 */
package app.dispatch2

import java.util.concurrent.CancellationException

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule

import app.support.CoroutineScopes
import threads.ThreadLocalState

class FoldLambda(val kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Prebuilt instances, one for each kind from 0 to 11, so callers reuse them instead of
     * allocating.
     */
    companion object {
        @JvmField val CANCEL_FLOW = FoldLambda(0)
        @JvmField val JOIN_NAMES = FoldLambda(1)
        @JvmField val FOLD_CONTEXT = FoldLambda(2)
        @JvmField val MERGE_CONTEXT = FoldLambda(3)
        @JvmField val ZERO_KEY = FoldLambda(4)
        @JvmField val EQUALS_CHECK = FoldLambda(5)
        @JvmField val INCREMENT = FoldLambda(6)
        @JvmField val COLLECT_ELEMENTS = FoldLambda(7)
        @JvmField val FIRST_ELEMENT = FoldLambda(8)
        @JvmField val THREAD_LOCAL_MERGE = FoldLambda(9)
        @JvmField val CREATE_SERIAL_CLASS = FoldLambda(10)
        @JvmField val CREATE_SERIAL_PLAIN = FoldLambda(11)
    }

    fun mergeContext(element: CoroutineContext.Element, acc: CoroutineContext): CoroutineContext {
        var result: CoroutineContext = element
        when (kind) {
            2 -> {
                // Adds the element while keeping the interceptor last
                val x = acc.minusKey(element.key)
                // If nothing else remains, the element alone is the result.
                if (x !== EmptyCoroutineContext) {
                    val key = ContinuationInterceptor
                    val intercept = x[key]
                    if (intercept == null) {
                        result = x + element
                    } else {
                        val combined = x.minusKey(key)
                        // With acc holding a Job and a dispatcher and a CoroutineName as element,
                        // the result is Job, CoroutineName, dispatcher, so the interceptor stays
                        // last.
                        result = if (combined === EmptyCoroutineContext) {
                            element + intercept
                        } else {
                            combined + element + intercept
                        }
                    }
                }
                return result
            }
            else -> return acc.plus(element)
        }
    }

    fun createSerializer(clazz: KClass<Any>, types: List<KType>): KSerializer<out Any?>? {
        when (kind) {
            10 -> {
                // Serializers for the type arguments are looked up in an empty module; the !!
                // requires that lookup to return a list.
                val typeSerializers = CoroutineScopes.serializersForParameters(EmptySerializersModule(), types, true)!!
                return CoroutineScopes.parametrizedSerializerOrNull(clazz, types, typeSerializers)
            }
            else -> {
                val typeSerializers = CoroutineScopes.serializersForParameters(EmptySerializersModule(), types, true)!!
                val serializer = CoroutineScopes.parametrizedSerializerOrNull(clazz, types, typeSerializers)
                // Kind 11 wraps the found serializer as nullable and returns null when none is
                // found.
                return serializer?.nullable
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val message = p1 as Message<*>
                val exception = p2 as Throwable?
                if (message is ActorMessage) {
                    // Only actor messages carry an ack; a missing cause is replaced by a
                    // cancellation, so the waiting update still ends with an error.
                    val ex = exception ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                    message.ack.completeExceptionally(ex)
                }
                return Unit
            }
            1 -> {
                val names = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins element texts with a comma; accumulator "A" and element B give "A, B",
                // while an empty accumulator gives just B.
                return if (names.isEmpty() == true) {
                    element.toString()
                } else {
                    "$names, $element"
                }
            }
            2 -> {
                val fold = p1 as CoroutineContext
                return mergeContext(p2 as CoroutineContext.Element, fold)
            }
            3 -> {
                val fold = p1 as CoroutineContext
                return mergeContext(p2 as CoroutineContext.Element, fold)
            }
            4 -> {
                val key = p1 as Boolean
                return key
            }
            5 -> {
                val p0 = p1
                val p1 = p2
                // Uses equals, so null equals only null.
                return p0 == p1
            }
            6 -> {
                val key = p1 as Int
                // Adds one per element, so a fold started at 0 yields the element count.
                return key + 1
            }
            7 -> {
                var count = p1
                val element = p2 as CoroutineContext.Element
                // Only thread context elements change the accumulator; other elements pass it
                // through unchanged.
                if (element is ThreadContextElement<*>) {
                    val intValue = (count as? Int) ?: 1
                    count = if (intValue == 0) element else intValue + 1
                }
                return count
            }
            8 -> {
                val first = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Keeps the first thread context element found; once first is set, later elements
                // are ignored.
                return first ?: (element as? ThreadContextElement<*>)
            }
            9 -> {
                val state = p1 as ThreadLocalState
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val element1 = element as ThreadContextElement<Any?>
                    // Installs the element's value on the current thread, then stores the previous
                    // value and the element at the same index, so values and elements stay paired.
                    val old = element1.updateThreadContext(state.context)
                    val oldIdx = state.index
                    // Add new element
                    state.values[oldIdx] = old
                    state.index = oldIdx + 1
                    state.elements[oldIdx] = element1
                }
                return state
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                return createSerializer(p1 as KClass<Any>, p2 as List<KType>)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                return createSerializer(p1 as KClass<Any>, p2 as List<KType>)
            }
        }
    }
}
