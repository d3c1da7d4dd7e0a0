package com.beldatec.europe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.beldatec.europe.app.AppContext;
import com.beldatec.europe.entity.ProductType;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.entity.User;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;

import servicehost.ServiceHost;

/**
 * Base of the tests: the app runs under Robolectric with its AppContext and talks over loopback
 * to the service host's replacement (stubs/servicehost), started once per JVM; Urls.HOST reads
 * its address from the system property europe.host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The host is started only once per JVM. The system property stays set after the first test,
     * so later tests reuse that host; a host address set from outside is used as it is. Port 0
     * lets the system pick a free port.
     */
    @Before
    public void startHost() throws IOException {
        if (System.getProperty("europe.host") == null) {
            System.setProperty("europe.host", "http://127.0.0.1:" + ServiceHost.start(0).getPort());
        }
        // Location permissions are granted before any activity starts, so screens that ask for
        // location get it without a prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Static, but emptied after every test, so it only ever holds the current test's controllers.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Leaves every activity that the test started, as a user leaving the app would. */
    @After
    public void leave() {
        for (ActivityController<?> controller : started) {
            // A test may already have destroyed an activity itself. Such activities are skipped
            // rather than driven through pause, stop and destroy a second time.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        started.add(controller);
        // setup() takes the activity through create, start and resume, so it is visible and laid
        // out when returned.
        return controller.setup().get();
    }

    /** The controller of an activity that the test started, to recreate it or leave it. */
    static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        // Only activities opened through start() or next() can be found here.
        throw new AssertionError("not started: " + activity);
    }

    static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(app(), activity));
    }

    /**
     * Runs the main looper, where the app's HTTP callbacks arrive, with its clock moving on as the
     * real one does, until the condition holds.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 15 s of real time. Each round sleeps 20 ms, so the HTTP threads can
        // answer, and then moves the looper clock on by the same 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A new user of the replacement (name made unique from prefix), as /users/reg answers it. */
    static User register(String prefix) throws Exception {
        // The one-slot array lets the anonymous listener hand back its answer: a User on success,
        // the failure text otherwise. A failure makes the cast below throw ClassCastException.
        final Object[] answer = new Object[1];
        // The nanoTime suffix keeps the address unique across calls, and across tests sharing one
        // host.
        EuropeHttpService.getInstance().register(prefix + System.nanoTime() + "@example.com", "secret", null,
                new BaseRequest.ResponseListener<User>() {
                    @Override
                    public void onSuccess(Request<User> request) {
                        answer[0] = request.getData().get(0);
                    }

                    @Override
                    public void onFailure(String failure) {
                        answer[0] = failure;
                    }
                });
        await(() -> answer[0] != null);
        return (User) answer[0];
    }

    /** Keeps user logged in, as a log-in does. */
    static void logIn(User user) {
        ((AppContext) app()).saveLoginInfo(user);
    }

    /** The titles of a product list's rows, as its adapter binds them. */
    static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        // The last adapter position is the load-more footer, so it is left out. For example, 5
        // restaurants give a count of 6 and 5 titles.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            // Each row is bound into a fresh holder, so rows scrolled off screen are read as well.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.item_tv_title)).getText().toString());
        }
        return titles;
    }

    /** Scrolls a product list to its bottom row and taps its load-more button. */
    static Button loadMore(final RecyclerView list) throws Exception {
        final int bottom = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(bottom);
        // The footer's holder exists only after a layout pass, which the looper runs.
        await(() -> list.findViewHolderForAdapterPosition(bottom) != null);
        Button more = (Button) list.findViewHolderForAdapterPosition(bottom).itemView.findViewById(R.id.btnLoadMore);
        click(more);
        return more;
    }

    /**
     * Opens a list of the given type that a host of its own serves, loads its next page while that
     * host is down, then again once it is back: the button is offered again and no page is lost.
     */
    static void loadMoreAfterAFailure(Class<? extends Activity> screen, int type, String path) throws Exception {
        // This is a host of its own on a free port, so it can be stopped without stopping the
        // shared host.
        ServiceHost host = ServiceHost.start(0);
        int port = host.getPort();
        ProductType productType = new ProductType();
        productType.setType(type);
        productType.setRequestUrl("http://127.0.0.1:" + port + path);
        Activity activity = start(screen, new Intent(app(), screen).putExtra("product_type", productType));
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rvProduct);
        await(() -> rows.getChildCount() > 0);
        // The host is stopped only after the first page has arrived, so only the next-page request
        // fails.
        host.stop();
        final Button more = loadMore(rows);
        await(() -> more.getVisibility() == View.VISIBLE && more.isEnabled());
        assertEquals("查看更多", more.getText().toString());
        // The host is restarted on the same port because the list's request URL keeps that port.
        host = ServiceHost.start(port);
        try {
            click(more);
            // More than 6 means the retried page was added. In FoodTest the first page is 5 rows
            // plus the footer.
            await(() -> rows.getAdapter().getItemCount() > 6);
        } finally {
            host.stop();
        }
    }

    /** Taps the visible control (a button, a list row) under root that shows text. */
    static void clickRow(final View root, final String text) throws Exception {
        final View[] row = new View[1];
        // The assignment inside the condition keeps the view found. Polling covers text that
        // appears only after data loads.
        await(() -> (row[0] = find(root, text)) != null);
        click(row[0]);
    }

    private static View find(View view, String text) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only clickable TextViews (Buttons included) whose text matches exactly are found. The
        // search is depth first, and the first match in child order wins.
        if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    static void click(View view) {
        view.performClick();
        // The 20 ms on the looper run what the tap posted, such as starting the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The activity that activity started last, started for real. */
    static Activity next(Activity activity) {
        // getNextStartedActivity consumes the intent. If nothing was started it is null, and the
        // next line throws NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            // Starting it through start() registers it, so leave() destroys it after the test.
            return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
