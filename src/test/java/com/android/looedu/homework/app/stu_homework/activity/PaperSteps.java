package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.HomeworkListAdapter;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The steps the paper and result jobs share, done as a user does them. */
final class PaperSteps {
    /**
     * Paper names as the stub server's homework data lists them; row() matches them exactly, so
     * they must agree character for character.
     */
    static final String PAPER = "两位数乘法电子试卷";
    static final String GRADED_PAPER = "表内除法电子试卷";
    static final String GRADED_SHEET = "乘法口算答题卡";

    private PaperSteps() {
    }

    /** From the launcher icon: the parent liqiang logs in (home shows 李小明) and opens the homework list. */
    static StubServer homeworkList() throws Exception {
        // startApp returns the stub server the app talks to, so callers can read its request log.
        StubServer server = SignInSteps.startApp();
        SignInSteps.chooseSchool();
        SignInSteps.logIn("liqiang", "lq123456");
        // The top button of the home screen opens the homework list; the next line only checks
        // that the list is now on top.
        Host.click(Host.top(NewHomeActivity.class).findViewById(R.id.btn_top));
        Host.top(HomeworkListActivity.class);
        return server;
    }

    /** The homework list's row of the homework with this name, scrolled into view. */
    static View row(String name) {
        RecyclerView list = (RecyclerView) Host.top(HomeworkListActivity.class).findViewById(R.id.id_homework_list);
        List<HomeworkModel> data = ((HomeworkListAdapter) list.getAdapter()).getData();
        // The first row whose name equals `name` wins. A null `name` throws before any row is
        // compared.
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).getHomework_name())) {
                return item(list, i);
            }
        }
        // Fails the test here rather than returning null, so a missing homework is reported by
        // name.
        throw new AssertionError("no homework " + name + " in the list");
    }

    /** The RecyclerView's row at `position`, scrolled into view. */
    static View item(RecyclerView list, int position) {
        // Scrolling only asks for a layout; settle lets it run, since the holder is null until the
        // row is laid out.
        list.scrollToPosition(position);
        Host.settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not laid out");
        }
        return holder.itemView;
    }

    /** Taps a view of a homework row: R.id.id_btn_answer, R.id.id_btn_result... */
    static void tapInRow(String name, int id) {
        Host.click(row(name).findViewById(id));
    }

    /** The texts shown in a view and its children. */
    static List<String> texts(View v) {
        List<String> into = new ArrayList<>();
        collect(v, into);
        return into;
    }

    private static void collect(View v, List<String> into) {
        // Invisible and gone views are skipped with all their children, so hidden texts never
        // count as shown.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Blank texts are left out and the rest are kept trimmed, so callers compare without
        // surrounding spaces.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            into.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** The camera app: takes the picture into the EXTRA_OUTPUT uri and returns OK. */
    static Uri takePicture() throws Exception {
        assertTrue("no camera intent", Host.external.size() > 0);
        // The camera is the most recent start of an app outside this one.
        Host.Started camera = Host.external.get(Host.external.size() - 1);
        assertTrue(MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider's "external" root (res/xml/file_paths) is the external storage directory
        assertTrue(out.getPath(), out.getPath().startsWith("/external/"));
        // Maps the provider uri to its file, e.g. "/external/Pictures/a.jpg" becomes
        // Pictures/a.jpg under the external storage directory.
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
        OutputStream os = new FileOutputStream(file);
        os.write(picture());
        os.close();
        // Answered only after the file is written and closed, so the app reads a complete picture.
        Host.answer(camera, Activity.RESULT_OK, new Intent());
        return out;
    }

    /** A small real picture, as a camera would write it: a grey 40 x 30 JPEG. */
    static byte[] picture() throws Exception {
        // TYPE_INT_RGB has no alpha channel, which the JDK's JPEG writer could not encode.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                img.setRGB(x, y, 0x888888);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** Closes what is open, so that no screen of this test stays subscribed to the app's event bus. */
    static void closeAll() {
        for (Activity a : Host.activities()) {
            a.finish();
        }
        // Settle lets each finish() reach onDestroy, where the screens leave the event bus.
        Host.settle();
    }
}
