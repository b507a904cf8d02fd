// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin.GoogleSignIn): the
// device's sign-in state, kept in memory for the running application (a new Application starts signed out).
// The sign-in screen is an Intent with action ACTION_SIGN_IN that names the account and the scopes; answering
// it RESULT_OK with that Intent (or any Intent carrying EXTRA_ACCOUNT) as data signs that account in with
// those scopes; an answer without EXTRA_ACCOUNT (e.g. RESULT_CANCELED with no data) is a canceled sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ACCOUNT = "authAccount";
    public static final String EXTRA_SCOPES = "scopes";

    private static Context application;
    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Unlike Google Sign-In, which keeps the last account across app restarts, this stub holds
        // it in memory and clears it when a different application context asks.
        if (context.getApplicationContext() != application) signedIn(context, null);
        return account;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        getLastSignedInAccount(context);
        return new GoogleSignInClient(context, options);
    }

    static void signedIn(Context context, GoogleSignInAccount signedIn) {
        application = context.getApplicationContext();
        account = signedIn;
    }

    /** Reads the sign-in screen's answer; a success signs the account in on this device. */
    public static GoogleSignInResult resultFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (name == null || name.isEmpty()) return new GoogleSignInResult(new Status(CommonStatusCodes.CANCELED, "CANCELED"), null);
        Set<Scope> scopes = new LinkedHashSet<>();
        String[] uris = data.getStringArrayExtra(EXTRA_SCOPES);
        if (uris != null) for (String uri : uris) scopes.add(new Scope(uri));
        account = new GoogleSignInAccount(name, scopes);
        return new GoogleSignInResult(new Status(CommonStatusCodes.SUCCESS, "SUCCESS"), account);
    }
}
