/*
 * Lists search results, showing each item's title and description, and hands a tapped item and its
 * position to the listener. Items are copied into the adapter's own list at construction, so later
 * changes to the caller's list do not show until a new adapter is made.
 */
package com.us.jk.neuronote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.us.jk.neuronote.R;
import com.us.jk.neuronote.model.SearchItemModel;

import java.util.ArrayList;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<SearchRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<SearchItemModel> mList = new ArrayList<>();
    private SearchRecyclerListener mListener;

    public SearchRecyclerAdapter(Context context, ArrayList<SearchItemModel> list, SearchRecyclerListener listener) {
        mContext = context;
        mListener = listener;
        mList.clear();
        mList.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_recycler,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        final SearchItemModel model = mList.get(pos);
        holder.tvTitle.setText(model.getTitle());
        holder.tvDescription.setText(model.getDescription());
        // Both the model and pos are captured at bind time, so the listener gets the object that
        // was shown on that row.
        holder.itemView.setOnClickListener(view -> mListener.onItemClicked(model, pos));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDescription;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
        }
    }

    /**
     * Implemented by the screen showing results, which decides what a tap on a result opens.
     */
    public interface SearchRecyclerListener {
        void onItemClicked(SearchItemModel model, int pos);
    }
}
