/*
 * Sets the three statuses-live flags on the view model to true as a coroutine body that receives a
 * flow collector and ignores it. invoke copies the instance through create and runs invokeSuspend
 * at once, so the flags change before invoke returns. ClearStatusFlags in mode 0 sets the same
 * three flags back to false.
 */
package app.statuses2;

import com.syneza.statussavermini.view.models.StatusViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class EnableStatusFlags extends SuspendLambda implements Function2<FlowCollector, Continuation<? super Unit>, Object> {
   public final StatusViewModel viewModel;

   public EnableStatusFlags(StatusViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new EnableStatusFlags(this.viewModel, completion);
   }

   @Override
   public final Object invoke(FlowCollector collector, Continuation<? super Unit> completion) {
      ((EnableStatusFlags)this.create(collector, completion)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed resume result, in which case none of the flags are touched.
      ResultKt.throwOnFailure(result);
      StatusViewModel viewModel = this.viewModel;
      Boolean enabled = Boolean.TRUE;
      // Sets the flags in a fixed order; an observer of any one of them may run before the others
      // are set.
      viewModel.savedStatusesLive.setValue(enabled);
      viewModel.imageStatusesLive.setValue(enabled);
      viewModel.videoStatusesLive.setValue(enabled);
      return Unit.INSTANCE;
   }
}
