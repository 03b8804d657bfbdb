/*
 * Opens the main screen's district forecast dialog against the stub server and checks how many
 * forecasts yield how many pager pages. It checks the titles, image and texts on those pages, and
 * that the close button removes the dialog. One helper cuts the server's district list to a given
 * length by restarting the server with an edited copy of its data file.
 */
package com.seldetec.hb.android.ui.main;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.ui.main.activity.MainActivity;
import com.seldetec.hb.android.ui.main.fragment.DistrictDialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DistrictDialogTest extends AppTest {

    /**
     * Clicks the district button, then polls until the fragment tagged "CardPickerDialog" is
     * added, since it appears asynchronously.
     */
    private static DistrictDialogFragment open(MainActivity main) throws Exception {
        main.findViewById(R.id.bt_district).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CardPickerDialog") != null);
        return (DistrictDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CardPickerDialog");
    }

    /**
     * Serves the first n of the data file's district forecasts.
     */
    private static void serveDistricts(int n) throws Exception {
        // Reads the server's data file as UTF-8 JSON and drops entries at index n until n remain.
        // With five districts and n=4, it removes index 4 once. An n of five or more leaves the
        // list unchanged.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(DATA), "UTF-8")).getAsJsonObject();
        JsonArray districts = data.getAsJsonArray("districts");
        while (districts.size() > n) {
            districts.remove(n);
        }
        // The edited copy goes to a temporary file served at the same port; tearDown serves the
        // original data again.
        Path file = Files.createTempFile("server-data", ".json");
        Files.write(file, data.toString().getBytes("UTF-8"));
        restartServer(file);
    }

    @Test
    public void theDistrictButtonShowsThreePagesOfTheServersFiveDistrictForecasts() throws Exception {
        keep("南京");
        MainActivity main = launch();
        DistrictDialogFragment dialog = open(main);
        ViewPager pager = dialog.districtViewPager;
        // Five forecasts make three pages; the wait also needs at least two pages built before
        // their views are read.
        waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() >= 2);
        // Once the pages are built, the loading indicator must be gone.
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        View first = pager.getChildAt(0);
        assertEquals("今日全省空气质量预报", ((TextView) first.findViewById(R.id.tv_dialog_title)).getText().toString());
        ImageView image = first.findViewById(R.id.distrctImageView);
        // The picture loads after the page's views exist, so it is awaited separately.
        waitFor(() -> image.getDrawable() != null);
        // The first day's picture, as the stub server drew it: a field of its colour.
        assertEquals(Color.parseColor("#58c423"), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10));

        // Jumps to the third page and waits until its views exist; the lookup searches every built
        // page in the pager.
        pager.setCurrentItem(2, false);
        waitFor(() -> pager.findViewById(R.id.distrctContent3) != null);
        assertEquals("全省空气质量以良为主。", ((TextView) pager.findViewById(R.id.distrctContent3)).getText().toString());
        dialog.btClose.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CardPickerDialog") == null);
    }

    @Test
    public void fewerForecastsShowOnFewerPagesAndTheLastPageShowsWhatThereIs() throws Exception {
        keep("南京");
        // With four forecasts the adapter still has three pages, but the third content slot is
        // left empty.
        serveDistricts(4);
        MainActivity main = launch();
        DistrictDialogFragment dialog = open(main);
        ViewPager pager = dialog.districtViewPager;
        waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() >= 2);
        pager.setCurrentItem(2, false);
        waitFor(() -> pager.findViewById(R.id.distrctContent3) != null);
        assertEquals("沿江地区可能出现轻度污染。", ((TextView) pager.findViewById(R.id.distrctContent2)).getText().toString());
        assertEquals("", ((TextView) pager.findViewById(R.id.distrctContent3)).getText().toString());
        dialog.btClose.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CardPickerDialog") == null);

        // Changes the served data while the main screen stays open; reopening the dialog fetches
        // again and now gets two pages.
        serveDistricts(2);
        DistrictDialogFragment two = open(main);
        waitFor(() -> two.districtViewPager.getAdapter().getCount() == 2);
        two.districtViewPager.setCurrentItem(1, false);
        // Both pages are built once the second is shown.
        waitFor(() -> two.districtViewPager.getChildCount() == 2);
    }
}
