/*
 * Builds and shows AlertDialogs carrying the app launcher icon, in three forms: a single Ok button
 * that just closes, a single Ok button with a caller's listener, and a two-button confirm with
 * caller-supplied labels and listeners. Each method builds, creates and shows the dialog in one
 * call, so the context must be able to host a dialog at that moment.
 */
package com.us.jk.neuronote.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.us.jk.neuronote.R;

public class DialogUtils {

    /**
     * Show Ok Dialog
     *
     * @param context  context
     * @param Title    Title
     * @param Messages Messages
     */
    public static void showOkDialog(Context context, String Title, String Messages) {
        // Cancelable false stops the back key and outside taps from closing the dialog, so only
        // the button ends it.
        new AlertDialog.Builder(context)
                .setTitle(Title)
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setMessage(Messages)
                .setPositiveButton("Ok", (dialog, whichButton) -> {
                    // The click lambda only closes the dialog and gives the caller no callback.
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Show Ok Dialog with onClickLister
     *
     * @param context  context
     * @param Title    Title
     * @param Messages Messages
     */
    public static void showOkDialogWithListener(Context context, String Title, String Messages,
                                                DialogInterface.OnClickListener onClickListener) {
        // The listener gets the dialog and the pressed button's index; like the other two methods,
        // this dialog cannot be cancelled.
        new AlertDialog.Builder(context)
                .setTitle(Title)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(Messages)
                .setCancelable(false)
                .setPositiveButton("Ok", onClickListener)
                .create()
                .show();
    }

    /**
     * Show Confirm Dialog with onClickLister
     *
     * @param context  context
     * @param Title    Title
     * @param Messages Messages
     */
    public static void showConfirmDialogWithListener(Context context, String Title, String Messages,
                                                     String btnOkString, String btnNoString, DialogInterface.OnClickListener onClickListener,
                                                     DialogInterface.OnClickListener onNegativeClickListener) {
        // The positive and negative listeners are separate, so each button can run its own action.
        new AlertDialog.Builder(context)
                .setTitle(Title)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(Messages)
                .setCancelable(false)
                .setPositiveButton(btnOkString, onClickListener)
                .setNegativeButton(btnNoString, onNegativeClickListener)
                .create()
                .show();
    }
}
