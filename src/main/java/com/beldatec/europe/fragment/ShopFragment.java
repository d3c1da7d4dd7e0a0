/*
 * Shows a paged product list for one ProductType. Three radios open category, brand and sort
 * panels as child fragments in one container. Arguments set the type and whether the title bar
 * shows. onCreateView binds views, finds or creates the panels, and loads page 1 plus filter data
 * while listData is empty. A panel pick comes back through FilterListener into execFilter, which
 * stores it in currentFilter, resets paging and reloads. requestProductList builds its parameters
 * from the page, the saved city and location, the type and currentFilter, then replaces or extends
 * listData. page, listData and currentFilter sit on the fragment, so they outlive a rebuilt view.
 */
package com.beldatec.europe.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.beldatec.europe.ProductDetailActivity;
import com.beldatec.europe.R;
import com.beldatec.europe.adapter.ProductAdapter;
import com.beldatec.europe.app.AppConfig;
import com.beldatec.europe.entity.Gt;
import com.beldatec.europe.entity.Product;
import com.beldatec.europe.entity.ProductType;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.entity.Shop;
import com.beldatec.europe.entity.ShopFilter;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;
import com.beldatec.europe.view.MyProgressDialog;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 商店列表，带分类、品牌和排序筛选。
 */
public class ShopFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, ProductAdapter.OnProductItemClickListener, ProductAdapter.OnLoadMoreListener, FilterListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PRODUCT_TYPE = "param1";
    private static final String ARG_IS_TOP_SHOW = "param2";
    public final String TAG = "ShopFragment";
    /**
     * HomePageFragment puts the ProductType under this key when it starts the shop or food screen.
     */
    public static final String INTENT_EXTRA_PRODUCT_TYPE = "product_type";
    /**
     * The radio tapped last. execFilter and hideFilterFragment dereference it, so a radio must
     * have been tapped before a panel pick arrives.
     */
    private RadioButton lastRadio;
    private ProductType productType;
    private ProductAdapter adapter;
    public MyProgressDialog pd;
    @InjectView(R.id.radio0)
    RadioButton radio0;
    @InjectView(R.id.radio1)
    RadioButton radio1;
    @InjectView(R.id.radio2)
    RadioButton radio2;
    @InjectView(R.id.pullRefresh)
    SwipeRefreshLayout pullRefresh;
    @InjectView(R.id.rvProduct)
    RecyclerView rvProduct;
    @InjectView(R.id.at_shop_rg)
    RadioGroup rgCategory;
    @InjectView(R.id.tvNoData)
    TextView tvNoData;
    @InjectView(R.id.rlTop)
    RelativeLayout rlTop;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Indexes 0, 1 and 2 match radio0..radio2 and the category, brand and sort panels; the sort
     * panel is tagged "filter".
     */
    private String[] tags = {"category", "brand", "filter"};
    /**
     * 当前显示的筛选Fragment
     */
    private Fragment currentFragment;
    private ShopCategoryFragment categoryFragment;
    private BrandFragment brandFragment;
    private SortFragment sortFragment;
    /**
     * Keyed by request parameter name, so a second pick for the same key replaces the first.
     * Example: picking a brand after an earlier brand leaves one "brand" entry.
     */
    private HashMap<String, TempFilter> currentFilter = new HashMap<String, TempFilter>();
    private List<Product> listData = new ArrayList<Product>();
    /**
     * One-based page number. onLoadMoreStart raises it, a failed load-more lowers it again, and a
     * new filter or city resets it to 1.
     */
    private int page = 1;
    /**
     * Start empty and are replaced by requestShopFilter with the server lists, each with a leading
     * "全部" entry.
     */
    private List<Gt> listCategory = new ArrayList<Gt>();
    private List<ShopFilter.Brand> listBrand = new ArrayList<ShopFilter.Brand>();
    private boolean isTopShow = false;

    public ShopFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param productType Parameter 1.
     * @param isTopShow
     * @return A new instance of fragment ShopFragment.
     */
    public static ShopFragment newInstance(ProductType productType, boolean isTopShow) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_TYPE, productType);
        args.putBoolean(ARG_IS_TOP_SHOW, isTopShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate" + savedInstanceState);
        // Without arguments productType stays null and isTopShow stays false, so
        // requestProductList sends nothing.
        if (getArguments() != null) {
            productType = (ProductType) getArguments().getSerializable(ARG_PRODUCT_TYPE);
            isTopShow = getArguments().getBoolean(ARG_IS_TOP_SHOW);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView" + savedInstanceState);
        // A new dialog for each view. requestProductList shows it only for first-page loads.
        pd = new MyProgressDialog(getActivity(), "请稍候...");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.inject(this, view);
        if (isTopShow) {
            rlTop.setVisibility(View.VISIBLE);
            // Requires a non-null productType when isTopShow is true; the shopping type gets one
            // title and every other type gets the second one.
            if (productType.getType() == ProductType.TYPE_SHOPPING) {
                tvTitle.setText("商店");
            } else {
                tvTitle.setText("优惠");
            }
        } else {
            rlTop.setVisibility(View.GONE);
        }
        // This transaction collects the panel setup and is committed at the end of the method.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After a view rebuild the child manager may still hold panels under these tags, so they
        // are reused rather than created twice. The listener is set again either way.
        categoryFragment = (ShopCategoryFragment) fragmentManager.findFragmentByTag(tags[0]);
        if (categoryFragment == null) {
            categoryFragment = ShopCategoryFragment.newInstance(listCategory);
        }
        categoryFragment.setFilterListener(this);
        brandFragment = (BrandFragment) fragmentManager.findFragmentByTag(tags[1]);
        if (brandFragment == null) {
            brandFragment = BrandFragment.newInstance(listBrand);
        }
        brandFragment.setFilterListener(this);
        sortFragment = (SortFragment) fragmentManager.findFragmentByTag(tags[2]);
        if (sortFragment == null) {
            sortFragment = SortFragment.newInstance();
        }
        sortFragment.setFilterListener(this);
        pullRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        pullRefresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvProduct.setLayoutManager(layoutManager);
        adapter = new ProductAdapter(getActivity(), listData, productType);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        rvProduct.setAdapter(adapter);
        // Loading runs only while listData is empty, so a rebuilt view over loaded data keeps its
        // list and page.
        if (listData.size() == 0) {
            requestProductList(currentFilter, false);
            requestShopFilter();
        }
        // Puts the chosen names back on the radios after a view rebuild.
        if (currentFilter.size() > 0) {
            resetLastFilterData();
        }
        if (currentFragment == null) {
            currentFragment = categoryFragment;
        }
        // Added under the category tag unless the child manager still holds it, and hidden at
        // once, so the filter panel starts closed.
        if (!currentFragment.isAdded()) {
            transaction.add(R.id.at_food_fl_fragment, currentFragment, tags[0]);
        }
        transaction.hide(currentFragment).commit();
        return view;
    }

    /**
     * Reloads page 1 under the current filters. The district argument is not used here, because
     * requestProductList reads the city from preferences.
     */
    public void citySelected(String district) {
        page = 1;
        onLoadMoreComplete(false);
        requestProductList(currentFilter, false);
    }

    /**
     * Only the "gt" and "brand" keys map to labels, on radio0 and radio1. Any other key leaves
     * radio2's text alone.
     */
    private void resetLastFilterData() {
        for (String key : currentFilter.keySet()) {
            if (key.equals("gt")) {
                radio0.setText(currentFilter.get(key).name);
            } else if (key.equals("brand")) {
                radio1.setText(currentFilter.get(key).name);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Nulls the bound views, which is why the request callbacks check tvNoData and pullRefresh
        // for null.
        ButterKnife.reset(this);
    }

    /**
     * Reads only the first ShopFilter in the response. It prepends a "全部" item to both lists, but
     * only the category panel is updated here; the brand panel gets its list when radio1 is
     * tapped.
     */
    private void requestShopFilter() {
        EuropeHttpService httpService = EuropeHttpService.getInstance();
        httpService.requestShopFilter(new BaseRequest.ResponseListener<ShopFilter>() {
            @Override
            public void onSuccess(Request<ShopFilter> request) {
                if (request != null && request.getData() != null && request.getData().size() > 0) {
                    listCategory = request.getData().get(0).getGt();
                    Gt gt1st = new Gt();
                    gt1st.setGta("全部");
                    listCategory.add(0, gt1st);
                    listBrand = request.getData().get(0).getBrand();
                    ShopFilter.Brand br1st = new ShopFilter.Brand();
                    br1st.setBrand("全部");
                    listBrand.add(0, br1st);
                    categoryFragment.updateCategory(listCategory);
                }
            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deselects the previously tapped radio if it was a different one, toggles this one, and
     * pushes the latest list to its panel. Example: tapping radio0 on a fresh view shows the
     * already-added category panel; tapping it again hides it; tapping radio1 next hides category
     * and adds the brand panel under "brand".
     */
    @OnClick({R.id.radio0, R.id.radio1, R.id.radio2})
    void filter(View v) {
        RadioButton r = (RadioButton) v;
        resetLastRadio(r);
        if (r.isSelected()) {
            r.setSelected(false);
        } else {
            r.setSelected(true);
        }
        Fragment to = null;
        String tag = "";
        switch (v.getId()) {
            case R.id.radio0:
                r.setTag(0);
                to = categoryFragment;
                tag = tags[0];
                categoryFragment.updateCategory(listCategory);
                break;
            case R.id.radio1:
                r.setTag(1);
                to = brandFragment;
                tag = tags[1];
                brandFragment.updateBrands(listBrand);
                break;
            case R.id.radio2:
                r.setTag(2);
                to = sortFragment;
                tag = tags[2];
                break;
        }
        // Recorded before switching so a later execFilter labels this radio.
        lastRadio = r;
        switchFragment(currentFragment, to, tag);
    }

    /**
     * Example parameters: page=1, city if one is saved, lat and lng (default "1" each), discount=1
     * for discount lists, then every currentFilter entry. The load-more flag decides whether the
     * result replaces or extends listData.
     */
    private void requestProductList(final HashMap<String, TempFilter> filters, final boolean loadMore) {
        // Load-more requests run without the dialog; the adapter's own footer shows progress
        // instead.
        if (pd != null) {
            if (!loadMore)
                pd.show();
        }
        EuropeHttpService httpService = EuropeHttpService.getInstance();
        if (productType != null) {
            RequestParams params = new RequestParams();
            params.put("page", String.valueOf(page));
            //默认添加城市参数
            String city = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(AppConfig.CONFIG_DISTRICT, null);
            if(city != null){
                params.put("city", city);
            }
            //默认添加经纬度
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String lat = preferences.getString(AppConfig.CONFIG_LOCATION_LAT, "1");
            String lng = preferences.getString(AppConfig.CONFIG_LOCATION_LNG, "1");
            params.put("lat", lat);
            params.put("lng", lng);
            // Discount lists add discount=1 on top of the other parameters.
            if (productType.getType() == ProductType.TYPE_DISCOUNT) {
                params.put("discount", "1");
            }
            // Entries with a null value are left out of the request but stay in currentFilter.
            Set<String> keys = filters.keySet();
            for (String key : keys) {
                String value = filters.get(key).value;
                if (value != null) {
                    params.put(key, value);
                }
            }
            // The anonymous TypeToken subclass keeps the generic type Request<Shop> available at
            // runtime for parsing the response.
            Type t = new TypeToken<Request<Shop>>() {
            }.getType();
            httpService.requestProductList(productType.getRequestUrl(), params, t, new BaseRequest.ResponseListener<Shop>() {

                @Override
                public void onSuccess(Request<Shop> request) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    List<Shop> list = request.getData();
                    // A null data list changes nothing except closing the dialog.
                    if (list != null) {
                        if (loadMore) {
                            boolean nodata = false;
                            // An empty page on load-more marks the end, so the adapter stops
                            // offering more.
                            if (list.size() == 0)
                                nodata = true;
                            else
                                listData.addAll(list);
                            onLoadMoreComplete(nodata);
                        } else {
                            // A first-page load replaces the list. The empty label shows only when
                            // the server returned no items.
                            listData.clear();
                            if (tvNoData != null) {
                                if (list.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoData.setVisibility(View.INVISIBLE);
                                    listData.addAll(list);
                                }
                            }
                        }
                        // Runs on both paths so the RecyclerView redraws from listData.
                        adapter.updateItem(true);
                    }
                }

                @Override
                public void onFailure(String failure) {
                    // On failure the dialog is closed and the list is kept; a failed load-more
                    // steps the page back and offers the button again.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (loadMore) {
                        page -= 1;
                        onLoadMoreComplete(false);
                    }
                }
            });
        }
    }

    /**
     * Expects a three-element array of key, value and name. Example: {"brand", "7", "Acme"} stores
     * a "brand" entry, resets to page 1, re-enables load-more, reloads, labels the last radio
     * "Acme" and closes the panel.
     */
    public void execFilter(String[] filters) {
        TempFilter tempFilter = new TempFilter();
        tempFilter.key = filters[0];
        tempFilter.value = filters[1];
        tempFilter.name = filters[2];
        currentFilter.put(tempFilter.key, tempFilter);
        page = 1;
        onLoadMoreComplete(false);
        requestProductList(currentFilter, false);
        lastRadio.setText(tempFilter.name);
        hideFilterFragment();
    }

    @Override
    public void onFilterItemClick(String[] filter) {
        execFilter(filter);
    }

    /**
     * Passing the current panel as both arguments makes switchFragment toggle it. Since the panel
     * is open after a pick, this hides it and clears the radio's selected state.
     */
    private void hideFilterFragment() {
        switchFragment(currentFragment, currentFragment, "");
        lastRadio.setSelected(false);
    }

    /**
     * Leaves the current radio alone so filter() can toggle it itself.
     */
    private void resetLastRadio(RadioButton current) {
        if (lastRadio != null) {
            if (lastRadio != current) {
                lastRadio.setSelected(false);
            }
        }
    }

    /**
     * 添加或显示 fragment
     *
     * @param from 当前的fragment
     * @param to   要显示的fragment
     * @param tag  添加时使用的tag
     */
    private void switchFragment(Fragment from, Fragment to, String tag) {
        // Does nothing if either argument is null. Moving to a different panel hides the old one
        // and adds or shows the new one under tag. The same panel flips between shown and hidden.
        // The tag is used only when the panel is first added.
        if (from != null && to != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (currentFragment != to) {
                currentFragment = to;
                if (!to.isAdded()) { // 先判断是否被add过
                    transaction.hide(from).add(R.id.at_food_fl_fragment, to, tag); // 隐藏当前的fragment，add下一个
                } else {
                    transaction.hide(from).show(to); // 隐藏当前的fragment，显示下一个
                }
            } else {
                if (currentFragment.isVisible()) {
                    transaction.hide(from);
                } else {
                    transaction.show(from);
                }
            }
            transaction.commit();
        }
    }

    @Override
    public void onRefresh() {
        // Sends no request; it only stops the spinner 4000 ms later, skipped if the view has been
        // destroyed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pullRefresh != null) {
                    pullRefresh.setRefreshing(false);
                }
            }
        }, 4000);
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // The position indexes listData directly, so it must match the adapter's item order.
        ProductDetailActivity.startProductDetail(listData.get(position), getActivity());
    }

    @Override
    public void onLoadMoreStart() {
        // The page number rises before the request; a failed load steps it back.
        page += 1;
        requestProductList(currentFilter, true);
    }

    @Override
    public void onLoadMoreComplete(boolean nodata) {
        if (adapter != null) {
            adapter.showLoadMore(nodata);
        }
    }

    public interface FilterRefresh {
        void filter(HashMap<String, String> map);
    }

    /**
     * key is the request parameter name, value is what is sent, and name is the text shown on the
     * radio.
     */
    class TempFilter {
        public String key;
        public String name;
        public String value;
    }
}
