/*
 * Drives the comment flow from a shop's detail page: listing the logged-in demo user's comments,
 * opening the publish screen with the shop's id, and publishing. The result is then checked
 * against the replacement host with a plain form POST over HttpURLConnection, bypassing the app's
 * own HTTP service.
 */
package com.beldatec.europe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.beldatec.europe.internet.Urls;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

public class CommentTest extends AppTest {

    /** What the replacement answers to a form POST, read past the app. */
    static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Urls.HOST + path).openConnection();
        // Enabling output turns the request into a POST whose body is the form.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes Scanner return the whole response body as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void listsTheUsersCommentsAndPublishesOneForTheShop() throws Exception {
        logIn(AccountTest.demo());
        ProductDetailActivity detail = ProductDetailTest.openShop(0);
        clickRow(detail.findViewById(R.id.scrollView), "评论");
        Activity comments = next(detail);
        final ListView list = (ListView) comments.findViewById(R.id.lvComment);
        // The demo user has a single comment on the replacement.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("商品很全，退税也方便，推荐！", list.getAdapter().getItem(0));

        clickRow(comments.getWindow().getDecorView(), "发表评论");
        Activity publish = next(comments);
        assertEquals("s1", publish.getIntent().getStringExtra(PublishCommentActivity.EXTRA_INTENT_SHOP_ID));
        // The publish screen's button has the same label as the one on the comments screen, so
        // clickRow is given this screen's own decor view.
        clickRow(publish.getWindow().getDecorView(), "发表评论");
        // the comment is published under the author that the screen sends
        await(() -> post("/comment/me", "username=demo_user").contains("SAMPLE USER TEST"));
        // The stored comment must carry the shop id that the detail page put in the intent.
        assertTrue(post("/comment/me", "username=demo_user").contains("\"shopid\":\"s1\""));
    }
}
