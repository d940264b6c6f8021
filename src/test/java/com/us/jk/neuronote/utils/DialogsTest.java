/*
 * Robolectric tests of the shared dialogs, hosted in a RegisterActivity. They show and hide the
 * loading dialog fragment, which is found by its class's simple name as tag, and open DialogUtils'
 * ok and confirm alerts to check their titles, messages, button labels and listeners.
 */
package com.us.jk.neuronote.utils;

import static com.us.jk.neuronote.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.us.jk.neuronote.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void loadingDialogShowsAndHides() throws Exception {
        reset();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.showLoadingDialog();
        // The fragment transaction is only queued; running it now lets findFragmentByTag see the
        // fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        LoadingDialogFragment dialog = (LoadingDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LoadingDialogFragment.class.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.rotateloading);

        activity.hideLoadingDialog();
        // After hiding, the fragment must be removed from the manager, not only made invisible.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.class.getSimpleName()));
    }

    /**
     * Robolectric keeps the most recently shown dialog, so each call reads the one just opened.
     */
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void dialogsShowTheirTextsAndCallTheirListeners() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        List<String> clicked = new ArrayList<>();

        DialogUtils.showOkDialog(activity, "Title", "Plain");
        assertEquals("Title", ((TextView) latest().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Plain", message(latest()));
        // The plain ok button dismisses its dialog.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(latest().isShowing());

        // Only the listener ok click and the confirm dialog's negative click are made, so the list
        // must be exactly [ok, no], with no "yes".
        DialogUtils.showOkDialogWithListener(activity, "Title", "With listener", (d, w) -> clicked.add("ok"));
        assertEquals("Ok", latest().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DialogUtils.showConfirmDialogWithListener(activity, "Title", "Sure?", "Yes", "No",
                (d, w) -> clicked.add("yes"), (d, w) -> clicked.add("no"));
        assertEquals("No", latest().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("[ok, no]", clicked.toString());
    }
}
