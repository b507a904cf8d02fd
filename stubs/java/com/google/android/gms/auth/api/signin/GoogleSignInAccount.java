// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms.auth.api.signin.GoogleSignInAccount):
// the signed-in account and the scopes it was granted.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(String email, Set<Scope> grantedScopes) {
        this.email = email;
        this.grantedScopes = grantedScopes;
    }

    public String getEmail() {
        // Unlike Google Sign-In, gives the name even without requestEmail.
        return email;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
