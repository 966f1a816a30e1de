/*
 * Wraps a DAO and a list as a one-argument function: invoke casts its argument to a Continuation,
 * passes all three to StoreFunctions.deleteByNames and returns whatever that call returns.
 */
package app.status.db;

import app.support.StoreFunctions;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class StatusesTransform implements Function1 {
    public final SavedMediaDao database;
    public final List list;

    public StatusesTransform(SavedMediaDao database, List list) {
        this.database = database;
        this.list = list;
    }

    @Override
    public final Object invoke(Object arg) {
        Continuation continuation = (Continuation) arg;
        SavedMediaDao db = this.database;
        return StoreFunctions.deleteByNames(db, this.list, continuation);
    }
}
