/*
 * Lists products of one product type, with paging and filters. onCreate reads the type from the
 * intent, adds a hidden category fragment, and wires the swipe layout and product adapter. It then
 * requests page 1 and the dish filter list. Two radio buttons open the category and sort fragments
 * in one shared container. A filter choice arrives as a [key, value, name] array, either over
 * EventBus or through the sort fragment's listener. It updates currentFilter, resets to page 1 and
 * reloads. Load-more increments page and appends results, and each product request also carries
 * the city and location stored in default shared preferences.
 */
package com.beldatec.europe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.beldatec.europe.adapter.ProductAdapter;
import com.beldatec.europe.app.AppConfig;
import com.beldatec.europe.entity.Dish;
import com.beldatec.europe.entity.DishFilter;
import com.beldatec.europe.entity.Food;
import com.beldatec.europe.entity.Product;
import com.beldatec.europe.entity.ProductType;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.fragment.FilterListener;
import com.beldatec.europe.fragment.FoodCategoryFragment;
import com.beldatec.europe.fragment.SortFragment;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FoodActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ProductAdapter.OnProductItemClickListener, ProductAdapter.OnLoadMoreListener, FilterListener {
    public final String TAG="FoodActivity";
    public static final String INTENT_EXTRA_PRODUCT_TYPE = "product_type";
    @InjectView(R.id.pullRefresh)
    SwipeRefreshLayout pullRefresh;
    @InjectView(R.id.rvProduct)
    RecyclerView rvProduct;
    @InjectView(R.id.at_shop_rg)
    RadioGroup rgCategory;
    @InjectView(R.id.tvNoData)
    TextView tvNoData;
    private FoodCategoryFragment foodCategoryFragment;
    private SortFragment sortFragment;
    /**
     * The fragment last switched to in the container; switchFragment compares against it to decide
     * whether to add, show or hide.
     */
    private Fragment currentFragment;
    /**
     * The radio button tapped most recently; execFilter writes the chosen filter's name on it and
     * hideFilterFragment deselects it.
     */
    private RadioButton lastRadio;
    /**
     * Extra request parameters added to every product request; execFilter sets a key or removes it
     * when the value is null.
     */
    private HashMap<String, String> currentFilter = new HashMap<>();
    private List<Product> listData = new ArrayList<>();
    /**
     * One-based page number sent with each product request. It is raised before each load-more,
     * lowered again if that request fails, and reset to 1 whenever a new filter is chosen.
     */
    private int page = 1;
    private ProductType productType;
    private ProductAdapter adapter;
    /**
     * Null until requestFoodFilter succeeds, including when it is handed to
     * FoodCategoryFragment.newInstance; the list reaches others later through posts tagged
     * "dishes".
     */
    private List<Dish> listDish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        // Registered before the adapter exists, which is why onLoadMoreComplete checks adapter for
        // null.
        EventBus.getDefault().register(this);
        productType = (ProductType) getIntent().getSerializableExtra(INTENT_EXTRA_PRODUCT_TYPE);
        if (productType != null) {
            setTvTitle(productType.getTypeTitle());
        }
        foodCategoryFragment = FoodCategoryFragment.newInstance(listDish);
        sortFragment = SortFragment.newInstance();
        sortFragment.setFilterListener(this);
        currentFragment = foodCategoryFragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The category fragment is added but hidden, so the container starts empty. The first
        // radio0 tap takes switchFragment's same-fragment branch and shows it.
        transaction.add(R.id.at_food_fl_fragment, currentFragment).hide(currentFragment).commit();

        //可以同时指定四种颜色变化
        pullRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        pullRefresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvProduct.setLayoutManager(layoutManager);
        adapter = new ProductAdapter(this, listData, productType);
        adapter.setOnItemClickListener(this);//点击事件
        adapter.setOnLoadMoreListener(this);//加载更多事件
        rvProduct.setAdapter(adapter);
        // The first page is requested with the empty filter map, as a full reload, so the progress
        // dialog is shown.
        requestProductList(currentFilter, false);

        requestFoodFilter();
    }

    private void requestFoodFilter() {
        EuropeHttpService europeHttpService=new EuropeHttpService();
        europeHttpService.questFoodFilter(new BaseRequest.ResponseListener<DishFilter>() {
            @Override
            public void onSuccess(Request<DishFilter> request) {
                // Only the first DishFilter's dishes are used. A placeholder Dish is inserted at
                // index 0, so the posted list is one longer than the server's dish list.
                listDish=request.getData().get(0).getDishes();
                Dish dish=new Dish();
                dish.setDishes("全部");
                listDish.add(0,dish);
                EventBus.getDefault().post(listDish,"dishes");
            }

            @Override
            public void onFailure(String failure) {
                Toast.makeText(FoodActivity.this, failure, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void categoryAnimation(){
        rgCategory.animate().translationY(0).setDuration(500).setStartDelay(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy");
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        adapter.clearButterKnife();
    }

    @OnClick({R.id.radio0, R.id.radio1})
    void filter(View v) {
        RadioButton r = (RadioButton) v;
        // At most one radio stays selected: a different earlier button is deselected, and tapping
        // the same button again toggles its own state off.
        resetLastRadio(r);
        if (r.isSelected()) {
            r.setSelected(false);
        } else {
            r.setSelected(true);

        }
        Fragment to = null;
        switch (v.getId()) {
            case R.id.radio0:
                r.setTag(0);
                to = foodCategoryFragment;
                // The dish list is posted again under "dishes" each time radio0 is tapped.
                EventBus.getDefault().post(listDish,"dishes");
                break;
            case R.id.radio1:
                r.setTag(1);
                to = sortFragment;
                break;
            default:
                break;
        }
        lastRadio = r;
        // When the same button is tapped again, to equals currentFragment and the fragment's
        // visibility is toggled instead of swapped.
        switchFragment(currentFragment, to);
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * 网络请求产品列表
     */
    private void requestProductList(HashMap<String, String> filters, final boolean loadMore) {
        // Only full reloads show the progress dialog; load-more requests leave it hidden.
        if(pd!=null&&!loadMore){
            pd.show();
        }
        EuropeHttpService httpService = EuropeHttpService.getInstance();
        // The request URL comes from productType, so without one no request is sent.
        if (productType != null) {
            RequestParams params = new RequestParams();
            // The page is sent as text; for example, after two load-mores from the start it is
            // "3".
            params.put("page", String.valueOf(page));
            SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(this);
            String city = preferences.getString(AppConfig.CONFIG_DISTRICT, null);
            if (city != null) {
                params.put("city", city);
            }
            // When no location has been saved, "1" is sent for both latitude and longitude.
            String lat = preferences.getString(AppConfig.CONFIG_LOCATION_LAT, "1");
            String lng = preferences.getString(AppConfig.CONFIG_LOCATION_LNG, "1");
            params.put("lat", lat);
            params.put("lng", lng);
            // Each filter entry becomes one extra request parameter after page, city and location.
            for (String key : filters.keySet()) {
                params.put(key, currentFilter.get(key));
            }
            // The anonymous TypeToken subclass keeps the full generic type Request<Food>, which
            // Java otherwise erases, so the response can be parsed into Food items.
            Type t = new TypeToken<Request<Food>>() {
            }.getType();
            httpService.requestProductList(productType.getRequestUrl(), params, t, new BaseRequest.ResponseListener() {
                @Override
                public void onSuccess(Request request) {
                    pd.dismiss();
                    List<Food> list = request.getData();
                    // A null data list changes nothing, not even the adapter.
                    if (list != null) {
                        // Load-more appends results, and an empty page marks that there is no more
                        // data. A full reload clears the list first and shows tvNoData only when
                        // the page is empty.
                        if (loadMore) {
                            boolean nodata = false;
                            if (list.size() == 0) {
                                nodata = true;
                            } else {
                                listData.addAll(list);
                            }
                            onLoadMoreComplete(nodata);
                        } else {
                            listData.clear();
                            if (list.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                tvNoData.setVisibility(View.INVISIBLE);
                                listData.addAll(list);
                            }
                        }
                        adapter.updateItem(true);
                    }

                }

                @Override
                public void onFailure(String failure) {
                    if(pd!=null&&pd.isShowing()){
                        pd.dismiss();
                    }
                    // Undoes the increment from onLoadMoreStart. For example, if a request for
                    // page 3 fails, page goes back to 2, so the next load-more asks for page 3
                    // again.
                    if (loadMore) {
                        page -= 1;
                        onLoadMoreComplete(false);
                    }
                }
            });
        }
    }

    /**
     * Receives untagged String[] posts of at least three elements: key, value and display name.
     * For example, [key, null, name] drops key from currentFilter.
     */
    @Subscriber
    public void execFilter(String[] filters) {
        String key=filters[0];
        String value=filters[1];
        String name=filters[2];
        if(value!=null){
            currentFilter.put(key,value);
        }else{
            currentFilter.remove(key);
        }
        // The page is reset and the adapter's no-more-data state is cleared, so an end of list
        // reached under the old filter does not stop paging under the new one.
        page = 1;
        onLoadMoreComplete(false);
        requestProductList(currentFilter, false);
        // The selected filter's name replaces the label of the radio button that opened the
        // fragment.
        lastRadio.setText(name);
        hideFilterFragment();
    }

    /**
     * Passing the current fragment as both arguments takes switchFragment's same-fragment branch,
     * which hides it while it is visible.
     */
    private void hideFilterFragment() {
        switchFragment(currentFragment, currentFragment);
        lastRadio.setSelected(false);
    }

    private void resetLastRadio(RadioButton current) {
        if (lastRadio != null && lastRadio != current) {
            lastRadio.setSelected(false);
        }
    }

    /**
     * There are three cases. A new fragment is added on first use and shown afterwards, hiding the
     * old one. The same fragment toggles between hidden and shown. A null argument does nothing,
     * which covers taps on unknown ids.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (from == null || to == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.at_food_fl_fragment, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        } else {
            if (currentFragment.isVisible()) {
                transaction.hide(from).commit();
            } else {
                transaction.show(from).commit();
            }
        }
    }

    /**
     * The position indexes listData, the same list the adapter displays.
     */
    @Override
    public void onItemClickListener(View view, int position) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra(ProductDetailActivity.PRODUCT, listData.get(position));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner; no new request is made.
        pullRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreStart() {
        // Moves to the next page before requesting it; the page is rolled back if the request
        // fails.
        page += 1;
        requestProductList(currentFilter, true);
    }

    /**
     *
     * @param nodata 是否没有更多数据
     */
    @Override
    public void onLoadMoreComplete(boolean nodata) {
        // Needed because filters can arrive over EventBus before onCreate has created the adapter.
        if (adapter != null) {
            adapter.showLoadMore(nodata);
        }
    }

    /**
     *
     * @param filters [key,value,name]
     */
    @Override
    public void onFilterItemClick(String[] filters) {
        // Sort fragment choices take the same path as filters posted over EventBus.
        execFilter(filters);
    }
}
