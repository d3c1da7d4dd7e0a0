/*
 * Hosts a single ShopFragment that fills the content area. The fragment is built from the
 * ProductType found in the ShopFragment.INTENT_EXTRA_PRODUCT_TYPE extra, with true as its second
 * argument.
 */
package com.beldatec.europe;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.beldatec.europe.entity.ProductType;
import com.beldatec.europe.fragment.ShopFragment;

/**
 * 购物列表: 显示所给 ProductType 的 ShopFragment
 */
public class ShopActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            ProductType productType = (ProductType) getIntent().getSerializableExtra(ShopFragment.INTENT_EXTRA_PRODUCT_TYPE);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ShopFragment.newInstance(productType, true)).commit();
        }
    }
}
