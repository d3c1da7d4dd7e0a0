/*
 * Shows a list of collected entries. onCreate binds an adapter to a shared list and then requests
 * entries for a fixed username and type through the shared HTTP service. A successful, non-empty
 * response is appended to that list and the adapter is refreshed. The first entry's name, country
 * and city are then shown in a long toast. Failures are ignored, and the options menu consumes its
 * settings item without doing anything.
 */
package com.beldatec.europe;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.beldatec.europe.adapter.AdapterCommonEurope;
import com.beldatec.europe.entity.CommonEurope;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollect extends Activity {

    private ListView lvCollect;
    private AdapterCommonEurope adapter;
    /**
     * This is the same list instance the adapter was built with. Appending to it and calling
     * notifyDataSetChanged updates the ListView, while replacing the instance would leave the
     * adapter showing the old list.
     */
    private List<CommonEurope> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        lvCollect = (ListView) findViewById(R.id.lvCollect);
        adapter = new AdapterCommonEurope(this, listData);
        lvCollect.setAdapter(adapter );
        requestCollect("33333331231", "1");
    }

    private void requestCollect(String username, String type) {
        EuropeHttpService httpService = EuropeHttpService.getInstance();
        httpService.requestCollect(username, type, new BaseRequest.ResponseListener<CommonEurope>() {
            @Override
            public void onSuccess(Request<CommonEurope> request) {
                List<CommonEurope> list = request.getData();
                // A null or empty result returns here before the toast, which reads element 0 and
                // would otherwise fail on an empty list.
                if (list == null || list.isEmpty()) {
                    return;
                }
                listData.addAll(list);
                adapter.notifyDataSetChanged();
                Toast.makeText(ActivityCollect.this, list.get(0).getName() + ":" + list.get(0).getCountry() + ":" + list.get(0).getCity(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_collect, menu);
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
}
