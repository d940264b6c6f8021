/*
 * Application class that on startup installs multidex, keeps itself and the application context in
 * static fields, and initializes Firebase. The static setting helpers read and write strings in a
 * private SharedPreferences file named after the package, and they rely on onCreate having set
 * context first.
 */
package com.us.jk.neuronote.application;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;

public class App extends MultiDexApplication {
    public static App get;
    public static Context context;

    public static App getInstance() {
        synchronized (App.class) {
            if (get == null) {
                get = new App();
            }

            return get;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        // Set here so getInstance returns the running application once startup has run.
        get = this;

        context = getApplicationContext();

        FirebaseApp.initializeApp(getApplicationContext());
    }

    public static String readSharedSetting(String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    public static void saveSharedSetting(String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but the new value is visible at once to
        // readSharedSetting.
        editor.apply();
    }
}
