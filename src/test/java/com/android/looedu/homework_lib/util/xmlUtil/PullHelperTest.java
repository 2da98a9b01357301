/*
 * Reads the stub's answer sheet XML for one paper and homework id. It then checks that regions are
 * grouped by page in order. It also checks that the per-page view used for recognition keeps
 * choice areas as answers and gives other questions a rectangle to crop.
 */
package com.android.looedu.homework_lib.util.xmlUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

/** The answer sheet the server serves, as PullHelper reads it: its regions page by page. */
@RunWith(RobolectricTestRunner.class)
public class PullHelperTest {
    /**
     * Initialised per test instance, so each test reads the file anew; the path is relative to the
     * working directory of the run.
     */
    private final AnswerSheet sheet = PullHelper.getInstance().read(new File("stubs/server/files/answersheet.xml"), "110000000000000001", "hcs1");

    @Test
    public void everyAreaOfTheSheetIsARegionOfItsPage() {
        Map<Integer, List<Region>> pages = PullHelper.getInstance().transformToRegion(sheet);

        assertEquals(2, sheet.getPages());
        assertEquals(2, pages.size());
        assertEquals("[1, 2, 3]", orders(pages.get(1)));
        assertEquals("[4, 5, 6]", orders(pages.get(2)));
        // The second region on page 1 is a four-option choice question under the listed parent
        // question.
        assertEquals("110000000000000101", pages.get(1).get(1).getParentQuestionId());
        assertEquals("xuanze", pages.get(1).get(1).getQuestionType());
        assertEquals(4, pages.get(1).get(1).getOptionNum());
    }

    @Test
    public void aPageToRecogniseReadsChoicesAsAnswersAndTheRestAsAreasToCrop() {
        List<Region> page2 = PullHelper.getInstance().getRegionFromAnswerSheetByPage(sheet, "s1", "110000000000000001", "hcs1", 2);

        assertEquals("[4, 5, 6]", orders(page2));
        Region trueFalse = page2.get(0);
        assertEquals("110000000000000103", trueFalse.getQuestionId()); // a short sub-question id: the question's
        assertEquals(3, trueFalse.getType());
        // Choice-like areas carry no answer rectangle; only areas to crop have one.
        assertNull(trueFalse.getAnswerRect());
        Region working = page2.get(2);
        assertEquals("jianda", working.getQuestionType());
        // The essay area's crop rectangle on page 2, as left, top, right and bottom.
        assertEquals(60f, working.getAnswerRect().getLeft(), 0);
        assertEquals(460f, working.getAnswerRect().getTop(), 0);
        assertEquals(540f, working.getAnswerRect().getRight(), 0);
        assertEquals(740f, working.getAnswerRect().getBottom(), 0);
    }

    private static String orders(List<Region> regions) {
        StringBuilder b = new StringBuilder("[");
        for (Region r : regions) {
            // A separator is added only once the builder holds more than the opening bracket,
            // which gives "[1, 2, 3]".
            b.append(b.length() > 1 ? ", " : "").append(r.getOrder());
        }
        return b.append("]").toString();
    }
}
