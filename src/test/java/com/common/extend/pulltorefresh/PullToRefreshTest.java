/*
 * Drives the month screen's pull-to-refresh list with synthetic touch gestures. It checks that a
 * short pull does nothing, that a long pull calls the listener once and enters REFRESHING, that
 * further pulls while refreshing add no call, and that a DISABLED mode ignores pulls.
 */
package com.common.extend.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.ui.month.activity.MonthActivity;

import org.junit.Test;

public class PullToRefreshTest extends AppTest {

    /**
     * Sends a down at y=10, moves every 20 px up to the distance, then an up at the distance; for
     * 60 the moves land at 10, 30 and 50. All events share one timestamp.
     */
    private static void pull(View view, int distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= distance; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, distance, 0));
    }

    @Test
    public void aPullFromTheTopRefreshesOnceAndNotAgainWhileRefreshing() throws Exception {
        MonthActivity month = start(MonthActivity.class);
        PullToRefreshListView view = (PullToRefreshListView) month.findViewById(com.seldetec.hb.android.R.id.layout_content)
                .findViewById(com.seldetec.hb.android.R.id.pull_refresh_scrollview);
        // Pulling before the list settles in RESET would start from another state.
        waitFor(() -> view.getState() == PullToRefreshBase.State.RESET);
        int[] calls = {0};
        view.setPullToRefreshEnabled(true);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                calls[0]++;
            }
        });
        // Too short to trigger: no call, and the view stays in RESET.
        pull(view, 60);
        assertEquals(0, calls[0]);
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
        pull(view, 400);
        assertEquals(1, calls[0]);
        assertEquals(PullToRefreshBase.State.REFRESHING, view.getState());
        // A second pull and a programmatic refresh while REFRESHING must not call the listener
        // again.
        pull(view, 400);
        view.doPullRefreshing(true, 0);
        // Runs the main looper's pending tasks once.
        waitFor(() -> true);
        assertEquals(1, calls[0]);
        view.onRefreshComplete();
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
        view.setMode(PullToRefreshBase.Mode.DISABLED);
        pull(view, 400);
        assertEquals(1, calls[0]);
    }
}
