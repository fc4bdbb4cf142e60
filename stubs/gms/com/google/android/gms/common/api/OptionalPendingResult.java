// Stand-in for Google Sign-In (a sign-in service that cannot be had here): only what the app calls.
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> extends PendingResult<R> {
    public OptionalPendingResult(R result) {
        super(result);
    }

    /**
     * Always true here, whereas Play services may report false until the result arrives.
     */
    public boolean isDone() {
        return true;
    }

    public R get() {
        return result;
    }
}
