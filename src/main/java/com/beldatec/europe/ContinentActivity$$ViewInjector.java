/*
 * Binds ContinentActivity's rvContinent field to the view with id rvContinent after the base
 * injector binds its own fields, and nulls it again on reset; findRequiredView fails when the
 * layout lacks that id.
 */
package com.beldatec.europe;

import android.view.View;

import butterknife.ButterKnife;

public class ContinentActivity$$ViewInjector<T extends com.beldatec.europe.ContinentActivity> extends com.beldatec.europe.BaseActivity$$ViewInjector<T>  {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rvContinent, "field 'rvContinent'");
        target.rvContinent = finder.castView(view, R.id.rvContinent, "field 'rvContinent'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.rvContinent = null;
    }
}
