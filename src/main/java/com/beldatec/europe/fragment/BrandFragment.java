/*
 * Converts ShopFilter brands into the two parallel lists that FilterItemsFragment keeps, one of
 * ids and one of display names, under the "brand" key.
 */
package com.beldatec.europe.fragment;

import com.beldatec.europe.entity.ShopFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌的筛选列表; 点击一项把 {"brand", id, 名字} 交给 FilterListener
 */
public class BrandFragment extends FilterItemsFragment {

    public BrandFragment() {
        super("brand");
    }

    public static BrandFragment newInstance(List<ShopFilter.Brand> brands) {
        BrandFragment fragment = new BrandFragment();
        fragment.updateBrands(brands);
        return fragment;
    }

    public void updateBrands(List<ShopFilter.Brand> brands) {
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // Both lists are appended in the same order, so index i holds one brand's id and name. An
        // empty input clears the rows.
        for (ShopFilter.Brand brand : brands) {
            values.add(brand.getId());
            names.add(brand.getBrand());
        }
        update(values, names);
    }
}
