/*
 * Connects a PlanActivity to its layout. The constructor looks up the two upgrade text views and
 * the back button in the source view, stores the two text views in the activity's fields, and
 * wires all three views to click methods on the activity. It keeps its own reference to each
 * clicked view so that unbind can later detach the listeners. unbind must run once, after binding,
 * and clears both the activity's fields and its own.
 */
package com.us.jk.neuronote.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.jk.neuronote.R;

public class PlanActivity_ViewBinding implements Unbinder
{
	private PlanActivity target;

	/**
	 * Held only so unbind can remove the listener of the monthly upgrade view; the next two fields
	 * do the same for the one-time upgrade view and the back button.
	 */
	private View view7f0801d0;

	private View view7f0801d1;

	private View view7f080064;

	@UiThread
	public PlanActivity_ViewBinding(PlanActivity target)
	{
		// Uses the window's decor view as the root, so every id is looked up across the whole
		// activity window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PlanActivity_ViewBinding(final PlanActivity target, View source)
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tvUpgradeMonthly, "field 'tvUpgradeMonthly' and method 'onClickMonthly'");
		target.tvUpgradeMonthly = Utils.castView(view, R.id.tvUpgradeMonthly, "field 'tvUpgradeMonthly'", TextView.class);
		view7f0801d0 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickMonthly();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvUpgradeOnce, "field 'tvUpgradeOnce' and method 'onClickOnce'");
		target.tvUpgradeOnce = Utils.castView(view, R.id.tvUpgradeOnce, "field 'tvUpgradeOnce'", TextView.class);
		view7f0801d1 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickOnce();
			}
		});
		// The back button is only wired to a click method; no activity field receives it, so
		// unbind has no field to clear for it.
		view = Utils.findRequiredView(source, R.id.btBack, "method 'onClickBack'");
		view7f080064 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickBack();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		PlanActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvUpgradeMonthly = null;
		target.tvUpgradeOnce = null;

		view7f0801d0.setOnClickListener(null);
		view7f0801d0 = null;
		view7f0801d1.setOnClickListener(null);
		view7f0801d1 = null;
		view7f080064.setOnClickListener(null);
		view7f080064 = null;
	}
}
