/*
 * Shows a spinner dialog that the user cannot dismiss. onCreateView inflates the layout, binds the
 * RotateLoading if the layout has one and starts it, and onDestroyView stops it before the view
 * goes away. BaseActivity creates a new instance on each showLoadingDialog call and dismisses it
 * in hideLoadingDialog.
 */
package com.us.jk.neuronote.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.us.jk.neuronote.R;
import com.victor.loading.rotate.RotateLoading;

/**
 * A dialog that turns its RotateLoading while shown; the user cannot cancel it.
 */
public class LoadingDialogFragment extends DialogFragment {

    /**
     * Nullable lets the binding succeed even if the layout lacks this view, which is why both uses
     * check for null.
     */
    @Nullable
    @BindView(R.id.rotateloading)
    RotateLoading rotateloading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        ButterKnife.bind(this, view);
        // Blocks Back and outside taps, so only code can close the dialog.
        setCancelable(false);
        if (rotateloading != null) {
            rotateloading.start();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (rotateloading != null) {
            // Stopping here ends the animation when the view is torn down on dismiss.
            rotateloading.stop();
        }
        super.onDestroyView();
    }
}
