// Stand-in for Google Sign-In (a sign-in service that cannot be had here): only what the app calls.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String email, displayName, idToken;
    private final Uri photoUrl;

    GoogleSignInAccount(String email, String displayName, String idToken, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the token extra even when requestIdToken was never called, whereas Play services
     * gives null then.
     */
    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
