/*
 * Fills the six view fields of a VHContent product row from its inflated layout, and empties them
 * again in reset. Each view is looked up by id in the source and cast to the field's type;
 * findRequiredView fails when an id is missing, so every one of these ids must exist in the row
 * layout.
 */
package com.beldatec.europe.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldatec.europe.R;

public class ProductAdapter$VHContent$$ViewInjector<T extends ProductAdapter.VHContent> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The card's id is also the one ProductAdapter.onClick switches on to report item clicks,
        // so the card must keep item_card.
        view = finder.findRequiredView(source, R.id.item_card, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.item_card, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.ivPreview, "field 'ivPreview'");
        target.ivPreview = finder.castView(view, R.id.ivPreview, "field 'ivPreview'");
        view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.item_tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.item_tv_goods, "field 'tvGoods'");
        target.tvGoods = finder.castView(view, R.id.item_tv_goods, "field 'tvGoods'");
        view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.tvDiscount, "field 'tvDiscount'");
        target.tvDiscount = finder.castView(view, R.id.tvDiscount, "field 'tvDiscount'");
    }

    /**
     * Undoes inject field by field; the fields nulled here must match the ones injected above.
     */
    @Override public void reset(T target) {
        target.cardView = null;
        target.ivPreview = null;
        target.tvTitle = null;
        target.tvGoods = null;
        target.tvDistance = null;
        target.tvDiscount = null;
    }
}
