/*
 * Robolectric tests of the shop list that both the shop tab and the discount tab of the main
 * screen show. They cover the first page, paging to the end, pull to refresh, and a failed page
 * being retried. They also cover the filter panels for category, brand and distance, including a
 * filter that matches nothing. Filters stack: a new category replaces the old one, while a chosen
 * brand stays applied.
 */
package com.beldatec.europe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldatec.europe.fragment.ShopFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

public class ShopListTest extends AppTest {

    /** Opens a filter panel with its radio button, picks an entry and waits for the new list. */
    static void filter(final ShopFragment shop, int radio, String entry) throws Exception {
        // Tapping the radio button opens its panel, whose entries are rows in the
        // at_food_fl_fragment container. The wait ends once the fragment's pd dialog has closed,
        // and the radio button must then carry the chosen entry as its label.
        click(shop.getView().findViewById(radio));
        clickRow(shop.getView().findViewById(R.id.at_food_fl_fragment), entry);
        await(() -> !shop.pd.isShowing());
        assertEquals(entry, ((TextView) shop.getView().findViewById(radio)).getText().toString());
    }

    static RecyclerView rows(ShopFragment shop) {
        return (RecyclerView) shop.getView().findViewById(R.id.rvProduct);
    }

    @Test
    public void showsTheFirstPageThenMoreUntilTheEnd() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        ShopFragment shop = (ShopFragment) MainActivityTest.tab(activity, R.id.main_rb_1);
        final RecyclerView rows = rows(shop);
        // The first page holds five shops.
        assertEquals(Arrays.asList("老佛爷百货", "巴黎春天百货", "乐蓬马歇百货", "河谷购物村", "尼斯Cap3000购物中心"), titles(rows));

        final Button more = loadMore(rows);
        // The next page brings the list to eight rows; index 6 is the seventh shop.
        await(() -> rows.getAdapter().getItemCount() == 8);
        assertEquals("卡迪威百货", titles(rows).get(6));
        click(more);
        // With nothing left to load, the next tap disables the button and relabels it, and the
        // count stays at eight.
        await(() -> !more.isEnabled());
        assertEquals("到底了", more.getText().toString());
        assertEquals(8, rows.getAdapter().getItemCount());

        SwipeRefreshLayout pull = (SwipeRefreshLayout) shop.getView().findViewById(R.id.pullRefresh);
        // Setting refreshing by hand first means the later check can only pass if the refresh
        // turned the spinner off again within four seconds of main looper time.
        pull.setRefreshing(true);
        shop.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aFailedLoadMoreIsOfferedAgainWithoutLosingItsPage() throws Exception {
        loadMoreAfterAFailure(ShopActivity.class, 1, "/shops/shoppingv2");
    }

    @Test
    public void filtersRelabelTheirButtonAndReloadTheList() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        ShopFragment shop = (ShopFragment) MainActivityTest.tab(activity, R.id.main_rb_1);
        filter(shop, R.id.radio0, "手表珠宝");
        assertEquals(Arrays.asList("乐蓬马歇百货", "文艺复兴百货", "卡迪威百货"), titles(rows(shop)));
        // a second category replaces the first one
        filter(shop, R.id.radio0, "美妆香水");
        assertEquals(Arrays.asList("老佛爷百货", "巴黎春天百货", "尼斯Cap3000购物中心", "卡迪威百货"), titles(rows(shop)));
        // a brand adds to the category
        filter(shop, R.id.radio1, "欧米茄");
        assertEquals(Arrays.asList("卡迪威百货"), titles(rows(shop)));
        // "all" sends no category
        filter(shop, R.id.radio0, "全部");
        // The brand chosen earlier is kept, so the list is still narrowed by it.
        assertEquals(Arrays.asList("乐蓬马歇百货", "文艺复兴百货", "卡迪威百货"), titles(rows(shop)));
        // with no location known, (1, 1) is sent: Milan lies nearest to it
        filter(shop, R.id.radio2, "距离");
        // Sorting by distance reorders the same three shops, still under the brand filter.
        assertEquals(Arrays.asList("文艺复兴百货", "乐蓬马歇百货", "卡迪威百货"), titles(rows(shop)));
    }

    @Test
    public void discountTabListsShopsWithCouponsAndSaysWhenNoneIsLeft() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        // The discount tab reuses ShopFragment, with its own title and only shops that have
        // coupons.
        ShopFragment discount = (ShopFragment) MainActivityTest.tab(activity, R.id.main_rb_2);
        assertEquals("优惠", ((TextView) discount.getView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Arrays.asList("老佛爷百货", "乐蓬马歇百货", "尼斯Cap3000购物中心"), titles(rows(discount)));
        filter(discount, R.id.radio0, "手表珠宝");
        assertEquals(Arrays.asList("乐蓬马歇百货"), titles(rows(discount)));
        filter(discount, R.id.radio1, "香奈儿");
        // A filter with no match shows the no-data view and leaves the adapter empty.
        assertEquals(View.VISIBLE, discount.getView().findViewById(R.id.tvNoData).getVisibility());
        assertEquals(0, rows(discount).getAdapter().getItemCount());
    }
}
