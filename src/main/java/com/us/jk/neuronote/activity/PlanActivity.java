/*
 * Sells premium access through the Play Billing client as either a one-time in-app product or a
 * subscription. Once the client connects, it consumes any owned in-app purchase of the product id
 * and acknowledges the first subscription purchase, and each path marks the matching button as
 * premium. A button tap records which offer was chosen in isMonth, queries that product's details
 * and launches the purchase flow. The result arrives in onPurchasesUpdated, which stores premium
 * type "1" for the subscription or "2" for the one-time product in the local and Firestore user
 * model, then restarts MainActivity so it rereads that model.
 */
package com.us.jk.neuronote.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.us.jk.neuronote.R;
import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.base.BaseActivity;
import com.us.jk.neuronote.model.UserModel;
import com.us.jk.neuronote.utils.BillingClientSetup;
import com.us.jk.neuronote.utils.GsonUtils;

import java.util.Arrays;
import java.util.List;

public class PlanActivity extends BaseActivity implements PurchasesUpdatedListener {

    /**
     * The activity itself is passed in as the PurchasesUpdatedListener. The two response listeners
     * are created in setupBillingClient before the connection starts, so they exist before any
     * callback can use them.
     */
    private BillingClient mBillingClient;
    private AcknowledgePurchaseResponseListener mSubListener;
    private ConsumeResponseListener mListener;

    @BindView(R.id.tvUpgradeOnce)
    TextView tvUpgradeOnce;
    @BindView(R.id.tvUpgradeMonthly)
    TextView tvUpgradeMonthly;

    /**
     * Records which button was pressed last; onPurchasesUpdated relies on it, not on the returned
     * purchases, to decide which premium type to store.
     */
    private boolean isMonth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        ButterKnife.bind(this);

        initView();
        // setupBillingClient both builds the listeners and starts the connection, and it runs
        // after binding because its callbacks update the bound buttons.
        setupBillingClient();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
    }

    private void setupBillingClient() {
        // Runs after a one-time purchase is consumed: the one-time button reads as premium and the
        // subscription button is disabled.
        mListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    tvUpgradeOnce.setText("You are premium");
                    tvUpgradeMonthly.setEnabled(false);
                    tvUpgradeMonthly.setClickable(false);
                }
            }
        };

        // Runs after a subscription is acknowledged; it mirrors mListener with the two buttons
        // swapped.
        mSubListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    tvUpgradeMonthly.setText("You are premium");
                    tvUpgradeOnce.setEnabled(false);
                    tvUpgradeOnce.setClickable(false);
                }
            }
        };

        mBillingClient = BillingClientSetup.getInstance(this, this);

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Both purchase queries run directly inside the setup callback, so they happen
                // only after a successful connection.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    List<Purchase> purchaseList = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                    handleItemAlreadyPurchase(purchaseList);
                    List<Purchase> purchaseSubList = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
                    if (purchaseSubList != null && !purchaseSubList.isEmpty()) {
                        // Only the first subscription purchase returned is examined.
                        handleItemAlreadyPurchaseSub(purchaseSubList.get(0));
                    }
                } else {
                    // A failed setup only shows the code; nothing retries the connection here.
                    showMessages("Error code : " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Nothing reconnects here; the click handlers check isReady and do nothing while
                // the client is not connected.
                showMessages("You are disconnect from Billing Service");
            }
        });
    }

    /**
     * Every purchase whose SKU list contains "neuronote_content_iap" (case-insensitive) is
     * consumed. Consuming makes the product purchasable again, and the premium label is set in
     * mListener once consumption succeeds.
     */
    private void handleItemAlreadyPurchase(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            for (int i = 0; i < purchase.getSkus().size(); i++) {
                if (purchase.getSkus().get(i).equalsIgnoreCase("neuronote_content_iap")) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    mBillingClient.consumeAsync(consumeParams, mListener);
                }
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are handled; any other state leaves the buttons as
     * they are. Both branches end with the same premium label, either right away or after
     * acknowledgement succeeds in mSubListener.
     */
    private void handleItemAlreadyPurchaseSub(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, mSubListener);
            } else {
                tvUpgradeMonthly.setText("You are premium");
                tvUpgradeOnce.setEnabled(false);
                tvUpgradeOnce.setClickable(false);
            }
        }
    }

    /**
     * A successful result with a non-null list stores type "1" when isMonth is true and "2"
     * otherwise. A cancel only shows a message. Any other code is shown, and response code 7 also
     * marks the button matching isMonth as premium.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            if (isMonth) {
                setPremium("1");
            } else {
                setPremium("2");
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            showMessages("User has been cancelled");
        } else {
            showMessages("Error : " + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == 7) {
                if (isMonth) {
                    tvUpgradeMonthly.setText("You are premium");
                    tvUpgradeOnce.setEnabled(false);
                    tvUpgradeOnce.setClickable(false);
                } else {
                    tvUpgradeOnce.setText("You are premium");
                    tvUpgradeMonthly.setEnabled(false);
                    tvUpgradeMonthly.setClickable(false);
                }
            }
        }
    }

    @OnClick(R.id.btBack)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tvUpgradeMonthly)
    public void onClickMonthly() {
        // Set before the asynchronous query so onPurchasesUpdated later knows this was the
        // subscription; if the client is not ready, the tap only changes this flag.
        isMonth = true;
        if (mBillingClient.isReady()) {
            SkuDetailsParams.Builder params =
                    SkuDetailsParams.newBuilder()
                            .setSkusList(Arrays.asList("neuronote_content_sub"))
                            .setType(BillingClient.SkuType.SUBS);
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    // Takes the first entry of the details list, which answers the single product
                    // id requested above.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Process the result.
                        BillingFlowParams.Builder billingFlowParams =
                                BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0));
                        // launchBillingFlow returns only whether the flow could start; the
                        // purchase result arrives later in onPurchasesUpdated. The switch reports
                        // immediate launch failures, and OK or any unlisted code shows nothing.
                        int responseCode = mBillingClient.launchBillingFlow(PlanActivity.this, billingFlowParams.build()).getResponseCode();
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                showMessages("ITEM_ALREADY_OWNED");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                showMessages("ITEM_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                showMessages("DEVELOPER_ERROR");
                                break;
                            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                showMessages("FEATURE_NOT_SUPPORTED");
                                break;
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                showMessages("BILLING_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                showMessages("SERVICE_DISCONNECTED");
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                showMessages("SERVICE_TIMEOUT");
                                break;
                        }
                    } else if (billingResult.getResponseCode() == 7) {
                        tvUpgradeOnce.setText("You are premium");
                        tvUpgradeMonthly.setClickable(false);
                        tvUpgradeMonthly.setEnabled(false);
                    }
                }
            });
        }
    }

    @OnClick(R.id.tvUpgradeOnce)
    public void onClickOnce() {
        // Mirrors onClickMonthly for the in-app product; clearing the flag makes
        // onPurchasesUpdated store type "2".
        isMonth = false;
        if (mBillingClient.isReady()) {
            SkuDetailsParams.Builder params =
                    SkuDetailsParams.newBuilder()
                            .setSkusList(Arrays.asList("neuronote_content_iap"))
                            .setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Process the result.
                        BillingFlowParams.Builder billingFlowParams =
                                BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0));
                        int responseCode = mBillingClient.launchBillingFlow(PlanActivity.this, billingFlowParams.build()).getResponseCode();
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                showMessages("ITEM_ALREADY_OWNED");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                showMessages("ITEM_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                showMessages("DEVELOPER_ERROR");
                                break;
                            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                showMessages("FEATURE_NOT_SUPPORTED");
                                break;
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                showMessages("BILLING_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                showMessages("SERVICE_DISCONNECTED");
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                showMessages("SERVICE_TIMEOUT");
                                break;
                        }
                    } else if (billingResult.getResponseCode() == 7) {
                        tvUpgradeMonthly.setText("You are premium");
                        tvUpgradeOnce.setEnabled(false);
                        tvUpgradeOnce.setClickable(false);
                    }
                }
            });
        }
    }

    /**
     * Writes the premium type into the stored user model, saves it locally, then replaces the
     * Firestore document named by the signed-in Firebase user's uid.
     */
    private void setPremium(String type) {
        showLoadingDialog();

        String strUser = App.readSharedSetting("user_model", "");
        UserModel userModel = GsonUtils.getInstance().fromJson(strUser, UserModel.class);
        userModel.setPremiumUser(type);
        App.saveSharedSetting("user_model", GsonUtils.getInstance().toJson(userModel));

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance()
                .collection("Users")
                .document(uid)
                .set(userModel)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        hideLoadingDialog();
                        Intent intent = new Intent(PlanActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK discards the current task, so a fresh
                        // MainActivity runs initView and reads the updated premium value from the
                        // shared setting.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failure takes the same path as success; the local copy was already saved above,
                // so MainActivity still shows the premium state.
                hideLoadingDialog();
                Intent intent = new Intent(PlanActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }
}
