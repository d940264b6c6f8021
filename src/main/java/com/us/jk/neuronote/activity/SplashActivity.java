/*
 * Shows the app version for at least one second, then decides where to go. With no network it
 * shows a dialog that closes the app; without a cached user, or without a verified Firebase user
 * whose uid matches that cache, it opens login. Otherwise it refreshes the cached user and
 * downloads every article category into the local database before opening the main screen.
 * startSplash runs the wait on a background thread and posts getData back to the UI thread. The
 * download counts categories as they report and opens the main screen when that count reaches the
 * number of categories.
 */
package com.us.jk.neuronote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.us.jk.neuronote.R;
import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.base.BaseActivity;
import com.us.jk.neuronote.db.DBController;
import com.us.jk.neuronote.model.ArticleModel;
import com.us.jk.neuronote.model.CategoryModel;
import com.us.jk.neuronote.model.UserModel;
import com.us.jk.neuronote.utils.CommonUtils;
import com.us.jk.neuronote.utils.DialogUtils;
import com.us.jk.neuronote.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashActivity extends BaseActivity
{
	/**
	 * Minimum time in milliseconds the splash stays up before getData runs.
	 */
	private static final long DELAY_TIME = 1000;

	@BindView(R.id.tvVersion)
	TextView tvVersion;

	private long showStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		ButterKnife.bind(this);
		initView();
	}

	private void initView()
	{
		tvVersion.setText(CommonUtils.getAppVersion(this));
		startSplash();
	}

	private void getData()
	{
		if (CommonUtils.isInternetAvailable(this))
		{
			final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
			final String user = App.readSharedSetting("user_model", "");
			if (!TextUtils.isEmpty(user))
			{
				UserModel userModel = GsonUtils.getInstance().fromJson(user, UserModel.class);
				// The cached record must belong to the signed-in account, with the uids compared
				// case-insensitively, and that account's email must be verified.
				if (firebaseUser != null && firebaseUser.isEmailVerified()
						&& firebaseUser.getUid().equalsIgnoreCase(userModel.getUserId()))
				{
					setUserInfo();
					getArticleData();
				}
				else
				{
					gotoLoginActivity();
				}
			}
			else
			{
				gotoLoginActivity();
			}
		}
		else
		{
			DialogUtils.showOkDialogWithListener(this, getString(R.string.txt_warning), getString(R.string.txt_no_internet),
					(dialog, which) -> finish());
		}
	}

	private void setUserInfo()
	{
		final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
		// Listens to the whole Users collection and re-caches the entry whose userId equals the
		// signed-in uid. The listener is tied to this activity, so it stops with the activity.
		FirebaseFirestore.getInstance().collection("Users").addSnapshotListener(this, (value, error) ->
		{
			if (error != null) return;
			for (DocumentSnapshot document : value.getDocuments())
			{
				try
				{
					UserModel userModel = document.toObject(UserModel.class);
					if (userModel != null)
					{
						if (userModel.getUserId().equalsIgnoreCase(firebaseAuth.getUid()))
						{
							App.saveSharedSetting("user_model", GsonUtils.getInstance().toJson(userModel));
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	private void getArticleData()
	{
		showLoadingDialog();
		final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
		firebaseFirestore.collection("Article").addSnapshotListener(this, (value, error) ->
		{
			if (error != null)
			{
				hideLoadingDialog();
				gotoMainActivity();
				return;
			}
			ArrayList<CategoryModel> categoryList = new ArrayList<>();
			// Local note data is wiped on every snapshot of the category list, before being
			// rebuilt from the server.
			DBController.shared().deleteAllNoteData();
			// No categories: nothing to wait for
			if (value.size() == 0)
			{
				hideLoadingDialog();
				gotoMainActivity();
				return;
			}
			// Counts categories that have reported at least once; when the count equals the number
			// of category documents, the main screen opens. With three categories, the third first
			// snapshot or error brings cnt to 3.
			AtomicInteger cnt = new AtomicInteger();
			for (DocumentSnapshot document : value.getDocuments())
			{
				try
				{
					String key = document.getString("title");
					// One flag per category, so that repeated snapshots, or an error after data,
					// never count that category twice.
					AtomicBoolean counted = new AtomicBoolean();
					// The category document's title is used as the document id under Article to
					// reach its data subcollection.
					firebaseFirestore.collection("Article").document(key).collection("data").addSnapshotListener(this, (articles, articlesError) ->
					{
						if (articlesError != null)
						{
							// A category that cannot be read still counts, so the loading can finish
							if (!counted.getAndSet(true) && cnt.incrementAndGet() == value.size())
							{
								hideLoadingDialog();
								gotoMainActivity();
							}
							return;
						}
						CategoryModel categoryModel = new CategoryModel();
						categoryModel.setTitle(key);
						ArrayList<ArticleModel> articleList = new ArrayList<>();
						for (DocumentSnapshot articleDocument : articles.getDocuments())
						{
							ArticleModel articleModel = articleDocument.toObject(ArticleModel.class);
							if (articleModel != null) articleList.add(articleModel);
						}
						// Parses each id as an integer before comparing, so "9" sorts before "10",
						// which a text sort would reverse.
						Collections.sort(articleList, (o1, o2) -> Integer.valueOf(o1.getId()).compareTo(Integer.valueOf(o2.getId())));
						categoryModel.setArticleList(articleList);
						categoryList.add(categoryModel);
						// Local: a later snapshot of the category replaces its row and is not counted again
						if (counted.get()) DBController.shared().deleteCategoryData(categoryModel);
						DBController.shared().insertCategory(categoryModel);
						if (counted.getAndSet(true)) return;
						cnt.getAndIncrement();
						// All categories loaded
						if (cnt.get() == value.size())
						{
							hideLoadingDialog();
							gotoMainActivity();
						}
					});

				}
				catch (Exception e)
				{
					e.printStackTrace();
					// A category that cannot be read still counts, so the loading can finish
					if (cnt.incrementAndGet() == value.size())
					{
						hideLoadingDialog();
						gotoMainActivity();
					}
				}
			}
		});
	}

	/**
	 * Clears the task so that pressing back from the main screen does not return to the splash.
	 */
	private void gotoMainActivity()
	{
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	private void gotoLoginActivity()
	{
		Intent intent = new Intent(this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	private void startSplash()
	{
		// Recorded before the thread starts. The thread sleeps only what is left of DELAY_TIME,
		// for example 1000 - 30 = 970 ms if 30 ms have already passed.
		showStartTime = System.currentTimeMillis();
		new Thread()
		{
			public void run()
			{
				try
				{
					final long now = System.currentTimeMillis();
					// Wait time : DELAY_TIME - (now - showStartTime)
					if (now - showStartTime < DELAY_TIME)
					{
						try
						{
							Thread.sleep(showStartTime + DELAY_TIME - now);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					// Placed in finally so that getData is posted to the UI thread even when the
					// sleep is interrupted.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							getData();
						}
					});
				}
			}
		}.start();
	}
}
