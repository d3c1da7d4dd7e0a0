/*
 * Shows a single banner image whose path comes from the fragment arguments under "banner".
 * newInstance stores the path, onCreate reads it back and builds display options, and onCreateView
 * has the shared ImageLoader load HOST plus that path into the image view.
 */
package com.beldatec.europe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldatec.europe.R;
import com.beldatec.europe.internet.Urls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BannerFragment extends Fragment {
	private String banner;

	private DisplayImageOptions options;

	public BannerFragment() {
	}

	public static BannerFragment newInstance(String banner) {
		Bundle bundle = new Bundle();
		bundle.putString("banner", banner);
		BannerFragment fragment = new BannerFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments set by newInstance; with the bare constructor, getArguments() returns
		// null here.
		banner = getArguments().getString("banner");
		iniImageLoader();
	}

	// 配置ImageLoader
	private void iniImageLoader() {
		// The image is cached in memory and on disc, EXIF rotation is not applied, and the default
		// image is shown while loading and on failure.
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false).cacheOnDisc(true)
				.cacheInMemory(true).// 启用内存缓存
				considerExifParams(false).showImageOnFail(R.drawable.img_default)
				.showImageOnLoading(R.drawable.img_default)
				.build();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.fragment_banner, container, false);
	    // With no banner path, the image view keeps whatever the layout defines.
	    if(banner!=null){
	    	ImageView ivBanner = (ImageView) view.findViewById(R.id.ivBanner);
	    	// The path is appended to HOST with no separator, so it must carry its own leading
	    	// slash; for example, "/img/a.jpg" gives HOST/img/a.jpg.
	    	ImageLoader.getInstance().displayImage(Urls.HOST+banner, ivBanner, options);
	    }
	    return view;
	}


}
