/*
 * Checks the weekly wrong-question book screen, opened from a home tile, against the stub server.
 * Without a purchase, a tap leads to the membership screen and no PDF is fetched. With a purchase
 * recorded for s1, the PDF downloads with a progress dialog and is opened through a view intent.
 * bookName derives a book's title from the ISO week so that it matches the current weeks, and card
 * finds the clickable part of that book's card in the list.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.home;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.pickFromPopup;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.HomeworkRoutes;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.Collections;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The weekly wrong-question books, bought or not. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionBookTest {

    @Test
    public void withoutThePurchaseABookLeadsToTheMembershipScreen() throws Exception {
        StubServer server = home();
        tile(R.id.btn_left_bottom);

        WrongQuestionBookActivity books = Host.top(WrongQuestionBookActivity.class);
        assertTrue(server.log.contains("GET /homework/getWeekWrongQuestionBook"));
        assertEquals("语文", ((TextView) books.findViewById(R.id.id_title_right_btn)).getText().toString());
        assertTrue(Host.visibleTexts().contains("3 / 5")); // last week's: homework / wrong questions

        // Last week's book exists in the seed; without the purchase, tapping it brings up the
        // alert instead of a download.
        Host.click(card(books, bookName(-1)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        assertTrue(Host.visibleTexts().toString(), ((TextView) dialog.findViewById(R.id.content_text)).getText().toString()
                .contains("您还没有购买错题本服务"));
        Host.click(dialog.findViewById(R.id.confirm_button));

        Host.top(MemberActivity.class);
        // The PDF route must not be hit when the service isn't bought.
        assertFalse(server.log.contains("GET /homework/wrongBook/pdf"));

        // back on the list, the books are still 语文's alone
        HomeSteps.back();
        Host.top(WrongQuestionBookActivity.class);
        assertEquals("语文", ((TextView) books.findViewById(R.id.id_title_right_btn)).getText().toString());
        List<String> shown = Host.visibleTexts();
        // "3 / 5" is the first subject's figures and "2 / 3" the second's; coming back must
        // neither switch subjects nor list the same book twice.
        assertTrue(shown.toString(), shown.contains("3 / 5") && !shown.contains("2 / 3"));
        assertEquals(1, Collections.frequency(shown, bookName(-1)));
    }

    @Test
    public void boughtABooksPdfDownloadsWithProgressAndOpens() throws Exception {
        StubServer server = home();
        // Records the purchase on the stub before the screen opens, so the first tap already sees
        // it.
        HomeworkRoutes.purchase(server, "s1", "DZCTB");
        tile(R.id.btn_left_bottom);
        WrongQuestionBookActivity books = Host.top(WrongQuestionBookActivity.class);

        Host.click(card(books, bookName(-1)));
        assertTrue(server.log.contains("GET /homework/wrongBook/pdf"));
        boolean progressShown = false;
        // All shown dialogs are scanned, because the progress dialog may already be closed once
        // the download ends.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            progressShown |= d.findViewById(R.id.progress) != null;
        }
        assertTrue("no download progress", progressShown);
        assertFalse(Host.external.isEmpty());
        // The last external launch is the viewer for the downloaded file, which is named after the
        // book.
        Intent view = Host.external.get(Host.external.size() - 1).intent;
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().getPath().endsWith("/" + bookName(-1) + ".pdf"));

        // this week's book isn't made yet
        Host.click(card(books, bookName(0)));
        assertEquals("本周暂无错题本", ShadowToast.getTextOfLatestToast());

        // another subject
        Host.click(books.findViewById(R.id.id_title_right_btn));
        // Choosing another subject from the title popup reloads the books for that subject.
        pickFromPopup("数学");
        assertEquals("数学", ((TextView) books.findViewById(R.id.id_title_right_btn)).getText().toString());
        assertTrue(Host.visibleTexts().toString(), Host.visibleTexts().contains("2 / 3"));
        assertTrue(Host.visibleTexts().contains("A"));

        // a subject with no books shows none, not the last subject's
        Host.click(books.findViewById(R.id.id_title_right_btn));
        pickFromPopup("英语");
        assertFalse(Host.visibleTexts().toString(), Host.visibleTexts().contains("2 / 3"));
    }

    /** The name of the weekly book of the week `offset` weeks from this one. */
    private static String bookName(int offset) {
        // with(MONDAY) moves to the Monday of the current Monday-to-Sunday week, and then offset
        // weeks are added. For example, in ISO week 10, offset -1 gives "第9周错题本". The week-based
        // year handles the turn of the year, so week 1 with -1 gives 52 or 53.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(offset);
        return "第" + monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周错题本";
    }

    /** The card of the book `name`. */
    private static View card(WrongQuestionBookActivity books, String name) {
        RecyclerView list = (RecyclerView) books.findViewById(R.id.rcv_wrong_question_list);
        // Only laid-out children are searched, so a book scrolled out of view is not found and the
        // error lists what is visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (name.equals(((TextView) card.findViewById(R.id.tv_week_num)).getText().toString())) {
                // Returns the card's content area, which is the view the tests click.
                return card.findViewById(R.id.ll_content);
            }
        }
        throw new AssertionError("no book " + name + " in " + Host.visibleTexts());
    }
}
