/*
 * Stand-in for Firestore's CollectionReference (not served by the registry): the documents stored
 * directly under one path of the in-memory FirebaseFirestore.
 */
package com.google.firebase.firestore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CollectionReference {
    private final FirebaseFirestore store;
    private final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(store, path + "/" + documentPath);
    }

    /**
     * Delivers the collection's documents as they are then, or the rules' refusal, once, on the
     * main thread.
     */
    public void addSnapshotListener(Activity activity, EventListener<QuerySnapshot> listener) {
        // The activity is ignored here. Firebase uses it to detach the listener when the activity
        // stops.
        FirebaseFirestoreException error = store.refused(path);
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(error == null ? new QuerySnapshot(current()) : null, error));
    }

    private List<DocumentSnapshot> current() {
        List<DocumentSnapshot> list = new ArrayList<>();
        synchronized (store) {
            for (String key : store.documents.keySet()) {
                String id = key.substring(key.lastIndexOf('/') + 1);
                if (key.equals(path + "/" + id)) {
                    list.add(new DocumentSnapshot(store.documents.get(key)));
                }
            }
        }
        return list;
    }
}
