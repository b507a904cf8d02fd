// Stand-in for Google Sign-In's GoogleSignInClient (com.google.android.gms.auth.api.signin.GoogleSignInClient):
// the sign-in screen's Intent (answered by whoever plays the user, see GoogleSignIn), silent sign-in, which
// succeeds once the player has signed in with the asked scopes, and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.PlayGamesServer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The sign-in screen: it names the account (the options' one, else the device's) and the scopes asked for. */
    public Intent getSignInIntent() {
        String account = options.accountName != null ? options.accountName : PlayGamesServer.of(context).accountName();
        String[] scopes = options.scopes.stream().map(Scope::uri).toArray(String[]::new);
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).putExtra(GoogleSignIn.EXTRA_ACCOUNT, account)
                .putExtra(GoogleSignIn.EXTRA_SCOPES, scopes);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.call(() -> {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            // Unlike Google Sign-In, this never contacts a server: it succeeds only when the
            // in-memory account already holds every asked scope.
            if (GoogleSignIn.hasPermissions(account, options.getScopeArray())) return account;
            throw new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "SIGN_IN_REQUIRED", getSignInIntent()));
        });
    }

    public Task<Void> signOut() {
        return Tasks.call(() -> {
            GoogleSignIn.signedIn(context, null);
            return null;
        });
    }
}
