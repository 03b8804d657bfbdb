/*
 * Converts Retrofit response bodies into typed objects. The body stream is read whole into a
 * string and parsed as a JSON object. A "data" member that is empty or the text "null" is dropped,
 * and Gson maps the rebuilt JSON onto the requested type. Request bodies are not produced, since
 * toBody returns null.
 */
package com.seldetec.hb.android.manager;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class GsonConverter implements Converter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // read the response body
        String bodyString = null;
        try {
            bodyString = stream2string(body.in());
        } catch (IOException e1) {
            e1.printStackTrace();
            // A read failure aborts the call as a ConversionException rather than going on with a
            // null string.
            throw new ConversionException(e1);
        }
        
        // json object
        JSONObject object;
        try {
            object = new JSONObject(bodyString);
            // rebuild json string
            if(object.has("data") && (TextUtils.isEmpty(object.getString("data")) || object.getString("data").equals("null"))){
            	object.remove("data");
            }
             Gson gson = new Gson();
             return gson.fromJson(object.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object fails the call.
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {

        return null;
    }

    /**
     * Reads the stream to its end in 1024-char chunks, using the platform default charset.
     */
    private static String stream2string(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        final int bufferSize = 1024;
        final char[] buffer = new char[bufferSize];
        final StringBuilder out = new StringBuilder();
        int rsz = 0;
        while ((rsz = reader.read(buffer, 0, buffer.length)) != -1) {
            // Only the first rsz chars are appended, because the last chunk usually fills only
            // part of the buffer.
            out.append(String.valueOf(buffer, 0, rsz));
        }
        return out.toString();
    }
	
}
