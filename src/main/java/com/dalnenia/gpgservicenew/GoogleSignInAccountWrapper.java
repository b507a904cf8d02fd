/*
 * Wraps the signed-in Google account for the B4A side. The no-argument constructor makes an empty
 * wrapper that IsInitialized reports as false.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * The account SignInManager signed in (GetLastSignedInAccount).
 */
@BA.ShortName("GPGSGoogleSignInAccount")
public class GoogleSignInAccountWrapper {
    private GoogleSignInAccount _acc = null;

    public GoogleSignInAccountWrapper() {
        _acc = null;
    }

    public GoogleSignInAccountWrapper(GoogleSignInAccount acc) {
        _acc = acc;
    }

    /**
     * This throws NullPointerException on an empty wrapper, so check IsInitialized first.
     */
    public String GetEmail() {
        return _acc.getEmail();
    }

    public boolean IsInitialized() {
        return _acc != null;
    }
}
