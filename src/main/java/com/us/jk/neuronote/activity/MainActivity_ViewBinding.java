/*
 * Connects MainActivity to its layout in the ButterKnife manner. The constructor finds each
 * required view under a root view, fails if it is missing or of the wrong type, and stores it in
 * the activity's fields. It also attaches debounced click listeners that forward to the activity's
 * four handlers. unbind clears those fields and listeners and may run only once.
 */
package com.us.jk.neuronote.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.jk.neuronote.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View lvBottomSearchView;
  private View lvBottomReadView;
  private View lvBottomIndexView;
  private View btUpgradeView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so each view is looked up only once.
    View view;
    target.lvBottomImageSearch = Utils.findRequiredViewAsType(source, R.id.lvBottomImageSearch, "field 'lvBottomImageSearch'", ImageView.class);
    target.lvBottomImageRead = Utils.findRequiredViewAsType(source, R.id.lvBottomImageRead, "field 'lvBottomImageRead'", ImageView.class);
    target.lvBottomImageIndex = Utils.findRequiredViewAsType(source, R.id.lvBottomImageIndex, "field 'lvBottomImageIndex'", ImageView.class);
    target.lvBottomTextSearch = Utils.findRequiredViewAsType(source, R.id.lvBottomTextSearch, "field 'lvBottomTextSearch'", TextView.class);
    target.lvBottomTextRead = Utils.findRequiredViewAsType(source, R.id.lvBottomTextRead, "field 'lvBottomTextRead'", TextView.class);
    target.lvBottomTextIndex = Utils.findRequiredViewAsType(source, R.id.lvBottomTextIndex, "field 'lvBottomTextIndex'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // btUpgrade is both a bound field and a click target, so it is found once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.btUpgrade, "field 'btUpgrade' and method 'onClickUpgrade'");
    target.btUpgrade = Utils.castView(view, R.id.btUpgrade, "field 'btUpgrade'", TextView.class);
    // The clickable views are kept here so unbind can remove their listeners later.
    btUpgradeView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpgrade();
      }
    });
    // The bottom-bar containers are click targets only and have no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.lvBottomSearch, "method 'onClickBottomSearch'");
    lvBottomSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvBottomRead, "method 'onClickBottomRead'");
    lvBottomReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvBottomIndex, "method 'onClickBottomIndex'");
    lvBottomIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomIndex();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails loudly instead of working on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBottomImageSearch = null;
    target.lvBottomImageRead = null;
    target.lvBottomImageIndex = null;
    target.lvBottomTextSearch = null;
    target.lvBottomTextRead = null;
    target.lvBottomTextIndex = null;
    target.viewPager = null;
    target.btUpgrade = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer to it.
    btUpgradeView.setOnClickListener(null);
    btUpgradeView = null;
    lvBottomSearchView.setOnClickListener(null);
    lvBottomSearchView = null;
    lvBottomReadView.setOnClickListener(null);
    lvBottomReadView = null;
    lvBottomIndexView.setOnClickListener(null);
    lvBottomIndexView = null;
  }
}
