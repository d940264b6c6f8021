/*
 * Binds the version text view of a SplashActivity from its window and fails at bind time if the id
 * is missing; unbind clears that field, and a second call throws.
 */
package com.us.jk.neuronote.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.jk.neuronote.R;

public class SplashActivity_ViewBinding implements Unbinder
{
	private SplashActivity target;

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target, View source)
	{
		this.target = target;

		target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		SplashActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before the field, so a repeated call fails at the check above.
		this.target = null;

		target.tvVersion = null;
	}
}
