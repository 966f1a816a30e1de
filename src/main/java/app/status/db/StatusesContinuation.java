/*
 * Holds the resumption state for a suspended deleteByNames call. On resume it stores the incoming
 * value in result and calls deleteByNames again with a null DAO and list, passing itself as the
 * continuation.
 */
package app.status.db;

import app.support.StoreFunctions;

import continuations.ContinuationBase;

import java.util.Iterator;

public final class StatusesContinuation extends ContinuationBase {
    public Object result;
    public SavedMediaDao database;
    public SavedMediaDao otherDatabase;
    public Iterator iterator;
    public int state;

    protected StatusesContinuation() {
        super(null);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspending call
        this.state |= Integer.MIN_VALUE;
        return StoreFunctions.deleteByNames(null, null, this);
    }
}
