/*
 * Binds AccountFragment's views and clicks. inject finds the header image, name and logout views
 * and stores them in the fragment's fields. It routes clicks on name, logout and coupon to the
 * fragment's single onClick, which tells them apart by view id. reset nulls the three fields once
 * the fragment's view is gone.
 */
package com.beldatec.europe.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beldatec.europe.R;
import com.beldatec.europe.view.RoundImageView;

/**
 * ButterKnife 注解框架
 */
public class AccountFragment$$ViewInjector<T extends AccountFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so renaming
    // an id in the layout requires matching it here.
    view = finder.findRequiredView(source, R.id.rvHeader, "field 'rvHeader'");
    target.rvHeader = finder.castView(view, R.id.rvHeader, "field 'rvHeader'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = finder.castView(view, R.id.tvLogout, "field 'tvLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The coupon view has no field in the fragment and is bound for its click only.
    view = finder.findRequiredView(source, R.id.tvCoupon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.rvHeader = null;
    target.tvName = null;
    target.tvLogout = null;
  }
}
