/*
 * Signs a new user up by email and password. onClickRegister validates the form, creates the
 * account with Firebase Authentication, writes a user record under Users keyed by the new uid,
 * then sends a verification email. On success the record is cached in shared settings as JSON, the
 * user is signed out and sent to the login screen, so a session is kept only after a later
 * sign-in. When a step fails after the account already exists, the code tries to undo what it
 * created so the same email can register again.
 */
package com.us.jk.neuronote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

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
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.us.jk.neuronote.R;
import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.base.BaseActivity;
import com.us.jk.neuronote.model.UserModel;
import com.us.jk.neuronote.utils.CommonUtils;
import com.us.jk.neuronote.utils.GsonUtils;

import java.util.ArrayList;

public class RegisterActivity extends BaseActivity
{
	@BindView(R.id.edtEmail)
	TextInputLayout edtEmail;

	@BindView(R.id.edtPassword)
	TextInputLayout edtPassword;

	@BindView(R.id.edtRepeat)
	TextInputLayout edtRepeat;

	@BindView(R.id.chkTerms)
	CheckBox chkTerms;

	@BindView(R.id.chkPrivacy)
	CheckBox chkPrivacy;

	@BindView(R.id.tvTerms)
	TextView tvTerms;

	@BindView(R.id.tvPrivacy)
	TextView tvPrivacy;

	/**
	 * Uid of the account just created; it is set in the completion callback and used as the Users
	 * document id.
	 */
	private String userId;
	private FirebaseAuth firebaseAuth;
	private FirebaseFirestore firebaseFirestore;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);
		initView();
	}

	private void initView()
	{
		firebaseAuth = FirebaseAuth.getInstance();
		firebaseFirestore = FirebaseFirestore.getInstance();
	}

	@OnClick(R.id.tvRegister)
	public void onClickRegister()
	{
		if (checkValidate())
		{
			// Read before the asynchronous call and captured as final, so every callback builds
			// and caches the user record from the same values.
			final String mailStr = edtEmail.getEditText().getText().toString();
			final String passStr = edtPassword.getEditText().getText().toString();
			showLoadingDialog();
			firebaseAuth.createUserWithEmailAndPassword(mailStr, passStr).addOnCompleteListener(new OnCompleteListener<AuthResult>()
			{
				@Override
				public void onComplete(@NonNull Task<AuthResult> task)
				{
					if (task.isSuccessful())
					{
						userId = firebaseAuth.getCurrentUser().getUid();
						final DocumentReference documentReference = firebaseFirestore.collection("Users").document(userId);
						final UserModel userModel = new UserModel(userId, mailStr, null, "0",
						                                          new ArrayList<String>());
						documentReference.set(userModel).addOnSuccessListener(new OnSuccessListener<Void>()
						{
							@Override
							public void onSuccess(Void aVoid)
							{
								hideLoadingDialog();
								// The verification email goes out only after the record was saved,
								// so the failure branch below knows that both the record and the
								// account exist and removes both.
								firebaseAuth.getCurrentUser().sendEmailVerification().addOnSuccessListener(new OnSuccessListener<Void>()
								{
									@Override
									public void onSuccess(Void aVoid)
									{
										App.saveSharedSetting("user_model", GsonUtils.getInstance().toJson(userModel));
										showMessagesLong(getString(R.string.txt_verification_email_sent));
										// Signs out right away so the unverified account is not
										// left logged in; the splash screen only lets a user
										// through whose email is verified.
										FirebaseAuth.getInstance().signOut();
										gotoLoginActivity();
									}
								}).addOnFailureListener(new OnFailureListener()
								{
									@Override
									public void onFailure(@NonNull Exception e)
									{
										showMessagesLong(getString(R.string.txt_email_sent_fail));
										// Clean up DB and the account before re-register
										documentReference.delete().addOnSuccessListener(new OnSuccessListener<Void>()
										{
											@Override
											public void onSuccess(Void aVoid)
											{
												// The account is deleted only after its record. The
												// activity then restarts itself with transitions
												// turned off, so the form appears fresh.
												FirebaseAuth.getInstance().getCurrentUser().delete();
												FirebaseAuth.getInstance().signOut();
												overridePendingTransition(0, 0);
												finish();
												overridePendingTransition(0, 0);
												startActivity(getIntent());
											}
										});
									}
								});
							}
						}).addOnFailureListener(new OnFailureListener()
						{
							@Override
							public void onFailure(@NonNull Exception e)
							{
								hideLoadingDialog();
								// No record was written: remove the account so the email can register again
								firebaseAuth.getCurrentUser().delete();
								try
								{
									// Wrapped so that an exception thrown while showing the
									// message is only logged.
									showMessages(e.getMessage());
								}
								catch (Exception e1)
								{
									e1.printStackTrace();
								}
							}
						});
					}
					else
					{
						hideLoadingDialog();
						try
						{
							showMessages(task.getException().getMessage());
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	private void gotoLoginActivity()
	{
		Intent intent = new Intent(this, LoginActivity.class);
		// Clearing the task removes this screen and any earlier ones, so pressing back from login
		// does not return to registration.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	/**
	 * Checks the fields in a fixed order and shows only the first problem: empty email, empty
	 * password, empty or different repeat, then the terms box and then the privacy box. For
	 * example, password "abc" with repeat "abd" stops at the third check. The email format is not
	 * checked here; an address Firebase refuses lands in the else branch of onClickRegister.
	 */
	private boolean checkValidate()
	{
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
		else if (TextUtils.isEmpty(edtRepeat.getEditText().getText().toString())
				|| !edtRepeat.getEditText().getText().toString().equals(edtPassword.getEditText().getText().toString()))
		{
			showMessages(getString(R.string.txt_password_is_not_matching));
			return false;
		}
		else if (!chkTerms.isChecked())
		{
			showMessages(getString(R.string.txt_check_terms));
			return false;
		}
		else if (!chkPrivacy.isChecked())
		{
			showMessages(getString(R.string.txt_check_privacy));
			return false;
		}
		return true;
	}

	@OnClick(R.id.tvLogin)
	public void onClickLogin()
	{
		gotoLoginActivity();
	}

	@OnClick(R.id.tvTerms)
	public void onClickTerms()
	{
		CommonUtils.openWebView(this, "http://app-docs.example/legal/terms.html");
	}

	@OnClick(R.id.tvPrivacy)
	public void onClickPrivacy()
	{
		CommonUtils.openWebView(this, "http://app-docs.example/legal/privacy.html");
	}
}
