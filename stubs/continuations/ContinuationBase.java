// Stand-in for Kotlin's coroutine continuation base (kotlin.coroutines.jvm.internal.ContinuationImpl) under the name the app's code uses.
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    protected ContinuationBase(Continuation completion) {
        super(completion);
    }
}
