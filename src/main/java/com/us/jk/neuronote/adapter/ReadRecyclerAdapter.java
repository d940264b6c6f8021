/*
 * Shows articles as reading cards with no tap handling: each card joins the article's paragraphs
 * into one text block and the reference paragraphs into another, under a reference heading. The
 * article title is bound but then hidden, so only the body and reference section are seen. Items
 * are copied into the adapter's own list when it is constructed.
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
import com.us.jk.neuronote.model.ArticleModel;

import java.util.ArrayList;

public class ReadRecyclerAdapter extends RecyclerView.Adapter<ReadRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ArticleModel> mList = new ArrayList<>();

    public ReadRecyclerAdapter(Context context, ArrayList<ArticleModel> list) {
        mContext = context;
        mList.clear();
        mList.addAll(list);
    }

    @NonNull
    @Override
    public ReadRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_recycler,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReadRecyclerAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        final ArticleModel model = mList.get(pos);
        holder.tvTitle.setText(model.getTitle());
        // The title text is set, then the view is hidden, so cards show only body and references.
        holder.tvTitle.setVisibility(View.GONE);

        // Each step puts a blank line before the next paragraph, so the text starts with one:
        // ["A", "B"] gives "\n\nA\n\nB", and an empty list gives "".
        String txt = "";
        for (int i = 0; i < model.getDescription().size(); i++) {
            txt = String.format("%s\n\n%s", txt, model.getDescription().get(i));
        }
        holder.tvDescription.setText(txt);

        holder.tvReferenceTitle.setText(model.getReferenceTitle());

        // Reset so the reference text does not carry the description along with it.
        txt = "";
        for (int i = 0; i < model.getReferenceDescription().size(); i++) {
            txt = String.format("%s\n\n%s", txt, model.getReferenceDescription().get(i));
        }
        holder.tvReferenceDescription.setText(txt);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDescription, tvReferenceTitle, tvReferenceDescription;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvReferenceTitle = itemView.findViewById(R.id.tvReferenceTitle);
            tvReferenceDescription = itemView.findViewById(R.id.tvReferenceDescription);
        }
    }
}
