/*
 * Stand-in for Cloud Firestore (not served by the registry): the documents of this process, kept
 * in memory by path ("Users/uid", "Article/cat/data/1") in the order they were first written, each
 * as the JSON of the object set on it.
 */
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Map<String, JsonObject> documents = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
