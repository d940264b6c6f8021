/*
 * Stand-in for Firebase Auth's FirebaseUser (not served by the registry): one in-memory account.
 * Sending the verification mail marks it verified, as if the user had followed the mailed link.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    final String password;
    private boolean emailVerified;

    FirebaseUser(String uid, String password) {
        this.uid = uid;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        if (FirebaseAuth.getInstance().mailFailing) {
            return Tasks.forException(new Exception("The verification mail could not be sent."));
        }
        emailVerified = true;
        return Tasks.forResult(null);
    }

    /**
     * Deletes the account and signs it out.
     */
    public Task<Void> delete() {
        FirebaseAuth.getInstance().remove(this);
        return Tasks.forResult(null);
    }
}
