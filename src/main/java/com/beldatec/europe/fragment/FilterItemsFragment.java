/*
 * Base class for filter lists, holding two parallel lists of ids and display names in which index
 * i of each describes the same row. Subclasses fill them through update, which may run before or
 * after the view exists. onCreateView builds a CategoryAdapter over the same names list.
 */
package com.beldatec.europe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldatec.europe.R;
import com.beldatec.europe.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店的筛选列表 (分类、品牌); 点击一项把 {key, id, 名字} 交给 FilterListener
 */
public abstract class FilterItemsFragment extends Fragment implements CategoryAdapter.OnCategoryItemClickListener {
    /** 交给 FilterListener 的请求参数名 */
    private final String key;
    /**
     * ids and contents must stay the same length; update replaces both of them together.
     */
    private List<String> ids = new ArrayList<>();
    private List<String> contents = new ArrayList<>();
    private CategoryAdapter adapter;
    private FilterListener filterListener;

    protected FilterItemsFragment(String key) {
        this.key = key;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Clears and refills the existing lists instead of replacing them, because the adapter keeps a
     * reference to contents. Before onCreateView the adapter is still null, and the new data is
     * simply shown when the view is built.
     */
    protected void update(List<String> values, List<String> names) {
        ids.clear();
        ids.addAll(values);
        contents.clear();
        contents.addAll(names);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shop_category, container, false);
        RecyclerView rvCategory = (RecyclerView) root.findViewById(R.id.rvShopCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CategoryAdapter(contents, getActivity());
        adapter.setOnItemClickListener(this);
        rvCategory.setAdapter(adapter);
        return root;
    }

    /**
     * setFilterListener must be called before any tap, because the listener is used here without a
     * null check.
     */
    @Override
    public void OnItemClickListener(int position) {
        // filter kind, id (null for the "all" entry), display label
        filterListener.onFilterItemClick(new String[]{key, ids.get(position), contents.get(position)});
    }
}
