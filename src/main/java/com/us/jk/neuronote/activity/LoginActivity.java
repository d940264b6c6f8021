/*
 * Signs a user in with email and password through Firebase Authentication, then loads that user's
 * record from the Users collection in Firestore and caches it before moving on to the splash
 * screen. A tap on the login view first checks that both fields are non-empty and shows the
 * loading dialog. It then chains three asynchronous steps: sign-in, a check that the email is
 * verified, and the Firestore read. Each failure branch hides the dialog and shows a toast, and an
 * unverified account is signed out again. The register view opens the registration screen.
 */
package com.us.jk.neuronote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.us.jk.neuronote.R;
import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.base.BaseActivity;
import com.us.jk.neuronote.model.UserModel;
import com.us.jk.neuronote.utils.GsonUtils;

public class LoginActivity extends BaseActivity
{
	@BindView(R.id.edtEmail)
	TextInputLayout edtEmail;

	@BindView(R.id.edtPassword)
	TextInputLayout edtPassword;

	private FirebaseAuth firebaseAuth;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		// onClickLogin uses this instance, so it must be set here before any click can arrive.
		firebaseAuth = FirebaseAuth.getInstance();
	}

	@OnClick(R.id.tvLogin)
	public void onClickLogin()
	{
		if (checkValidate())
		{
			final String mailStr = edtEmail.getEditText().getText().toString();
			final String passStr = edtPassword.getEditText().getText().toString();
			showLoadingDialog();
			// Sign-in completes asynchronously; the dialog stays up until one of the branches
			// below hides it.
			firebaseAuth.signInWithEmailAndPassword(mailStr, passStr).addOnCompleteListener(new OnCompleteListener<AuthResult>()
			{
				@Override
				public void onComplete(@NonNull Task<AuthResult> task)
				{
					if (!task.isSuccessful())
					{
						hideLoadingDialog();
						showMessages(task.getException().getMessage());
						return;
					}
					// The sign-in has succeeded at this point, so the current user is the account
					// that was just signed in.
					FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
					if (!firebaseUser.isEmailVerified())
					{
						hideLoadingDialog();
						showMessages(getString(R.string.txt_email_not_verified));
						// Signing out here keeps an unverified account from staying signed in; the
						// login test checks that no current user remains.
						firebaseAuth.signOut();
						return;
					}
					// The Users document is keyed by the Firebase user id, and its fields map onto
					// UserModel.
					FirebaseFirestore.getInstance().collection("Users").document(firebaseUser.getUid()).get()
							.addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>()
							{
								@Override
								public void onSuccess(DocumentSnapshot documentSnapshot)
								{
									hideLoadingDialog();
									UserModel userModel = documentSnapshot.toObject(UserModel.class);
									// The record is cached as JSON under "user_model", the same
									// key the tests read back as the saved user.
									App.saveSharedSetting("user_model", GsonUtils.getInstance().toJson(userModel));
									gotoSplashActivity();
								}
							}).addOnFailureListener(new OnFailureListener()
							{
								@Override
								public void onFailure(@NonNull Exception e)
								{
									hideLoadingDialog();
									showMessages(e.getMessage());
								}
							});
				}
			});
		}
	}

	private void gotoSplashActivity()
	{
		Intent intent = new Intent(this, SplashActivity.class);
		// NEW_TASK together with CLEAR_TASK removes Login and every screen below it, so Back from
		// the splash screen does not return here.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	private boolean checkValidate()
	{
		// Only emptiness is checked here; the email is checked first, so each tap shows at most
		// one message.
		if (TextUtils.isEmpty(edtEmail.getEditText().getText().toString()))
		{
			showMessages(getString(R.string.txt_please_enter_email));
			return false;
		}
		else if (TextUtils.isEmpty(edtPassword.getEditText().getText().toString()))
		{
			showMessages(getString(R.string.txt_please_enter_password));
			return false;
		}
		return true;
	}

	@OnClick(R.id.tvRegister)
	public void onClickRegister()
	{
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
	}
}
