/*
 * Binds a RegisterActivity to its layout. The constructor fills the three input layouts, the two
 * check boxes and the two link text views, and wires the terms, privacy, register and login views
 * to the matching click methods. References to the four clickable views are kept so unbind can
 * drop their listeners. Every lookup is required, so a layout missing one of these ids fails
 * during binding rather than later with a null field.
 */
package com.us.jk.neuronote.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.us.jk.neuronote.R;

public class RegisterActivity_ViewBinding implements Unbinder
{
	private RegisterActivity target;

	private View tvLoginView;

	private View tvTermsView;

	private View tvPrivacyView;

	private View tvRegisterView;

	@UiThread
	public RegisterActivity_ViewBinding(RegisterActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RegisterActivity_ViewBinding(final RegisterActivity target, View source)
	{
		this.target = target;

		// Reused for each clickable view in turn; the per-view fields keep the references that
		// unbind needs.
		View view;
		target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputLayout.class);
		target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", TextInputLayout.class);
		target.edtRepeat = Utils.findRequiredViewAsType(source, R.id.edtRepeat, "field 'edtRepeat'", TextInputLayout.class);
		target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chkTerms, "field 'chkTerms'", CheckBox.class);
		target.chkPrivacy = Utils.findRequiredViewAsType(source, R.id.chkPrivacy, "field 'chkPrivacy'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.tvTerms, "field 'tvTerms' and method 'onClickTerms'");
		target.tvTerms = Utils.castView(view, R.id.tvTerms, "field 'tvTerms'", TextView.class);
		tvTermsView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickTerms();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'onClickPrivacy'");
		target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
		tvPrivacyView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickPrivacy();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onClickRegister'");
		tvRegisterView = view;
		// The debouncing listener ignores taps that arrive before it is re-enabled after a click,
		// so a quick double tap on register cannot start two sign-ups.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickRegister();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onClickLogin'");
		tvLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickLogin();
			}
		});
	}

	/**
	 * Nulls the target first, so a second call hits the check above and throws. It then clears
	 * every activity field and listener set in the constructor.
	 */
	@Override
	@CallSuper
	public void unbind()
	{
		RegisterActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.edtEmail = null;
		target.edtPassword = null;
		target.edtRepeat = null;
		target.chkTerms = null;
		target.chkPrivacy = null;
		target.tvTerms = null;
		target.tvPrivacy = null;

		tvTermsView.setOnClickListener(null);
		tvTermsView = null;
		tvPrivacyView.setOnClickListener(null);
		tvPrivacyView = null;
		tvRegisterView.setOnClickListener(null);
		tvRegisterView = null;
		tvLoginView.setOnClickListener(null);
		tvLoginView = null;
	}
}
