/*
 * Connects a SearchFragment to its inflated layout. It looks up the radio group, both radio
 * buttons, the search field, the search button, the count label and the list by id, and stores
 * them in the fragment's fields. Only the search button gets a click listener, which is routed to
 * onClickSearch. unbind clears everything and may be called only once.
 */
package com.us.jk.neuronote.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.jk.neuronote.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View btSearchView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.radioSearch = Utils.findRequiredViewAsType(source, R.id.radioSearch, "field 'radioSearch'", RadioGroup.class);
    target.radioTitle = Utils.findRequiredViewAsType(source, R.id.radioTitle, "field 'radioTitle'", RadioButton.class);
    target.radioContent = Utils.findRequiredViewAsType(source, R.id.radioContent, "field 'radioContent'", RadioButton.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", SearchView.class);
    View view;
    // A missing id fails the lookup with an error naming the field and method. Otherwise the view
    // is then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.btSearch, "field 'btSearch' and method 'onClickSearch'");
    target.btSearch = Utils.castView(view, R.id.btSearch, "field 'btSearch'", ImageView.class);
    btSearchView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap searches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioSearch = null;
    target.radioTitle = null;
    target.radioContent = null;
    target.editSearch = null;
    target.btSearch = null;
    target.tvCount = null;
    target.recyclerView = null;

    // Removing the listener stops the button from calling into the fragment after unbinding.
    btSearchView.setOnClickListener(null);
    btSearchView = null;
  }
}
