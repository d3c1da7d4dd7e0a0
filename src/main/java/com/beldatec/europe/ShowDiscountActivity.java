/*
 * Shows one coupon passed as the "coupon" extra. Its two titles, its shop name and its code fill
 * the text views, and its first image, resolved against Urls.HOST, is loaded with Picasso.
 */
package com.beldatec.europe;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatec.europe.entity.Coupon;
import com.beldatec.europe.internet.Urls;
import com.squareup.picasso.Picasso;

/**
 * 显示一张优惠券 (extra "coupon")
 */
public class ShowDiscountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_discount);
        setTvTitle("优惠券");
        Coupon coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        ((TextView) findViewById(R.id.tvCoupon)).setText(coupon.getTitle());
        ((TextView) findViewById(R.id.tvCouponEn)).setText(coupon.getTitleEn());
        ((TextView) findViewById(R.id.tvShopName)).setText(coupon.getItemname());
        ((TextView) findViewById(R.id.tvCode)).setText(coupon.getCode());
        // Picasso shows img_default while the image loads and again if the download fails. Only
        // the first path in the coupon's image list is ever used.
        Picasso.with(this).load(Urls.HOST + coupon.getImg().get(0)).error(R.drawable.img_default)
                .placeholder(R.drawable.img_default).into((ImageView) findViewById(R.id.ivCoupon));
    }
}
