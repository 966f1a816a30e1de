/*
 * Resets one of two groups of boolean flags on the view model to false. It takes the shape of a
 * three-argument coroutine body that receives a flow collector, a throwable and a continuation,
 * all of which it ignores. Mode 0 clears the three statuses-live flags, which EnableStatusFlags
 * sets to true. Any other mode clears the delete, save and share result flags, which
 * EnableStatusFlagsAlt sets to true.
 */
package app.statuses2;

import com.syneza.statussavermini.view.models.StatusViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClearStatusFlags extends SuspendLambda implements Function3<FlowCollector, Throwable, Continuation<? super Unit>, Object> {
   public final int mode;
   public final StatusViewModel viewModel;

   /**
    * The arity 3 matches the collector, throwable and continuation parameters of Function3.
    */
   public ClearStatusFlags(StatusViewModel viewModel, Continuation completion, int mode) {
      super(3, completion);
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(FlowCollector collector, Throwable error, Continuation<? super Unit> completion) {
      // Builds a new instance for each call. Any mode other than 0 is normalised to 1, so mode 5,
      // for example, runs the same branch as mode 1.
      switch (this.mode) {
         case 0:
            new ClearStatusFlags(this.viewModel, completion, 0).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         default:
            new ClearStatusFlags(this.viewModel, completion, 1).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      StatusViewModel viewModel = this.viewModel;
      switch (this.mode) {
         case 0: {
            // A failed resume result is rethrown before any flag changes, so the flags keep their
            // old values.
            ResultKt.throwOnFailure(result);
            Boolean disabled = Boolean.FALSE;
            viewModel.savedStatusesLive.setValue(disabled);
            viewModel.imageStatusesLive.setValue(disabled);
            viewModel.videoStatusesLive.setValue(disabled);
            return Unit.INSTANCE;
         }
         default: {
            ResultKt.throwOnFailure(result);
            Boolean disabled = Boolean.FALSE;
            viewModel.deleteResult.setValue(disabled);
            viewModel.saveResult.setValue(disabled);
            viewModel.shareResult.setValue(disabled);
            return Unit.INSTANCE;
         }
      }
   }
}
