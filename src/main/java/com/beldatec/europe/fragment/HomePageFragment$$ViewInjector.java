/*
 * Binds HomePageFragment's product RecyclerView and city label from the source by id, and sends
 * clicks on the label to the target's no-argument citySelected(). reset clears both fields.
 */
package com.beldatec.europe.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beldatec.europe.R;

public class HomePageFragment$$ViewInjector<T extends HomePageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once if the id is missing; the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.rvHomePage, "field 'rvHomePage'");
        target.rvHomePage = finder.castView(view, R.id.rvHomePage, "field 'rvHomePage'");
        view = finder.findRequiredView(source, R.id.tvCitySelected, "field 'tvCitySelected' and method 'citySelected'");
        target.tvCitySelected = finder.castView(view, R.id.tvCitySelected, "field 'tvCitySelected'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.citySelected();
                    }
                });
    }

    /**
     * Clears both views so the fragment holds no references to a destroyed layout.
     */
    @Override public void reset(T target) {
        target.rvHomePage = null;
        target.tvCitySelected = null;
    }
}
