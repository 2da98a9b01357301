package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

/** The steps the homework, score and wrong-book jobs share, done as a user does them. */
final class HomeworkSteps {
    /**
     * This class holds only static steps and is never instantiated.
     */
    private HomeworkSteps() {
    }

    /** From the launcher icon to home, logged in as the parent liqiang (first child: 李小明). */
    static StubServer home() throws Exception {
        // The school must be chosen before logging in.
        StubServer server = SignInSteps.startApp();
        SignInSteps.chooseSchool();
        SignInSteps.logIn("liqiang", "lq123456");
        Host.top(NewHomeActivity.class);
        return server;
    }

    /** Home's tile for `tileId`, tapped. */
    static void tile(int tileId) {
        Host.click(Host.top(NewHomeActivity.class).findViewById(tileId));
    }

    /** The homework names the list shows, top to bottom, scrolling through it; none when it is hidden. */
    static List<String> names() {
        return shown(R.id.id_name_txt);
    }

    /** The subjects of the rows the list shows, top to bottom. */
    static List<String> subjects() {
        return shown(R.id.id_subject_name);
    }

    private static List<String> shown(int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = (RecyclerView) Host.top(HomeworkListActivity.class).findViewById(R.id.id_homework_list);
        // A hidden list or a missing adapter gives an empty result instead of a failure.
        if (!list.isShown() || list.getAdapter() == null) {
            return texts;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView has views only for rows on screen. Each position is scrolled to and
            // laid out before its row is read.
            list.scrollToPosition(i);
            Host.settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                // Rows are matched by adapter position. A row seen after several scrolls is
                // counted once, and the order stays top to bottom.
                if (list.getChildAdapterPosition(row) == i) {
                    texts.add(((TextView) row.findViewById(textId)).getText().toString());
                }
            }
        }
        return texts;
    }

    /** The list's row showing the homework `name` (scrolled to), or a failure. */
    static View row(String name) {
        RecyclerView list = (RecyclerView) Host.top(HomeworkListActivity.class).findViewById(R.id.id_homework_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                // The first row with this exact name wins, so two homework items with the same
                // name cannot both be reached.
                if (name.equals(((TextView) row.findViewById(R.id.id_name_txt)).getText().toString())) {
                    return row;
                }
            }
        }
        fail("no row " + name + " in " + Host.visibleTexts());
        // This line is never reached because fail throws, but the compiler still needs a return.
        return null;
    }

    /** Taps the button `buttonId` of the row of homework `name`. */
    static void tapRow(String name, int buttonId) {
        Host.click(row(name).findViewById(buttonId));
    }

    /** In the subject popup just opened from the title bar: taps the subject `name`. */
    static void pickFromPopup(String name) {
        // The latest popup is taken to be the one just opened from the title bar.
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertNotNull("no subject popup", popup);
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_homework_list_subject_pop);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((SubjectPojo) adapter.getItem(i)).getSubject_name())) {
                // The adapter builds a fresh view, so the list's item click listener runs as a tap
                // would, even for a row not laid out.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                Host.settle();
                return;
            }
        }
        fail("no subject " + name + " in the popup");
    }
}
