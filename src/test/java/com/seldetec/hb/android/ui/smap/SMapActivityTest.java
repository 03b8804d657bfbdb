/*
 * Robolectric tests of the station map, drawn with native graphics so that views produce real
 * pixels. The tests wait for the server's stations, then read the colour at the spot where a
 * station's marker box is drawn. They tap that spot to open the station's info window and check
 * its text. Other tests cover zooming past level 12 to district stations, the location fix mark,
 * the web tab's drawer and the server-down toast.
 */
package com.seldetec.hb.android.ui.smap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.ui.smap.activity.SMapActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SMapActivityTest extends AppTest {

    /**
     * Draws the view as the screen would, which also moves its running animations on.
     */
    private static Bitmap draw(View view) {
        // Bitmap.createBitmap throws when a size is 0, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Where a station's marker is drawn: the left middle of its box, which stands 30 px above
     * the station.
     */
    private static Point marker(SMapActivity activity, MapView map, double lat, double lng) {
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        int width = (int) activity.getResources().getDimension(R.dimen.dimen_rect_width);
        int height = (int) activity.getResources().getDimension(R.dimen.dimen_rec_height);
        // The box is centred on the station, and 3 px in from its left edge keeps the probe inside
        // it; for example, a station at (500, 800) with a 60 by 40 box gives (473, 750).
        return new Point(p.x - width / 2 + 3, p.y - 30 - height / 2);
    }

    private static void tap(MapView map, Point at) {
        long now = SystemClock.uptimeMillis();
        // The down and up events share one time and spot, so the map takes them as a tap 10 px
        // right of the point, still inside the box.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x + 10, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x + 10, at.y, 0));
    }

    @Test
    public void theStationsOfTheShownBoundsBecomeMarkersInTheirLevelsColourAndATapShowsTheStation() throws Exception {
        SMapActivity activity = start(SMapActivity.class);
        TextView time = activity.findViewById(R.id.tv_data_time);
        // The "最新数据：" prefix only appears once the stations' reply has arrived.
        waitFor(() -> time.getText().toString().startsWith("最新数据："));
        MapView map = activity.findViewById(R.id.map);
        Point good = marker(activity, map, 32.01, 118.77);
        Point excellent = marker(activity, map, 32.07, 118.80);
        // Markers are added after the reply, so the poll redraws until the good level's colour
        // appears; the excellent level's colour is given with an explicit opaque alpha, which
        // parseColor treats the same as six digits.
        waitFor(() -> draw(map).getPixel(good.x, good.y) == Color.parseColor("#d2b71e"));
        assertEquals(Color.parseColor("#ff58c423"), draw(map).getPixel(excellent.x, excellent.y));

        tap(map, good);
        TextView state = map.findViewById(R.id.tv_state);
        // The tap opens the info window inside the map view, showing the station's level and
        // place.
        assertEquals("良", state.getText().toString());
        assertEquals("中华门", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void zoomingInPast12ShowsTheDistrictStations() throws Exception {
        SMapActivity activity = start(SMapActivity.class);
        MapView map = activity.findViewById(R.id.map);
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_data_time)).getText().length() > 0);
        // Five zoom-in clicks must carry the zoom past 12, where district stations replace the
        // city's.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.bt_zoom_in).performClick();
        }
        assertTrue(map.getMap().getMapStatus().zoom > 12);
        Point district = marker(activity, map, 32.049, 118.77);
        waitFor(() -> draw(map).getPixel(district.x, district.y) == Color.parseColor("#d2b71e"));
        tap(map, district);
        assertEquals("鼓楼", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void theLocationFixPlacesTheMyLocationMark() throws Exception {
        // The location client reads its fix as "city,latitude,longitude,radius" from this
        // property.
        System.setProperty("hb.location", "淮安市,33.10,119.00,40");
        SMapActivity activity = start(SMapActivity.class);
        MapView map = activity.findViewById(R.id.map);
        waitFor(() -> {
            // The mark stands on the fix, so its middle is half its height above it.
            Point fix = map.getMap().getProjection().toScreenLocation(new LatLng(33.10, 119.00));
            return draw(map).getPixel(fix.x, fix.y - 12) == Color.parseColor("#1e88e5");
        });
    }

    @Test
    public void theWebTabOpensThePageAndTheMapTabClosesIt() throws Exception {
        SMapActivity activity = start(SMapActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View page = activity.findViewById(R.id.right_drawer);
        View screen = activity.getWindow().getDecorView();
        activity.findViewById(R.id.rb_web).performClick();
        // draw always returns a bitmap, so the null check only makes each poll draw the screen,
        // which moves the drawer's slide along.
        waitFor(() -> draw(screen) != null && drawer.isDrawerOpen(page));
        // The drawer's web view must load the phone page served by the test server.
        assertTrue(((WebView) page.findViewById(R.id.webview)).getUrl().endsWith("/phone/p.html"));
        activity.findViewById(R.id.rb_map).performClick();
        waitFor(() -> draw(screen) != null && !drawer.isDrawerOpen(page));
    }

    @Test
    public void withTheServerDownTheMapSaysTheDataIsBeingMaintained() throws Exception {
        stopServer();
        SMapActivity activity = start(SMapActivity.class);
        // The map screen reports a failed station load with the data_preserving toast.
        waitFor(() -> activity.getString(R.string.data_preserving).equals(ShadowToast.getTextOfLatestToast()));
    }
}
