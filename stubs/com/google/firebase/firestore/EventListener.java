/*
 * Stand-in for Firestore's EventListener (not served by the registry): receives a snapshot, or the
 * error that stopped it.
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
