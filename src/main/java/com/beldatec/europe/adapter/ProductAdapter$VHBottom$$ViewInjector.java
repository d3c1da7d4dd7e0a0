/*
 * Binds the three views of the list's bottom load-more row to a VHBottom holder and clears them
 * again. inject looks each view up by id in the source, failing if one is absent, and casts it
 * into the matching field; reset nulls the same fields so the holder no longer keeps them.
 */
package com.beldatec.europe.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.beldatec.europe.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ProductAdapter$VHBottom$$ViewInjector<T extends ProductAdapter.VHBottom> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cvLoadMore, "field 'cvLoadMore'");
        target.cvLoadMore = finder.castView(view, R.id.cvLoadMore, "field 'cvLoadMore'");
        view = finder.findRequiredView(source, R.id.btnLoadMore, "field 'btnLoadMore'");
        target.btnLoadMore = finder.castView(view, R.id.btnLoadMore, "field 'btnLoadMore'");
        view = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pbLoading, "field 'pbLoading'");
    }

    @Override public void reset(T target) {
        target.cvLoadMore = null;
        target.btnLoadMore = null;
        target.pbLoading = null;
    }
}
