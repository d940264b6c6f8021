/*
 * Stand-in for Firebase's FirebaseApp (not served by the registry): the in-memory FirebaseAuth and
 * FirebaseFirestore stand-ins beside it need no set-up, so initializing only gives the one app.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return instance;
    }
}
