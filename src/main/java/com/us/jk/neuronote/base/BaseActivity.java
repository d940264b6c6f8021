/*
 * Gives activities toast helpers and at most one loading dialog at a time; loadingDialog holds the
 * dialog currently shown, or null.
 */
package com.us.jk.neuronote.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.us.jk.neuronote.utils.LoadingDialogFragment;

public class BaseActivity extends AppCompatActivity {
    private LoadingDialogFragment loadingDialog;

    public void showMessages(String msgbody) {
        Toast toast = Toast.makeText(this, msgbody, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showMessagesLong(String msgbody) {
        Toast toast = Toast.makeText(this, msgbody, Toast.LENGTH_LONG);
        toast.show();
    }

    public void showLoadingDialog() {
        // Hiding first means a second show replaces the open dialog instead of stacking another
        // one.
        hideLoadingDialog();
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.show(getSupportFragmentManager(), LoadingDialogFragment.class.getSimpleName());
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets async callbacks close the dialog even after the
            // activity has saved its state, where a plain dismiss would throw.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }
}
