/*
 * Drives the notice list and a notice's detail screen in Robolectric against the StubServer
 * returned by HomeworkSteps.home(). Each test checks what the screens show, which requests appear
 * in server.log and what the stub's stored notices hold afterwards. The helpers titles() and row()
 * find rows by scrolling the ListView one position at a time, because a ListView only has children
 * for the rows currently laid out. attachment() and text() read views without scrolling. notice()
 * reads a stored notice back from the stub so favourites can be checked on the server side.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.home;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The notice list with its search and favourites, a notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Titles in the order the list must show them. OLD_SPORTS also contains the keyword searched
     * below, so the search assertion shows it is dropped for another reason; the assertion message
     * ties that reason to its age.
     */
    private static final String SPORTS = "关于举办秋季运动会的通知";
    private static final String MEETING = "三年级(1)班期中家长会通知";
    private static final String TRIP = "五年级(2)班春游安排";
    private static final String OLD_SPORTS = "去年秋季运动会成绩公布";

    @Test
    public void theNoticesOfTheChildrensSchoolAndClassesSearchedAndCollected() throws Exception {
        // home() gives the stub whose request log and data are checked later.
        // tile(R.id.btn_bottom) then opens the notice list.
        StubServer server = home();
        tile(R.id.btn_bottom);

        NotificationActivity list = Host.top(NotificationActivity.class);
        assertEquals(Arrays.asList(SPORTS, MEETING, TRIP, OLD_SPORTS), titles(list));
        // TRIP is already favourited in the stub's data before anything is tapped.
        assertEquals("已收藏", text(row(list, TRIP), R.id.tv_notification_collection_txt));

        // The log size is taken before the empty search. The next assertions can then show that
        // the empty keyword only raises the prompt toast and sends no request.
        int requests = server.log.size();
        Host.click(list.findViewById(R.id.tv_notification_search));
        assertEquals("请输入搜索的关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.log.size());

        ((EditText) list.findViewById(R.id.et_notification_search)).setText("运动会");
        Host.click(list.findViewById(R.id.tv_notification_search));
        assertEquals("not the one older than six months", Arrays.asList(SPORTS), titles(list));

        View sports = row(list, SPORTS);
        assertEquals("我要收藏", text(sports, R.id.tv_notification_collection_txt));
        // The row is looked up again after the tap instead of reusing `sports`, so the check reads
        // whatever row the list shows now.
        Host.click(sports.findViewById(R.id.ll_notification_collection));
        assertEquals("已收藏", text(row(list, SPORTS), R.id.tv_notification_collection_txt));
        // Favouriting posts to mupdate for n1, and the stored notice's favoritedBy array then
        // holds "p1".
        assertTrue(server.log.contains("POST /notification/mupdate/n1"));
        assertTrue(notice(server, "n1").getAsJsonArray("favoritedBy").contains(new JsonPrimitive("p1")));
    }

    @Test
    public void aNoticesContentAndAttachmentsAndAddingItToFavourites() throws Exception {
        StubServer server = home();
        // Removes any earlier download of n1's attachments so that the attachment tap below has to
        // fetch from the server.
        deleteRecursively(new File(BaseContents.notificationDir, "n1")); // a fresh install has no downloads
        tile(R.id.btn_bottom);
        NotificationActivity list = Host.top(NotificationActivity.class);
        // The list shows 35 reads. The detail shows 36 once opened, and the list shows 36 again
        // after going back.
        assertEquals("阅读 35", text(row(list, SPORTS), R.id.tv_notification_readcount_txt));

        Host.click(row(list, SPORTS).findViewById(R.id.ll_notification_item_layout));

        NotificationDetailsActivity detail = Host.top(NotificationDetailsActivity.class);
        List<String> texts = Host.visibleTexts();
        assertTrue(texts.toString(), texts.contains(SPORTS));
        assertTrue(texts.contains("王芳"));
        assertTrue(texts.contains("阅读 36"));
        assertTrue(texts.contains("阳光实验小学"));
        assertTrue(texts.contains("1.") && texts.contains("运动会项目报名表.pdf"));
        assertTrue(texts.contains("2.") && texts.contains("运动会场地示意图.png"));
        // The body HTML is read from the WebView's last loadDataWithBaseURL call. The image src
        // must be absolute on StubServer.BASE.
        String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<strong>秋季运动会</strong>"));
        assertTrue(html, html.contains("src=\"" + StubServer.BASE + "/notification/image/n1.png\""));

        Host.click(attachment(detail, "运动会项目报名表.pdf"));
        assertTrue(server.log.contains("GET /notification/attachment/n1/a1"));
        File pdf = new File(BaseContents.notificationDir + "/n1/运动会项目报名表.pdf");
        // The bytes are decoded as ISO-8859-1 so that each byte becomes exactly one char, which
        // makes the "%PDF-" header check byte-exact.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-"));
        // The newest external start must be the viewer for the saved file, with ACTION_VIEW and
        // the pdf MIME type.
        Intent view = Host.external.get(Host.external.size() - 1).intent;
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        Host.click(detail.findViewById(R.id.ll_notification_collection));
        assertEquals("已收藏", text(detail.getWindow().getDecorView(), R.id.tv_notification_collection_txt));
        assertTrue(notice(server, "n1").getAsJsonArray("favoritedBy").contains(new JsonPrimitive("p1")));

        Host.click(detail.findViewById(R.id.id_back_img));
        list = Host.top(NotificationActivity.class);
        assertEquals("阅读 36", text(row(list, SPORTS), R.id.tv_notification_readcount_txt));
        assertEquals("已收藏", text(row(list, SPORTS), R.id.tv_notification_collection_txt));
    }

    /** The titles of the list's notices, scrolling through it as a user does. */
    static List<String> titles(NotificationActivity list) {
        ListView rows = (ListView) list.findViewById(R.id.lv_notification_list);
        List<String> titles = new ArrayList<>();
        // Selects each adapter position in turn and, after settling, collects the title of every
        // laid-out child. A title already collected is skipped, so the result keeps first-seen
        // order and a row seen in several scroll steps counts once. Two notices with the same
        // title would also count once.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            rows.setSelection(i);
            Host.settle();
            for (int c = 0; c < rows.getChildCount(); c++) {
                String title = text(rows.getChildAt(c), R.id.tv_notification_title);
                if (!titles.contains(title)) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    /** The list's row showing the notice `title` (scrolled to). */
    static View row(NotificationActivity list, String title) {
        ListView rows = (ListView) list.findViewById(R.id.lv_notification_list);
        // Scrolls the same way as titles() and returns the first laid-out child whose title
        // matches. The view belongs to the ListView, so callers read it right away, before
        // anything scrolls.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            rows.setSelection(i);
            Host.settle();
            for (int c = 0; c < rows.getChildCount(); c++) {
                if (title.equals(text(rows.getChildAt(c), R.id.tv_notification_title))) {
                    return rows.getChildAt(c);
                }
            }
        }
        // fail throws AssertionError, so the null return is only there for the compiler. The
        // message lists the visible texts to help diagnose the failure.
        fail("no notice " + title + " in " + Host.visibleTexts());
        return null;
    }

    private static View attachment(NotificationDetailsActivity detail, String name) {
        // Scans only the attachment list's current children, with no scrolling, and returns the
        // inner layout that takes the click rather than the row itself.
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.lv_notification_attachment_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.tv_notification_attachment_name))) {
                return rows.getChildAt(i).findViewById(R.id.ll_notification_attachment_layout);
            }
        }
        fail("no attachment " + name);
        return null;
    }

    static String text(View root, int id) {
        // If `id` is missing under `root`, this throws a NullPointerException; if the view is not
        // a TextView, it throws a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static JsonObject notice(StubServer server, String id) {
        // Looks up the stored notice whose notificationId is `id` in the stub's "notices" data.
        return server.find("notices", "notificationId", id);
    }

    private static void deleteRecursively(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children are deleted first because File.delete fails on a directory that is not empty.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteRecursively(c);
            }
        }
        f.delete();
    }
}
