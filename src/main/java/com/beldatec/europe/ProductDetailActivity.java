/*
 * Shows one product passed in the launching intent: a banner of its images that turns itself every
 * three seconds, its name, introduction, address, phone and, for shops, a brand list and the first
 * coupon. onCreate reads the product, fills the views in iniViews, requests the map and connects
 * the expandable introduction panel. A message handler drives the banner by re-posting
 * startAutoScroll, and onDestroy removes pending messages before the view bindings are reset. The
 * click method dispatches by view id to dialing, the brand list, opening the introduction panel or
 * a coupon claim, which requires login. Back first closes an open introduction panel before
 * leaving the screen.
 */
package com.beldatec.europe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.beldatec.europe.adapter.BrandAdapter;
import com.beldatec.europe.adapter.ProductDetailBannerAdapter;
import com.beldatec.europe.app.AppContext;
import com.beldatec.europe.entity.Product;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.entity.Shop;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;
import com.zzt.inbox.interfaces.OnDragStateChangeListener;
import com.zzt.inbox.widget.InboxBackgroundScrollView;
import com.zzt.inbox.widget.InboxLayoutBase;
import com.zzt.inbox.widget.InboxLayoutScrollView;

import java.io.Serializable;

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in onCreate delivers the map to
 * onMapReady.
 */
public class ProductDetailActivity extends BaseActivity implements OnMapReadyCallback {

    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;
    @InjectView(R.id.tvProductName)
    TextView tvProductName;
    @InjectView(R.id.tvProductIntroduce)
    TextView tvProductIntroduce;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.scrollView)
    InboxBackgroundScrollView inboxBackgroundScrollView;
    @InjectView(R.id.inboxlayout)
    InboxLayoutScrollView inboxLayoutScrollView;
    @InjectView(R.id.tvProductIntroduceMore)
    TextView tvProductIntroduceMore;
    @InjectView(R.id.llAllBrand)
    LinearLayout llAllBrand;
    @InjectView(R.id.rvBrand)
    RecyclerView rvBrand;
    @InjectView(R.id.tvCouponEn)
    TextView tvCouponEn;
    @InjectView(R.id.tvCouponCn)
    TextView tvCouponCn;
    @InjectView(R.id.btnGetCoupon)
    Button btnGetCoupon;
    @InjectView(R.id.rlCoupon)
    RelativeLayout rlCoupon;

    private AppContext ac;
    private final String TAG = "ProductDetailActivity";
    /**
     * Message code that startAutoScroll both posts and handleMessage matches; it is the only code
     * handled.
     */
    private final int SCROOL_INDEX = 1;

    public static String PRODUCT = "product";
    private Handler handlerAutoScroll;
    private Product product;
    /**
     * Index of the next banner page to show, wrapped to 0 once it reaches the number of images.
     */
    private int scroolPage = 0;

    /**
     * Passes the product as a Serializable extra, so a Shop arrives as a Shop and iniViews can
     * branch on it.
     */
    public static void startProductDetail(Product product, Activity startActivity) {
        Intent intent = new Intent(startActivity, ProductDetailActivity.class);
        intent.putExtra(PRODUCT, product);
        startActivity.startActivity(intent);
    }

    public ProductDetailActivity() {
        super();
        // Created without a Looper argument, so the Handler binds to the thread that constructs
        // the activity, and its messages run there.
        handlerAutoScroll = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case SCROOL_INDEX:
                        startAutoScroll();
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ac = (AppContext) getApplicationContext();
        // The extra has to be present, since iniViews dereferences product straight away.
        product = (Product) getIntent().getSerializableExtra(PRODUCT);
        // Must come after setContentView and after product is read, because it fills the bound
        // views from the product.
        iniViews();
        tvTitle.setText("产品详情");

        // Get the MapFragment and request notification
        // when the map is ready to be used.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady; this call does not block.
        mapFragment.getMapAsync(this);
        // Links the panel to the scroll view behind it, which it uses as its background while
        // dragging.
        inboxLayoutScrollView.setBackgroundScrollView(inboxBackgroundScrollView);
        //设置拖动多远距离可以关闭
        inboxLayoutScrollView.setCloseDistance(50);
        //DragState状态改变的接口
        inboxLayoutScrollView.setOnDragStateChangeListener(new OnDragStateChangeListener() {
            @Override
            public void dragStateChange(InboxLayoutBase.DragState state) {
            }
        });
    }

    @OnClick({R.id.ibPhone, R.id.llAllBrand, R.id.tvProductIntroduce,R.id.btnGetCoupon})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvProductIntroduce:
                //打开
                inboxLayoutScrollView.openWithAnim(tvProductIntroduce);
                break;
            case R.id.ibPhone:
                // ACTION_DIAL only fills the dialer with the number and leaves placing the call to
                // the user.
                String tel = "tel:" + product.getPhone();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(tel));
                startActivity(intent);
                break;
            case R.id.llAllBrand:
                Intent intentAll = new Intent(this, AllBrandActivity.class);
                // The brand list is sent as a Serializable extra under AllBrandActivity's key.
                intentAll.putExtra(AllBrandActivity.INTENT_EXTRA_ALL_BRAND, (Serializable) ((Shop) product).getBrand());
                startActivity(intentAll);
                break;
            case R.id.btnGetCoupon:
                //领取优惠券
                if(ac.isLogin()){
                    requestCoupon();
                }else{
                    showLoginDialog();
                }
                break;
        }
    }

    /**
     * Choosing "是" opens LoginActivity; the "否" button has a null listener, so it only dismisses
     * the dialog.
     */
    private void showLoginDialog() {
        new AlertDialog.Builder(this).setMessage("还未登录，立即登录?").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }).setNegativeButton("否", null).show();
    }

    /**
     * Claims the first coupon of the shop, which is the same coupon iniViews displays.
     */
    private void requestCoupon() {
        EuropeHttpService httpService = new EuropeHttpService();
        RequestParams params = new RequestParams();
        params.put("couponsid", ((Shop) product).getCoupons().get(0).getId());//优惠券id
        params.put("username", ac.getLoginInfo().getUsername());//用户名
        httpService.requestCoupon(params, new BaseRequest.ResponseListener() {
            @Override
            public void onSuccess(Request request) {

                // Disabling the button blocks a second claim while this screen is shown; once
                // onDestroy has reset the views there is no button left. On failure the button
                // stays enabled so the user can retry.
                if (btnGetCoupon != null) {
                    btnGetCoupon.setEnabled(false);
                }
                // Shows the server's message before moving on to the user's coupon list.
                Toast.makeText(ProductDetailActivity.this, request.getMsg(), Toast.LENGTH_LONG).show();
                //提示领取成功跳转到优惠券列表页面
                Intent intent = new Intent(ProductDetailActivity.this, MyCouponActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(String failure) {
                Toast.makeText(ProductDetailActivity.this, failure, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no menu items of its own.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending banner tick; otherwise startAutoScroll could run after reset and use a
        // pager field that is now null.
        handlerAutoScroll.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    /**
     * Fills the views from product; the coupon row and the all-brands entry appear only when the
     * product is a Shop.
     */
    private void iniViews() {
        ProductDetailBannerAdapter adapter = new ProductDetailBannerAdapter(getSupportFragmentManager(), this, product.getImgs());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // Shows page 0 at once and schedules the next page in three seconds.
        this.startAutoScroll();
        tvProductName.setText(product.getName());
        // A null or empty introduction hides the short text and leaves the expanded text unset.
        if (product.getIntro() == null || product.getIntro().equals("")){
            tvProductIntroduce.setVisibility(View.GONE);
        }else{
            tvProductIntroduce.setText(Html.fromHtml(product.getIntro()));
            tvProductIntroduceMore.setText(Html.fromHtml(product.getIntro()));
        }
        tvAddress.setText(product.getAddress());
        if(product instanceof Shop){
            Shop shop = ((Shop) product);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            rvBrand.setLayoutManager(layoutManager);
            rvBrand.setAdapter(new BrandAdapter(shop.getBrand(),this));
            //优惠券
            if(shop.getCoupons() != null && shop.getCoupons().size() > 0){
                String code = shop.getCoupons().get(0).getCode();
                tvCouponCn.setText(shop.getCoupons().get(0).getTitle());
                tvCouponEn.setText(shop.getCoupons().get(0).getTitleEn());
                // A coupon with an empty code still shows its titles, but its button is hidden
                // while keeping its space.
                if(code.equals("")){
                    btnGetCoupon.setVisibility(View.INVISIBLE);
                }
            }else{
                rlCoupon.setVisibility(View.GONE);
            }


        }else{
            // For a plain product, the coupon row and the all-brands entry are hidden, and rvBrand
            // gets a layout manager but no adapter.
            rlCoupon.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            rvBrand.setLayoutManager(layoutManager);
            llAllBrand.setVisibility(View.GONE);
        }
    }

    /**
     * 开始自动滚动
     */
    private void startAutoScroll(){
        // Shows the current page, advances the index and re-posts itself. With three images,
        // successive calls show pages 0, 1, 2 and then 0 again, because the index reaching 3 is
        // set back to 0.
        Log.d(TAG, "pager" + pager);
        pager.setCurrentItem(scroolPage, true);
        scroolPage++;
        if(scroolPage == product.getImgs().size()){
            scroolPage = 0;
        }
        Message msg = new Message();
        msg.what = SCROOL_INDEX;
        // Removes any tick already pending so that only one is ever queued; calls from iniViews
        // and from the handler would otherwise compound.
        handlerAutoScroll.removeMessages(SCROOL_INDEX);
        handlerAutoScroll.sendMessageDelayed(msg,3000);
    }

    /**
     * 跳转到 图文详情
     * @param view
     */
    public void onClickToImgText(View view) {
        // Opens the image-and-text detail screen without passing any extras.
        Intent intent = new Intent(this, DetailWithImgTextActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到 评论
     * @param view
     */
    public void onClickComment(View view) {
        Intent intent = new Intent(this, CommentActivity.class);
        // Uses the shop-id key that PublishCommentActivity defines to pass the product id.
        intent.putExtra(PublishCommentActivity.EXTRA_INTENT_SHOP_ID, product.getId());
        startActivity(intent);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Places one marker at latitude 0, longitude 0; the product's address appears only as text
        // in tvAddress.
        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(0, 0))
                .title("Marker"));
    }

    @Override
    public void onBackPressed() {
        // true means the introduction panel is open, so Back closes it instead of leaving the
        // activity.
        boolean state = inboxLayoutScrollView.getState();//获取当前的状态
        if (state) {//打开了
            inboxLayoutScrollView.close();
        } else {
            super.onBackPressed();
        }

    }
}
