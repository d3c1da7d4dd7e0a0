/*
 * Connects a home page content row holder to its category image and left tag text. inject requires
 * each id in the item view and casts it into the matching field, so a missing id fails at inject
 * time. reset nulls both fields.
 */
package com.beldatec.europe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldatec.europe.R;

public class HomePageAdapter$ViewHolder$$ViewInjector<T extends HomePageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCategory, "field 'ivCategory'");
    target.ivCategory = finder.castView(view, R.id.ivCategory, "field 'ivCategory'");
    view = finder.findRequiredView(source, R.id.tvLeftTag, "field 'tvLeftTag'");
    target.tvLeftTag = finder.castView(view, R.id.tvLeftTag, "field 'tvLeftTag'");
  }

  @Override public void reset(T target) {
    target.ivCategory = null;
    target.tvLeftTag = null;
  }
}
