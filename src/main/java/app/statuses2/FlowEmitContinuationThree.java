/*
 * Holds the resume state of a suspended StatusEventCollector.emit call. When resumed, it records
 * the result, flags its label and re-enters emit with itself.
 */
package app.statuses2;

import app.dispatch2.StatusEventCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationThree extends ContinuationImpl {
   public Object result;
   public int label;
   public final StatusEventCollector collector;

   public FlowEmitContinuationThree(StatusEventCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The stored result and label are all the state this continuation carries back into emit.
      this.result = result;
      // marks the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      // The value argument is null, and the second argument is this object with its stored result
      // and label.
      return this.collector.emit(null, this);
   }
}
