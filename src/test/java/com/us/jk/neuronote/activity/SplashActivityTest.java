/*
 * Robolectric tests of where the splash screen goes next: LoginActivity when no user is saved,
 * MainActivity for a signed-in, verified user with a record, and no start at all but a closing
 * dialog when offline. For the signed-in case the tests put categories into Firestore and then
 * read the local database through DBController. That checks the article order and that a category
 * whose articles cannot be read is left out.
 */
package com.us.jk.neuronote.activity;

import static com.us.jk.neuronote.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.us.jk.neuronote.R;
import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.db.DBController;
import com.us.jk.neuronote.model.CategoryModel;
import com.us.jk.neuronote.model.UserModel;
import com.us.jk.neuronote.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void withoutSavedUserOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The version label is expected to read "1.0" in the test build.
        assertEquals("1.0", splash.tvVersion.getText().toString());
        assertEquals(LoginActivity.class.getName(), nextActivity(splash, 3000).getComponent().getClassName());
    }

    @Test
    public void offlineStartSaysSoAndCloses() throws Exception {
        // Clearing the active network before the activity is created makes it see no connection,
        // so it shows txt_no_internet instead of moving on.
        shadowOf((ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(nextActivity(splash, 3000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.txt_no_internet),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
    }

    /** A signed-in, verified user with a record, as Login leaves them. */
    private static void signIn() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("a@b.c", "secret");
        // Sending the mail marks this account verified, the state a verified user needs to reach
        // Main.
        auth.getCurrentUser().sendEmailVerification();
        String uid = auth.getUid();
        // The password is null, matching the record the registration test expects.
        UserModel user = new UserModel(uid, "a@b.c", null, "0", new ArrayList<>());
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(user);
        // The same user saved as JSON under "user_model"; without it Splash opens Login.
        App.saveSharedSetting("user_model", GsonUtils.getInstance().toJson(user));
    }

    /**
     * With no categories in Firestore, Splash still opens Main. Then read access to
     * Article/Sleep/data is denied: Sleep is dropped and only Brain reaches the local database, so
     * one failing category does not block the rest.
     */
    @Test
    public void emptyStoreOrAnUnreadableCategoryStillOpensMain() throws Exception {
        signIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextActivity(splash, 3000).getComponent().getClassName());

        putCategory("Brain", article("1", "Neuron", "Brain", "n1"));
        putCategory("Sleep", article("1", "REM", "Sleep", "r1"));
        FirebaseFirestore.getInstance().denyAccess("Article/Sleep/data");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextActivity(splash, 3000).getComponent().getClassName());
        List<CategoryModel> categories = DBController.shared().getAllCategoryData();
        assertEquals(1, categories.size());
        assertEquals("Brain", categories.get(0).getTitle());
    }

    /**
     * Articles are stored by numeric id, not by string or insertion order. Ids 10, 2 and 9 become
     * Neuron (2), Axon (9), Cortex (10), where a string sort would put "10" first. Brain stays
     * ahead of Sleep.
     */
    @Test
    public void signedInVerifiedUserGetsArticlesStoredAndOpensMain() throws Exception {
        signIn();
        putCategory("Brain", article("10", "Cortex", "Brain", "c1"), article("2", "Neuron", "Brain", "n1"),
                article("9", "Axon", "Brain", "a1"));
        putCategory("Sleep", article("1", "REM", "Sleep", "r1"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = nextActivity(splash, 3000);

        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        List<CategoryModel> categories = DBController.shared().getAllCategoryData();
        assertEquals(2, categories.size());
        assertEquals("Brain", categories.get(0).getTitle());
        assertEquals("Neuron", categories.get(0).getArticleList().get(0).getTitle());
        assertEquals("Axon", categories.get(0).getArticleList().get(1).getTitle());
        assertEquals("Cortex", categories.get(0).getArticleList().get(2).getTitle());
        assertEquals("REM", categories.get(1).getArticleList().get(0).getTitle());
    }
}
