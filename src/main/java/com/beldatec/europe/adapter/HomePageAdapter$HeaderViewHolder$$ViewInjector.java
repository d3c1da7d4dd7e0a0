/*
 * Connects the home page header holder to its banner pager and page indicator. inject requires
 * both views in the item view and casts them into the holder's fields, failing at once if either
 * id is missing. reset nulls both fields.
 */
package com.beldatec.europe.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.beldatec.europe.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomePageAdapter$HeaderViewHolder$$ViewInjector<T extends HomePageAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
