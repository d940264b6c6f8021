/*
 * Stand-in for Firestore's DocumentReference (not served by the registry): one path of the
 * in-memory FirebaseFirestore; set stores the object's fields as JSON (Gson).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(store, path + "/" + collectionPath);
    }

    public Task<Void> set(Object data) {
        FirebaseFirestoreException error = store.refused(path);
        if (error != null) {
            return Tasks.forException(error);
        }
        synchronized (store) {
            store.documents.put(path, new Gson().toJsonTree(data).getAsJsonObject());
        }
        return Tasks.forResult(null);
    }

    /**
     * Already completed and never refused, unlike Firestore, whose get completes asynchronously
     * and fails when rules deny the read.
     */
    public Task<DocumentSnapshot> get() {
        synchronized (store) {
            return Tasks.forResult(new DocumentSnapshot(store.documents.get(path)));
        }
    }

    public Task<Void> delete() {
        synchronized (store) {
            store.documents.remove(path);
        }
        return Tasks.forResult(null);
    }
}
