/*
 * Converts Gt categories into FilterItemsFragment's parallel lists of ids and labels under the
 * "gt" key, taking each label from getGta.
 */
package com.beldatec.europe.fragment;

import com.beldatec.europe.entity.Gt;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店分类的筛选列表; 点击一项把 {"gt", id, 名字} 交给 FilterListener
 */
public class ShopCategoryFragment extends FilterItemsFragment {

    public ShopCategoryFragment() {
        super("gt");
    }

    public static ShopCategoryFragment newInstance(List<Gt> categories) {
        ShopCategoryFragment fragment = new ShopCategoryFragment();
        fragment.updateCategory(categories);
        return fragment;
    }

    public void updateCategory(List<Gt> categories) {
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // Ids and labels are appended together, so each index pairs one category's id with its
        // label.
        for (Gt gt : categories) {
            values.add(gt.getId());
            names.add(gt.getGta());
        }
        update(values, names);
    }
}
