/*
 * Stand-in for Firestore's FirebaseFirestoreException (not served by the registry): the error a
 * snapshot listener may receive; the in-memory store never fails.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
