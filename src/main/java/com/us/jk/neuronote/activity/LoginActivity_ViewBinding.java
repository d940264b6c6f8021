/*
 * Connects a LoginActivity to its layout. It looks up the two text input layouts and assigns them
 * to the activity's fields, and it wires the login and register views so that a click calls
 * onClickLogin or onClickRegister. DebouncingOnClickListener ignores a click that arrives while an
 * earlier one is still being handled. unbind undoes all of this once, and a second call throws.
 */
package com.us.jk.neuronote.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.us.jk.neuronote.R;

public class LoginActivity_ViewBinding implements Unbinder
{
	private LoginActivity target;

	private View viewLogin;

	private View viewRegister;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target)
	{
		// Searches from the window's decor view, so the activity's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source)
	{
		this.target = target;

		View view;
		// Throws if the layout lacks the id or the view has another type; the quoted text names
		// the field in that error.
		target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputLayout.class);
		target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", TextInputLayout.class);
		view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onClickLogin'");
		viewLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickLogin();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onClickRegister'");
		viewRegister = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickRegister();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		LoginActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared before anything else, so a repeated unbind fails at the null check
		// above.
		this.target = null;

		target.edtEmail = null;
		target.edtPassword = null;

		viewLogin.setOnClickListener(null);
		viewLogin = null;
		viewRegister.setOnClickListener(null);
		viewRegister = null;
	}
}
