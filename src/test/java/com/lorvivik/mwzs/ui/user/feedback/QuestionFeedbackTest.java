/*
 * Drives the help screen through one test. After the server answers, the hot-question and
 * help-topic lists must show their texts. A click on the first row of each list must then start
 * the question detail screen and the question list screen, and each screen's texts are checked in
 * turn. firstRow lays a list out so its first row exists, and texts collects the strings the whole
 * window shows.
 */
package com.lorvivik.mwzs.ui.user.feedback;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Help: the common questions tab, a hot question opened, and a help topic's list of questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionFeedbackTest {

    /**
     * A RecyclerView makes child views only after measure and layout, so the list gets an exact
     * 1080 by 1920 frame first. getChildAt(0) is then the first row, or null if the adapter had no
     * data yet.
     */
    private static View firstRow(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(0);
    }

    private static List<String> texts(Activity a) {
        return AppHarness.visibleTexts(a.getWindow().getDecorView());
    }

    @Test
    public void hotQuestionAndHelpTopicOpen() {
        AppHarness.server();
        Activity help = AppHarness.start(new Intent(AppHarness.app(), QuestionFeedbackActivity.class));
        AppHarness.settle(1000);
        assertTrue(texts(help).toString(), texts(help).containsAll(List.of("下载到一半失败怎么办？", "下载安装")));

        // Both the detail and the list screen are opened from the same help activity; followNext
        // takes the screen started by the click just made.
        firstRow(help, R.id.rv_hot_qu).performClick();
        Activity detail = AppHarness.followNext();
        assertTrue(String.valueOf(detail), detail instanceof QuestionDetailActivity);
        AppHarness.settle(1000);
        assertTrue(texts(detail).toString(), texts(detail).contains("下载到一半失败怎么办？"));

        firstRow(help, R.id.rv_quick_helper).performClick();
        Activity list = AppHarness.followNext();
        assertTrue(String.valueOf(list), list instanceof QuestionListActivity);
        AppHarness.settle(1000);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("下载到一半失败怎么办？", "安装时提示解析包出错")));
    }
}
