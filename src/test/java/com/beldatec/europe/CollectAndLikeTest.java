/*
 * Exercises the collection screen and the per-shop like count against the replacement host. The
 * screens are started through AppTest and waited on with its looper-running await, while like
 * calls the HTTP service directly and waits until its listener answers. The empty-list test swaps
 * the static Urls.COLLECT field and restores it in finally, because later tests read the same
 * field.
 */
package com.beldatec.europe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.beldatec.europe.entity.Request;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;
import com.beldatec.europe.internet.Urls;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CollectAndLikeTest extends AppTest {

    @Test
    public void collectionListsTheFixedUsersItems() throws Exception {
        ActivityCollect collect = start(ActivityCollect.class);
        final ListView list = (ListView) collect.findViewById(R.id.lvCollect);
        // Three rows are what the replacement returns for the fixed user; await fails after its
        // timeout if the count never gets there.
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("老佛爷百货:法国:巴黎", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyCollectionShowsAnEmptyList() throws Exception {
        // Kept so the finally block can put the static URL back for the tests that follow.
        String collect = Urls.COLLECT;
        // the fixed user has written no comments: the replacement answers with an empty list
        Urls.COLLECT = Urls.MY_COMMENT;
        try {
            ActivityCollect collectActivity = start(ActivityCollect.class);
            // A fixed 50 rounds of 20 ms (about one second) stand in for await, because the
            // expected outcome is that nothing changes, so there is no condition to wait on.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, ((ListView) collectActivity.findViewById(R.id.lvCollect)).getAdapter().getCount());
            // No toast at all: the screen reported neither a row nor a failure.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            Urls.COLLECT = collect;
        }
    }

    /**
     * Returns the shop's like count from the "zan" entry of the first data item on success, or the
     * failure text on failure; the one-element array lets the anonymous listener hand its answer
     * back to this thread.
     */
    static Object like(String shopId) throws Exception {
        final Object[] answer = new Object[1];
        EuropeHttpService.getInstance().shopZan(shopId, new BaseRequest.ResponseListener<Object>() {
            @Override
            public void onSuccess(Request<Object> request) {
                answer[0] = ((Map<?, ?>) request.getData().get(0)).get("zan");
            }

            @Override
            public void onFailure(String failure) {
                answer[0] = failure;
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void likesAreCountedPerShop() throws Exception {
        // The count arrives as a Double, and a second like of the same shop must raise it by
        // exactly one.
        double before = (Double) like("s4");
        assertEquals(before + 1, (Double) like("s4"), 0);
        // An unknown shop id ends in onFailure, so like returns the host's message instead of a
        // count.
        assertEquals("商家不存在", like("nothing"));
    }
}
