/*
 * Checks the free-article limit and the upgrade screen under Robolectric. Each test resets shared
 * state, stores one category with two articles, then signs in a user with a given premium code and
 * opens Main. The reading tests call showReadFragment and compare the toast, the title shown, and
 * the read list in both the cached user JSON and the Firestore record. The plan tests open
 * PlanActivity and pass purchase results straight to onPurchasesUpdated, then check the premium
 * code written and the screen opened.
 */
package com.us.jk.neuronote.activity;

import static com.us.jk.neuronote.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FreeLimitAndPlanTest {
    /**
     * Twenty distinct titles, none of them a stored article, that fill a free user's allowance in
     * one step.
     */
    private static final String[] TWENTY = new String[20];

    static {
        for (int i = 0; i < 20; i++) {
            TWENTY[i] = "Old " + i;
        }
    }

    @Before
    public void setUp() throws Exception {
        reset();
        storeCategory("Brain", article("1", "Neuron", "Brain", "n1"), article("2", "Axon", "Brain", "a1"));
    }

    private static UserModel savedUser() {
        // Reads the user back from the JSON the app caches under "user_model".
        return GsonUtils.getInstance().fromJson(App.readSharedSetting("user_model", ""), UserModel.class);
    }

    /**
     * Reads the Users document of the signed-in user and calls getResult without waiting, so the
     * read has to be complete by then.
     */
    private static UserModel storedUser() {
        return FirebaseFirestore.getInstance().collection("Users").document(FirebaseAuth.getInstance().getUid())
                .get().getResult().toObject(UserModel.class);
    }

    private static String readTitle(MainActivity main) {
        // The title currently shown by Main's Read fragment.
        return ((TextView) main.mReadFragment.getView().findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void freeUserCountsDistinctTitles() throws Exception {
        // Code "0" is a free user who has read nothing yet.
        MainActivity main = startMain("0");
        main.showReadFragment("Axon");
        idle();
        // Opening Axon is the first title counted, so the toast reads 1 read and 19 left.
        assertEquals(main.getString(R.string.txt_free_articles, 1, 19), ShadowToast.getTextOfLatestToast());
        main.showReadFragment("Neuron");
        // The lowercase repeat is not counted again: Neuron makes 2 and axon stays at 2, so 18 are
        // left.
        main.showReadFragment("axon");
        idle();
        assertEquals(main.getString(R.string.txt_free_articles, 2, 18), ShadowToast.getTextOfLatestToast());
        // The Read fragment still shows Axon after both calls.
        assertEquals("Axon", readTitle(main));
        assertEquals(2, savedUser().getReadArticle().size());
        // The cached list and the Firestore list hold the same two titles.
        assertEquals(savedUser().getReadArticle(), storedUser().getReadArticle());
    }

    @Test
    public void twentyFirstTitleOpensPlanInsteadOfRead() throws Exception {
        // With twenty titles already read, a new one is refused. The test expects a toast,
        // PlanActivity started, the fragment left on Neuron, and the count still at 20.
        MainActivity main = startMain("0", TWENTY);
        main.showReadFragment("Axon");
        idle();
        assertEquals(main.getString(R.string.txt_read_all_free_articles), ShadowToast.getTextOfLatestToast());
        assertEquals(PlanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Neuron", readTitle(main));
        assertEquals(20, savedUser().getReadArticle().size());
    }

    @Test
    public void premiumUserReadsWithoutCounting() throws Exception {
        // Code "1" is monthly: no toast, no counting and no plan screen, even with twenty titles
        // read.
        MainActivity main = startMain("1", TWENTY);
        main.showReadFragment("Axon");
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Axon", readTitle(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static PlanActivity openPlan() throws Exception {
        // A free user is started first, so the cached record exists when PlanActivity is built and
        // can be checked afterwards.
        startMain("0");
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class).setup().get();
        idle();
        return plan;
    }

    @Test
    public void withoutPlayStoreBillingIsUnavailableAndButtonsDoNothing() throws Exception {
        PlanActivity plan = openPlan();
        // Robolectric has no Play Store, so billing setup fails and the screen toasts the response
        // code; 3 is BillingResponseCode.BILLING_UNAVAILABLE.
        assertEquals("Error code : 3", ShadowToast.getTextOfLatestToast());
        plan.tvUpgradeOnce.performClick();
        idle();
        plan.tvUpgradeMonthly.performClick();
        idle();
        // While billing is unavailable, neither upgrade button starts a screen or changes the
        // premium code.
        assertNull(shadowOf(plan).getNextStartedActivity());
        assertEquals("0", savedUser().getIsPremiumUser());

        // Back finishes the plan screen.
        plan.findViewById(R.id.btBack).performClick();
        assertTrue(plan.isFinishing());
    }

    private static void buy(PlanActivity plan, TextView button, int responseCode) throws Exception {
        button.performClick();
        idle();
        Purchase purchase = new Purchase("{\"productId\":\"neuronote_content_iap\",\"purchaseToken\":\"t\",\"purchaseState\":1}", "s");
        // The result is handed straight to the listener method, as the billing client would call
        // it after a purchase flow; the response code decides the outcome.
        plan.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(responseCode).build(),
                Collections.singletonList(purchase));
        idle();
    }

    @Test
    public void purchaseMarksUserPremiumAndReopensMain() throws Exception {
        PlanActivity plan = openPlan();
        // A one-time purchase writes code "2" to both the cache and Firestore and reopens Main,
        // where the upgrade button is disabled.
        buy(plan, plan.tvUpgradeOnce, BillingClient.BillingResponseCode.OK);
        assertEquals("2", savedUser().getIsPremiumUser());
        assertEquals("2", storedUser().getIsPremiumUser());
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(((MainActivity) open(intent)).btUpgrade.isEnabled());

        plan = openPlan();
        // The same purchase JSON after the monthly button gives "1", so the code written follows
        // the button pressed, not the product id.
        buy(plan, plan.tvUpgradeMonthly, BillingClient.BillingResponseCode.OK);
        assertEquals("1", storedUser().getIsPremiumUser());
    }

    @Test
    public void cancelledPurchaseChangesNothing() throws Exception {
        PlanActivity plan = openPlan();
        // USER_CANCELED shows its own message, keeps code "0" and stays on the plan screen.
        buy(plan, plan.tvUpgradeOnce, BillingClient.BillingResponseCode.USER_CANCELED);
        assertEquals("User has been cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("0", savedUser().getIsPremiumUser());
        assertNull(shadowOf(plan).getNextStartedActivity());
    }
}
