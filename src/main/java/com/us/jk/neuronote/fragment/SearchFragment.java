/*
 * Searches all stored articles for a typed key, either in titles only or in titles and body
 * paragraphs, and lists the hits with a count. Submitting the query or tapping the search button
 * runs the same search, which reads every article from the database again each time. Each article
 * yields at most one hit, carrying its title and one paragraph. Tapping a hit asks MainActivity to
 * show that title in the reader.
 */
package com.us.jk.neuronote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.us.jk.neuronote.R;
import com.us.jk.neuronote.activity.MainActivity;
import com.us.jk.neuronote.adapter.SearchRecyclerAdapter;
import com.us.jk.neuronote.base.BaseFragment;
import com.us.jk.neuronote.db.DBController;
import com.us.jk.neuronote.model.ArticleModel;
import com.us.jk.neuronote.model.SearchItemModel;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment {
    private View mFragView;

    @BindView(R.id.radioSearch)
    RadioGroup radioSearch;
    @BindView(R.id.radioTitle)
    RadioButton radioTitle;
    @BindView(R.id.radioContent)
    RadioButton radioContent;

    @BindView(R.id.editSearch)
    SearchView editSearch;
    @BindView(R.id.btSearch)
    ImageView btSearch;

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchRecyclerAdapter recyclerAdapter;

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, mFragView);
        initView();

        return mFragView;
    }

    private void initView() {
        // Returning false from submit leaves SearchView's default submit handling in place after
        // the search runs. Text changes trigger nothing.
        editSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onClickSearch();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        editSearch.setFocusable(false);

        // Starts with an empty result list, so the count reads 0.
        initRecycler(new ArrayList<SearchItemModel>());
    }

    @OnClick(R.id.btSearch)
    public void onClickSearch() {
        // If validation fails, the earlier results stay on screen.
        if (checkValidate()) {
            // The key is trimmed the same way checkValidate tests it, so leading and trailing
            // spaces never affect matching.
            String key = editSearch.getQuery().toString().trim();

            ArrayList<ArticleModel> arrayList = new ArrayList<>();
            arrayList.addAll(DBController.shared().getAllArticleData());

            ArrayList<SearchItemModel> itemModels = new ArrayList<>();
            // Title mode is a case-insensitive substring match on the title, shown with the
            // article's first paragraph.
            if (radioSearch.getCheckedRadioButtonId() == R.id.radioTitle) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getTitle().toLowerCase().contains(key.toLowerCase())) {
                        SearchItemModel model = new SearchItemModel();
                        model.setTitle(arrayList.get(i).getTitle());
                        model.setDescription(arrayList.get(i).getDescription().get(0));
                        itemModels.add(model);
                    }
                }
            } else if (radioSearch.getCheckedRadioButtonId() == R.id.radioContent) {
                // In content mode a title match wins and shows the first paragraph. Otherwise the
                // first paragraph containing the key is shown and the scan stops. For the key
                // "cell", an article titled "Neuron" with paragraphs ["A nerve", "Cell body"]
                // yields "Cell body". With neither button checked, no hits are produced.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (!arrayList.get(i).getTitle().toLowerCase().contains(key.toLowerCase())) {
                        ArrayList<String> descriptionList = arrayList.get(i).getDescription();
                        for (int j = 0; j < descriptionList.size(); j++) {
                            if (descriptionList.get(j).toLowerCase().contains(key.toLowerCase())) {
                                SearchItemModel model = new SearchItemModel();
                                model.setTitle(arrayList.get(i).getTitle());
                                model.setDescription(arrayList.get(i).getDescription().get(j));
                                itemModels.add(model);
                                break;
                            }
                        }
                    } else {
                        SearchItemModel model = new SearchItemModel();
                        model.setTitle(arrayList.get(i).getTitle());
                        model.setDescription(arrayList.get(i).getDescription().get(0));
                        itemModels.add(model);
                    }
                }
            }

            initRecycler(itemModels);
        }
    }

    /**
     * Sets the count from the new list and replaces the adapter, so every search fully rebuilds
     * the displayed results.
     */
    private void initRecycler(ArrayList<SearchItemModel> itemModels) {
        tvCount.setText(String.valueOf(itemModels.size()));

        recyclerAdapter = new SearchRecyclerAdapter(getActivity(), itemModels, new SearchRecyclerAdapter.SearchRecyclerListener() {
            @Override
            public void onItemClicked(SearchItemModel model, int position) {
                try {
                    MainActivity activity = (MainActivity) getActivity();
                    // Passes the hit's title to MainActivity.showReadFragment. A host of another
                    // type, or a null activity, is caught and printed.
                    activity.showReadFragment(model.getTitle());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * The query is checked after trimming, so a spaces-only query does not search.
     */
    private boolean checkValidate() {
        if (TextUtils.isEmpty(editSearch.getQuery().toString().trim())) {
            return false;
        }
        // Each call here reads and parses the whole table. With no stored articles, the search
        // does nothing.
        if (DBController.shared().getAllArticleData() == null ||
                DBController.shared().getAllArticleData().size() == 0) {
            return false;
        }
        return true;
    }
}
