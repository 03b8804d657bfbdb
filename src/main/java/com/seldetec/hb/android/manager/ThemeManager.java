/*
 * Picks a background drawable for an air-quality level label and gives out a shared Roboto-Thin
 * typeface. The static block fills the label map once per class load, with a random image for "良".
 * Each getHomeBg call reruns initResource, so the "优" image follows the current hour and is picked
 * again at random. The instance keeps the context only for asset and resource access.
 */
package com.seldetec.hb.android.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.ui.util.Utils;

import java.util.HashMap;
import java.util.Random;

public class ThemeManager {

    private static ThemeManager mThemeManager;

    private static HashMap<String, Integer> mWeatherDayBgMap = new HashMap<String, Integer>();

    private static HashMap<String, String> mWeatherNightBgMap = new HashMap<String, String>();

    static Integer[] you = new Integer[]{
            R.drawable.icon_you_1,
            R.drawable.icon_you_2,
            R.drawable.icon_you_3,
            R.drawable.icon_you_4,
    };

    static Integer[] night_you = new Integer[]{
            R.drawable.icon_night_you_1,
            R.drawable.icon_night_you_2,
            R.drawable.icon_night_you_3,
            R.drawable.icon_night_you_4,
    };

    static Integer[] liang = new Integer[]{
            R.drawable.icon_liang_1,
            R.drawable.icon_liang_2,
            R.drawable.icon_liang_3,
    };

    static {
        mWeatherDayBgMap.put("默认", R.drawable.bg_na);
        // Picked once at class load, so "良" keeps the same image for the life of the process,
        // unlike "优".
        mWeatherDayBgMap.put("良", liang[new Random().nextInt(liang.length)]);
        mWeatherDayBgMap.put("轻度", R.drawable.liang);
        mWeatherDayBgMap.put("中度", R.drawable.qingdu);
        mWeatherDayBgMap.put("重度", R.drawable.zhongdu);
        mWeatherDayBgMap.put("严重", R.drawable.yanzhong);
        // Run here so "优" has an entry even before the first getHomeBg call.
        initResource();
    }

    public static void initResource() {
        int hour = Integer.valueOf(Utils.formatHour(System.currentTimeMillis()));
        // Hours 7 through 17 count as day, so hour 6 or 18 picks from night_you.
        if (hour > 6 && hour < 18) {
            mWeatherDayBgMap.put("优", you[new Random().nextInt(you.length)]);
        } else {
            mWeatherDayBgMap.put("优", night_you[new Random().nextInt(night_you.length)]);
        }
    }


    private Context mContext;

    private Typeface mTypeFace;

    private Bitmap mWallPagerBitmap;

    private boolean isDay = false;

    private int mCurrentCode = -1;

    private ThemeManager(Context ctx) {
        mContext = ctx;
        mTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Thin.ttf");
    }

    public static void initialize(Context ctx) {
        // Always replaces the current instance, while getInstance creates one only when none
        // exists.
        mThemeManager = new ThemeManager(ctx);
    }

    public static ThemeManager getInstance(Context ctx) {
        if (mThemeManager == null) {
            mThemeManager = new ThemeManager(ctx);
        }
        return mThemeManager;
    }

    public Typeface getTypeFace() {
        return mTypeFace;
    }

    /**
     * Same result as getHomeBg for the given label.
     */
    public Drawable getDefaultWeatherBg(String weatherCode) {
        return getHomeBg(weatherCode);
    }

    /**
     * 获取首页主题背景
     */
    public Drawable getHomeBg(String wmap) {
        initResource();
        // Any label not in the map, including null, falls back to bg_na.
        int resoutceId = R.drawable.bg_na;
        if (mWeatherDayBgMap.containsKey(wmap)) {
            resoutceId = mWeatherDayBgMap.get(wmap);
        }
        return mContext.getResources().getDrawable(resoutceId);
    }


}
