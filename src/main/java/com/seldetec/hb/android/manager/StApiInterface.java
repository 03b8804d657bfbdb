/*
 * Declares the server's GET endpoints as RxJava 1 Observables, so a caller only gets the parsed
 * entity when it subscribes. Each method maps to one ".action" path under the configured base URL,
 * and its parameters become query-string entries. Each parameter carries both @Query annotations,
 * so either Retrofit sends it under the same name.
 */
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

/**
 * Carries the annotations of both Retrofit versions: Api builds it with Retrofit 2, ServiceApi with
 * Retrofit 1, whose paths start with "/".
 */
public interface StApiInterface {

    /**
     * Takes no parameters; the chart data comes back for all months at once.
     */
    @GET("querAllYueData.action")
    @retrofit.http.GET("/querAllYueData.action")
    Observable<ChartData> getAllMonthData();

    @GET("queryMonthReportData.action")
    @retrofit.http.GET("/queryMonthReportData.action")
    Observable<ChartData> getMonthData(@retrofit.http.Query("month") @Query("month") String ym);

    @GET("queryAreaYbDataFiveDay.action")
    @retrofit.http.GET("/queryAreaYbDataFiveDay.action")
    Observable<DistrictWeather> getDistrictWeather(@retrofit.http.Query("dateTime") @Query("dateTime") String time);

    @GET("queryCitysAqiLevelData.action")
    @retrofit.http.GET("/queryCitysAqiLevelData.action")
    Observable<CityBreviary> getCityListWeather(@retrofit.http.Query("cityId") @Query("cityId") String cityId);

    @GET("queryCityAqiData.action")
    @retrofit.http.GET("/queryCityAqiData.action")
    Observable<CityWeather> getCityWeather(@retrofit.http.Query("cityId") @Query("cityId") String cityId);

    @GET("queryGisStationData.action")
    @retrofit.http.GET("/queryGisStationData.action")
    Observable<StationsList> getDistictStation(@retrofit.http.Query("startLongitude") @Query("startLongitude") double startLo,
                                               @retrofit.http.Query("endLongitude") @Query("endLongitude") double endLo,
                                               @retrofit.http.Query("startLatitude") @Query("startLatitude") double startLa,
                                               @retrofit.http.Query("endLatitude") @Query("endLatitude") double endLa,@retrofit.http.Query("stationLevel") @Query("stationLevel") int level);

    @GET("queryLatestPublishInfo.action")
    @retrofit.http.GET("/queryLatestPublishInfo.action")
    Observable<DataItemModel<VersionModel>> checkVersion();
}
