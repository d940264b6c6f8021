/*
 * Shows a list of categories, each row with a title, an arrow icon and a nested list of that
 * category's articles that appears only when the row is expanded. Taps are not handled here: a row
 * tap reports its position and current expanded flag to the listener, and expansion only changes
 * when setItemSelected is called, which rewrites the flags and rebinds every row. Taps on an
 * article in the nested list are forwarded with the parent row's position and the article title.
 */
package com.us.jk.neuronote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.us.jk.neuronote.R;
import com.us.jk.neuronote.activity.IndexSubRecyclerAdapter;
import com.us.jk.neuronote.model.ArticleModel;
import com.us.jk.neuronote.model.CategoryModel;

import java.util.ArrayList;

public class IndexRecyclerAdapter extends RecyclerView.Adapter<IndexRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Filled in the constructor, so adding or removing items in the caller's list later has no
     * effect here, but the CategoryModel objects are shared, so flag changes made by
     * setItemSelected are visible to the caller too.
     */
    private ArrayList<CategoryModel> mList = new ArrayList<>();
    private IndexRecyclerListener mListener;

    public IndexRecyclerAdapter(Context context, ArrayList<CategoryModel> list, IndexRecyclerListener listener) {
        mContext = context;
        mListener = listener;
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Clears every flag first, so at most one category is open afterwards: selected=2,
     * isExpand=true opens only row 2, while isExpand=false closes all rows. An index outside
     * 0..size-1 throws from ArrayList.get, and the full notify is used because any row may have
     * changed.
     */
    public void setItemSelected(int selected, boolean isExpand) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setExpand(false);
        }

        mList.get(selected).setExpand(isExpand);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_recycler,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        final CategoryModel model = mList.get(pos);
        holder.tvTitle.setText(model.getTitle());
        // Both branches set visibility and icon, because recycled holders would otherwise keep the
        // previous row's state.
        if (model.isExpand()) {
            holder.lvSubView.setVisibility(View.VISIBLE);
            holder.btDown.setImageResource(R.drawable.ic_up);
        } else {
            holder.lvSubView.setVisibility(View.GONE);
            holder.btDown.setImageResource(R.drawable.ic_down);
        }

        // pos is captured at bind time, which the SuppressLint allows; the tap only reports, it
        // does not toggle anything itself.
        holder.itemView.setOnClickListener(view -> mListener.onClickItem(pos, model.isExpand()));

        //sub recycler view
        ArrayList<ArticleModel> list = model.getArticleList();
        // A fresh sub-adapter and layout manager are built on every bind, collapsed rows included,
        // and sub-item taps carry the parent pos so the listener knows which category the title
        // belongs to.
        IndexSubRecyclerAdapter adapter = new IndexSubRecyclerAdapter(mContext, list, new IndexSubRecyclerAdapter.IndexSubRecyclerListener() {
            @Override
            public void onItemClicked(String title) {
                mListener.onClickItemSubTitle(pos, title);
            }
        });
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView btDown;
        private LinearLayout lvSubView;
        private RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            btDown = itemView.findViewById(R.id.btDown);
            lvSubView = itemView.findViewById(R.id.lvSubView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Implemented by whatever hosts the list, which receives row taps and article-title taps.
     */
    public interface IndexRecyclerListener {
        void onClickItem(int pos, boolean isExpand);

        void onClickItemSubTitle(int pos, String title);
    }
}
