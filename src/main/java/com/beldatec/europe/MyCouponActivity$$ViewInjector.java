/*
 * Binds MyCouponActivity's rvCoupon view after the base class bindings and nulls it again in
 * reset.
 */
package com.beldatec.europe;

import android.view.View;

import butterknife.ButterKnife;

public class MyCouponActivity$$ViewInjector<T extends MyCouponActivity> extends BaseActivity$$ViewInjector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base class bindings are made before rvCoupon is looked up.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rvCoupon, "field 'rvCoupon'");
    target.rvCoupon = finder.castView(view, R.id.rvCoupon, "field 'rvCoupon'");
  }

  public void reset(T target) {
    super.reset(target);

    target.rvCoupon = null;
  }
}
