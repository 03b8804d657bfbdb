/*
 * Keeps two SQLite tables in city.db. The citys table is filled once from the asset when the
 * database is created. The tmpcity table holds the user's kept cities, one per postID. A single
 * helper is shared statically and is rebuilt only when a different application context arrives.
 * Every read goes through query, which maps columns by position, so each SELECT must list
 * province, name and postID in that order, then aqiLevel and isLocation when it has them.
 */
package com.seldetec.hb.android.ui.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seldetec.hb.android.entity.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The city database (rows from the asset citys.txt: province, name, weather code) and the
 * cities the user keeps, in SQLite.
 */
public class SystemUtils {

    private static final String DB_NAME = "city.db";
    private static final String CITY_COLUMNS = "province, name, postID";
    /**
     * query reads columns by index, so this order must stay province 0, name 1, postID 2, aqiLevel
     * 3 and isLocation 4.
     */
    private static final String TMP_COLUMNS = "province, name, postID, aqiLevel, isLocation";

    private static class CityDb extends SQLiteOpenHelper {
        private final Context mContext;

        CityDb(Context context) {
            super(context, DB_NAME, null, 1);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only when the database file is first created, so the asset is read a
            // single time. citys has no key, so a duplicated asset line becomes a duplicate row.
            db.execSQL("CREATE TABLE citys (province TEXT, name TEXT, postID TEXT)");
            // The UNIQUE constraint on postID makes a second insert of the same city fail, and
            // addToTmpCityTable reports that as false.
            db.execSQL("CREATE TABLE tmpcity (_id INTEGER PRIMARY KEY AUTOINCREMENT, province TEXT, name TEXT,"
                    + " postID TEXT UNIQUE, aqiLevel TEXT, isLocation INTEGER)");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(mContext.getAssets().open("citys.txt"), "UTF-8"))) {
                String line;
                while ((line = in.readLine()) != null) {
                    // A line that splits into anything other than three fields is skipped, blank
                    // lines included. A name that contains a comma splits into four fields and is
                    // dropped.
                    String[] row = line.split(",");
                    if (row.length == 3) {
                        // The fields are bound as parameters, so quotes inside names do not break
                        // the statement.
                        db.execSQL("INSERT INTO citys (" + CITY_COLUMNS + ") VALUES (?, ?, ?)", row);
                    }
                }
            } catch (IOException e) {
                // The exception is rethrown unchecked, so the open fails instead of leaving an
                // empty citys table.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static CityDb sDb;

    private static synchronized SQLiteDatabase db(Context context) {
        // The stored context is compared by identity with the caller's application context, and
        // the old helper is closed before it is replaced.
        if (sDb == null || sDb.mContext != context.getApplicationContext()) {
            if (sDb != null) {
                sDb.close();
            }
            sDb = new CityDb(context.getApplicationContext());
        }
        return sDb.getWritableDatabase();
    }

    private static ArrayList<City> query(Context context, String sql, String... args) {
        ArrayList<City> cities = new ArrayList<>();
        try (Cursor c = db(context).rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // Index 1 is the name and index 2 is postID. A fifth selected column supplies the
                // int flag; otherwise the flag is 0.
                City city = new City(c.getString(1), c.getString(2), c.getColumnCount() > 4 ? c.getInt(4) : 0);
                city.setProvince(c.getString(0));
                // Only tmpcity reads select aqiLevel, so cities read from citys leave it unset.
                if (c.getColumnCount() > 3) {
                    city.setAqiLevel(c.getString(3));
                }
                cities.add(city);
            }
        }
        return cities;
    }

    public static ArrayList<City> getAllCities(Context context) {
        return query(context, "SELECT " + CITY_COLUMNS + " FROM citys");
    }

    /**
     * One City a province, with only its province set.
     */
    public static List<City> queryAllProvinceList(Context context) {
        // GROUP BY gives one row per province, and ORDER BY MIN(rowid) keeps provinces in the
        // order they first appear in the asset. The NULL columns keep query's indexes aligned.
        return query(context, "SELECT province, NULL, NULL FROM citys GROUP BY province ORDER BY MIN(rowid)");
    }

    public static List<City> queryCityListByProvince(Context context, String province) {
        return query(context, "SELECT " + CITY_COLUMNS + " FROM citys WHERE province = ?", province);
    }

    /**
     * The city of a located name such as "南京市"; a name not in the database gives a City with
     * no province and no code.
     */
    public static City getLocationCityFromDB(Context context, String name) {
        // A name matches as stored or with 市 appended, so "南京市" finds a row stored as "南京" or as
        // "南京市". When several rows match, the first is returned.
        List<City> cities = query(context, "SELECT " + CITY_COLUMNS + " FROM citys WHERE name = ? OR name || '市' = ?", name, name);
        if (cities.isEmpty()) {
            // The third argument is the flag that query fills from isLocation, set to 1 here, with
            // an empty postID.
            City none = new City(name, "", 1);
            none.setProvince("");
            return none;
        }
        return cities.get(0);
    }

    /**
     * The kept cities in the order they were added.
     */
    public static ArrayList<City> getTmpCities(Context context) {
        // _id autoincrements, so ordering by it gives insertion order, and a removed and re-added
        // city moves to the end.
        return query(context, "SELECT " + TMP_COLUMNS + " FROM tmpcity ORDER BY _id");
    }

    /**
     * Keeps the city; false when it is kept already.
     */
    public static boolean addToTmpCityTable(Context context, City city) {
        ContentValues values = new ContentValues();
        values.put("province", city.getProvince());
        values.put("name", city.getName());
        values.put("postID", city.getPostID());
        values.put("aqiLevel", city.getAqiLevel());
        values.put("isLocation", city.getIsLocation());
        // SQLiteDatabase.insert returns -1 instead of throwing when the insert fails, which
        // includes a postID that is already kept.
        return db(context).insert("tmpcity", null, values) != -1;
    }

    /**
     * Stores the AQI levels of the given kept cities.
     */
    public static void addToTmpCityTableList(Context context, List<City> cities) {
        SQLiteDatabase db = db(context);
        for (City city : cities) {
            ContentValues values = new ContentValues();
            values.put("aqiLevel", city.getAqiLevel());
            // Rows are matched by postID, so a city that is not kept updates nothing and raises no
            // error.
            db.update("tmpcity", values, "postID = ?", new String[]{city.getPostID()});
        }
    }

    public static void deleteTempCity(Context context, String postID) {
        db(context).delete("tmpcity", "postID = ?", new String[]{postID});
    }

    /**
     * Keeps the located city in place of the one located before.
     */
    public static void addOrUpdateLocationCity(Context context, City city) {
        // The old location row and any kept copy of this city are deleted first, so the insert
        // cannot collide on postID and at most one row has isLocation = 1.
        db(context).delete("tmpcity", "isLocation = 1 OR postID = ?", new String[]{city.getPostID()});
        // This changes the caller's City object as well as the stored row.
        city.setIsLocation(1);
        addToTmpCityTable(context, city);
    }

    public static int getDisplayHeight(Context context) {
        return Utils.getDisplayHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return Utils.getStatusBarHeight(context);
    }
}
