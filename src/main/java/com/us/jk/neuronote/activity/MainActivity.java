/*
 * Hosts the app's three main pages in a ViewPager with a hand-drawn bottom bar, and gates article
 * reading for free users. The user's premium state and read-article list come from a JSON user
 * model in the shared setting "user_model", which PlanActivity also rewrites. Before an article is
 * shown, checkShow counts it against a limit of 20 distinct titles and saves the updated model
 * locally and to the Firestore "Users" collection. Jumping to the read or index page first posts
 * the matching ArticleModel or CategoryModel on the default EventBus, then switches the page and
 * the bottom-bar highlight.
 */
package com.us.jk.neuronote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.us.jk.neuronote.R;
import com.us.jk.neuronote.adapter.MainActivityPagerAdapter;
import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.base.BaseActivity;
import com.us.jk.neuronote.db.DBController;
import com.us.jk.neuronote.fragment.IndexFragment;
import com.us.jk.neuronote.fragment.ReadFragment;
import com.us.jk.neuronote.fragment.SearchFragment;
import com.us.jk.neuronote.model.ArticleModel;
import com.us.jk.neuronote.model.CategoryModel;
import com.us.jk.neuronote.model.UserModel;
import com.us.jk.neuronote.utils.DialogUtils;
import com.us.jk.neuronote.utils.GsonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    @BindView(R.id.lvBottomImageSearch)
    ImageView lvBottomImageSearch;
    @BindView(R.id.lvBottomImageRead)
    ImageView lvBottomImageRead;
    @BindView(R.id.lvBottomImageIndex)
    ImageView lvBottomImageIndex;
    @BindView(R.id.lvBottomTextSearch)
    TextView lvBottomTextSearch;
    @BindView(R.id.lvBottomTextRead)
    TextView lvBottomTextRead;
    @BindView(R.id.lvBottomTextIndex)
    TextView lvBottomTextIndex;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btUpgrade)
    TextView btUpgrade;

    /**
     * Holds the fragments in the order they are added: position 0 is search, 1 is read and 2 is
     * index. The page numbers used by setBottomBarStyle and the three bottom-bar click handlers
     * rely on this order.
     */
    private MainActivityPagerAdapter viewPagerAdapter;

    public Fragment mSearchFragment;
    public Fragment mIndexFragment;
    public Fragment mReadFragment;

    /**
     * Set once in initView from the stored user model; when true, checkShow lets every article
     * through without counting it.
     */
    public boolean isPremium = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout and initView uses them straight after.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mSearchFragment = SearchFragment.newInstance();
        mReadFragment = ReadFragment.newInstance();
        mIndexFragment = IndexFragment.newInstance();

        // The add order below fixes which fragment sits at which page index, so it must match the
        // indexes used by the bottom-bar handlers.
        viewPagerAdapter = new MainActivityPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFrag(mSearchFragment);
        viewPagerAdapter.addFrag(mReadFragment);
        viewPagerAdapter.addFrag(mIndexFragment);

        viewPager.setAdapter(viewPagerAdapter);
        // With only three pages, a limit of 3 keeps every page attached while the user moves
        // between tabs, so no fragment is torn down and rebuilt on a swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the user swipes; taps style the bar themselves
                // as well, so on a tap the same style is applied twice with the same result.
                setBottomBarStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on the search page and styles the bar for it explicitly, without waiting for a
        // page-change callback.
        onClickBottomSearch();

        String strUser = App.readSharedSetting("user_model", "");
        UserModel userModel = GsonUtils.getInstance().fromJson(strUser, UserModel.class);

        // Only the stored value "0" counts as a free user; any other value, such as the "1" or "2"
        // written by PlanActivity.setPremium, enables premium mode and greys out the upgrade
        // button.
        if (userModel.getIsPremiumUser().equalsIgnoreCase("0")) {
            btUpgrade.setClickable(true);
            btUpgrade.setEnabled(true);
            btUpgrade.setAlpha(1f);
            btUpgrade.setText(getString(R.string.txt_upgrade));
            isPremium = false;
        } else {
            btUpgrade.setClickable(false);
            btUpgrade.setEnabled(false);
            btUpgrade.setAlpha(0.5f);
            btUpgrade.setText(getString(R.string.txt_premium));
            isPremium = true;
        }
    }

    /**
     * Finds the first article whose title matches case-insensitively; if none matches, nothing
     * happens. If checkShow allows it, the article is posted on the EventBus and the read page is
     * shown; otherwise the plan screen opens so the user can upgrade.
     */
    public void showReadFragment(String title) {
        ArrayList<ArticleModel> articleModels = DBController.shared().getAllArticleData();
        for (int i = 0; i < articleModels.size(); i++) {
            if (articleModels.get(i).getTitle().equalsIgnoreCase(title)) {
                if (checkShow(articleModels.get(i))) {
                    EventBus.getDefault().post(articleModels.get(i));
                    onClickBottomRead();
                } else {
                    Intent intent = new Intent(MainActivity.this, PlanActivity.class);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * For free users the title is removed and then re-added, so a re-read article is not counted
     * twice and the list holds distinct titles. Example: with 19 titles stored, a new title makes
     * the size 20, which is allowed, and the message reports 20 read and 0 left; the next new
     * title makes 21, which is refused, and because the model is not saved the stored count stays
     * at 20.
     */
    public boolean checkShow(ArticleModel articleModel) {
        if (isPremium) {
            return true;
        } else {
            String strUser = App.readSharedSetting("user_model", "");
            UserModel userModel = GsonUtils.getInstance().fromJson(strUser, UserModel.class);

            userModel.getReadArticle().remove(articleModel.getTitle());
            userModel.getReadArticle().add(articleModel.getTitle());

            if (userModel.getReadArticle().size() <= 20) {
                showMessagesLong(getString(R.string.txt_free_articles, userModel.getReadArticle().size(), (20 - userModel.getReadArticle().size())));

                // Only an allowed read is persisted, so a refused article never enters the stored
                // list.
                setUser(userModel);
                return true;
            } else {
                showMessagesLong(getString(R.string.txt_read_all_free_articles));
                return false;
            }
        }
    }

    /**
     * Saves the model locally first and synchronously, then replaces the Firestore document named
     * by the model's user id. The remote write is asynchronous and its outcome does not change
     * what checkShow returns.
     */
    private void setUser(UserModel userModel) {
        App.saveSharedSetting("user_model", GsonUtils.getInstance().toJson(userModel));

        FirebaseFirestore.getInstance()
                .collection("Users")
                .document(userModel.getUserId())
                .set(userModel)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });
    }

    /**
     * Matches the article's category name case-insensitively against the category titles; the
     * first match is posted and the index page is shown. With no match the current page stays.
     */
    public void gotoIndexFragment(ArticleModel articleModel) {
        ArrayList<CategoryModel> categoryModels = DBController.shared().getAllCategoryData();
        for (int i = 0; i < categoryModels.size(); i++) {
            if (categoryModels.get(i).getTitle().equalsIgnoreCase(articleModel.getCategoryName())) {
                EventBus.getDefault().post(categoryModels.get(i));
                onClickBottomIndex();
                break;
            }
        }
    }

    /**
     * Bound to the bottom-bar tap by ButterKnife and also called directly from initView and
     * showReadFragment; the other two tab handlers follow the same pattern.
     */
    @OnClick(R.id.lvBottomSearch)
    public void onClickBottomSearch() {
        setBottomBarStyle(0);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.lvBottomRead)
    public void onClickBottomRead() {
        setBottomBarStyle(1);
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.lvBottomIndex)
    public void onClickBottomIndex() {
        setBottomBarStyle(2);
        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.btUpgrade)
    public void onClickUpgrade() {
        Intent intent = new Intent(MainActivity.this, PlanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * FragmentManager.popBackStack is asynchronous, so the entry count does not drop while the
     * loop runs: with 3 entries the loop runs for i = 1 and 2, queuing two pops and leaving one
     * entry. With 0 or 1 entries the user is asked to confirm; OK finishes the activity and Cancel
     * does nothing.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            for (int i = 1; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            DialogUtils.showConfirmDialogWithListener(this, getString(R.string.txt_warning),
                    getString(R.string.txt_do_you_want_to_finish),
                    getString(R.string.txt_ok), getString(R.string.txt_cancel),
                    (dialog, which) -> {
                        finish();
                    },
                    (dialog, which) -> {
                    });
        }
    }

    /**
     * Resets all three tabs to their inactive icon and grey text, so setBottomBarStyle only has to
     * light up one tab.
     */
    private void clearBottomBarStyle() {
        lvBottomImageSearch.setImageResource(R.drawable.ic_tab_search);
        lvBottomImageRead.setImageResource(R.drawable.ic_tab_read);
        lvBottomImageIndex.setImageResource(R.drawable.ic_tab_index);

        lvBottomTextSearch.setTextColor(getResources().getColor(R.color.grey_light));
        lvBottomTextRead.setTextColor(getResources().getColor(R.color.grey_light));
        lvBottomTextIndex.setTextColor(getResources().getColor(R.color.grey_light));
    }

    /**
     * Index 0, 1 and 2 light up the search, read and index tabs, matching the pager order; any
     * other value leaves every tab inactive.
     */
    public void setBottomBarStyle(int index) {
        clearBottomBarStyle();
        switch (index) {
            case 0:
                lvBottomImageSearch.setImageResource(R.drawable.ic_tab_search_active);
                lvBottomTextSearch.setTextColor(getResources().getColor(R.color.colorActive));
                break;

            case 1:
                lvBottomImageRead.setImageResource(R.drawable.ic_tab_read_active);
                lvBottomTextRead.setTextColor(getResources().getColor(R.color.colorActive));
                break;

            case 2:
                lvBottomImageIndex.setImageResource(R.drawable.ic_tab_index_active);
                lvBottomTextIndex.setTextColor(getResources().getColor(R.color.colorActive));
                break;
        }
    }

}
