/*
 * Lists dish category names in a RecyclerView and announces which one is tapped. The dishes come
 * first from the fragment arguments and can be replaced later by a List<Dish> posted on the event
 * bus with tag "dishes". The names are kept in a contents list parallel to dishes, and the adapter
 * displays contents, so both lists must keep the same length and order. A tap posts a
 * three-element string array on the event bus.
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
import com.beldatec.europe.entity.Dish;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FoodCategoryFragment extends Fragment implements CategoryAdapter.OnCategoryItemClickListener {
    // the fragment initialization parameters
    private static final String ARG_DISHES = "param1";

    private List<Dish> dishes = new ArrayList<>();

    /**
     * Holds getDishes() of each entry in dishes at the same index. It is passed to the adapter,
     * and updateCategory refills it in place rather than replacing it.
     */
    private List<String> contents = new ArrayList<>();

    private CategoryAdapter adapter;

    public FoodCategoryFragment() {
        // Required empty public constructor
    }

    public static FoodCategoryFragment newInstance(List<Dish> dishes) {
        FoodCategoryFragment fragment = new FoodCategoryFragment();
        Bundle args = new Bundle();
        // The cast requires a Serializable list implementation, such as ArrayList. Dish is
        // Serializable through BaseData.
        args.putSerializable(ARG_DISHES, (Serializable) dishes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so "dishes" events are received for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            List<Dish> temp = (List<Dish>) getArguments().getSerializable(ARG_DISHES);
            if (temp != null) {
                dishes.addAll(temp);
                if (dishes != null && dishes.size() > 0)
                    for (Dish dish : dishes)
                        contents.add(dish.getDishes());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop_category, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvShopCategory);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new CategoryAdapter(contents, getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Subscriber(tag = "dishes")
    public void updateCategory(List<Dish> dishesTemp) {
        // A null list leaves both lists unchanged, yet the adapter is still notified.
        if (dishesTemp != null) {
            dishes.clear();
            dishes.addAll(dishesTemp);
            contents.clear();
            // Rebuilds the names in the same order as dishes, keeping the adapter position equal
            // to the dish index.
            for (Dish dish : dishes)
                contents.add(dish.getDishes());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void OnItemClickListener(int position) {
        // The position indexes dishes directly. For example, tapping row 0 with id "a1" and name
        // "Soup" posts {"dishes", "a1", "Soup"}.
        EventBus.getDefault().post(new String[]{"dishes", dishes.get(position).getId(), dishes.get(position).getDishes()});
    }
}
