/*
 * Drives LoginActivity under Robolectric against freshly reset Firebase and local-database state,
 * with one category stored in Firestore. One test registers through the app, signs in and follows
 * Splash to Main, then checks that the category's article reached the local database. The other
 * test checks that each refused sign-in leaves no current user and opens nothing.
 */
package com.us.jk.neuronote.activity;

import static com.us.jk.neuronote.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.auth.FirebaseAuth;
import com.us.jk.neuronote.R;
import com.us.jk.neuronote.db.DBController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
        putCategory("Brain", article("1", "Neuron", "Brain", "n1"));
    }

    /**
     * Builds a new Login screen, fills both fields and taps login, then idles the looper so the
     * sign-in callbacks finish before the checks run.
     */
    private static LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.edtEmail.getEditText().setText(email);
        login.edtPassword.getEditText().setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        idle();
        return login;
    }

    @Test
    public void registeredUserSignsInAndReachesMain() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.tvRegister).performClick();
        RegisterActivity register = open(shadowOf(first).getNextStartedActivity());
        RegisterActivityTest.register(register, "me@example.org", "secret", "secret", true, true);
        // A wait of 0 still idles the looper once, because nextActivity looks for a started
        // activity before it checks the time.
        open(nextActivity(register, 0));

        LoginActivity login = login("me@example.org", "secret");
        // Login opens Splash, and within three seconds Splash opens Main, after which the stored
        // category's article is in the local database.
        SplashActivity splash = open(nextActivity(login, 0));
        assertEquals(MainActivity.class.getName(), nextActivity(splash, 3000).getComponent().getClassName());
        assertEquals("Neuron", DBController.shared().getAllArticleData().get(0).getTitle());
    }

    @Test
    public void refusedSignInsStayOnLogin() throws Exception {
        // The email is checked before the password, so an empty email alone gives that message.
        LoginActivity login = login("", "secret");
        assertEquals(login.getString(R.string.txt_please_enter_email), ShadowToast.getTextOfLatestToast());

        // The account exists but its email was never verified; signing out leaves no current user
        // before the next attempt.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("me@example.org", "secret");
        FirebaseAuth.getInstance().signOut();
        login = login("me@example.org", "wrong");
        // A wrong password fails in Firebase, and its exception message is what the toast shows.
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        login = login("me@example.org", "secret");
        assertEquals(login.getString(R.string.txt_email_not_verified), ShadowToast.getTextOfLatestToast());
        // Login signs the unverified user out again and starts no further screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
