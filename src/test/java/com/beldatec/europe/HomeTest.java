/*
 * Covers the home screen: the self-paging banner pager, the category tiles that open the shopping
 * and food lists, and choosing a city through the continent and district screens. list and title
 * read rows once a RecyclerView has laid out children. pagesTo advances the main looper's clock
 * one second at a time, so the pager's timed paging runs without real waiting. The city test shows
 * that the stored district is read by both the shop tab and the discount tab, which reload their
 * lists after the choice.
 */
package com.beldatec.europe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldatec.europe.adapter.HomePageAdapter;
import com.beldatec.europe.entity.Banner;
import com.beldatec.europe.fragment.ShopFragment;
import com.beldatec.europe.internet.Urls;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HomeTest extends AppTest {

    static RecyclerView list(Activity activity, int id) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        // At least one laid-out child means the adapter has data and a layout pass has run, so
        // view holders can be looked up.
        await(() -> list.getChildCount() > 0);
        return list;
    }

    static String title(RecyclerView list, int position) {
        // Needs a laid-out position; otherwise findViewHolderForAdapterPosition returns null and
        // this line throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_tv_title)).getText().toString();
    }

    /** Lets the banners page by themselves until page shows, for at most ten seconds. */
    static void pagesTo(ViewPager pager, int page) {
        // Each pass moves the looper clock by one second; the assert fails on the eleventh check
        // if the page was never reached.
        for (int second = 0; pager.getCurrentItem() != page; second++) {
            assertTrue("page " + page + " not reached", second < 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void bannersPageByThemselvesAndOpenTheirPage() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        await(() -> pager.getAdapter().getCount() == 3);
        int shown = pager.getCurrentItem();
        // Three seconds of looper time must bring at least one automatic page turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(shown, pager.getCurrentItem());

        click(pager.getChildAt(0));
        WebView page = (WebView) next(activity).findViewById(R.id.wvBanner);
        // The banner's page is loaded from the same host as the app's requests.
        assertEquals(Urls.HOST + "/pages/banner1.html", shadowOf(page).getLastLoadedUrl());

        // pages 2 and 0 again: the pages left behind leave the pager
        pagesTo(pager, 2);
        pagesTo(pager, 0);
        // After the pager comes back to page 0, only two page views remain attached.
        assertEquals(2, pager.getChildCount());
        // fewer banners while page 1 shows: paging goes on from the first
        pagesTo(pager, 1);
        HomePageAdapter home = (HomePageAdapter) ((RecyclerView) activity.findViewById(R.id.rvHomePage)).getAdapter();
        // The adapter is given two banners while page 1 shows; paging must then continue to page 0
        // rather than to a page past the new count.
        home.updateBanner(Arrays.asList(new Banner(), new Banner()));
        pagesTo(pager, 0);
        // leaving the app stops the paging
        controller(activity).pause().stop().destroy();
        // Four seconds is longer than the paging interval seen above, so an unchanged page shows
        // the timer stopped along with the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void tilesOpenTheShoppingAndFoodLists() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        RecyclerView tiles = list(activity, R.id.rvHomePage);
        click(tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCategory));
        Activity shop = next(activity);
        assertTrue(shop instanceof ShopActivity);
        assertEquals("老佛爷百货", title(list(shop, R.id.rvProduct), 0));

        click(tiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivCategory));
        Activity food = next(activity);
        assertTrue(food instanceof FoodActivity);
        assertEquals("美食", ((TextView) food.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("美丽城川菜馆", title(list(food, R.id.rvProduct), 0));
    }

    @Test
    public void pickedCityIsStoredShownAndFiltersTheLists() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        // a second page of shops is shown before the city is picked
        final RecyclerView before = ShopListTest.rows((ShopFragment) MainActivityTest.tab(activity, R.id.main_rb_1));
        loadMore(before);
        // Eight items after one loadMore mean the second page has arrived; the city choice below
        // must replace these rows rather than add to them.
        await(() -> before.getAdapter().getItemCount() == 8);
        MainActivityTest.tab(activity, R.id.main_rb_0);
        click(activity.findViewById(R.id.tvCitySelected));
        Activity continent = next(activity);
        // The first continent row leads to the district screen, and the continent screen finishes
        // itself when it opens it.
        click(list(continent, R.id.rvContinent).getChildAt(0));
        assertTrue(continent.isFinishing());

        Activity district = next(continent);
        final ListView cities = (ListView) district.findViewById(R.id.lvDistrict);
        await(() -> cities.getAdapter().getCount() > 0);
        ListAdapter adapter = cities.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row view is built straight from the adapter, so the rows are read without a
            // layout pass.
            rows.add(((TextView) adapter.getView(i, null, cities)).getText().toString());
        }
        assertEquals(Arrays.asList("法国", "巴黎", "尼斯", "意大利", "罗马", "米兰", "德国", "柏林"), rows);
        // Position 2 is the third row, a city under the first country; view, position and id are
        // passed as the ListView's item-click listener expects.
        cities.performItemClick(adapter.getView(2, null, cities), 2, 2);
        assertTrue(district.isFinishing());
        // The choice is kept in default shared preferences under district, the same key FoodTest
        // writes to pick a city.
        assertEquals("尼斯", PreferenceManager.getDefaultSharedPreferences(activity).getString("district", null));
        assertEquals("尼斯", ((TextView) activity.findViewById(R.id.tvCitySelected)).getText().toString());

        // the one shop in Nice, in the shop tab and (with its coupon) in the discount tab
        Fragment shopTab = MainActivityTest.tab(activity, R.id.main_rb_1);
        final RecyclerView shops = (RecyclerView) shopTab.getView().findViewById(R.id.rvProduct);
        // Two items: the one shop in Nice and the load-more row.
        await(() -> shops.getAdapter().getItemCount() == 2);
        assertEquals("尼斯Cap3000购物中心", title(shops, 0));
        Fragment discountTab = MainActivityTest.tab(activity, R.id.main_rb_2);
        RecyclerView discounts = (RecyclerView) discountTab.getView().findViewById(R.id.rvProduct);
        // The discount tab shows the same shop, again followed by the load-more row.
        assertEquals(2, discounts.getAdapter().getItemCount());
        assertEquals("尼斯Cap3000购物中心", title(discounts, 0));
    }
}
