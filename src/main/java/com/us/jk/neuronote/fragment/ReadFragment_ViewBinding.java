/*
 * Connects a ReadFragment to its inflated layout. It looks up each view by id, stores it in the
 * fragment's fields, and routes clicks on the category label and the back button to the fragment's
 * handlers. unbind reverses this and may be called only once.
 */
package com.us.jk.neuronote.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.jk.neuronote.R;

public class ReadFragment_ViewBinding implements Unbinder {
  private ReadFragment target;

  private View tvCategoryView;

  private View btBackView;

  public ReadFragment_ViewBinding(final ReadFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // A required lookup fails with an error naming the field and method if the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.tvCategory, "field 'tvCategory' and method 'onClickCategory'");
    target.tvCategory = Utils.castView(view, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCategory();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btBack, "method 'onClickBack'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ReadFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCategory = null;
    target.recyclerView = null;
    target.nestedScrollView = null;

    // The saved view references let the listeners be removed, so the views no longer call into the
    // fragment.
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
