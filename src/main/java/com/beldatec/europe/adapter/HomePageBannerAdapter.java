/*
 * Pages through banner images in a ViewPager, one inflated view per banner. instantiateItem
 * inflates a page, starts an asynchronous image load for the banner's URL and adds the page to the
 * container. It returns the view itself as the page key, which isViewFromObject matches by
 * identity and destroyItem removes. Tapping a page opens the banner web screen with that banner as
 * an extra.
 */
package com.beldatec.europe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldatec.europe.BannerWebActivity;
import com.beldatec.europe.R;
import com.beldatec.europe.entity.Banner;
import com.beldatec.europe.internet.Urls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomePageBannerAdapter extends PagerAdapter{

	Context context;
	List<Banner> banners;
	private DisplayImageOptions options;

	public HomePageBannerAdapter(Context context,List<Banner> banners){
		super();
		this.context = context;
		this.banners = banners;
		iniImageLoader();
	}

	/**
	 * The default image shows both while loading and on failure; images are cached in memory and
	 * on disk, and EXIF orientation is ignored.
	 */
	private void iniImageLoader(){
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(false)
		.cacheOnDisc(true)
		.cacheInMemory(true)
		.considerExifParams(false)
		.showImageOnFail(R.drawable.img_default)
		.showImageOnLoading(R.drawable.img_default)
		.build();
	}

	@Override
	public int getCount() {
		// A null list yields no pages.
		return banners != null ? banners.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, final int position, Object object) {
		Log.d("HomePageBannerAdapter", "destroyItem" + position);
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container,final int position) {
		Log.d("HomePageBannerAdapter", "instantiateItem" + position);
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_page_binner, null, false);
		
		ImageLoader.getInstance().displayImage(Urls.HOST + banners.get(position).getImg(), (ImageView)view.findViewById(R.id.ivBanner),options);
		
		view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BannerWebActivity.class);
                // The position captured when the page was made picks the banner, which is read
                // from the list at tap time.
                intent.putExtra("banner",banners.get(position));
                context.startActivity(intent);
            }
		});
		container.addView(view);
		return view;
	}

}
