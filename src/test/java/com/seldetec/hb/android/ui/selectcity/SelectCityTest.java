/*
 * Robolectric tests of the city picker, with cities served by AppTest's test server. The picker
 * loads 13 cities grouped by province; a tap on a city either saves it and finishes with
 * RESULT_OK, or leaves the screen open if the city is already saved. Saved cities are read back
 * through SystemUtils.getTmpCities. A search box swaps the city list for a list of matches.
 */
package com.seldetec.hb.android.ui.selectcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.main.activity.MainActivity;
import com.seldetec.hb.android.ui.selectcity.activity.SelectCtiyActivity;
import com.seldetec.hb.android.ui.util.SystemUtils;

import org.junit.Test;

import java.util.List;

public class SelectCityTest extends AppTest {

    private static String name(ListView list, int position) {
        return ((City) list.getAdapter().getItem(position)).getName();
    }

    @Test
    public void aCityPickedFromTheListIsSavedAndTheMainScreenAddsItsPage() throws Exception {
        keep("南京");
        MainActivity main = launch();
        main.findViewById(R.id.add_city).performClick();
        // The intent is kept so that the picker's result can be handed back to the main screen
        // later.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;

        SelectCtiyActivity select = start(SelectCtiyActivity.class);
        // The city list fills asynchronously; 13 is the number of cities under the first province,
        // from 南京 at position 0 to 宿迁 at position 12.
        waitFor(() -> ((ListView) select.findViewById(R.id.citys_list)).getAdapter().getCount() == 13);
        ListView provinces = select.findViewById(R.id.province_list);
        assertEquals("江苏", ((City) provinces.getAdapter().getItem(0)).getProvince());
        ListView cities = select.findViewById(R.id.citys_list);
        assertEquals("南京", name(cities, 0));
        assertEquals("宿迁", name(cities, 12));
        // Position 4 is 苏州, as the last assertion shows once it is saved.
        cities.performItemClick(null, 4, 4);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // Handing RESULT_OK back makes the main screen add a page for the new city: it now has two
        // pages, with the new one shown at index 1, after 南京.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("苏州", SystemUtils.getTmpCities(main).get(1).getName());
    }

    @Test
    public void aSearchShowsOnlyTheMatchingCitiesAndATapPicksOne() throws Exception {
        SelectCtiyActivity select = start(SelectCtiyActivity.class);
        waitFor(() -> ((ListView) select.findViewById(R.id.citys_list)).getAdapter().getCount() == 13);
        EditText search = select.findViewById(R.id.search_edit);
        // "州" matches 6 of the 13 cities, and while results show, the search container replaces
        // the city container.
        search.setText("州");
        ListView results = select.findViewById(R.id.search_list);
        waitFor(() -> results.getAdapter().getCount() == 6);
        assertEquals(View.VISIBLE, select.findViewById(R.id.search_content_container).getVisibility());
        for (int i = 0; i < 6; i++) {
            assertTrue(name(results, i).contains("州"));
        }
        // The clear button both empties the text and brings the full city list back.
        select.findViewById(R.id.ib_clear_text).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, select.findViewById(R.id.city_content_container).getVisibility());

        // "连云" matches only 连云港; nothing is kept before this test, so the tapped city becomes
        // entry 0.
        search.setText("连云");
        waitFor(() -> results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        List<City> kept = SystemUtils.getTmpCities(select);
        assertEquals("连云港", kept.get(0).getName());
    }

    @Test
    public void aSavedCityIsNotAddedTwiceAndTheScreenStays() throws Exception {
        // 南京 is kept first, and position 0 below is 南京, so the tap picks a city that is already
        // saved.
        keep("南京");
        SelectCtiyActivity select = start(SelectCtiyActivity.class);
        waitFor(() -> ((ListView) select.findViewById(R.id.citys_list)).getAdapter().getCount() == 13);
        ((ListView) select.findViewById(R.id.citys_list)).performItemClick(null, 0, 0);
        // A duplicate neither finishes the picker nor grows the saved list beyond its single
        // entry.
        assertFalse(select.isFinishing());
        assertEquals(1, SystemUtils.getTmpCities(select).size());
    }
}
