package com.us.jk.neuronote;

import static com.us.jk.neuronote.AppTestSupport.*;

import android.app.Activity;
import android.content.Intent;

import com.us.jk.neuronote.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric plays the device. It launches SplashActivity from a
 * clean state and follows each activity it opens for a few seconds, printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        reset();
        // Starts from reset, so no user is signed in and the local database is empty.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (activity != null) {
            // Each screen gets 3 seconds. A screen that opens nothing in that time is printed and
            // ends the loop.
            Intent next = nextActivity(activity, 3000);
            // The screen is printed after the wait, so its text reflects the work it did
            // meanwhile.
            System.out.println("== " + activity.getClass().getSimpleName() + ": "
                    + texts(activity.getWindow().getDecorView()));
            activity = next == null ? null : open(next);
        }
    }
}
