// Stand-in for Google Sign-In's Auth (com.google.android.gms.auth.api.Auth): reads the answer to the sign-in
// screen (see GoogleSignIn.resultFromIntent).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = GoogleSignIn::resultFromIntent;

    private Auth() {
    }
}
