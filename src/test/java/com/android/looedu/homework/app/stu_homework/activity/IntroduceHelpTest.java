/*
 * Starts the stub server and logs in through HomeSteps, opens the manual from home's more function
 * and checks its topic titles, then opens one topic and walks its image pager. The pager must hold
 * five pages with the title bar hidden, and a click on the last page returns to the manual.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.server;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.startAndLogIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The user manual: the topics, and a topic's image pager. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceHelpTest {

    @Test
    public void theManualListsTheTopicsAndATopicOpensItsImagePager() throws Exception {
        server();
        NewHomeActivity home = startAndLogIn();

        Host.click(home.findViewById(R.id.ll_more_function));

        IntroduceHelpActivity manual = Host.top(IntroduceHelpActivity.class);
        // containsAll ignores order and any other texts, so this checks only that every topic
        // title is shown.
        assertTrue(Host.visibleTexts().containsAll(Arrays.asList("使用说明", "使用指南", "答题卡拍照说明", "答题卡正确示例",
                "答题卡错误示例", "试卷拍照说明", "试卷正确示例", "试卷错误示例")));

        Host.click(manual.findViewById(R.id.card_error));

        HelpActivity help = Host.top(HelpActivity.class);
        ViewPager pager = (ViewPager) help.findViewById(R.id.vp_help_content);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.GONE, help.findViewById(R.id.ll_title_bar_content).getVisibility());
        // Settling after setCurrentItem lets the pager finish moving before the current item is
        // read.
        pager.setCurrentItem(4);
        Host.settle();
        assertEquals(4, pager.getCurrentItem());

        // The pager's last child is clicked as the final page; afterwards the manual must be back
        // on top.
        Host.click(pager.getChildAt(pager.getChildCount() - 1));

        Host.top(IntroduceHelpActivity.class);
    }
}
