/*
 * Lists every stored category in a RecyclerView and moves the selection to a category named by an
 * event. Categories are loaded once, when the view is created, and the adapter exists only if at
 * least one was found. While attached, the fragment is registered on the default EventBus, and a
 * posted CategoryModel marks and scrolls to the matching row.
 */
package com.us.jk.neuronote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.us.jk.neuronote.R;
import com.us.jk.neuronote.activity.MainActivity;
import com.us.jk.neuronote.adapter.IndexRecyclerAdapter;
import com.us.jk.neuronote.base.BaseFragment;
import com.us.jk.neuronote.db.DBController;
import com.us.jk.neuronote.model.CategoryModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseFragment {
    private View mFragView;

    /**
     * Filled from the database in initView. Its index order is the adapter's row order, which
     * getEventGuide searches.
     */
    private ArrayList<CategoryModel> mList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private IndexRecyclerAdapter recyclerAdapter;

    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Registering here and unregistering in onDetach tie the subscription to attachment, so events
     * stop reaching a detached fragment.
     */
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

        mFragView = inflater.inflate(R.layout.fragment_index, container, false);
        ButterKnife.bind(this, mFragView);
        initView();

        return mFragView;
    }

    private void initView() {
        // Turns off change animations so that toggling a row's selection redraws it without the
        // default cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mList.clear();
        mList.addAll(DBController.shared().getAllCategoryData());

        if (mList != null && mList.size() > 0) {
            recyclerAdapter = new IndexRecyclerAdapter(getActivity(), mList, new IndexRecyclerAdapter.IndexRecyclerListener() {
                @Override
                public void onClickItem(int pos, boolean isSelected) {
                    recyclerAdapter.setItemSelected(pos, !isSelected);
                }

                @Override
                public void onClickItemSubTitle(int pos, String subTitle) {
                    // A ClassCastException from a host other than MainActivity, or a null
                    // activity, is caught and printed instead of crashing.
                    try {
                        MainActivity activity = (MainActivity) getActivity();
                        activity.showReadFragment(subTitle);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    /**
     * Runs on the main thread. Titles are compared ignoring case: with rows A, B and C, an event
     * titled "b" selects position 1. With no match the position stays 0, so the first row is
     * selected. Does nothing if the list was empty at view creation, because then no adapter was
     * built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventGuide(CategoryModel model) {
        if (recyclerAdapter != null) {
            int position = 0;
            try {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getTitle().equalsIgnoreCase(model.getTitle())) {
                        position = i;
                        break;
                    }
                }
                recyclerAdapter.setItemSelected(position, true);
                recyclerView.smoothScrollToPosition(position);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
