/*
 * Binds DistrictSelectedActivity's lvDistrict field to the view with id lvDistrict after the base
 * injector binds its own fields, and nulls it on reset; findRequiredView fails when the layout
 * lacks that id.
 */
package com.beldatec.europe;

import android.view.View;

import butterknife.ButterKnife;

public class DistrictSelectedActivity$$ViewInjector<T extends com.beldatec.europe.DistrictSelectedActivity> extends com.beldatec.europe.BaseActivity$$ViewInjector<T>  {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lvDistrict, "field 'lvDistrict'");
        target.lvDistrict = finder.castView(view, R.id.lvDistrict, "field 'lvDistrict'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.lvDistrict = null;
    }
}
