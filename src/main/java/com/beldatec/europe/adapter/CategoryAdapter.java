/*
 * Lists strings as clickable item_category rows and reports the position of a tapped row to a
 * single OnCategoryItemClickListener. The contents list is held by reference. A caller that
 * refills that same list and calls notifyDataSetChanged therefore updates the rows without
 * creating a new adapter, and FilterItemsFragment works this way.
 */
package com.beldatec.europe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.beldatec.europe.R;

/**
 * 筛选条件的列表, 点击一行把它的位置交给 listener
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.VHCategory> {

    private List<String> contents;
    private Context context;
    private OnCategoryItemClickListener listener;

    public CategoryAdapter(List<String> contents, Context context) {
        this.contents = contents;
        this.context = context;
    }

    @Override
    public VHCategory onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new VHCategory(view);
    }

    @Override
    public void onBindViewHolder(final VHCategory holder, int position) {
        holder.tvCategory.setText(contents.get(position));
        // A new click listener is set on each bind. It reads the holder's adapter position when
        // tapped, not the position bound here, so a row that has moved since binding reports where
        // it is now.
        holder.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemClickListener is called, or after null is passed to
                // it, are ignored.
                if (listener != null) {
                    listener.OnItemClickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // contents must not be null, because its size is read directly.
        return contents.size();
    }

    public void setOnItemClickListener(OnCategoryItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCategoryItemClickListener {
        void OnItemClickListener(int position);
    }

    static class VHCategory extends RecyclerView.ViewHolder {
        TextView tvCategory;

        VHCategory(View itemView) {
            super(itemView);
            tvCategory = (TextView) itemView.findViewById(R.id.tvCategory);
        }
    }
}
