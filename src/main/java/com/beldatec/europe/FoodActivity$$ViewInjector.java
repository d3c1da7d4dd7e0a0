/*
 * Binds FoodActivity's refresh layout, product list, category radio group and no-data text to
 * their views after the base injector binds its own fields. It also wires both radio0 and radio1
 * to target.filter through click listeners. reset nulls the four view fields but leaves those
 * click listeners attached to the views.
 */
package com.beldatec.europe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FoodActivity$$ViewInjector<T extends com.beldatec.europe.FoodActivity> extends com.beldatec.europe.BaseActivity$$ViewInjector<T>  {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.pullRefresh, "field 'pullRefresh'");
        target.pullRefresh = finder.castView(view, R.id.pullRefresh, "field 'pullRefresh'");
        view = finder.findRequiredView(source, R.id.rvProduct, "field 'rvProduct'");
        target.rvProduct = finder.castView(view, R.id.rvProduct, "field 'rvProduct'");
        // The field rgCategory is bound to the id at_shop_rg, so the field and view names differ
        // here.
        view = finder.findRequiredView(source, R.id.at_shop_rg, "field 'rgCategory'");
        target.rgCategory = finder.castView(view, R.id.at_shop_rg, "field 'rgCategory'");
        view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.radio0, "method 'filter'");
        // DebouncingOnClickListener ignores clicks that follow another too quickly, so a rapid
        // double tap calls filter once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // target is declared final in the signature so these anonymous listeners
                        // can capture it.
                        target.filter(p0);
                    }
                });

        // The view local is reused for the second button; both buttons route to the same filter
        // method, which tells them apart by id.
        view = finder.findRequiredView(source, R.id.radio1, "method 'filter'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.filter(p0);
                    }
                });

    }

    @Override public void reset(T target) {
        super.reset(target);

        // Only fields are cleared; the views keep their listeners, which still reference target.
        target.pullRefresh = null;
        target.rvProduct = null;
        target.rgCategory = null;
        target.tvNoData = null;
    }
}
