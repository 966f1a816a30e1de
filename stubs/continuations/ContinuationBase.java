// Stand-in for kotlinx/Kotlin's compiled-coroutine base (kotlin.coroutines.jvm.internal.ContinuationImpl) under the name the decompiled code uses.
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    protected ContinuationBase(Continuation completion) {
        super(completion);
    }
}
