// Stand-in for Google Sign-In (a sign-in service that cannot be had here): only what the app calls.
// The stand-in answers at once, so a callback is called as soon as it is set.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    protected final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
