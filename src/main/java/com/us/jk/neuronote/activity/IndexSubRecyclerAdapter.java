/*
 * Shows the titles of a list of articles as rows of a RecyclerView and passes the title of a
 * tapped row to a listener. The constructor copies the given articles into the adapter's own list.
 * onCreateViewHolder inflates a row and finds its title view, and onBindViewHolder fills that view
 * and sets a click handler. The listener receives only the title string, not the article or its
 * position.
 */
package com.us.jk.neuronote.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.us.jk.neuronote.R;
import com.us.jk.neuronote.model.ArticleModel;

import java.util.ArrayList;

/**
 * Lists the article titles of one Index row and reports which one was tapped.
 */
public class IndexSubRecyclerAdapter extends RecyclerView.Adapter<IndexSubRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ArticleModel> mList = new ArrayList<>();
    private IndexSubRecyclerListener mListener;

    public IndexSubRecyclerAdapter(Context context, ArrayList<ArticleModel> list, IndexSubRecyclerListener listener) {
        mContext = context;
        mListener = listener;
        // addAll copies the given elements into the adapter's own list, so later changes to the
        // caller's list do not change the rows shown.
        mList.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_sub_recycler,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        final ArticleModel model = mList.get(pos);
        holder.tvTitle.setText(model.getTitle());
        // The handler captures the model bound at this moment, and each rebind of a recycled
        // holder replaces it, so a tap reports the title that row currently shows.
        holder.itemView.setOnClickListener(view -> mListener.onItemClicked(model.getTitle()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Callback for a tap on one article title.
     */
    public interface IndexSubRecyclerListener {
        void onItemClicked(String title);
    }
}
