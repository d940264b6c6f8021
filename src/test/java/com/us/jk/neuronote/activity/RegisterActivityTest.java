/*
 * Robolectric tests of the registration form against FirebaseAuth and FirebaseFirestore. register
 * fills in email, password, repeat and the two consent boxes, taps tvRegister and runs pending
 * work. The tests then read the latest toast, the next started activity, the saved "user_model"
 * setting and the Users record. They cover the order of the form checks, a sign-up that ends
 * signed out on Login, and three failures: the verification mail, the record write and a taken
 * email.
 */
package com.us.jk.neuronote.activity;

import static com.us.jk.neuronote.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.us.jk.neuronote.R;
import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.model.UserModel;
import com.us.jk.neuronote.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        reset();
        // setup() runs the activity through create, start and resume, so the form views exist
        // before any test touches them.
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /** Fills the form as a new user would and taps Register. */
    static void register(RegisterActivity activity, String email, String password, String repeat,
                         boolean terms, boolean privacy) {
        activity.edtEmail.getEditText().setText(email);
        activity.edtPassword.getEditText().setText(password);
        activity.edtRepeat.getEditText().setText(repeat);
        activity.chkTerms.setChecked(terms);
        activity.chkPrivacy.setChecked(privacy);
        activity.findViewById(R.id.tvRegister).performClick();
        // Runs the work the click posted, so that toasts, stored data and started activities are
        // in place when the test checks them.
        idle();
    }

    /**
     * A good sign-up saves the user as JSON under "user_model" and writes a Users record keyed by
     * its id. The record has no password, isPremiumUser "0" and an empty read list. Afterwards
     * nobody is signed in and LoginActivity is started; a later sign-in finds the email verified.
     */
    @Test
    public void newAccountIsStoredVerifiedAndSentToLogin() throws Exception {
        register(activity, "new@example.org", "secret", "secret", true, true);

        UserModel saved = GsonUtils.getInstance().fromJson(App.readSharedSetting("user_model", ""), UserModel.class);
        DocumentSnapshot record = FirebaseFirestore.getInstance().collection("Users")
                .document(saved.getUserId()).get().getResult();
        assertEquals(saved.getUserId(), record.getString("userId"));
        assertEquals("new@example.org", record.getString("email"));
        assertNull(record.getString("password"));
        assertEquals("0", record.getString("isPremiumUser"));
        assertTrue(record.toObject(UserModel.class).getReadArticle().isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(activity.getString(R.string.txt_verification_email_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextActivity(activity, 0).getComponent().getClassName());

        FirebaseAuth.getInstance().signInWithEmailAndPassword("new@example.org", "secret");
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());
    }

    /**
     * Each case fails exactly one check. Email, password and repeat come from inputs; terms is
     * ticked only when i == 4, and privacy never is. Case 4 has every field right and terms off,
     * so it must report terms; case 5 has terms on and must report privacy, which shows terms is
     * checked before privacy. No case signs anyone in or starts an activity.
     */
    @Test
    public void checksStopAtTheFirstFailureInOrder() {
        int[][] cases = {
                {R.string.txt_please_enter_email},
                {R.string.txt_please_enter_password},
                {R.string.txt_password_is_not_matching},
                {R.string.txt_check_terms},
                {R.string.txt_check_privacy}};
        String[][] inputs = {{"", "secret", "secret"}, {"a@b.c", "", ""}, {"a@b.c", "secret", "other"},
                {"a@b.c", "secret", "secret"}, {"a@b.c", "secret", "secret"}};
        for (int i = 0; i < cases.length; i++) {
            register(activity, inputs[i][0], inputs[i][1], inputs[i][2], i == 4, false);
            assertEquals(activity.getString(cases[i][0]), ShadowToast.getTextOfLatestToast());
        }
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * A failed verification mail shows txt_email_sent_fail and reopens RegisterActivity. A denied
     * Users write shows the service's PERMISSION_DENIED text. In both cases the account must be
     * gone: nobody is signed in, and both emails can be created again.
     */
    @Test
    public void failedMailOrRecordLeavesTheEmailFreeToRegisterAgain() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.failMailDelivery();
        register(activity, "new@example.org", "secret", "secret", true, true);
        assertEquals(activity.getString(R.string.txt_email_sent_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterActivity.class.getName(), nextActivity(activity, 0).getComponent().getClassName());

        FirebaseFirestore.getInstance().denyAccess("Users");
        register(activity, "other@example.org", "secret", "secret", true, true);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("PERMISSION_DENIED"));

        assertNull(auth.getCurrentUser());
        assertTrue(auth.createUserWithEmailAndPassword("new@example.org", "secret").isSuccessful());
        assertTrue(auth.createUserWithEmailAndPassword("other@example.org", "secret").isSuccessful());
    }

    /**
     * The account is created and then signed out, so at registration time the email is taken but
     * nobody is signed in. The toast must carry the service message naming the email; nothing is
     * saved and nothing is started.
     */
    @Test
    public void takenEmailShowsTheServiceMessageAndWritesNothing() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("taken@example.org", "first");
        FirebaseAuth.getInstance().signOut();

        register(activity, "taken@example.org", "secret", "secret", true, true);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("taken@example.org"));
        assertEquals("", App.readSharedSetting("user_model", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Terms and privacy open ACTION_VIEW intents whose data ends in terms.html and privacy.html;
     * the login link starts LoginActivity.
     */
    @Test
    public void linksOpenTermsPrivacyAndLogin() {
        activity.tvTerms.performClick();
        idle();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertTrue(terms.getDataString().endsWith("/terms.html"));
        activity.tvPrivacy.performClick();
        idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/privacy.html"));
        activity.findViewById(R.id.tvLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
