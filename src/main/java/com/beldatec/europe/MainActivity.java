/*
 * Hosts four tabs, home, shop, discount and account, switched by a MyRadioGroup, and tracks the
 * device location. onCreate reuses fragments the FragmentManager already holds under the strings
 * in tags, creates the rest, adds only home and makes it current; switchFragment then hides the
 * current fragment and adds or shows the chosen one. City names posted on EventBus under
 * "district" are forwarded to the home, shop and discount fragments. Location fixes are saved to
 * default SharedPreferences and reverse geocoded off the UI thread to toast the city, and back
 * must be pressed twice to exit.
 */
package com.beldatec.europe;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.beldatec.europe.app.AppConfig;
import com.beldatec.europe.app.AppManager;
import com.beldatec.europe.entity.ProductType;
import com.beldatec.europe.fragment.AccountFragment;
import com.beldatec.europe.fragment.HomePageFragment;
import com.beldatec.europe.fragment.ShopFragment;
import com.beldatec.europe.internet.Urls;
import com.beldatec.europe.util.MyRadioGroup;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends ActionBarActivity implements MyRadioGroup
        .OnCheckedChangeListener,LocationListener {

    private MyRadioGroup mainRg;

    private Fragment currentFragment;

    /**
     * Indexes 0 to 3 match main_rb_0 to main_rb_3; the same strings are the FragmentManager tags,
     * which is how onCreate finds fragments restored after recreation.
     */
    private String[] tags = new String[]{"home","shop","discount","account"};

    private HomePageFragment homePageFragment;
    private ShopFragment shopFragment;
    private ShopFragment discountFragment;
    private AccountFragment accountFragment;
    private LocationManager locationManager;

    /**
     * Back-press state: isExit means one press is pending, hasTask that the TimerTask has been
     * scheduled; both are written from the Timer's thread as well as the UI thread.
     */
    private Boolean isExit = false;
    private Boolean hasTask = false;

    Timer tExit = new Timer();
    /**
     * A TimerTask instance can be scheduled only once on java.util.Timer, so this single task runs
     * at most one time.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            isExit = false;
            hasTask = true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);

        mainRg = (MyRadioGroup)findViewById(R.id.main_rg);
        mainRg.setOnCheckedChangeListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the manager restores tagged fragments, so each lookup reuses one when
        // present instead of adding a duplicate.
        homePageFragment = (HomePageFragment)fragmentManager.findFragmentByTag(tags[0]);
        if (homePageFragment == null) {
            homePageFragment = HomePageFragment.newInstance();
        }


        shopFragment = (ShopFragment)fragmentManager.findFragmentByTag(tags[1]);
        if (shopFragment == null) {
            // shop and discount use the same class, title and URL; only the type differs,
            // TYPE_SHOPPING here and TYPE_DISCOUNT below.
            ProductType productType = new ProductType();
            productType.setTypeTitle(ProductType.TITLE_SHOP);
            productType.setRequestUrl(Urls.SHOPPING_LIST);
            productType.setType(ProductType.TYPE_SHOPPING);
            shopFragment = ShopFragment.newInstance(productType, true);
        }


        discountFragment = (ShopFragment)fragmentManager.findFragmentByTag(tags[2]);
        if (discountFragment == null) {
            ProductType productType = new ProductType();
            productType.setTypeTitle(ProductType.TITLE_SHOP);
            productType.setRequestUrl(Urls.SHOPPING_LIST);
            productType.setType(ProductType.TYPE_DISCOUNT);
            discountFragment = ShopFragment.newInstance(productType, true);
        }

        accountFragment = (AccountFragment)fragmentManager.findFragmentByTag(tags[3]);
        if (accountFragment == null) {
            accountFragment = AccountFragment.newInstance();
        }


        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only home is added now; the other tabs are added on first selection in switchFragment.
        if (!homePageFragment.isAdded()) {
            transaction.add(R.id.main_fl_fragment,homePageFragment,tags[0]).commit();
        }
        // Must be set before any tab change, since switchFragment hides it.
        currentFragment = homePageFragment;

        locateLocation();
    }

    /**
     * Receives the city posted with tag "district" and passes it to each of the three fragments
     * that take it; accountFragment is not told.
     */
    @Subscriber(tag = "district")
    void citySelected(String city) {
        if (homePageFragment != null) {
            homePageFragment.citySelected(city);
        }

        if (shopFragment != null) {
            shopFragment.citySelected(city);
        }

        if (discountFragment != null) {
            discountFragment.citySelected(city);
        }

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // locationManager is set by locateLocation in onCreate; removing updates stops both
        // providers calling this activity after it is gone, and cancelling tExit drops any pending
        // exit task.
        locationManager.removeUpdates(this);
        tExit.cancel();
    }


    private void locateLocation() {
        locationManager = (LocationManager) this.
                getSystemService(Context.LOCATION_SERVICE);

        // Minimum interval 3000 ms and minimum distance 1000 m between updates; GPS and network
        // both deliver to the same onLocationChanged, so a fix from either triggers a save and a
        // geocode.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1000, this);

        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 1000, this);
    }



    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {

        super.onStop();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }




    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // An id outside the four buttons leaves to and tag null, and nothing switches.
        Fragment to = null;
        String tag = null;
        switch (checkedId) {
            case R.id.main_rb_0:
                to = homePageFragment;
                tag = tags[0];
                break;
            case R.id.main_rb_1:
                to = shopFragment;
                tag = tags[1];
                break;
            case R.id.main_rb_2:
                to = discountFragment;
                tag = tags[2];
                break;
            case R.id.main_rb_3:
                to = accountFragment;
                tag = tags[3];
                break;
        }

        if (to != null && tag != null) {
            switchFragment(currentFragment, to, tag);
        }

    }

    /**
     * Does nothing when to is already current. A fragment seen for the first time is added with
     * its tag so later lookups find it; after that it is only shown, keeping its views and state,
     * and from is hidden either way. For example, home then shop adds shop, while shop then home
     * just hides shop and shows home.
     */
    private void switchFragment(Fragment from, Fragment to, String tag) {
        if (currentFragment != to && from != null && to != null) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.main_fl_fragment, to, tag);
            } else {
                transaction.hide(from).show(to); // 隐藏当前的fragment，显示下一个
            }

            transaction.commit();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        geocoder(location);

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("MainActivity", "onStatusChanged" +provider);

    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("MainActivity", "onProviderEnabled" +provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("MainActivity", "onProviderDisabled" +provider);
    }

    private void geocoder(Location location) {
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();

        // Coordinates are stored as strings under AppConfig keys; commit writes synchronously on
        // the UI thread.
        SharedPreferences preference =
                PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(AppConfig.CONFIG_LOCATION_LAT,
                String.valueOf(lat));
        editor.putString(AppConfig.CONFIG_LOCATION_LNG,
                String.valueOf(lng));
        editor.commit();

        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // getFromLocation can block on the network, so it runs on a new thread asking for at most
        // one address, and the toast goes back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> address = geocoder.getFromLocation(lat, lng, 1);
                    if (address != null && address.size() > 0) {
                        final String strCityName = address.get(0).getLocality();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, strCityName, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (IOException e) {
                } catch (NullPointerException e) {
                }
            }
        }).start();

    }

    @Override
    public void onBackPressed() {
        // The first press sets isExit, shows the hint and schedules the task, which clears isExit
        // after 2000 ms; a press before then exits through AppManager. Presses at 0 s and 1.5 s
        // exit, presses at 0 s and 3 s need a third. hasTask stops the same task being scheduled
        // twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            if (!hasTask) {
                tExit.schedule(task, 2000);
            }
        } else {
            AppManager.getAppManager().AppExit(this,false);
        }


    }
}
