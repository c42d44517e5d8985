/*
 * Tests four shared helpers under Robolectric: load-more paging through BaseAdapterUtils.setData,
 * the title bar colour through TitleUtils, posting work from a worker through ThreadUtils, and
 * MyMath's two-place average. Each test makes its own activity, views or threads. The only state
 * they touch outside themselves is the helpers' singletons and the default Locale, and the last
 * test puts the Locale back in finally.
 */
package com.jalrolin.transport.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.transport.R;
import com.jalrolin.utils.MyMath;
import com.jalrolin.utils.ThreadUtils;
import com.jalrolin.utils.TitleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The shared helpers screens build on: paging a list, the title bar, work for the main thread, averages. */
@RunWith(RobolectricTestRunner.class)
public class UtilsJobsTest {

    @Test
    public void aShortPageEndsLoadingMore() {
        // Two items and an empty convert are enough here, since only the load-more calls are
        // counted and no row content is checked.
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(0, new ArrayList<>(Arrays.asList(1, 2))) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
            }
        };
        // One holder is reused for every bind; its view is never drawn.
        BaseViewHolder row = new BaseViewHolder(new View(Robolectric.setupActivity(Activity.class)));
        // One-element array so the lambda below can count its calls.
        int[] asked = {0};
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> asked[0]++, null);
        // Binding the last of the two items is expected to fire the listener once, the first
        // page-end request.
        adapter.onBindViewHolder(row, 1);
        assertEquals(1, asked[0]);

        // the next page brings 1 of 10: the list is at its end
        BaseAdapterUtils.setData(adapter, 2, 10, false, Arrays.asList(3), null);
        // Page 2 with 1 item against a page size of 10 is a short page, so setData must both
        // finish the load and mark the list complete.
        assertFalse("still loading", adapter.isLoading());
        adapter.onBindViewHolder(row, 2);
        assertEquals(1, asked[0]);

        // a refresh that brings 1 of 10 asks for no next page either
        BaseAdapterUtils.setData(adapter, 1, 10, true, new ArrayList<>(Arrays.asList(1)), null);
        adapter.onBindViewHolder(row, 0);
        assertEquals(1, asked[0]);
    }

    @Test
    public void aTitleBarStartedWithItsDefaultColourTakesANewOne() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        View root = View.inflate(screen, R.layout.utils_include_title, null);
        TitleUtils.getInstance().initTitle(screen, root, false, "运单", null);
        // Called on the same singleton after initTitle, so the new colour must reach the root
        // inflated above.
        TitleUtils.getInstance().setBackground(screen, R.color.utils_black_3);
        // The cast requires the background to be set as a ColorDrawable; any other drawable fails
        // the test with a ClassCastException.
        assertEquals(screen.getResources().getColor(R.color.utils_black_3),
                ((ColorDrawable) root.findViewById(R.id.rl_every_top).getBackground()).getColor());
    }

    @Test
    public void workPostedFromAWorkerRunsOnTheMainThread() throws Exception {
        Thread[] ranOn = new Thread[1];
        Thread worker = new Thread(() -> ThreadUtils.runInUiThread(() -> ranOn[0] = Thread.currentThread()));
        worker.start();
        // Join makes sure the post was made before the main looper is run.
        worker.join();
        // Posted work waits in the main looper until it is idled; without this, ranOn[0] would
        // still be null.
        ShadowLooper.idleMainLooper();
        assertEquals(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void anAverageIsRightWhereTheDecimalSeparatorIsAComma() {
        Locale before = Locale.getDefault();
        // German formats decimals with a comma, so a format-then-parse round trip would break
        // here.
        Locale.setDefault(Locale.GERMANY);
        try {
            // (1.25 + 2.5) / 2 = 1.875, rounded half up to 1.88; the delta of 0 demands that exact
            // double.
            assertEquals(1.88, MyMath.averageTwoPoint("1.25", "2.5"), 0);
        } finally {
            Locale.setDefault(before);
        }
    }
}
