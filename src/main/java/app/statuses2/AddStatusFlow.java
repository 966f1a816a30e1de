/*
 * Adds one status to the matching in-memory list held by the view model and records it in the
 * local database, as a coroutine body that never suspends. A caller builds it with the status,
 * view model and context and invokes it from a coroutine scope. invoke copies it through create
 * and runs invokeSuspend at once. invokeSuspend picks a list by media type, copies it, appends the
 * status unless an equal one is present, publishes a read-only copy back and inserts a row tagged
 * "1" if absent. The three states it updates are the same three that SplitStatusesPrimary fills.
 */
package app.statuses2;

import android.content.Context;

import app.status.db.NewStatusDao;
import com.syneza.statussavermini.models.NewStatuses;
import com.syneza.statussavermini.models.StatusesModel;
import com.syneza.statussavermini.utils.localDb.AppDatabase;
import com.syneza.statussavermini.view.models.StatusViewModel;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AddStatusFlow extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final StatusesModel statusesModel;
   public final StatusViewModel viewModel;
   public final Context context;

   /**
    * The arity 2 matches Function2's scope-plus-continuation shape. The captured values are
    * carried unchanged into every copy made by create.
    */
   public AddStatusFlow(StatusesModel statusesModel, StatusViewModel viewModel, Context context, Continuation completion) {
      super(2, completion);
      this.statusesModel = statusesModel;
      this.viewModel = viewModel;
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new AddStatusFlow(this.statusesModel, this.viewModel, this.context, completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      ((AddStatusFlow)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed resume result before any state is read.
      ResultKt.throwOnFailure(result);
      StatusesModel statusesModel = this.statusesModel;
      StatusViewModel viewModel = this.viewModel;

      List list;
      // Audio statuses use savedStatusState, video statuses use newStatusState, and image statuses
      // use recentMediaState. A status of any other kind leaves list null, and nothing is updated
      // or inserted.
      if (statusesModel.isAudio()) {
         List value = (List) viewModel.savedStatusState.getValue();
         if (value != null) {
            // Copies the current value so the published list is never mutated in place. A null
            // state value skips both the update and the database write.
            list = CollectionsKt.toMutableList((Collection) value);
         } else {
            list = null;
         }
      } else if (statusesModel.isVideo()) {
         List value = (List) viewModel.newStatusState.getValue();
         if (value != null) {
            list = CollectionsKt.toMutableList((Collection) value);
         } else {
            list = null;
         }
      } else if (statusesModel.isImage()) {
         List value = (List) viewModel.recentMediaState.getValue();
         if (value != null) {
            list = CollectionsKt.toMutableList((Collection) value);
         } else {
            list = null;
         }
      } else {
         list = null;
      }

      if (list != null) {
         // Relies on the model's equals; an equal status already in the list ends the call with no
         // state change and no insert.
         if (list.contains(statusesModel)) {
            return Unit.INSTANCE;
         }

         list.add(statusesModel);
         // Checks type in the same order as the lookup, so the result is written back to the state
         // it was read from.
         if (statusesModel.isAudio()) {
            viewModel.savedStatusState.setValue(CollectionsKt.toList(list));
         } else if (statusesModel.isVideo()) {
            viewModel.newStatusState.setValue(CollectionsKt.toList(list));
         } else if (statusesModel.isImage()) {
            viewModel.recentMediaState.setValue(CollectionsKt.toList(list));
         }

         // The string "1" appears both in the row and as the second argument of insertIfAbsent.
         NewStatusDao dao = AppDatabase.Companion.getDatabase(this.context).newStatusDao();
         String name = statusesModel.getName();
         String fileUri = statusesModel.getFileUri().toString();
         dao.insertIfAbsent(new NewStatuses(fileUri, "1", true, name), "1");
      }

      return Unit.INSTANCE;
   }
}
