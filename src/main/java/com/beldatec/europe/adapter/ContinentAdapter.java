/*
 * Fills CategoryAdapter with the strings of R.array.continents. It forwards each tapped row's
 * position to the ContinerItemClickListener given at construction, adapting one listener interface
 * to the other.
 */
package com.beldatec.europe.adapter;

import android.content.Context;

import com.beldatec.europe.R;

import java.util.Arrays;

/**
 * 可以选择的地区 (R.array.continents), 点击一行把它的位置交给 listener
 */
public class ContinentAdapter extends CategoryAdapter {

    public ContinentAdapter(Context context, final ContinerItemClickListener listener) {
        super(Arrays.asList(context.getResources().getStringArray(R.array.continents)), context);
        setOnItemClickListener(new OnCategoryItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The listener passed to the constructor must not be null, because every tap calls
                // it without a check.
                listener.onItemClickListener(position);
            }
        });
    }

    public interface ContinerItemClickListener {
        void onItemClickListener(int position);
    }
}
