package com.beldatec.europe;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.beldatec.europe.entity.Request;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CollectAndLikeTest extends AppTest {

    @Test
    public void collectionListsTheFixedUsersItems() throws Exception {
        ActivityCollect collect = start(ActivityCollect.class);
        final ListView list = (ListView) collect.findViewById(R.id.lvCollect);
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("老佛爷百货:法国:巴黎", ShadowToast.getTextOfLatestToast());
    }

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
        double before = (Double) like("s4");
        assertEquals(before + 1, (Double) like("s4"), 0);
        assertEquals("商家不存在", like("nothing"));
    }
}
