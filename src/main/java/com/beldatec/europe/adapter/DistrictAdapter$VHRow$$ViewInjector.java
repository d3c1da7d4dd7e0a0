/*
 * Binds the single text field of a district row holder: inject looks up the required tvRow view
 * and casts it into the field, and reset clears it to null.
 */
package com.beldatec.europe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldatec.europe.R;

public class DistrictAdapter$VHRow$$ViewInjector<T extends DistrictAdapter.VHRow> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRow, "field 'tvRow'");
    target.tvRow = finder.castView(view, R.id.tvRow, "field 'tvRow'");
  }

  @Override public void reset(T target) {
    target.tvRow = null;
  }
}
