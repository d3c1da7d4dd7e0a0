/*
 * Lists the brands handed over in the INTENT_EXTRA_ALL_BRAND extra, in a vertical RecyclerView
 * under a fixed title. A missing extra gives an empty list, so the adapter never receives null.
 */
package com.beldatec.europe;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beldatec.europe.adapter.AllBrandAdapter;
import com.beldatec.europe.entity.Brand;

import java.util.ArrayList;
import java.util.List;

public class AllBrandActivity extends BaseActivity {

    public static final String INTENT_EXTRA_ALL_BRAND = "all_brand";
    @InjectView(R.id.rvAllBrand)
    RecyclerView rvAllBrand;
    private List<Brand> brands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_brand);
        // Callers must put a serializable List of Brand under this key; anything else fails the
        // cast when the list is used.
        brands = (List<Brand>) getIntent().getSerializableExtra(INTENT_EXTRA_ALL_BRAND);
        if (brands == null) {
            brands = new ArrayList<>();
        }
        tvTitle.setText("全部品牌");
        rvAllBrand.setLayoutManager(new LinearLayoutManager(this));
        rvAllBrand.setAdapter(new AllBrandAdapter(brands, this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected views, rvAllBrand included, through the injector's reset so the
        // destroyed activity no longer holds them.
        ButterKnife.reset(this);
    }
}
