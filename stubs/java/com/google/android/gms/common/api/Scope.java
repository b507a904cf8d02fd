// Stand-in for Google Play services' Scope (com.google.android.gms.common.api.Scope): an access scope that
// a sign-in asks for and an account is granted.
package com.google.android.gms.common.api;

/**
 * Read through uri() here; the library's Scope offers getScopeUri().
 */
public record Scope(String uri) {
}
