/*
 * Shows the region list in a vertical RecyclerView. A tap on any item opens the city selection
 * screen and finishes this one. The tapped position is not passed on, so every item leads to the
 * same screen.
 */
package com.beldatec.europe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import butterknife.InjectView;

import com.beldatec.europe.adapter.ContinentAdapter;

public class ContinentActivity extends BaseActivity implements ContinentAdapter.ContinerItemClickListener {

    @InjectView(R.id.rvContinent)
    RecyclerView rvContinent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continent);

        setTvTitle("选择地区");

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rvContinent.setLayoutManager(linearLayoutManager);
        // The activity is passed twice; it implements ContinentAdapter.ContinerItemClickListener,
        // whose callback is onItemClickListener below.
        ContinentAdapter adapter=new ContinentAdapter(this,this);
        rvContinent.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_continent, menu);
        return true;
    }


    @Override
    public void onItemClickListener(int position) {
        Intent intent=new Intent(this,DistrictSelectedActivity.class);
        startActivity(intent);
        // Finishing here removes this screen from the back stack, so going back from the city
        // screen skips the region list.
        finish();
    }
}
