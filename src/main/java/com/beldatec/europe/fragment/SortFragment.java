/*
 * Shows a two-entry sort menu in a list and reports the chosen entry to a registered listener.
 * onCreate fills the display labels and the parallel values array at matching indexes, then builds
 * the adapter, which calls back into this fragment on a click. onCreateView only hands that
 * adapter to the list. setFilterListener must be called before the user taps an entry, because a
 * click goes straight to the listener.
 */
package com.beldatec.europe.fragment;

import android.app.Activity;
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

public class SortFragment extends Fragment implements CategoryAdapter.OnCategoryItemClickListener {
    private CategoryAdapter adapter;
    /**
     * Display labels; index i here pairs with values[i], so both must be filled in the same order.
     */
    private List<String> contents = new ArrayList<>();
    private FilterListener filterListener;
    private String[] values = new String[2];

    public static SortFragment newInstance() {
        SortFragment fragment = new SortFragment();
        return fragment;
    }

    public SortFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contents.add("默认");
        contents.add("距离");
        values[0] = "default";
        values[1] = "dis";
        // The adapter is built once per fragment instance here rather than in onCreateView, so a
        // recreated view reuses the same adapter and data.
        adapter = new CategoryAdapter(contents, getActivity());
        adapter.setOnItemClickListener(this);
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shop_category, container, false);
        RecyclerView rvCategory = (RecyclerView) root.findViewById(R.id.rvShopCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCategory.setAdapter(adapter);
        return root;
    }

    /**
     * The position comes from the adapter and indexes both arrays; for example, position 1 sends
     * {"sort", "dis", second label}.
     */
    @Override
    public void OnItemClickListener(int position) {
        // filter kind, sort value, display label
        filterListener.onFilterItemClick(new String[]{"sort", values[position], contents.get(position)});
    }
}
