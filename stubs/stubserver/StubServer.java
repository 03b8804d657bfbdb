/*
 * Stand-in for the app's server (not to be had here): a small HTTP server on this machine that
 * answers every path of StApiInterface, the weather source's path, the province page
 * phone/p.html, the district images and the published version's download, each answer
 * computed from the data file it reads (stubs/stubserver/server-data.json) and the query. Times
 * are stamped from the clock: readings end at the current hour, forecasts start today, month
 * figures are by offset from this month.
 *
 *   java -cp <class path> stubserver.StubServer [port] [data file]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String API = "/G237/andriod/";
    private static final String[] LEVELS = {"优", "良", "轻度", "中度", "重度", "严重"};
    private static final String[] FORECAST_LEVELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    private final HttpServer mServer;
    private final JsonObject mData;

    public StubServer(int port, Path dataFile) throws IOException {
        mData = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /**
     * Where the app's server setting (hb.server) should point.
     */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/stubserver/server-data.json");
        System.out.println("stub server at " + new StubServer(port, data).url());
    }

    /**
     * The level of an AQI in China's bands: up to 50, 100, 150, 200, 300, and above.
     */
    static int levelIndex(int aqi) {
        int[] tops = {50, 100, 150, 200, 300};
        for (int i = 0; i < tops.length; i++) {
            if (aqi <= tops[i]) {
                return i;
            }
        }
        return 5;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/images/district") && path.endsWith(".png")) {
                send(ex, 200, "image/png", districtImage(Integer.parseInt(path.replaceAll("\\D", ""))));
                return;
            }
            if (path.equals(apkPath())) {
                send(ex, 200, "application/vnd.android.package-archive",
                        ("package of version " + mData.getAsJsonObject("latestVersion")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer;
            switch (path) {
                case API + "querAllYueData.action":
                    answer = months(null);
                    break;
                case API + "queryMonthReportData.action":
                    answer = months(q.get("month"));
                    break;
                case API + "queryAreaYbDataFiveDay.action":
                    answer = districts();
                    break;
                case API + "queryCitysAqiLevelData.action":
                    answer = cityLevels(q.get("cityId"));
                    break;
                case API + "queryCityAqiData.action":
                    answer = cityWeather(q.get("cityId"));
                    break;
                case API + "queryGisStationData.action":
                    answer = stations(q);
                    break;
                case API + "queryLatestPublishInfo.action":
                    answer = latestVersion();
                    break;
                case "/weather/city.json":
                    answer = weather(q.get("cityId"));
                    break;
                case "/phone/p.html":
                    send(ex, 200, "text/html; charset=utf-8", provincePage().getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    answer = null;
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // One exchange a connection, so that a stopped server leaves no connection open.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String format(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private JsonObject city(String id) {
        return id == null ? null : mData.getAsJsonObject("cities").getAsJsonObject(id);
    }

    private static int last(JsonObject city, String series) {
        JsonArray values = city.getAsJsonArray(series);
        return values.get(values.size() - 1).getAsInt();
    }

    /**
     * The hourly points of a series, the last at the current hour.
     */
    private static JsonArray charts(JsonObject city, String series) {
        JsonArray values = city.getAsJsonArray(series);
        JsonArray charts = new JsonArray();
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.add(Calendar.HOUR_OF_DAY, -values.size());
        for (JsonElement value : values) {
            hour.add(Calendar.HOUR_OF_DAY, 1);
            JsonObject point = new JsonObject();
            point.addProperty("dateTime", format(hour, "yyyy-MM-dd HH:mm:ss"));
            point.add("value", value);
            charts.add(point);
        }
        return charts;
    }

    private JsonObject cityWeather(String id) {
        JsonObject answer = new JsonObject();
        JsonObject city = city(id);
        if (city == null) {
            return answer;
        }
        int aqi = last(city, "aqi");
        JsonObject cityAqi = new JsonObject();
        cityAqi.addProperty("cityId", id);
        cityAqi.addProperty("cityName", city.get("name").getAsString());
        cityAqi.addProperty("aqi", String.valueOf(aqi));
        cityAqi.addProperty("aqiLevel", LEVELS[levelIndex(aqi)]);
        cityAqi.addProperty("pollutant", city.get("pollutant").getAsString());
        cityAqi.addProperty("pollutant_conc", last(city, "pm25") + "ug/m3");
        cityAqi.addProperty("pm25", String.valueOf(last(city, "pm25")));
        cityAqi.addProperty("pm10", String.valueOf(last(city, "pm10")));
        cityAqi.addProperty("o3", String.valueOf(last(city, "o3")));
        for (String gas : new String[]{"no2", "so2", "co"}) {
            cityAqi.addProperty(gas, city.get(gas).getAsString());
        }
        Calendar now = Calendar.getInstance();
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        cityAqi.addProperty("dateTime", format(now, "yyyy-MM-dd HH:mm:ss"));
        cityAqi.add("aqiCharts", charts(city, "aqi"));
        cityAqi.add("pm25Charts", charts(city, "pm25"));
        cityAqi.add("pm10Charts", charts(city, "pm10"));
        cityAqi.add("o3Charts", charts(city, "o3"));
        JsonArray ybdata = new JsonArray();
        Calendar day = Calendar.getInstance();
        JsonArray days = city.getAsJsonObject("weather").getAsJsonArray("days");
        JsonArray forecast = city.getAsJsonArray("forecast");
        for (int i = 0; i < forecast.size(); i++) {
            JsonObject yb = new JsonObject();
            int dayAqi = forecast.get(i).getAsInt();
            yb.addProperty("dateTime", format(day, "yyyy-MM-dd"));
            yb.addProperty("aqi", String.valueOf(dayAqi));
            yb.addProperty("aqiLevel", FORECAST_LEVELS[levelIndex(dayAqi)]);
            yb.addProperty("hightTmp", days.get(i).getAsJsonArray().get(0).getAsInt());
            yb.addProperty("lowTmp", days.get(i).getAsJsonArray().get(1).getAsInt());
            yb.addProperty("weatherName", days.get(i).getAsJsonArray().get(2).getAsString());
            yb.addProperty("weatherType", days.get(i).getAsJsonArray().get(3).getAsInt());
            ybdata.add(yb);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        cityAqi.add("ybdata", ybdata);
        answer.add("cityAqi", cityAqi);
        JsonObject weather = city.getAsJsonObject("weather");
        answer.add("temp", weather.get("temp"));
        answer.add("weatherName", weather.get("name"));
        answer.add("weatherType", weather.get("type"));
        return answer;
    }

    private JsonObject cityLevels(String ids) {
        JsonArray levels = new JsonArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject city = city(id);
            if (city != null) {
                JsonObject item = new JsonObject();
                item.addProperty("cityId", id);
                item.addProperty("aqiLevel", LEVELS[levelIndex(last(city, "aqi"))]);
                levels.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "true");
        answer.add("citysAqi", levels);
        return answer;
    }

    private JsonObject weather(String id) {
        JsonObject city = city(id);
        if (city == null) {
            return null;
        }
        JsonObject weather = city.getAsJsonObject("weather");
        JsonObject answer = new JsonObject();
        answer.add("temp", weather.get("temp"));
        answer.add("name", weather.get("name"));
        answer.add("type", weather.get("type"));
        JsonArray forecast = new JsonArray();
        for (JsonElement d : weather.getAsJsonArray("days")) {
            JsonObject day = new JsonObject();
            day.add("high", d.getAsJsonArray().get(0));
            day.add("low", d.getAsJsonArray().get(1));
            day.add("name", d.getAsJsonArray().get(2));
            day.add("type", d.getAsJsonArray().get(3));
            forecast.add(day);
        }
        answer.add("forecast", forecast);
        return answer;
    }

    /**
     * The stations of the given level inside the bounds.
     */
    private JsonObject stations(Map<String, String> q) {
        double west = Double.parseDouble(q.get("startLongitude"));
        double east = Double.parseDouble(q.get("endLongitude"));
        double south = Double.parseDouble(q.get("startLatitude"));
        double north = Double.parseDouble(q.get("endLatitude"));
        int level = Integer.parseInt(q.get("stationLevel"));
        JsonArray found = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            double lat = s.get("lat").getAsDouble();
            double lng = s.get("lng").getAsDouble();
            if (s.get("level").getAsInt() == level && lng >= west && lng <= east && lat >= south && lat <= north) {
                JsonObject station = new JsonObject();
                station.addProperty("stationName", s.get("name").getAsString());
                station.addProperty("aqi", s.get("aqi").getAsString());
                station.addProperty("aqiLevel", LEVELS[levelIndex(s.get("aqi").getAsInt())]);
                station.addProperty("latitude", lat);
                station.addProperty("longitude", lng);
                found.add(station);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("dateTime", format(Calendar.getInstance(), "yyyy-MM-dd HH:00"));
        answer.add("stationsAqi", found);
        return answer;
    }

    /**
     * Each month's compliance rate and good days by city; only the given month ("yyyy-MM") when
     * one is asked for.
     */
    private JsonObject months(String month) {
        JsonArray monthData = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("months")) {
            JsonObject m = e.getAsJsonObject();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, m.get("offset").getAsInt());
            String ym = format(c, "yyyy-MM");
            if (month != null && !month.equals(ym)) {
                continue;
            }
            JsonArray bars = new JsonArray();
            for (JsonElement row : m.getAsJsonArray("cities")) {
                JsonArray r = row.getAsJsonArray();
                JsonObject bar = new JsonObject();
                bar.add("cityid", r.get(0));
                bar.add("cityName", r.get(1));
                bar.add("dbl", r.get(2));
                bar.add("yldays", r.get(3));
                bar.addProperty("dateTime", ym);
                bars.add(bar);
            }
            JsonObject item = new JsonObject();
            item.addProperty("dateTime", ym);
            item.add("data", bars);
            monthData.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "true");
        answer.add("monthData", monthData);
        return answer;
    }

    private JsonObject districts() {
        JsonArray items = new JsonArray();
        Calendar day = Calendar.getInstance();
        JsonArray districts = mData.getAsJsonArray("districts");
        for (int i = 0; i < districts.size(); i++) {
            JsonObject d = districts.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("ybTime", format(day, "yyyy-MM-dd"));
            item.add("ybdesc", d.get("desc"));
            item.add("title", d.get("title"));
            item.addProperty("imgurl", url() + "/images/district" + i + ".png");
            item.addProperty("index", i);
            items.add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "true");
        answer.add("fiveDayYb", items);
        return answer;
    }

    /**
     * A district's picture: a field of its colour.
     */
    private byte[] districtImage(int index) throws IOException {
        Color color = Color.decode(mData.getAsJsonArray("districts").get(index).getAsJsonObject().get("color").getAsString());
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * Where the published version's package is served.
     */
    private String apkPath() {
        return "/download/hb-" + mData.getAsJsonObject("latestVersion").get("versionName").getAsString() + ".apk";
    }

    private JsonObject latestVersion() {
        JsonObject version = mData.getAsJsonObject("latestVersion").deepCopy();
        version.addProperty("apkPath", url() + apkPath());
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "true");
        answer.add("data", version);
        return answer;
    }

    /**
     * The province page: each city's AQI and level now.
     */
    private String provincePage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>江苏省空气质量</h3><table>");
        for (Map.Entry<String, JsonElement> e : mData.getAsJsonObject("cities").entrySet()) {
            JsonObject city = e.getValue().getAsJsonObject();
            int aqi = last(city, "aqi");
            html.append("<tr><td>").append(city.get("name").getAsString()).append("</td><td>").append(aqi)
                    .append("</td><td>").append(LEVELS[levelIndex(aqi)]).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }
}
