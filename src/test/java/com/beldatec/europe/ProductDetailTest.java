/*
 * Robolectric tests of the product detail screen, reached by tapping a row in the shop tab of a
 * newly launched main screen or in the food list. One test walks through a full shop: its fields,
 * the image pager turning on its own, the intro panel and how back closes it, the dial intent, the
 * brand list, the coupon texts, and the links to the image-text and comment screens. The other
 * tests check what a shop without a coupon code and a restaurant hide. They also check claiming a
 * coupon when logged out, when logged in, a second time, and with the screen left before the reply
 * arrives.
 */
package com.beldatec.europe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldatec.europe.fragment.ShopFragment;
import com.zzt.inbox.widget.InboxLayoutScrollView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailTest extends AppTest {

    /** The detail of a row of a list, opened by tapping the row. */
    static ProductDetailActivity open(Activity list, RecyclerView rows, int row) throws Exception {
        // Scrolling first lets the recycler bind the row. findViewHolderForAdapterPosition gives
        // null for a row that is not laid out, so the wait keeps the click from a
        // NullPointerException.
        rows.scrollToPosition(row);
        await(() -> rows.findViewHolderForAdapterPosition(row) != null);
        click(rows.findViewHolderForAdapterPosition(row).itemView);
        // The cast throws a ClassCastException if the tap starts any other screen.
        return (ProductDetailActivity) next(list);
    }

    /** The detail of a row of the shop tab. */
    static ProductDetailActivity openShop(int row) throws Exception {
        // Each call launches a new main screen, so a test that opens the same row twice gets two
        // separate detail activities.
        MainActivity activity = MainActivityTest.launch();
        ShopFragment shop = (ShopFragment) MainActivityTest.tab(activity, R.id.main_rb_1);
        return open(activity, ShopListTest.rows(shop), row);
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and a NullPointerException if the
     * id is not in the activity's layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAShopAndLeadsToItsParts() throws Exception {
        ProductDetailActivity detail = openShop(0);
        assertEquals("老佛爷百货", text(detail, R.id.tvProductName));
        assertTrue(text(detail, R.id.tvAddress).startsWith("40 Boulevard Haussmann"));
        ViewPager images = (ViewPager) detail.findViewById(R.id.pager);
        assertEquals(2, images.getAdapter().getCount());
        // With two images, any automatic step changes the current page. So the check after three
        // seconds of main looper time proves only that the pager advanced, not which page it
        // reached.
        int shown = images.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(shown, images.getCurrentItem());
        // The map is looked up through the framework fragment manager, not the support one, so it
        // must be added as a platform fragment.
        assertNotNull(detail.getFragmentManager().findFragmentById(R.id.map));

        // the intro opens in its panel, and back closes the panel before the screen
        click(detail.findViewById(R.id.tvProductIntroduce));
        InboxLayoutScrollView panel = (InboxLayoutScrollView) detail.findViewById(R.id.inboxlayout);
        // getState is true while the panel is open.
        assertTrue(panel.getState());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Both the short intro view and the panel's view must hold the same string.
        assertEquals(text(detail, R.id.tvProductIntroduce), text(detail, R.id.tvProductIntroduceMore));
        // Back with the panel open must only close the panel; isFinishing staying false shows the
        // screen itself stayed.
        detail.onBackPressed();
        assertFalse(panel.getState());
        assertFalse(detail.isFinishing());

        click(detail.findViewById(R.id.ibPhone));
        // getNextStartedActivity removes the intent it returns, so each later call in this test
        // sees only screens started after this one.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialler, so this tap needs no call permission.
        assertEquals("tel:+33 1 42 82 34 56", dial.getDataString());

        // The detail screen previews three brands, and the all-brands screen must list the same
        // count.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rvBrand)).getAdapter().getItemCount());
        click(detail.findViewById(R.id.llAllBrand));
        Activity brands = next(detail);
        assertEquals("全部品牌", text(brands, R.id.tvTitle));
        assertEquals(3, ((RecyclerView) brands.findViewById(R.id.rvAllBrand)).getAdapter().getItemCount());

        assertEquals("满300欧立减30欧", text(detail, R.id.tvCouponCn));
        assertEquals("30 EUR off over 300 EUR", text(detail, R.id.tvCouponEn));

        // clickRow taps the row inside the scroll view whose text matches.
        clickRow(detail.findViewById(R.id.scrollView), "图文详情");
        Activity imgText = next(detail);
        assertTrue(imgText instanceof DetailWithImgTextActivity);
        // The back row must finish the image-text screen, which isFinishing reports.
        clickRow(imgText.getWindow().getDecorView(), "返回");
        assertTrue(imgText.isFinishing());

        clickRow(detail.findViewById(R.id.scrollView), "评论");
        // Only the intent is checked here. It must target CommentActivity and carry the shop id
        // under the publish screen's extra key.
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("s1", comments.getStringExtra(PublishCommentActivity.EXTRA_INTENT_SHOP_ID));
    }

    @Test
    public void hidesWhatAProductLacks() throws Exception {
        // a coupon without a code cannot be claimed
        ProductDetailActivity shop = openShop(2);
        // Row 2 is the third shop, whose coupon has text but no code.
        assertEquals("出示护照享9折", text(shop, R.id.tvCouponCn));
        // INVISIBLE, not GONE: the claim button keeps its space in the layout while hidden.
        assertEquals(View.INVISIBLE, shop.findViewById(R.id.btnGetCoupon).getVisibility());
        // a restaurant has neither coupons nor brands
        FoodActivity food = FoodTest.open();
        // Row 0 of the food list is a restaurant.
        ProductDetailActivity restaurant = open(food, (RecyclerView) food.findViewById(R.id.rvProduct), 0);
        assertEquals("美丽城川菜馆", text(restaurant, R.id.tvProductName));
        // GONE takes the coupon row and the all-brands row out of the layout altogether.
        assertEquals(View.GONE, restaurant.findViewById(R.id.rlCoupon).getVisibility());
        assertEquals(View.GONE, restaurant.findViewById(R.id.llAllBrand).getVisibility());
    }

    @Test
    public void claimingACouponAsksToLogInFirst() throws Exception {
        ProductDetailActivity detail = openShop(0);
        click(detail.findViewById(R.id.btnGetCoupon));
        // getLatestAlertDialog returns the dialog shown last, here the login question.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("还未登录，立即登录?", shadowOf(question).getMessage().toString());
        click(question.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimsACouponOnceWhenLoggedIn() throws Exception {
        logIn(register("claim"));
        final ProductDetailActivity detail = openShop(0);
        click(detail.findViewById(R.id.btnGetCoupon));
        // Waiting for the button to turn disabled gives the claim's reply time to arrive. Only
        // then are the success toast and the start of MyCouponActivity checked.
        await(() -> !detail.findViewById(R.id.btnGetCoupon).isEnabled());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(next(detail) instanceof MyCouponActivity);

        // The same user opens the shop again in a new activity. The second claim must be refused
        // with a toast and leave the button enabled.
        final ProductDetailActivity again = openShop(0);
        click(again.findViewById(R.id.btnGetCoupon));
        await(() -> "您已经领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.findViewById(R.id.btnGetCoupon).isEnabled());

        // another user claims it and leaves the screen before the answer comes
        logIn(register("leave"));
        ProductDetailActivity left = openShop(0);
        // performClick is followed at once by pause, stop and destroy, so the reply can only
        // arrive after the activity is gone. The test passes once the success toast still appears.
        left.findViewById(R.id.btnGetCoupon).performClick();
        controller(left).pause().stop().destroy();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
