/*
 * Shows the same brand rows as BrandAdapter under its own type, and adds no behaviour of its own.
 */
package com.beldatec.europe.adapter;

import android.content.Context;

import com.beldatec.europe.entity.Brand;

import java.util.List;

/**
 * 全部品牌页面的列表, 和详情页的品牌一样显示
 */
public class AllBrandAdapter extends BrandAdapter {

    public AllBrandAdapter(List<Brand> brands, Context context) {
        super(brands, context);
    }
}
