/*
 * Stand-in for Cloud Firestore (not served by the registry): the documents of this process, kept
 * in memory by path ("Users/uid", "Article/cat/data/1") in the order they were first written, each
 * as the JSON of the object set on it. A test's own call may make its rules refuse a path.
 */
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /**
     * Kept in first-write order; Firestore orders query results by document ID instead.
     */
    final Map<String, JsonObject> documents = new LinkedHashMap<>();
    private final Set<String> denied = new HashSet<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Makes the security rules refuse reads and writes of the path and of everything below it.
     */
    public synchronized void denyAccess(String path) {
        denied.add(path);
    }

    /**
     * The error that the rules give for the path, or null when they allow it.
     */
    synchronized FirebaseFirestoreException refused(String path) {
        for (String prefix : denied) {
            if (path.equals(prefix) || path.startsWith(prefix + "/")) {
                return new FirebaseFirestoreException("PERMISSION_DENIED: Missing or insufficient permissions.");
            }
        }
        return null;
    }
}
