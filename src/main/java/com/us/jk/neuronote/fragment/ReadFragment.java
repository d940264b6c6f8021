/*
 * Shows one article's title, category and body. It starts with the first article in the database
 * and switches whenever an ArticleModel is posted on the default EventBus. Each display builds a
 * fresh adapter over a one-item list. The back button and the category label hand control to
 * MainActivity, and the label passes along the article currently shown.
 */
package com.us.jk.neuronote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.us.jk.neuronote.R;
import com.us.jk.neuronote.activity.MainActivity;
import com.us.jk.neuronote.adapter.ReadRecyclerAdapter;
import com.us.jk.neuronote.base.BaseFragment;
import com.us.jk.neuronote.db.DBController;
import com.us.jk.neuronote.model.ArticleModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadFragment extends BaseFragment {
    private View mFragView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private ReadRecyclerAdapter recyclerAdapter;

    /**
     * The article on screen. It stays null until initView finds one or an event arrives.
     */
    private ArticleModel articleModel;

    public static ReadFragment newInstance() {
        ReadFragment fragment = new ReadFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mFragView = inflater.inflate(R.layout.fragment_read, container, false);
        ButterKnife.bind(this, mFragView);
        initView();

        return mFragView;
    }

    /**
     * Picks the first article of the first stored category. If the table holds no articles, the
     * labels and list are left as laid out.
     */
    private void initView() {

        ArrayList<ArticleModel> arrayList = DBController.shared().getAllArticleData();

        // Only the first article is kept, wrapped in its own list so that initView and events use
        // the same adapter path.
        if (arrayList != null && arrayList.size() > 0) {
            articleModel = arrayList.get(0);
            tvTitle.setText(articleModel.getTitle());
            tvCategory.setText(articleModel.getCategoryName());

            ArrayList<ArticleModel> articleList = new ArrayList<>();
            articleList.add(articleModel);

            initRecycler(articleList);
        }

        nestedScrollView.setNestedScrollingEnabled(false);
    }

    /**
     * Replaces any previous adapter, so each call rebuilds the list from scratch.
     */
    private void initRecycler(ArrayList<ArticleModel> articleList) {
        recyclerAdapter = new ReadRecyclerAdapter(getActivity(), articleList);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Leaves the reader through MainActivity's search-tab action. A host of another type, or a
     * null activity, is caught and printed.
     */
    @OnClick(R.id.btBack)
    public void onClickBack() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            activity.onClickBottomSearch();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. Replaces the shown article and scrolls back to the top, so the new
     * article starts at its beginning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventGuide(ArticleModel model) {
        this.articleModel = model;
        tvTitle.setText(articleModel.getTitle());
        tvCategory.setText(articleModel.getCategoryName());

        ArrayList<ArticleModel> articleList = new ArrayList<>();
        articleList.add(articleModel);

        initRecycler(articleList);

        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Hands the shown article to MainActivity.gotoIndexFragment; it is null if no article was ever
     * loaded. Exceptions are printed.
     */
    @OnClick(R.id.tvCategory)
    public void onClickCategory() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            activity.gotoIndexFragment(articleModel);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
