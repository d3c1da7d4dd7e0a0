/*
 * Binds the views of ProductDetailActivity's layout to its fields and click handler, after the
 * base injector has bound the fields it owns. Each view is looked up with findRequiredView and
 * checked for its expected type with castView, and the quoted description names the field or
 * method for the error raised when an id is absent or has the wrong type. Four views
 * (tvProductIntroduce, llAllBrand, btnGetCoupon, ibPhone) get a debouncing listener that forwards
 * to the activity's click method. reset undoes the field bindings so that the activity stops
 * holding views once they are released.
 */
package com.beldatec.europe;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;
import com.zzt.inbox.widget.InboxBackgroundScrollView;
import com.zzt.inbox.widget.InboxLayoutScrollView;

/**
 * Typed on T so the same injector also serves any subclass of ProductDetailActivity, and it
 * extends the BaseActivity injector so the parent's bindings run first.
 */
public class ProductDetailActivity$$ViewInjector<T extends com.beldatec.europe.ProductDetailActivity>
        extends com.beldatec.europe.BaseActivity$$ViewInjector<T> {
    /**
     * Fills every injected field of target from source; any missing required id aborts the whole
     * injection with an error naming the field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so that fields declared in BaseActivity, such as the title view used in
        // onCreate, are bound before the activity's own ones.
        super.inject(finder, target, source);

        // One local reused for every lookup; each found view is cast and stored in the target
        // before the next lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = (TextView) finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
        // The description names both the field and the click method, because this one view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.tvProductIntroduce, "field 'tvProductIntroduce' and method 'click'");
        target.tvProductIntroduce = (TextView) finder.castView(view, R.id.tvProductIntroduce, "field 'tvProductIntroduce'");
        // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
        // handled, so a double tap calls target.click once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {  target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'inboxBackgroundScrollView'");
        target.inboxBackgroundScrollView = (InboxBackgroundScrollView) finder.castView(view, R.id.scrollView, "field 'inboxBackgroundScrollView'");
        view = finder.findRequiredView(source, R.id.inboxlayout, "field 'inboxLayoutScrollView'");
        target.inboxLayoutScrollView = (InboxLayoutScrollView) finder.castView(view, R.id.inboxlayout, "field 'inboxLayoutScrollView'");
        view = finder.findRequiredView(source, R.id.tvProductIntroduceMore, "field 'tvProductIntroduceMore'");
        target.tvProductIntroduceMore = (TextView) finder.castView(view, R.id.tvProductIntroduceMore, "field 'tvProductIntroduceMore'");
        view = finder.findRequiredView(source, R.id.llAllBrand, "field 'llAllBrand' and method 'click'");
        target.llAllBrand = (LinearLayout) finder.castView(view, R.id.llAllBrand, "field 'llAllBrand'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {  target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rvBrand, "field 'rvBrand'");
        target.rvBrand = (RecyclerView) finder.castView(view, R.id.rvBrand, "field 'rvBrand'");
        view = finder.findRequiredView(source, R.id.tvCouponEn, "field 'tvCouponEn'");
        target.tvCouponEn = (TextView) finder.castView(view, R.id.tvCouponEn, "field 'tvCouponEn'");
        view = finder.findRequiredView(source, R.id.tvCouponCn, "field 'tvCouponCn'");
        target.tvCouponCn = (TextView) finder.castView(view, R.id.tvCouponCn, "field 'tvCouponCn'");
        view = finder.findRequiredView(source, R.id.btnGetCoupon, "field 'btnGetCoupon' and method 'click'");
        target.btnGetCoupon = (Button) finder.castView(view, R.id.btnGetCoupon, "field 'btnGetCoupon'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {  target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon'");
        target.rlCoupon = (RelativeLayout) finder.castView(view, R.id.rlCoupon, "field 'rlCoupon'");
        // ibPhone has a click binding but no field, so nothing is stored for it and reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ibPhone, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {  target.click(p0);
                    }
                });
    }

    /**
     * Clears only the field references; the click listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        // The parent's reset clears the base fields first, mirroring the order used in inject.
        super.reset(target);

        target.pager = null;
        target.indicator = null;
        target.tvProductName = null;
        target.tvProductIntroduce = null;
        target.tvAddress = null;
        target.inboxBackgroundScrollView = null;
        target.inboxLayoutScrollView = null;
        target.tvProductIntroduceMore = null;
        target.llAllBrand = null;
        target.rvBrand = null;
        target.tvCouponEn = null;
        target.tvCouponCn = null;
        target.btnGetCoupon = null;
        target.rlCoupon = null;
    }
}
