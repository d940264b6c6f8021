/*
 * Static helpers over a Context: open a URL in an app that can view it, read the app's version
 * name, and tell whether a network is connected.
 */
package com.us.jk.neuronote.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class CommonUtils {

    /**
     * Opens the page in the device's browser.
     */
    public static void openWebView(Context context, String url) {
        // startActivity throws ActivityNotFoundException if no installed app can handle the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * The versionName from the manifest, or "" when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flags of 0 ask for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network and counts as offline, and a network that exists
        // but is not connected also gives false.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
