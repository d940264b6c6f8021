package com.us.jk.neuronote.utils;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class BillingClientSetup {

    /**
     * Builds a client that hands every purchase update to the given listener.
     */
    public static BillingClient getInstance(Context context, PurchasesUpdatedListener listener) {
        // Each call returns a new client that is not yet connected. The caller must start and end
        // its connection. The billing library requires enablePendingPurchases before build.
        return BillingClient.newBuilder(context)
                .setListener(listener)
                .enablePendingPurchases()
                .build();
    }
}
