/*
 * Shows the home screen: a RecyclerView whose HomePageAdapter carries a banner and category rows,
 * under a label showing the saved district. onCreateView binds the views, sets the label from
 * preferences and attaches the adapter. onViewCreated then requests banners, which are pushed into
 * that same adapter. Adapter row clicks come back through onItemClickListener, which opens the
 * shop or food list with a ProductType extra. Tapping the label opens ContinentActivity for
 * picking a city.
 */
package com.beldatec.europe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beldatec.europe.ContinentActivity;
import com.beldatec.europe.FoodActivity;
import com.beldatec.europe.R;
import com.beldatec.europe.ShopActivity;
import com.beldatec.europe.adapter.HomePageAdapter;
import com.beldatec.europe.app.AppConfig;
import com.beldatec.europe.entity.Banner;
import com.beldatec.europe.entity.ProductType;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;
import com.beldatec.europe.internet.Urls;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as the adapter's click listener, so row taps arrive in
 * onItemClickListener.
 */
public class HomePageFragment extends Fragment implements
        HomePageAdapter.OnHomePageItemClickListener {

    private Handler handler = new Handler();
    @InjectView(R.id.rvHomePage)
    RecyclerView rvHomePage;
    @InjectView(R.id.tvCitySelected)
    TextView tvCitySelected;
    private HomePageAdapter adapter;
    private ArrayList<Banner> bannerList = new ArrayList<Banner>();

    public HomePageFragment() {
        // Required empty public constructor
    }

    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("fragment_home", "oncreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("fragment_home", "oncreateview");
        // Inflated with a null parent, so the layout's root params are not resolved against the
        // container.
        View convertView = inflater.inflate(R.layout.fragment_home_page, null);
        ButterKnife.inject(this, convertView);

        // The same preference key ShopFragment reads for its city parameter; when it is absent the
        // label keeps its layout text.
        String city = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(AppConfig.CONFIG_DISTRICT, null);
        if(city != null){
            tvCitySelected.setText(city);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvHomePage.setLayoutManager(layoutManager);
        // The adapter starts with the empty bannerList; real banners arrive later through
        // updateBanner.
        adapter = new HomePageAdapter(getActivity(), getChildFragmentManager(), bannerList);
        adapter.setOnHomePageItemClickListener(this);
        rvHomePage.setAdapter(adapter);

        return convertView;
    }

    /**
     * Only sets the label text. Unlike the no-argument click handler below, it opens nothing.
     */
    public void citySelected(String district) {
        tvCitySelected.setText(district);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the adapter go, which stops its banner auto-scroll.
        rvHomePage.setAdapter(null);
        // Nulls the bound views; any code touching rvHomePage or tvCitySelected after this sees
        // null.
        ButterKnife.reset(this);
    }

    /**
     * Bound by the view injector to taps on the city label; it starts the city picker screen.
     */
    @OnClick(R.id.tvCitySelected)
    void citySelected() {
        Intent intent = new Intent(getActivity(), ContinentActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested here rather than in onCreate because the success callback writes into adapter,
        // which onCreateView has just created.
        requestBanner();
    }

    private void requestBanner() {
        EuropeHttpService httpService = new EuropeHttpService();
        httpService.requestBanner(new BaseRequest.ResponseListener<Banner>() {
            @Override
            public void onSuccess(Request<Banner> request) {
                List<Banner> list = request.getData();
                // A null or empty banner list leaves the adapter's current banners in place.
                if (list != null && list.size() > 0) {
                    adapter.updateBanner(list);
                }
            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Row 1 opens ShopActivity and row 2 opens FoodActivity. Row 0, any other row and negative
     * positions start nothing because intent stays null. Example: position 2 builds a ProductType
     * with TITLE_FOOD, FOOD_LIST and TYPE_FOOD and sends it to FoodActivity.
     */
    @Override
    public void onItemClickListener(View v, int position) {
        ProductType productType = new ProductType();
        Intent intent = null;
        if (position == 0) {
        } else if(position > 0){
            switch (position) {
                case 1:
                    productType.setTypeTitle(ProductType.TITLE_SHOP);
                    productType.setRequestUrl(Urls.SHOPPING_LIST);
                    productType.setType(ProductType.TYPE_SHOPPING);
                    intent = new Intent(getActivity(), ShopActivity.class);
                    break;
                case 2:
                    productType.setTypeTitle(ProductType.TITLE_FOOD);
                    productType.setRequestUrl(Urls.FOOD_LIST);
                    productType.setType(ProductType.TYPE_FOOD);
                    intent = new Intent(getActivity(), FoodActivity.class);
                    break;
            }
            // ShopActivity and FoodActivity both read the ProductType under this key.
            if(intent != null){
                intent.putExtra(ShopFragment.INTENT_EXTRA_PRODUCT_TYPE, productType);
                startActivity(intent);
            }
        }
    }
}
