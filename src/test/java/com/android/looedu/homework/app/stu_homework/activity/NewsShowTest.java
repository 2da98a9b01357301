/*
 * Checks the news screen, started by an intent against the stub back end that
 * `HomeworkSteps.home()` prepares, together with the news detail it opens. The tab texts switch
 * the list between area and school news. Tapping a school item opens `NotificationDetailsActivity`
 * with its body in a `WebView`, and tapping collect posts the update, so the server records the
 * favourite and the label changes. `titles` and `row` scroll the list one position at a time and
 * settle, so the rows they read are laid out as a user would see them.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.home;
import static com.android.looedu.homework.app.stu_homework.activity.NotificationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news screen (opened by an intent: nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class NewsShowTest {

    @Test
    public void theClassSchoolAndAreaNewsAndOneOpenedAndCollected() throws Exception {
        StubServer server = home();
        Host.launch(new Intent(Host.app(), NewsShowActivity.class));

        NewsShowActivity news = Host.top(NewsShowActivity.class);
        // The list shown before any tab is tapped.
        assertEquals(Arrays.asList("三年级(1)班读书分享会", "五年级(2)班科学实验课"), titles(news));
        Host.click(news.findViewById(R.id.id_area_txt));
        assertEquals(Arrays.asList("区教育局解读今年义务教育招生政策", "全区中小学开展防溺水安全教育"), titles(news));
        // The area tab also shows the publisher's name among the visible texts.
        assertTrue(Host.visibleTexts().contains("区教育局"));
        Host.click(news.findViewById(R.id.id_school_txt));
        assertEquals("not the other school's", Arrays.asList("阳光实验小学获评书香校园"), titles(news));

        Host.click(row(news, "阳光实验小学获评书香校园"));

        NotificationDetailsActivity detail = Host.top(NotificationDetailsActivity.class);
        List<String> texts = Host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("阳光实验小学获评书香校园"));
        assertTrue(texts.contains("王芳"));
        assertTrue(texts.contains("阅读 65"));
        // The detail's footer is hidden for news.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_notification_footer).getVisibility());
        // The body reaches the `WebView` through `loadDataWithBaseURL`, so the Robolectric
        // shadow's record of that last call holds the html.
        String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("书香校园"));

        Host.click(detail.findViewById(R.id.ll_notification_collection));
        // Collecting posts to the opened news item's id, e3, the same item the favourite is then
        // looked up by.
        assertTrue(server.log.contains("POST /eduinfo/mupdate/e3"));
        assertTrue(server.find("news", "eduinfoId", "e3").getAsJsonArray("favoritedBy").contains(new JsonPrimitive("p1")));
        assertEquals("已收藏", text(detail.getWindow().getDecorView(), R.id.tv_notification_collection_txt));
    }

    /** The titles of the tab's news, scrolling through the list as a user does. */
    private static List<String> titles(NewsShowActivity news) {
        RecyclerView list = (RecyclerView) news.findViewById(R.id.id_news_list);
        List<String> titles = new ArrayList<>();
        // Scrolling to each position and settling binds that row; a row stays on screen across
        // several scrolls, so a title is added only the first time it is seen, keeping first-seen
        // order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                String title = text(list.getChildAt(c), R.id.id_title_txt);
                if (!titles.contains(title)) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    private static View row(NewsShowActivity news, String title) {
        RecyclerView list = (RecyclerView) news.findViewById(R.id.id_news_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (title.equals(text(list.getChildAt(c), R.id.id_title_txt))) {
                    // Returns the row's `id_item_layout`, the view the tap is given to, rather
                    // than the title text.
                    return list.getChildAt(c).findViewById(R.id.id_item_layout);
                }
            }
        }
        // `fail` throws, so the `return null` after it only satisfies the compiler.
        fail("no news " + title);
        return null;
    }
}
