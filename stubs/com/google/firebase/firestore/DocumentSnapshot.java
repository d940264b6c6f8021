/*
 * Stand-in for Firestore's DocumentSnapshot (not served by the registry): a copy of one stored
 * document, or of none when the path holds nothing.
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final JsonObject data;

    DocumentSnapshot(JsonObject data) {
        this.data = data == null ? null : data.deepCopy();
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : new Gson().fromJson(data, valueType);
    }

    public String getString(String field) {
        JsonElement value = data == null ? null : data.get(field);
        // Numbers return as text here; Firestore throws.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
