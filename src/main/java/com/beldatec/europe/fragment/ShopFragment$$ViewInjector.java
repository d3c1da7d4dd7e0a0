/*
 * Binds ShopFragment's views by id: the refresh layout, the product list, three filter radios, the
 * radio group, the empty-data label, the top bar and its title. Each of the three radios gets its
 * own click listener, and all three call the target's filter() with the tapped view, so one method
 * tells them apart by id. Every view is required, so the layout must contain all nine ids. reset
 * nulls every bound field in the same set.
 */
package com.beldatec.europe.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beldatec.europe.R;

public class ShopFragment$$ViewInjector<T extends ShopFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If any required id is absent from the layout, the lookup fails before the later fields
        // are bound.
        view = finder.findRequiredView(source, R.id.pullRefresh, "field 'pullRefresh'");
        target.pullRefresh = finder.castView(view, R.id.pullRefresh, "field 'pullRefresh'");
        view = finder.findRequiredView(source, R.id.rvProduct, "field 'rvProduct'");
        target.rvProduct = finder.castView(view, R.id.rvProduct, "field 'rvProduct'");
        // The radio's click listener is wired to the same view that was just cast into the field.
        view = finder.findRequiredView(source, R.id.radio0, "field 'radio0' and method 'filter'");
        target.radio0 = finder.castView(view, R.id.radio0, "field 'radio0'");
        // The debouncing listener drops clicks that arrive too close together. The view passed in,
        // p0, is what lets filter() switch on the id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.filter(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'filter'");
        target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.filter(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'filter'");
        target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.filter(p0);
                    }
                });
        // The field name differs from the layout id: at_shop_rg is bound to rgCategory.
        view = finder.findRequiredView(source, R.id.at_shop_rg, "field 'rgCategory'");
        target.rgCategory = finder.castView(view, R.id.at_shop_rg, "field 'rgCategory'");
        view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    /**
     * Clears all nine views, so ShopFragment's null checks on tvNoData and pullRefresh see the
     * view as gone.
     */
    @Override public void reset(T target) {
        target.pullRefresh = null;
        target.rvProduct = null;
        target.radio0 = null;
        target.radio1 = null;
        target.radio2 = null;
        target.rgCategory = null;
        target.tvNoData = null;
        target.rlTop = null;
        target.tvTitle = null;
    }
}
