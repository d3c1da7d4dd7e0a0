/*
 * Binds the section header holder's one text field: inject requires the tvSection view in the item
 * and casts it into the field, and reset sets the field back to null.
 */
package com.beldatec.europe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldatec.europe.R;

public class DistrictAdapter$VHSection$$ViewInjector<T extends DistrictAdapter.VHSection> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSection, "field 'tvSection'");
    target.tvSection = finder.castView(view, R.id.tvSection, "field 'tvSection'");
  }

  @Override public void reset(T target) {
    target.tvSection = null;
  }
}
