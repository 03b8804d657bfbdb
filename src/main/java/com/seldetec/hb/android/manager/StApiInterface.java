package com.seldetec.hb.android.manager;

import com.seldetec.hb.android.entity.ChartData;
import com.seldetec.hb.android.entity.CityBreviary;
import com.seldetec.hb.android.entity.CityWeather;
import com.seldetec.hb.android.entity.DataItemModel;
import com.seldetec.hb.android.entity.DistrictWeather;
import com.seldetec.hb.android.entity.StationsList;
import com.seldetec.hb.android.entity.VersionModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface StApiInterface {

    @GET("querAllYueData.action")
    Observable<ChartData> getAllMonthData();

    @GET("queryMonthReportData.action")
    Observable<ChartData> getMonthData(@Query("month") String ym);

    @GET("queryAreaYbDataFiveDay.action")
    Observable<DistrictWeather> getDistrictWeather(@Query("dateTime") String time);

    @GET("queryCitysAqiLevelData.action")
    Observable<CityBreviary> getCityListWeather(@Query("cityId") String ym);

    @GET("queryCityAqiData.action")
    Observable<CityWeather> getCityWeather(@Query("cityId") String ym);

    @GET("queryGisStationData.action")
    Observable<StationsList> getDistictStation(@Query("startLongitude") double startLo,
                                               @Query("endLongitude") double endLo,
                                               @Query("startLatitude") double startLa,
                                               @Query("endLatitude") double endLa,@Query("stationLevel") int level);

    @GET("queryLatestPublishInfo.action")
    Observable<DataItemModel<VersionModel>> checkVersion();
}
