/*
 * Butter Knife binding that sets a LoadingDialogFragment's rotateloading field from a view tree
 * and clears it again on unbind.
 */
package com.us.jk.neuronote.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.jk.neuronote.R;
import com.victor.loading.rotate.RotateLoading;

public class LoadingDialogFragment_ViewBinding implements Unbinder {
  private LoadingDialogFragment target;

  public LoadingDialogFragment_ViewBinding(LoadingDialogFragment target, View source) {
    this.target = target;

    // An optional lookup leaves the field null, rather than throwing, when the layout lacks this
    // id.
    target.rotateloading = Utils.findOptionalViewAsType(source, R.id.rotateloading, "field 'rotateloading'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    LoadingDialogFragment target = this.target;
    // The target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rotateloading = null;
  }
}
