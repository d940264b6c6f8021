/*
 * Stand-in for Firestore's FirebaseFirestoreException (not served by the registry): the error a
 * snapshot listener or a write may receive when the store's rules refuse the path.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Firestore also requires a Code.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
