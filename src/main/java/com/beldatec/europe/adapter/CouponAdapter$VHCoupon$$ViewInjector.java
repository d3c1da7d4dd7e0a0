/*
 * Fills the four view fields of a coupon row holder from its item view and clears them again.
 * inject looks up each id as a required view and casts it to the field's type, so a layout missing
 * any of the four ids fails here rather than at bind time. reset sets every field back to null.
 */
package com.beldatec.europe.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldatec.europe.R;

public class CouponAdapter$VHCoupon$$ViewInjector<T extends CouponAdapter.VHCoupon> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_card, "field 'cvCoupon'");
    target.cvCoupon = finder.castView(view, R.id.item_card, "field 'cvCoupon'");
    view = finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tvCoupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.ivCoupon, "field 'ivCoupon'");
    target.ivCoupon = finder.castView(view, R.id.ivCoupon, "field 'ivCoupon'");
  }

  @Override public void reset(T target) {
    target.cvCoupon = null;
    target.tvCoupon = null;
    target.tvShopName = null;
    target.ivCoupon = null;
  }
}
