/*
 * Pages through a list of image strings, creating one BannerFragment per entry in list order, so
 * the pager shows as many pages as the list holds.
 */
package com.beldatec.europe.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beldatec.europe.fragment.BannerFragment;

import java.util.List;

public class ProductDetailBannerAdapter extends FragmentPagerAdapter {

  List<String> imgs;
  Context context;

  public ProductDetailBannerAdapter(FragmentManager fm, Context context,
      List<String> banners) {
    super(fm);
    this.imgs = banners;
    this.context = context;
  }

  @Override
  public Fragment getItem(int position) {
    // The pager asks only for positions 0 to getCount() minus one, so the index stays inside imgs.
    return BannerFragment.newInstance(imgs.get(position));
  }

  @Override
  public int getCount() {
    return imgs.size();
  }
}
