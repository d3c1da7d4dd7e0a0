package com.beldatec.europe;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the title bar's tvTitle; the activity injectors call this first and clear it on reset.
 */
public class BaseActivity$$ViewInjector<T extends com.beldatec.europe.BaseActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout has no tvTitle, so every layout set through
        // BaseActivity needs one.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    /**
     * Drops the reference so the finished activity's title view is not held.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
    }
}
