/*
 * Lists the signed-in user's coupons in a RecyclerView and opens ShowDiscountActivity for a tapped
 * coupon. When a login is stored, onCreate re-authenticates with the saved name and password and
 * takes the coupons from the returned user; with no login the list stays empty. couponList is the
 * list handed to CouponAdapter, so filling it and calling notifyDataSetChanged updates the view.
 */
package com.beldatec.europe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beldatec.europe.adapter.CouponAdapter;
import com.beldatec.europe.adapter.RecyclerOnItemClickListener;
import com.beldatec.europe.app.AppContext;
import com.beldatec.europe.entity.Coupon;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.entity.User;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements RecyclerOnItemClickListener {

    @InjectView(R.id.rvCoupon)
    RecyclerView rvCoupon;

    /**
     * Mutated in place and never replaced, since the adapter was built with this same reference.
     */
    private List<Coupon> couponList = new ArrayList<Coupon>();
    private AppContext ac;
    private CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        tvTitle.setText("我的优惠券");
        ac = (AppContext)getApplicationContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCoupon.setLayoutManager(layoutManager);
        adapter = new CouponAdapter(couponList,this);
        rvCoupon.setAdapter(adapter);

        // The stored credentials are sent again to fetch a current User, whose coupons come back
        // in the auth response.
        if (ac.isLogin()) {
            User user = ac.getLoginInfo();
            loginAuth(user.getUsername(),user.getPassword());
        }

    }


    private void loginAuth(String username,String password) {
        pd.show();
        EuropeHttpService europeHttpService = new EuropeHttpService();
        europeHttpService.auth(username,password,new BaseRequest.ResponseListener() {
            @Override
            public void onSuccess(Request request) {
                pd.dismiss();
                // First element of the response data; a null user or a null coupon list leaves the
                // list as it is.
                User u = (User)request.getData().get(0);

                if (u != null && u.getCoupons() != null) {
                    // addAll appends, so each success adds to what is already listed; onCreate
                    // sends one request per activity.
                    couponList.addAll(u.getCoupons());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String failure) {
                pd.dismiss();
                Toast.makeText(MyCouponActivity.this, failure, Toast.LENGTH_LONG).show();
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClickListener(View v, int position) {
        Intent intent = new Intent(this,ShowDiscountActivity.class);
        // position is used as an index into couponList, the same list given to the adapter.
        Coupon coupon = couponList.get(position);
        // The Coupon travels as an extra under key "coupon", which Intent accepts only for
        // Serializable or Parcelable values.
        intent.putExtra("coupon",coupon);
        startActivity(intent);
    }
}
