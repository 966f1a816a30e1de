/*
 * Holds the resume state of a suspended call to StatusViewModel.copyStatuses. When resumed, it
 * stores the result, flags its label and calls copyStatuses again, passing itself in.
 */
package app.statuses2;

import com.syneza.statussavermini.view.models.StatusViewModel;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class StatusViewModelContinuation extends ContinuationImpl {
   /**
    * The callback and collected fields are slots kept on this object across a suspension; this
    * class itself never reads or writes them.
    */
   public Function0 callback;
   public ArrayList collected;
   public int label;
   public Object result;
   public final StatusViewModel viewModel;

   public StatusViewModelContinuation(StatusViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      // Both data arguments are null, so copyStatuses gets what it needs from this continuation's
      // fields.
      return this.viewModel.copyStatuses(null, null, this);
   }
}
