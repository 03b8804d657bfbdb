/*
 * Collects stateless static helpers used across the app's screens: display and device queries,
 * date and number formatting, SMS and call intents, the distance between two coordinates, and
 * bucketing numeric strings into labels or levels. It also offers a deep copy through
 * serialization, a network check and app version lookups. No method keeps state between calls; the
 * only shared value is the EARTH_RADIUS constant, read by GetDistance.
 */
package com.seldetec.hb.android.ui.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * 平均地球半径，单位：千米
     */
    public static final double EARTH_RADIUS = 6378.137;

    /**
     * Returns a random UUID as 32 hex characters by removing the four hyphens from its
     * 36-character string form.
     */
    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        str = str.replace("-", "");
        return str;
    }


    /**
     * 将dp转化为px
     *
     * @param resource
     * @param dp       长度的尺寸（dp）
     * @return 长度的尺寸（px）
     */
    public static int dpToPx(Resources resource, int dp) {
        // applyDimension multiplies dp by the display density and the cast truncates: 3 dp at
        // density 1.5 gives 4.5, which is returned as 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                resource.getDisplayMetrics());
    }

    /**
     * 获取手机屏幕宽度
     *
     * @param mContext
     * @return
     */
    @TargetApi(17)
    public static int getWindowWidth(Context mContext) {
        // Fills dm from the default display's metrics; widthPixels is read from that snapshot, so
        // it reflects the current orientation.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm =
                (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取手机屏幕高度
     *
     * @param mContext
     * @return
     */
    @TargetApi(17)
    public static int getWindowHeight(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm =
                (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 传入时间戳，返回yyyy-mm-dd格式的时间字符串
     *
     * @param date
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long date) {
        // A new SimpleDateFormat is built on every call, so no formatter is shared between
        // threads; SimpleDateFormat is not thread-safe. Output uses the device's default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(date));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatHour(long date) {
        // Returns the hour of day as two digits in the default time zone, 00 to 23; 9:30 gives
        // "09".
        SimpleDateFormat format = new SimpleDateFormat("HH");
        return format.format(new Date(date));
    }

    /**
     * 获取当前时间字符串 yyyy-mm-dd
     *
     * @return
     */
    public static String getTime() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * 判断手机号是否符合正则表达式
     *
     * @param str
     * @return
     */
    public static boolean isCellphone(String str) {
        // matches() requires the whole string to fit, so only 11 digits starting with 1 pass; a
        // leading +86 or a twelfth digit fails, and a null str throws NullPointerException.
        Pattern pattern = Pattern.compile("1[0-9]{10}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 打开手机短信发送界面
     *
     * @param context
     * @param phone   收件人
     */
    public static void sendSMS(Context context, String phone) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to phone, with an empty
        // message body.
        Uri smsToUri = Uri.parse("smsto:" + phone);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
                smsToUri);
        intent.putExtra("sms_body", "");
        context.startActivity(intent);
    }

    /**
     * 直接拨打电话
     *
     * @param context
     * @param phone   需要拨打的电话
     */
    public static void callphone(Context context, String phone) {
        // phone goes to Uri.parse unchanged, so the caller supplies the whole URI including its
        // scheme; ACTION_CALL dials directly and needs the CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
        context.startActivity(callIntent);
    }


    /**
     * 规范温度的值
     *
     * @param lon
     * @return
     */
    public static String formateTempValue(String lon) {
        // Null or empty input returns an empty string. Otherwise the text is parsed as a float and
        // rounded to one decimal, so "21.46" gives "21.5"; non-numeric text throws
        // NumberFormatException.
        String out = "";
        if (lon != null && !lon.isEmpty()) {
            DecimalFormat df = new DecimalFormat("0.0");
            out = df.format(Float.valueOf(lon));
        }
        return out;
    }

    /**
     * 规范Lon值(dddd.dd)
     *
     * @param lon
     * @return
     */
    public static String formateLonValue(String lon) {
        // Same flow as formateTempValue but with two decimals, so "116.4" gives "116.40".
        String out = "";
        if (lon != null && !lon.isEmpty()) {
            DecimalFormat df = new DecimalFormat("0.00");
            out = df.format(Float.valueOf(lon));
        }
        return out;
    }

    /**
     * @param lon
     * @return
     */
    public static String formateLonLatValue(String lon) {
        // Splits at the first dot: the whole part becomes degrees and the fraction becomes
        // minutes. For example, "116.5" turns the fraction 0.5 into 0.5 × 0.6 = 0.30, then 30,
        // giving "116°30′". Text without a dot, such as "116", gives "116°", and null or empty
        // input keeps the default text.
        String out = "未知";
        if (lon != null && !lon.isEmpty()) {
            DecimalFormat df = new DecimalFormat("0.00");
            StringBuffer stringBuffer = new StringBuffer();

            if (lon.indexOf(".") >= 0) {
                stringBuffer.append(lon.substring(0, lon.indexOf(".")));
                stringBuffer.append("°");
                String data = "0." + lon.substring(lon.indexOf(".") + 1, lon.length());
                double fen = (Double.valueOf(data)) * (60 * 0.01f);
                // Rounding fen to two places and multiplying by 100 gives whole minutes. The added
                // 0.1 keeps a product such as 28.999999999999996 from truncating to 28.
                int miao = (int) ((Double.valueOf(df.format(fen))) * 100 + 0.1);
                stringBuffer.append(miao);
                stringBuffer.append("′");
            } else {
                stringBuffer.append(lon);
                stringBuffer.append("°");
            }
            out = stringBuffer.toString();
        }
        return out;
    }

    /**
     * 规范Lon值(dddd.dd)
     *
     * @param lon
     * @return
     */
    public static String formateLonValue(Float lon) {
        // Unboxes lon, so a null argument throws NullPointerException; otherwise it formats to two
        // decimals like the String overload.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(Float.valueOf(lon));
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离
     *
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return 距离：单位为公里 ，保留小数点后一位
     */
    public static String GetDistance(double lat1, double lng1, double lat2,
                                    double lng2) {
        // Uses the haversine formula: a and b are the latitude and longitude differences in
        // radians, and s becomes the central angle between the points.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        // Multiplying the angle by EARTH_RADIUS gives kilometres. From (0,0) to (0,1), s is about
        // 0.017453, which gives about 111.3195 km and the result "111.3".
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000.0;

        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(s);
    }

    /**
     * Converts degrees to radians: 180 gives π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }


    /**
     * 获取当前程序的版本号
     */
    public static String getAppVersion(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName is the version string declared for the app, read from the app's own package
        // info.
        return packInfo.versionName;
    }

    /**
     * 获取当前程序的版本号
     */
    public static int getAppVersionCode(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCode is the integer version declared for the app, from the same lookup as
        // getAppVersion.
        return packInfo.versionCode;
    }

    /**
     * Maps a bearing in degrees to eight compass labels, each a 45° sector; north is split across
     * both ends, above 0 to 22.5 and 337.5 to 360. For example, 90 falls in 67.5 to 112.5 and
     * gives the east label.
     */
    public static String windDirectionChange(String receive) {
        String wind = "--";
        if (receive != null) {
            float num = Float.valueOf(receive);
            // -1 and exactly 0 have their own labels, while 0.1 already counts as north. Values
            // matched by no branch, such as -5 or 400, keep "--", as null does; non-numeric text
            // throws NumberFormatException.
            if (num == -1) {
                wind = "风向不定";
            } else if (num == 0) {
                wind = "静风";
            } else if (num > 0 && num < 22.5) {
                wind = "北风";
            } else if (num >= 22.5 && num < 67.5) {
                wind = "东北风";
            } else if (num >= 67.5 && num < 112.5) {
                wind = "东风";
            } else if (num >= 112.5 && num < 157.5) {
                wind = "东南风";
            } else if (num >= 157.5 && num < 202.5) {
                wind = "南风";
            } else if (num >= 202.5 && num < 247.5) {
                wind = "西南风";
            } else if (num >= 247.5 && num < 292.5) {
                wind = "西风";
            } else if (num >= 292.5 && num < 337.5) {
                wind = "西北风";
            } else if (num >= 337.5 && num <= 360) {
                wind = "北风";
            }
        }
        return wind;
    }

    /**
     * Buckets a number into levels 0 to 10 by rounding to the nearest ten. Each lower bound is
     * inclusive: 4.9 gives 0, 5 gives 1, 47 gives 5, and 95 or more gives 10. Negatives give 0,
     * "NaN" fails every comparison and lands in the else branch as 10, and null throws.
     */
    public static Integer CCChange(String str) {
        float num = Float.valueOf(str);
        int cc = 0;
        if (num < 0) {
            cc = 0;
        } else if (num >= 0 && num < 5) {
            cc = 0;
        } else if (num >= 5 && num < 15) {
            cc = 1;
        } else if (num >= 15 && num < 25) {
            cc = 2;
        } else if (num >= 25 && num < 35) {
            cc = 3;
        } else if (num >= 35 && num < 45) {
            cc = 4;
        } else if (num >= 45 && num < 55) {
            cc = 5;
        } else if (num >= 55 && num < 65) {
            cc = 6;
        } else if (num >= 65 && num < 75) {
            cc = 7;
        } else if (num >= 75 && num < 85) {
            cc = 8;
        } else if (num >= 85 && num < 95) {
            cc = 9;
        } else {
            cc = 10;
        }
        return cc;
    }


    /**
     * Considers only the mobile and Wi-Fi network types and returns true if either reports
     * connected; a null NetworkInfo counts as disconnected. Reading network state needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public static boolean isConnection(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetworkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) || (mobileNetworkInfo != null && mobileNetworkInfo.isConnected())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Deep-copies obj by serializing it to a byte array and reading it back, so every reachable
     * field must be serializable; transient fields come back at their default values. Any
     * Throwable, such as NotSerializableException, is printed and null is returned. A null obj
     * also yields null.
     */
    public static <T extends Serializable> T clone(T obj) {
        T cloneOjb = null;
        try {
            //写入字节流
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream obs = new ObjectOutputStream(out);
            obs.writeObject(obj);
            obs.close();

            //分配内存，写入原始对象，生成新对象
            ByteArrayInputStream ios = new ByteArrayInputStream(out.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(ios);
            //返回生成的新对象
            cloneOjb = (T) ois.readObject();
            ois.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return cloneOjb;
    }

    public static String formateData(String data, int b) {
        String part = "0.000000";
        // Cuts the pattern from a template with six decimals, so b=2 gives "0.00" and
        // formateData("3.14159", 2) returns "3.14". A b of 7 or more throws
        // StringIndexOutOfBoundsException.
        DecimalFormat df = new DecimalFormat(part.substring(0, b + 2));
        return df.format(Double.valueOf(data));
    }

    public static int getStatusBarHeight(Context context) {
        // The fallback is used whenever any reflective step throws, and it is returned as raw
        // pixels without density scaling.
        int statusBarHeight = 20;
        try {
            // Reads the internal status_bar_height resource id through reflection on
            // com.android.internal.R$dimen, then resolves it to pixels for this context's
            // resources.
            Class<?> _class = Class.forName("com.android.internal.R$dimen");
            Object object = _class.newInstance();
            Field field = _class.getField("status_bar_height");
            int restult = Integer.parseInt(field.get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(restult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Computes the same value as getWindowHeight: the default display's height in pixels.
     */
    public static int getDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels; // 屏幕高度（像素）
    }
}
