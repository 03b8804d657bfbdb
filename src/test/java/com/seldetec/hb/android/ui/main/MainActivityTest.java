/*
 * Exercises the main screen against the stub server. It covers a page per kept city, loading only
 * the shown page, chart tabs, the title bar darkening on scroll, and offline and failed refreshes.
 * It also covers deleting cities from the drawer, the saved tab, location when no city is kept,
 * and the double back press to exit. Cities are kept before launch through keep; Nanjing's AQI is
 * 85 and Suzhou's 48 in the served data.
 */
package com.seldetec.hb.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.fsp.BasePreference;
import com.common.extend.pulltorefresh.PullToRefreshListView;
import com.github.mikephil.charting.charts.LineChart;
import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.entity.CityWeather;
import com.seldetec.hb.android.ui.main.activity.MainActivity;
import com.seldetec.hb.android.ui.main.fragment.WeatherFragment;
import com.seldetec.hb.android.ui.selectcity.activity.SelectCtiyActivity;
import com.seldetec.hb.android.ui.util.SystemUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MainActivityTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The AQI that the shown page shows, once its view is there.
     */
    private static String shownAqi(ViewPager pager) {
        // Asks the adapter for the fragment at the current position. It returns an empty string
        // until that fragment has a view, so waitFor can poll it.
        WeatherFragment shown = (WeatherFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return shown.getView() == null ? "" : ((TextView) shown.getView().findViewById(R.id.tv_p_value)).getText().toString();
    }

    /**
     * Ready once the shown page has Nanjing's AQI of 85 and the weather state, which the view pads
     * with four spaces.
     */
    private MainActivity startLoaded() throws InterruptedException {
        MainActivity main = launch();
        waitFor(() -> "85".equals(text(main, R.id.tv_p_value)) && "晴    ".equals(text(main, R.id.tv_weather_state)));
        return main;
    }

    @Test
    public void savedCitiesGetAPageEachAndTheShownPageFillsFromTheServerAndTheWeatherSource() throws Exception {
        // Two kept cities give two pages; Nanjing, kept first, is shown.
        keep("南京", "苏州");
        MainActivity main = startLoaded();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The indicator draws the shown page's title: its city's name.
        assertEquals("南京", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertEquals("良", text(main, R.id.tv_p_state));
        assertEquals("/13°C", text(main, R.id.tv_weather_state_value));
        assertEquals("61ug/m³", text(main, R.id.tv_pmnd_value));
        assertEquals("首要污染物：PM2.5", text(main, R.id.details_wuranwu));
        assertEquals(main.getString(R.string.cuoshi_liang), text(main, R.id.detail_des));
        // The background follows the shown city's level, and is kept for the next start.
        assertEquals("良", BasePreference.getPrefString(main, "WEATHER", ""));
        // The drawer lists one row per kept city.
        ListView drawer = main.findViewById(R.id.menu_civil_station_list);
        assertEquals(2, drawer.getAdapter().getCount());
        // The header's left image refreshes the kept cities' levels from the server; the second,
        // Suzhou, becomes 优.
        main.findViewById(R.id.iv_common_left_img).performClick();
        waitFor(() -> "优".equals(SystemUtils.getTmpCities(app()).get(1).getAqiLevel()));
    }

    @Test
    public void onlyTheShownPageLoadsAndAnotherLoadsOnceShown() throws Exception {
        keep("南京", "苏州");
        MainActivity main = startLoaded();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // The second page already has a fragment and view, but its AQI stays empty until it is
        // shown.
        WeatherFragment second = (WeatherFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("", ((TextView) second.getView().findViewById(R.id.tv_p_value)).getText().toString());
        pager.setCurrentItem(1, false);
        waitFor(() -> "48".equals(((TextView) second.getView().findViewById(R.id.tv_p_value)).getText().toString()));
    }

    @Test
    public void theTrendTabsSwitchTheChartsSeriesAndScrollingDarkensTheTitleBar() throws Exception {
        keep("南京");
        MainActivity main = startLoaded();
        LineChart chart = main.findViewById(R.id.chart1);
        waitFor(() -> chart.getData() != null);
        // Index 11 is the last of the twelve points; the default tab's series ends at 85, and
        // radio_q3's at 74.
        assertEquals(85f, chart.getData().getDataSets().get(0).getEntries().get(11).getVal(), 0);
        main.findViewById(R.id.radio_q3).performClick();
        assertEquals(74f, chart.getData().getDataSets().get(0).getEntries().get(11).getVal(), 0);
        assertEquals(12, chart.getData().getXVals().size());

        ListView list = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_scrollview)).getRefreshableView();
        // Scrolling the list by 300 px must give the title bar a color background that is no
        // longer fully transparent.
        list.scrollListBy(300);
        waitFor(() -> main.findViewById(R.id.rll_top_title).getBackground() != null);
        assertTrue(((ColorDrawable) main.findViewById(R.id.rll_top_title).getBackground()).getAlpha() > 0);
    }

    @Test
    public void offlineTheDrawerClearsTheSavedLevelsAndARefreshKeepsTheShownCopy() throws Exception {
        keep("南京");
        MainActivity main = startLoaded();
        main.findViewById(R.id.iv_common_left_img).performClick();
        waitFor(() -> "良".equals(SystemUtils.getTmpCities(app()).get(0).getAqiLevel()));
        // Offline means no active network and no server; the next drawer refresh clears the kept
        // levels rather than keeping 良.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        stopServer();
        main.findViewById(R.id.iv_common_left_img).performClick();
        assertNull(SystemUtils.getTmpCities(app()).get(0).getAqiLevel());

        ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_scrollview)).doPullRefreshing(true, 0);
        // A refresh then shows the network error toast but leaves the shown AQI at 85.
        waitFor(() -> main.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("85", text(main, R.id.tv_p_value));
    }

    @Test
    public void aFailedRefreshSaysTheDataIsBeingMaintained() throws Exception {
        keep("南京");
        // With the server stopped before launch, the first load fails with the maintenance toast
        // and the AQI shows "--".
        stopServer();
        MainActivity main = launch();
        waitFor(() -> main.getString(R.string.data_preserving).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("--", text(main, R.id.tv_p_value));
    }

    @Test
    public void aPageLeftWhileItsWeatherFetchFailsStaysQuiet() throws Exception {
        keep("南京");
        MainActivity main = startLoaded();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // Counts toasts so that any toast from the failing fetch after the screen is destroyed
        // would show up.
        WeatherFragment page = (WeatherFragment) pager.getAdapter().instantiateItem(pager, 0);
        int toasts = ShadowToast.shownToastCount();
        stopServer();
        // The city's AQI has come and the page fetches the weather when the user leaves.
        page.getCityWeatherSuccess(new CityWeather());
        destroy(main);
        // Gives the failed request about a second to come back, running main-thread work after
        // each wait.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void deletingAnotherCityOrTheLastPageWhileShownKeepsTheDrawerAndSavedTabInStepAndDeletingAllOpensCitySelection() throws Exception {
        keep("南京", "苏州", "无锡");
        // A saved tab of 1 makes the launch show the second of three pages, Suzhou.
        BasePreference.setPrefInt(app(), "INSTANCESTATE_TAB", 1);
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> "48".equals(shownAqi(pager)));
        // Opens the drawer's edit mode, where each row shows a delete button.
        main.findViewById(R.id.edit_station).performClick();
        ListView drawer = main.findViewById(R.id.menu_civil_station_list);
        waitFor(() -> drawer.getChildCount() == 3);
        // A city that is not shown: the drawer lists exactly the kept cities.
        drawer.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> drawer.getChildCount() == 2);
        // Deleting the third city, not shown, leaves the shown page and its data as they were.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> "48".equals(shownAqi(pager)));
        // The shown city on the last page: the saved tab steps back onto a page.
        drawer.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        // Deleting Suzhou while it is shown on the last page steps the saved tab back to 0,
        // leaving one page with Nanjing.
        assertEquals(0, BasePreference.getPrefInt(app(), "INSTANCESTATE_TAB", -1));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("南京", SystemUtils.getTmpCities(app()).get(0).getName());

        waitFor(() -> drawer.getChildCount() == 1);
        // Deleting the last kept city leaves no page, so the screen opens city selection.
        drawer.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(SelectCtiyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingACityInTheDrawerShowsItsPage() throws Exception {
        keep("南京", "苏州");
        MainActivity main = launch();
        ListView drawer = main.findViewById(R.id.menu_civil_station_list);
        // Clicking the second row, position 1, moves the pager to page 1, Suzhou's.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("苏州", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void withNoCityTheLocatedCityIsSavedAndShown() throws Exception {
        // The located city comes from this property; with no kept city the launch keeps Suzhou as
        // the only page.
        System.setProperty("hb.location", "苏州市,31.30,120.60,30");
        MainActivity main = launch();
        waitFor(() -> ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter().getCount() == 1);
        assertEquals("苏州", SystemUtils.getTmpCities(app()).get(0).getName());
    }

    @Test
    public void aCityLocatedOutsideJiangsuFallsBackToNanjing() throws Exception {
        // A location in Shanghai is not kept; the city kept instead has Nanjing's id, 101190101.
        System.setProperty("hb.location", "上海市,31.23,121.47,30");
        launch();
        waitFor(() -> SystemUtils.getTmpCities(app()).size() == 1);
        List<City> kept = SystemUtils.getTmpCities(app());
        assertEquals("101190101", kept.get(0).getPostID());
    }

    @Test
    public void backTwiceExits() {
        keep("南京");
        MainActivity main = launch();
        // The first back press is consumed and only shows the exit tip; the second one finishes
        // the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.back_exit_tips), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
