/*
 * Sets the delete, save and share result flags on the view model to true, as a coroutine body that
 * receives a flow collector and ignores it. invoke copies the instance through create and runs
 * invokeSuspend at once. ClearStatusFlags, in any mode other than 0, sets the same three flags
 * back to false.
 */
package app.statuses2;

import com.syneza.statussavermini.view.models.StatusViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class EnableStatusFlagsAlt extends SuspendLambda implements Function2<FlowCollector, Continuation<? super Unit>, Object> {
   public final StatusViewModel viewModel;

   public EnableStatusFlagsAlt(StatusViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new EnableStatusFlagsAlt(this.viewModel, completion);
   }

   @Override
   public final Object invoke(FlowCollector collector, Continuation<? super Unit> completion) {
      ((EnableStatusFlagsAlt)this.create(collector, completion)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown before any of the three flags is set.
      ResultKt.throwOnFailure(result);
      StatusViewModel viewModel = this.viewModel;
      Boolean enabled = Boolean.TRUE;
      // The three flags are set one after another, so an observer of one may run before the rest
      // change.
      viewModel.deleteResult.setValue(enabled);
      viewModel.saveResult.setValue(enabled);
      viewModel.shareResult.setValue(enabled);
      return Unit.INSTANCE;
   }
}
