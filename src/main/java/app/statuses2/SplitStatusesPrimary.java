/*
 * Splits an incoming list of statuses by media type and replaces three view model states with the
 * parts, as a coroutine body that never suspends. create stores the list on a fresh instance, and
 * invoke runs that instance's invokeSuspend at once. Images go to recentMediaState and videos to
 * newStatusState. Every other item goes to savedStatusState, which matches where AddStatusFlow
 * puts audio statuses. Each state is replaced outright, not merged, so an empty input publishes
 * three empty lists.
 */
package app.statuses2;

import com.syneza.statussavermini.models.StatusesModel;
import com.syneza.statussavermini.view.models.StatusViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SplitStatusesPrimary extends SuspendLambda implements Function2<List<? extends StatusesModel>, Continuation<? super Unit>, Object> {
   /**
    * Set only through create; invokeSuspend reads it as the list to split.
    */
   public Object items;
   public final StatusViewModel viewModel;

   public SplitStatusesPrimary(StatusViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object items, Continuation completion) {
      SplitStatusesPrimary lambda = new SplitStatusesPrimary(this.viewModel, completion);
      lambda.items = items;
      return lambda;
   }

   @Override
   public final Object invoke(List<? extends StatusesModel> items, Continuation<? super Unit> completion) {
      ((SplitStatusesPrimary)this.create(items, completion)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown and no state is replaced.
      ResultKt.throwOnFailure(result);
      Iterable items = (List) this.items;

      // images first, then the rest is split into videos and everything else
      ArrayList images = new ArrayList<>();
      // Each item lands in exactly one output list, and the input order is kept within each list.
      // For example, [imageA, videoB, audioC, imageD] gives images [A, D], videos [B] and
      // everything else [C].
      ArrayList others = new ArrayList<>();
      for (Object item : items) {
         if (((StatusesModel) item).isImage()) {
            images.add(item);
         } else {
            others.add(item);
         }
      }

      ArrayList videos = new ArrayList<>();
      ArrayList gifs = new ArrayList<>();
      // Only items that are not images reach this loop, so an item reporting both image and video
      // counts as an image.
      for (Object item : others) {
         if (((StatusesModel) item).isVideo()) {
            videos.add(item);
         } else {
            gifs.add(item);
         }
      }

      StatusViewModel viewModel = this.viewModel;
      // The new ArrayLists are published directly, and this method keeps no reference to them
      // afterwards.
      viewModel.recentMediaState.setValue(images);
      viewModel.newStatusState.setValue(videos);
      viewModel.savedStatusState.setValue(gifs);
      return Unit.INSTANCE;
   }
}
