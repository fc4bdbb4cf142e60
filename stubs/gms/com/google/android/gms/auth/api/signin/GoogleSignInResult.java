// Stand-in for Google Sign-In (a sign-in service that cannot be had here): only what the app calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * Success here only means an account is present, and no Status is kept as it is in Play
     * services.
     */
    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
