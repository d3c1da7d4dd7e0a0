/*
 * Tests the main screen: its launch entry, switching tabs from the bottom bar, keeping one
 * fragment per tab when the activity is recreated, location handling and the double-back exit.
 * launch resolves the launcher activity through the package manager, so the test follows the
 * manifest. tab clicks a bottom-bar button and, for shop lists, waits for rows. ParisGeocoder
 * replaces Geocoder.getFromLocation in one test, so a fix yields a known city and the asking
 * thread is recorded.
 */
package com.beldatec.europe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldatec.europe.fragment.AccountFragment;
import com.beldatec.europe.fragment.HomePageFragment;
import com.beldatec.europe.fragment.ShopFragment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    static MainActivity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // asSubclass fails at once if the launcher activity is not a MainActivity, instead of at
        // the cast.
        return (MainActivity) start(Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class), intent);
    }

    static Fragment shown(MainActivity activity) {
        // The first visible fragment counts as the current tab; null entries in the manager's list
        // are skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        // Null when no fragment is visible.
        return null;
    }

    /** Switches to a tab through the bottom bar; the tab's list, if it has one, is loaded. */
    static Fragment tab(MainActivity activity, int button) throws Exception {
        click(activity.findViewById(button));
        final Fragment fragment = shown(activity);
        if (fragment instanceof ShopFragment) {
            // Only ShopFragment tabs have a product list to wait on; every other tab returns right
            // away.
            await(() -> ((RecyclerView) fragment.getView().findViewById(R.id.rvProduct)).getChildCount() > 0);
        }
        return fragment;
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        MainActivity activity = launch();
        assertTrue(shown(activity) instanceof HomePageFragment);
        // A PopupMenu supplies a real Menu for the options-menu callbacks, which the activity must
        // fill and handle.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.main_rg)).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));

        assertEquals("shop", tab(activity, R.id.main_rb_1).getTag());
        assertEquals("discount", tab(activity, R.id.main_rb_2).getTag());
        assertTrue(tab(activity, R.id.main_rb_3) instanceof AccountFragment);
        assertTrue(tab(activity, R.id.main_rb_0) instanceof HomePageFragment);
        // Going back to home leaves the account button unchecked, so only one tab is checked in
        // the bar.
        assertFalse(((RadioButton) activity.findViewById(R.id.main_rb_3)).isChecked());
    }

    @Test
    public void keepsOneOfEachTabWhenRecreated() throws Exception {
        MainActivity activity = launch();
        tab(activity, R.id.main_rb_1);
        tab(activity, R.id.main_rb_2);
        tab(activity, R.id.main_rb_3);
        ActivityController<?> controller = controller(activity);
        // recreate tears the activity down and builds a new instance from its saved state,
        // fragments included.
        controller.recreate();
        MainActivity again = (MainActivity) controller.get();
        assertTrue(shown(again) instanceof AccountFragment);
        assertEquals("discount", tab(again, R.id.main_rb_2).getTag());
        assertEquals("shop", tab(again, R.id.main_rb_1).getTag());
        // Four fragments, one per tab: restoring must reuse the saved fragments instead of adding
        // new ones beside them.
        assertEquals(4, again.getSupportFragmentManager().getFragments().size());
    }

    @Implements(Geocoder.class)
    public static class ParisGeocoder {
        /**
         * Set on each lookup so the test can tell which thread asked; it is static so the test can
         * read it without the shadow instance.
         */
        static Thread caller;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            caller = Thread.currentThread();
            Address address = new Address(Locale.CHINA);
            address.setLocality("巴黎");
            // One address, whatever the coordinates or maxResults.
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = ParisGeocoder.class)
    public void locationFixIsStoredShownAndSentWithLists() throws Exception {
        MainActivity activity = launch();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8738);
        fix.setLongitude(2.332);
        // The simulated fix goes to the listeners that the activity registered with the location
        // manager.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        await(() -> "巴黎".equals(ShadowToast.getTextOfLatestToast()));
        // the geocoder may go to the network: it is asked off the main thread
        assertNotSame(Looper.getMainLooper().getThread(), ParisGeocoder.caller);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The coordinates are stored as strings in default preferences, from where the list
        // requests send them.
        assertEquals("48.8738", preferences.getString("lat", null));
        assertEquals("2.332", preferences.getString("lng", null));

        // the first shop stands at the fix, so the replacement measures no distance to it
        Fragment shop = tab(activity, R.id.main_rb_1);
        // A distance of 0.0 shows that the shop-list request carried the stored fix.
        assertEquals("0.0", ((TextView) shop.getView().findViewById(R.id.tvDistance)).getText().toString());

        // once the app is left, later fixes no longer reach it
        controller(activity).pause().stop().destroy();
        // past the 3 s that the activity asked between fixes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        fix.setLatitude(41.9);
        // The second fix gets the current elapsed-realtime stamp, so it is not older than the
        // first.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored latitude is still the first fix's, so the destroyed activity no longer
        // receives fixes.
        assertEquals("48.8738", preferences.getString("lat", null));
    }

    @Test
    public void backTwiceSoonExits() throws Exception {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A real 2.3 s sleep lets the window opened by the first press run out, so the next press
        // only shows the hint again.
        Thread.sleep(2300);
        // Clearing the toast record makes the next assertion see a new toast, not the one from the
        // first press.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A press inside the window left by the previous press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
