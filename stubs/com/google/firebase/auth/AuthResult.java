/*
 * Stand-in for Firebase Auth's AuthResult (not served by the registry): the result of a sign-in or
 * of creating an account; the app reads nothing from it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
