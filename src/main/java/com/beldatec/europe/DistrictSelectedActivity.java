/*
 * Lets the user pick a city from districts grouped into sections. onCreate registers with
 * EventBus, binds a sectioned HeaderListView adapter over the districts list, and requests the
 * city data. Results are appended and the adapter is refreshed. A tap on a section and row saves
 * that city in default shared preferences, posts it under the "district" tag and closes the
 * screen. The EventBus registration in onCreate is paired with the unregister in onDestroy.
 */
package com.beldatec.europe;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applidium.headerlistview.HeaderListView;
import com.beldatec.europe.adapter.DistrictAdapter;
import com.beldatec.europe.app.AppConfig;
import com.beldatec.europe.entity.District;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DistrictSelectedActivity extends BaseActivity implements DistrictAdapter.DistrictItemClickListener {

    @InjectView(R.id.lvDistrict)
    HeaderListView lvDistrict;
    /**
     * Shared with the adapter, so the response callback only appends to it and notifies instead of
     * building a new adapter.
     */
    List<District> districts=new ArrayList<>();
    DistrictAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_selected);
        tvTitle.setText("选择城市");
        EventBus.getDefault().register(this);
        adapter=new DistrictAdapter(this,districts);
        adapter.setOnItemClickListener(this);
        lvDistrict.setAdapter(adapter);
        // Requested only after the adapter is set, so the success callback always has an adapter
        // to notify.
        requestCity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    private void requestCity() {
        EuropeHttpService httpService=new EuropeHttpService();
        httpService.requestCity(new BaseRequest.ResponseListener() {
            @Override
            public void onSuccess(Request request) {
                List<District> temp= (List<District>) request.getData();
                // A null or empty response leaves the list and the adapter untouched.
                if(temp!=null&&temp.size()>0){
                    districts.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the chosen city, posts it to subscribers and closes the screen.
     */
    @Override
    public void onItemClickListener(int section, int row) {
        // The section selects an entry in districts and the row selects a city within it. For
        // example, section 1 and row 2 give the third city of the second district.
        String city=districts.get(section).getCity().get(row);
        // Stored under the same key FoodActivity reads to add the city to its product
        // requests.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(AppConfig.CONFIG_DISTRICT,city).commit();
        // Only subscribers registered for a String with the "district" tag receive this post.
        EventBus.getDefault().post(city,"district");
        finish();
    }
}
