// Stand-in for Google Sign-In (a sign-in service that cannot be had here): only what the app calls.
// The sign-in intent's result carries the account in its extras; silent sign-in answers the last
// account read from such a result, until signOut.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_EMAIL = "email", EXTRA_NAME = "name", EXTRA_ID_TOKEN = "idToken", EXTRA_PHOTO = "photo";

    private GoogleSignInAccount lastAccount;

    /**
     * Ignores the client, whereas Play services' intent opens its own account chooser.
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null);
        }
        String photo = data.getStringExtra(EXTRA_PHOTO);
        lastAccount = new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_ID_TOKEN), photo == null ? null : Uri.parse(photo));
        return new GoogleSignInResult(lastAccount);
    }

    /**
     * Always done at once from lastAccount, whereas in Play services it may stay pending.
     */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(new GoogleSignInResult(lastAccount));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        lastAccount = null;
        return new PendingResult<>(new Status());
    }
}
