/*
 * Lazily builds one Retrofit client for StApiInterface and keeps it in a static field. The
 * endpoint is the server host plus a fixed path, and responses go through GsonConverter.
 * Full-level logging is routed to a logger whose log method does nothing.
 */
package com.seldetec.hb.android.manager;

import com.seldetec.hb.android.constant.Constants;

import retrofit.RestAdapter;

public class ServiceApi {
    private static final String TAG = "Retrofit-Connection";
    private static final String UTF8 = "UTF-8";

    private static StApiInterface mIConnection;
	  
    public static StApiInterface getConnection() {
        if (mIConnection == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(Constants.SERVER_HOST + "/G237/andriod")
                    .setConverter(new GsonConverter())
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new RestAdapter.Log() {
                        @Override
                        public void log(String msg) {
                        }
                    }).build();
            // Stored so that later calls return the same client instead of building a new adapter.
            mIConnection = restAdapter.create(StApiInterface.class);
        }
        return mIConnection;
    }
}
