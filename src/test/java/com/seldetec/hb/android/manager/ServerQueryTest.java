/*
 * Queries the stub server through the app's two API clients and checks that answers match the
 * query: requested cities, stations inside a box, and unknown ids. It also checks that destroying
 * a screen unsubscribes what its presenter holds.
 */
package com.seldetec.hb.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.entity.CityBreviary;
import com.seldetec.hb.android.entity.CityWeather;
import com.seldetec.hb.android.entity.StationsAqi;
import com.seldetec.hb.android.entity.StationsList;
import com.seldetec.hb.android.ui.smap.activity.SMapActivity;

import org.junit.Test;

import rx.Subscription;
import rx.Observable;

public class ServerQueryTest extends AppTest {

    @Test
    public void theAnswersFollowTheQuery() {
        StApiInterface api = Api.getInstance().getConnection();
        // Three ids are asked, the last unknown; only two answers come back, in query order.
        CityBreviary levels = api.getCityListWeather("101190101,101190401,999").toBlocking().first();
        assertEquals(2, levels.getCitysAqi().size());
        assertEquals("良", levels.getCitysAqi().get(0).getAqiLevel());
        assertEquals("优", levels.getCitysAqi().get(1).getAqiLevel());

        // A box of longitudes 118.7 to 118.9 and latitudes 32.0 to 32.1; each returned station
        // must fall within the longitude range.
        StationsList box = api.getDistictStation(118.7, 118.9, 32.0, 32.1, 1).toBlocking().first();
        assertEquals(2, box.getStationsAqi().size());
        for (StationsAqi station : box.getStationsAqi()) {
            assertTrue(station.getLongitude() >= 118.7 && station.getLongitude() <= 118.9);
        }
        // The same box with 3 as the last argument returns no station.
        assertEquals(0, api.getDistictStation(118.7, 118.9, 32.0, 32.1, 3).toBlocking().first().getStationsAqi().size());

        // An unknown city gives a weather object with no city AQI rather than a failure.
        CityWeather unknown = api.getCityWeather("999").toBlocking().first();
        assertEquals(null, unknown.getCityAqi());
    }

    @Test
    public void theOlderClientAsksTheSameServer() {
        // ServiceApi is a separate client; it must reach the same server and get Nanjing's AQI of
        // 85.
        CityWeather nanjing = ServiceApi.getConnection().getCityWeather("101190101").toBlocking().first();
        assertEquals("南京", nanjing.getCityAqi().getCityName());
        assertEquals("85", nanjing.getCityAqi().getAqi());
    }

    @Test
    public void destroyingAScreenEndsItsPresentersSubscriptions() {
        SMapActivity map = start(SMapActivity.class);
        // Observable.never() never completes, so this subscription ends only if destroying the
        // screen unsubscribes it.
        Subscription pending = Observable.never().subscribe();
        map.mPresenter.mRxManage.add(pending);
        destroy(map);
        assertTrue(pending.isUnsubscribed());
    }
}
