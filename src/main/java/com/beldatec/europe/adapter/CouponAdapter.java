/*
 * Shows coupons as cards in a RecyclerView and reports card taps by position. onCreateViewHolder
 * inflates each card and keeps the parent's context for Picasso. Each bind fills the title, item
 * name and first image. It also makes the adapter the card's click handler and stores the holder
 * as the card's tag, so onClick can recover the position.
 */
package com.beldatec.europe.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beldatec.europe.R;
import com.beldatec.europe.entity.Coupon;
import com.beldatec.europe.internet.Urls;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	/**
	 * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
	 * created.
	 */
	Context context;
	RecyclerOnItemClickListener listener;
	List<Coupon> coupons;

	public CouponAdapter(List<Coupon> coupons, RecyclerOnItemClickListener listener) {
		this.listener = listener;
		this.coupons = coupons;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		context = viewGroup.getContext();
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupon,viewGroup,false);
		VHCoupon vhCoupon = new VHCoupon(v);
		return vhCoupon;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

		Coupon coupon = coupons.get(i);

		final VHCoupon vhCoupon = (VHCoupon) viewHolder;
		vhCoupon.cvCoupon.setTag(viewHolder);
		vhCoupon.cvCoupon.setOnClickListener(this);
		vhCoupon.tvCoupon.setText(coupon.getTitle());
		vhCoupon.tvShopName.setText(coupon.getItemname());
		// The image URL is the host plus the coupon's first image path, so each coupon needs a
		// non-empty image list; the default drawable shows while loading and on error.
		Picasso.with(context).load(Urls.HOST + coupon.getImg().get(0)).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(vhCoupon.ivCoupon);
	}

	@Override
	public int getItemCount() {
		return coupons != null ? coupons.size() : 0;
	}

	@Override
	public void onClick(View view) {
		// The tag set in onBindViewHolder is the holder; the listener is required, as it is called
		// without a check.
		RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
		int position = holder.getPosition();
		listener.onItemClickListener(view, position);
	}

	class VHCoupon extends RecyclerView.ViewHolder{

		@InjectView(R.id.item_card)
		CardView cvCoupon;

		@InjectView(R.id.tvCoupon)
		TextView tvCoupon;

		@InjectView(R.id.tvShopName)
		TextView tvShopName;

		@InjectView(R.id.ivCoupon)
		ImageView ivCoupon;

		public VHCoupon(View itemView) {
			super(itemView);
			ButterKnife.inject(this,itemView);
		}
	}
}
