/*
 * Drives the account flows end to end against the service host's replacement: logging in, refusing
 * bad input, registering, third-party log-in, the account tab in both login states, and the user's
 * coupon list. Each test reaches its screens by clicking views and taking the activity started
 * next. Where a network reply is needed, it waits with await before asserting on AppContext's
 * saved properties or on the views. The static helpers are shared by the tests below.
 */
package com.beldatec.europe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatec.europe.app.AppContext;
import com.beldatec.europe.entity.User;
import com.beldatec.europe.internet.Urls;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * The application object is an AppContext, so the cast gives access to the login state and the
     * saved properties.
     */
    static AppContext ac() {
        return (AppContext) app();
    }

    /** The user that the replacement's data holds with one coupon. */
    static User demo() {
        // The id, name, password and avatar must match the record the replacement holds, because
        // the coupon test expects exactly one row for this user.
        User user = new User();
        user.setId("u1");
        user.setUsername("demo@example.com");
        user.setPassword("123456");
        user.setAvatar("img/avatar.png");
        return user;
    }

    static Fragment accountTab(MainActivity activity) throws Exception {
        // The account tab is reached through its main_rb_3 button.
        return MainActivityTest.tab(activity, R.id.main_rb_3);
    }

    static String text(Fragment fragment, int id) {
        // Reads a TextView from the fragment's current view, so the fragment must already have
        // created its view.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The log-in screen, as a tap on the account tab's name opens it. */
    static LoginActivity openLogin() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        // While no one is logged in, tapping the name opens LoginActivity; the cast fails if the
        // tap starts anything else.
        click(accountTab(activity).getView().findViewById(R.id.tvName));
        return (LoginActivity) next(activity);
    }

    static void logInWith(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        // Both fields are filled before the commit tap, because the login screen reads them when
        // it is clicked.
        click(login.findViewById(R.id.btnCommit));
    }

    @Test
    public void logInSavesTheUserAndTellsTheAccountTab() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        Fragment account = accountTab(activity);
        click(account.getView().findViewById(R.id.tvName));
        final LoginActivity login = (LoginActivity) next(activity);
        logInWith(login, "demo@example.com", "123456");
        // The login screen finishing is the sign that the reply arrived, so the properties are
        // checked only after that.
        await(login::isFinishing);
        assertTrue(ac().isLogin());
        // The credentials are kept as the user.name and user.pwd properties, and the account tab
        // shows the name without being reopened.
        assertEquals("demo@example.com", ac().getProperty("user.name"));
        assertEquals("123456", ac().getProperty("user.pwd"));
        assertEquals("demo@example.com", text(account, R.id.tvName));
        assertEquals(View.VISIBLE, account.getView().findViewById(R.id.tvLogout).getVisibility());
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity login = openLogin();
        // Empty fields are refused without a request, so their toasts are checked at once. The
        // wrong password needs the replacement's reply and is therefore awaited.
        logInWith(login, "", "123456");
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        logInWith(login, "demo@example.com", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        logInWith(login, "demo@example.com", "654321");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ac().isLogin());
        // A refused log-in leaves no login state and keeps the screen open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registersANewUserAndLogsItIn() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.etRegist));
        final Activity register = next(login);
        assertTrue(register instanceof RegisterStep1Activity);
        // nanoTime makes the email different on every run, so the first registration never meets
        // an existing name.
        String name = "new" + System.nanoTime() + "@example.com";
        ((EditText) register.findViewById(R.id.etEmail)).setText(name);
        ((EditText) register.findViewById(R.id.etPwd)).setText("secret");
        clickRow(register.getWindow().getDecorView(), "注册");
        await(register::isFinishing);
        assertTrue(ac().isLogin());
        assertEquals(name, ac().getProperty("user.name"));

        // the same name again is refused with the replacement's message
        final Activity again = start(RegisterStep1Activity.class);
        ((EditText) again.findViewById(R.id.etEmail)).setText(name);
        ((EditText) again.findViewById(R.id.etPwd)).setText("other");
        clickRow(again.getWindow().getDecorView(), "注册");
        await(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration leaves the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void thirdPartyLogInRegistersTheUserWithItsAvatar() throws Exception {
        final LoginActivity login = openLogin();
        clickRow(login.getWindow().getDecorView(), "微博登录");
        // Tapping the platform button only starts the third-party flow, which is seen here through
        // its toast; no one is logged in until onComplete runs.
        assertEquals("sinaLogin", ShadowToast.getTextOfLatestToast());
        assertFalse(ac().isLogin());

        // the platform completes as ShareSDK would report it
        Platform sina = ShareSDK.getPlatform(login, SinaWeibo.NAME);
        String sinaId = "weibo-" + System.nanoTime();
        // Each platform gets a fresh user id and name on every run, so the replacement sees a new
        // user. sinaId is kept for the return visit below.
        sina.getDb().putUserId(sinaId);
        HashMap<String, Object> res = new HashMap<>();
        String name = "weibo" + System.nanoTime();
        res.put("name", name);
        res.put("profile_image_url", Urls.HOST + "/img/avatar.png");
        // The profile map uses the keys each platform reports: name and profile_image_url here,
        // and nickname and figureurl_qq_1 for the second platform.
        login.onComplete(sina, Platform.ACTION_USER_INFOR, res);
        await(login::isFinishing);
        assertEquals(name, ac().getProperty("user.name"));
        // Only the "avatar/" prefix of user.image is checked, not the rest of its value.
        assertTrue(ac().getProperty("user.image").startsWith("avatar/"));

        final LoginActivity qqLogin = start(LoginActivity.class);
        Platform qq = ShareSDK.getPlatform(qqLogin, QQ.NAME);
        qq.getDb().putUserId("qq-" + System.nanoTime());
        // res is cleared before reuse so that no key from the first platform is carried into the
        // second.
        res.clear();
        res.put("nickname", "qq" + name);
        res.put("figureurl_qq_1", Urls.HOST + "/img/avatar.png");
        qqLogin.onComplete(qq, Platform.ACTION_USER_INFOR, res);
        await(qqLogin::isFinishing);
        assertEquals("qq" + name, ac().getProperty("user.name"));

        // the same Sina user returns after logging out: its name is taken, so it logs in
        ac().logout();
        final LoginActivity again = start(LoginActivity.class);
        sina = ShareSDK.getPlatform(again, SinaWeibo.NAME);
        sina.getDb().putUserId(sinaId);
        res.clear();
        res.put("name", name);
        res.put("profile_image_url", Urls.HOST + "/img/avatar.png");
        again.onComplete(sina, Platform.ACTION_USER_INFOR, res);
        await(again::isFinishing);
        assertTrue(ac().isLogin());
        assertEquals(name, ac().getProperty("user.name"));
    }

    @Test
    public void accountTabShowsTheLogInStateAndLogsOut() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        final Fragment account = accountTab(activity);
        // Before any log-in, the name shows the login_now string, and the header image is awaited
        // until it has a drawable.
        assertEquals(activity.getString(R.string.login_now), text(account, R.id.tvName));
        await(() -> ((ImageView) account.getView().findViewById(R.id.rvHeader)).getDrawable() != null);
        click(account.getView().findViewById(R.id.tvCoupon));
        // Coupons need a login, so while logged out the tap shows a question dialog instead of
        // opening MyCouponActivity.
        assertEquals("还未登录，立即登录?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // After logIn, a new MainActivity is launched so that its account tab is built from the
        // logged-in state.
        logIn(demo());
        MainActivity again = MainActivityTest.launch();
        Fragment loggedIn = accountTab(again);
        assertEquals("demo@example.com", text(loggedIn, R.id.tvName));
        click(loggedIn.getView().findViewById(R.id.tvCoupon));
        assertTrue(next(again) instanceof MyCouponActivity);

        click(loggedIn.getView().findViewById(R.id.tvLogout));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出登录", shadowOf(question).getMessage().toString());
        // Confirming the dialog logs out: the login state and the saved password are cleared, and
        // the tab already shown goes back to login_now with tvLogout invisible.
        click(question.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(ac().isLogin());
        assertNull(ac().getProperty("user.pwd"));
        assertEquals(activity.getString(R.string.login_now), text(loggedIn, R.id.tvName));
        assertEquals(View.INVISIBLE, loggedIn.getView().findViewById(R.id.tvLogout).getVisibility());
    }

    @Test
    public void myCouponsListTheUsersCouponsAndShowOne() throws Exception {
        logIn(demo());
        MainActivity activity = MainActivityTest.launch();
        click(accountTab(activity).getView().findViewById(R.id.tvCoupon));
        MyCouponActivity coupons = (MyCouponActivity) next(activity);
        RecyclerView rows = HomeTest.list(coupons, R.id.rvCoupon);
        // The demo user has exactly one coupon, so the list's first child is that coupon's row.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("退税额外返10%", ((TextView) row.findViewById(R.id.tvCoupon)).getText().toString());
        assertEquals("老佛爷百货", ((TextView) row.findViewById(R.id.tvShopName)).getText().toString());
        // Tapping the row opens ShowDiscountActivity for that coupon, and its code and title are
        // checked on the new screen.
        click(row);
        Activity shown = next(coupons);
        assertTrue(shown instanceof ShowDiscountActivity);
        assertEquals("LFY10", ((TextView) shown.findViewById(R.id.tvCode)).getText().toString());
        assertEquals("退税额外返10%", ((TextView) shown.findViewById(R.id.tvCoupon)).getText().toString());
    }
}
