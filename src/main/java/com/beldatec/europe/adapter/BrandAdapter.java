/*
 * Shows brands in a RecyclerView, one item_brand row per Brand, with the brand name in tvBrand.
 * The list is held by reference, so changes the owner makes to it appear only after the owner
 * notifies this adapter.
 */
package com.beldatec.europe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatec.europe.R;
import com.beldatec.europe.entity.Brand;

import java.util.List;

/**
 * 商店的品牌, 每个品牌一行
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.VHBrand> {

    private List<Brand> brands;
    private Context context;

    public BrandAdapter(List<Brand> brands, Context context) {
        this.brands = brands;
        this.context = context;
    }

    @Override
    public VHBrand onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
        return new VHBrand(view);
    }

    @Override
    public void onBindViewHolder(VHBrand holder, int position) {
        holder.tvBrand.setText(brands.get(position).getBrand());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data has
        // arrived.
        return brands != null ? brands.size() : 0;
    }

    static class VHBrand extends RecyclerView.ViewHolder {
        TextView tvBrand;

        VHBrand(View itemView) {
            super(itemView);
            // The row's TextView is looked up once, when the holder is created, and reused on
            // every later bind.
            tvBrand = (TextView) itemView.findViewById(R.id.tvBrand);
        }
    }
}
