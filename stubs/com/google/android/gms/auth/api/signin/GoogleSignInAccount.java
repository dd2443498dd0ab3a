// Stand-in for Google Play services' GoogleSignInAccount (see README): what the sign-in screen returns.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.io.Serializable;

/**
 * Serializable so a result intent can carry it; getPhotoUrl parses the stored string on each call.
 */
public class GoogleSignInAccount implements Serializable {
    private final String id;
    private final String email;
    private final String idToken;
    private final String displayName;
    private final String photoUrl;

    public GoogleSignInAccount(String id, String email, String idToken, String displayName, String photoUrl) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
