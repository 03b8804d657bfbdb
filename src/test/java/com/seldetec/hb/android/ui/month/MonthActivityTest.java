/*
 * Robolectric tests of the monthly report screen, run against the test server and data file that
 * AppTest provides. The screen loads a month from the server, shows it as "yyyy-MM月报" in the
 * title, and lists the cities in a pull-to-refresh list whose first item is checked against the
 * data file. The tests cover three cases: stepping back a month, showing a month already loaded
 * once the server is down, and recovering from a failed load by pulling to refresh.
 */
package com.seldetec.hb.android.ui.month;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.BarCharData;
import com.seldetec.hb.android.ui.main.activity.MainActivity;
import com.seldetec.hb.android.ui.month.activity.MonthActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MonthActivityTest extends AppTest {

    /**
     * The first city's compliance rate in the data file for the month at that offset.
     */
    private static float firstRate(int month) throws Exception {
        // The offset is 0 or negative, so -month indexes the "months" array: offset 0 reads entry
        // 0 and -1 reads entry 1. Each city is an array whose element 2 is the rate that the list
        // item's getDbl is compared with.
        return new JsonParser().parse(new String(Files.readAllBytes(DATA), "UTF-8")).getAsJsonObject()
                .getAsJsonArray("months").get(-month).getAsJsonObject().getAsJsonArray("cities")
                .get(0).getAsJsonArray().get(2).getAsFloat();
    }

    /**
     * Calendar.add carries into the year, so ym(-1) run in a January gives the December of the
     * year before.
     */
    private static String ym(int month) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, month);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    private static ListView cityList(MonthActivity month) {
        // The list sits inside the right drawer, and getRefreshableView unwraps the
        // pull-to-refresh wrapper to the ListView that holds the adapter.
        return ((PullToRefreshListView) month.findViewById(R.id.right_drawer).findViewById(R.id.pull_refresh_scrollview)).getRefreshableView();
    }

    @Test
    public void theMonthButtonOpensTheReportOfThisMonthAndTheBackArrowTheOneBefore() throws Exception {
        keep("南京");
        MainActivity main = launch();
        main.findViewById(R.id.bt_month).performClick();
        // Robolectric only records the started intent and does not run the next activity, so the
        // month screen is started separately below.
        assertEquals(MonthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MonthActivity month = start(MonthActivity.class);
        TextView title = month.findViewById(R.id.tv_common_title);
        // Loading is asynchronous, so the title only reads the current month once the server's
        // reply has been applied.
        waitFor(() -> (ym(0) + "月报").equals(title.getText().toString()));
        ListView cities = cityList(month);
        assertEquals(13, cities.getAdapter().getCount());
        // The 0.01 tolerance absorbs float rounding between the JSON value and the item's rate.
        assertEquals(firstRate(0), ((BarCharData) cities.getAdapter().getItem(0)).getDbl(), 0.01);

        // The minus arrow steps back one month, so both the title and the first rate must now
        // follow entry 1 of the data.
        month.findViewById(R.id.iv_time_minus).performClick();
        waitFor(() -> (ym(-1) + "月报").equals(title.getText().toString()));
        assertEquals(firstRate(-1), ((BarCharData) cities.getAdapter().getItem(0)).getDbl(), 0.01);
    }

    @Test
    public void aMonthSeenOnceShowsAgainWithTheServerDownAndAnUnseenOneSaysItFailed() throws Exception {
        MonthActivity first = start(MonthActivity.class);
        waitFor(() -> (ym(0) + "月报").equals(((TextView) first.findViewById(R.id.tv_common_title)).getText().toString()));
        stopServer();

        MonthActivity again = start(MonthActivity.class);
        TextView title = again.findViewById(R.id.tv_common_title);
        // No waitFor is used here, so the month loaded by the first screen must show at once,
        // without the stopped server.
        assertEquals(ym(0) + "月报", title.getText().toString());
        assertEquals(13, cityList(again).getAdapter().getCount());
        again.findViewById(R.id.iv_time_minus).performClick();
        // Stepping back asks the stopped server for a month not loaded before, which must give the
        // data_preserving toast and leave the title unchanged.
        waitFor(() -> again.getString(R.string.data_preserving).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ym(0) + "月报", title.getText().toString());
    }

    @Test
    public void aFailedLoadStopsRefreshingSoAPullTriesAgainAndAReplyWithoutMonthsShowsNone() throws Exception {
        stopServer();
        MonthActivity month = start(MonthActivity.class);
        // The pull view is looked up under layout_content here, while cityList looks under
        // right_drawer.
        PullToRefreshListView pull = (PullToRefreshListView) month.findViewById(R.id.layout_content).findViewById(R.id.pull_refresh_scrollview);
        waitFor(() -> month.getString(R.string.data_preserving).equals(ShadowToast.getTextOfLatestToast()));
        // The state must return to RESET after the failure; if it did not, a later pull could not
        // start a new load.
        assertEquals(PullToRefreshBase.State.RESET, pull.getState());

        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(DATA), "UTF-8")).getAsJsonObject();
        // The data is kept as it is except for an empty "months" array, so the reply parses but
        // holds no month.
        data.add("months", new JsonArray());
        Path none = Files.createTempFile("server-data", ".json");
        Files.write(none, data.toString().getBytes("UTF-8"));
        restartServer(none);
        pull.doPullRefreshing(true, 0);
        waitFor(() -> (ym(0) + "月报").equals(((TextView) month.findViewById(R.id.tv_common_title)).getText().toString()));
        // A reply without months still sets the title to the current month and leaves the list
        // empty.
        assertEquals(0, cityList(month).getAdapter().getCount());
    }
}
