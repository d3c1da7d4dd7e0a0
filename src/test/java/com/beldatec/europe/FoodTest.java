/*
 * Checks the food list opened from the home page's tile: its dish and distance filters, paging
 * until the host has no more, recovery after a failed page, and the empty state for a city with no
 * match. open and filter each wait until the activity's pd progress dialog closes, which ends a
 * request, before any rows are read.
 */
package com.beldatec.europe;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

public class FoodTest extends AppTest {

    /** The food list, as the home page's second tile opens it. */
    static FoodActivity open() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        RecyclerView tiles = HomeTest.list(activity, R.id.rvHomePage);
        // Adapter position 2 of the home list is the food tile; position 1 opens the shopping
        // list, as HomeTest checks.
        click(tiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivCategory));
        final FoodActivity food = (FoodActivity) next(activity);
        await(() -> !food.pd.isShowing());
        return food;
    }

    static void filter(final FoodActivity food, int radio, String entry) throws Exception {
        click(food.findViewById(radio));
        clickRow(food.findViewById(R.id.at_food_fl_fragment), entry);
        await(() -> !food.pd.isShowing());
        // Once the filter applies, the radio button takes the chosen entry's text as its label.
        assertEquals(entry, ((TextView) food.findViewById(radio)).getText().toString());
    }

    @Test
    public void listsRestaurantsByDishAndDistanceThenMoreUntilTheEnd() throws Exception {
        FoodActivity food = open();
        final RecyclerView rows = (RecyclerView) food.findViewById(R.id.rvProduct);
        assertEquals(Arrays.asList("美丽城川菜馆", "左岸法式小馆", "香榭意式餐厅", "罗马老城面馆", "米兰华人饺子馆"), titles(rows));

        // the dish categories reach their panel through the event bus
        filter(food, R.id.radio0, "意大利菜");
        assertEquals(Arrays.asList("香榭意式餐厅", "罗马老城面馆"), titles(rows));
        // with no location known, (1, 1) is sent: Rome lies nearer to it than Paris
        filter(food, R.id.radio1, "距离");
        assertEquals(Arrays.asList("罗马老城面馆", "香榭意式餐厅"), titles(rows));
        filter(food, R.id.radio0, "全部");
        assertEquals(5, titles(rows).size());

        final Button more = loadMore(rows);
        // Seven adapter items are six rows plus the load-more row, so the second page adds one
        // restaurant.
        await(() -> rows.getAdapter().getItemCount() == 7);
        click(more);
        // A further request that brings nothing disables the button and changes its label.
        await(() -> !more.isEnabled());
        assertEquals("到底了", more.getText().toString());
    }

    @Test
    public void aFailedLoadMoreIsOfferedAgainWithoutLosingItsPage() throws Exception {
        // Type 2 and the restaurant path send the list to a host of its own, which the helper
        // stops and restarts on the same port.
        loadMoreAfterAFailure(FoodActivity.class, 2, "/shops/restaurantv2");
    }

    @Test
    public void saysWhenTheChosenCityHasNoSuchRestaurant() throws Exception {
        // The stored district picks the city the list loads for; commit writes it synchronously,
        // before the screen starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("district", "柏林").commit();
        FoodActivity food = open();
        assertEquals(Arrays.asList("柏林烤鸭酒家"), titles((RecyclerView) food.findViewById(R.id.rvProduct)));
        filter(food, R.id.radio0, "法餐");
        assertEquals(View.VISIBLE, food.findViewById(R.id.tvNoData).getVisibility());
    }
}
