/*
 * Helpers that serialize a Bundle to a JSON string and build a readable device name from the
 * manufacturer and model build fields.
 */
package com.teltano.sugar;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {
    /**
     * Values pass through JSONObject.wrap, so collections, arrays and maps become nested JSON; a
     * key whose put throws is logged and skipped while the remaining keys are still written.
     */
    public static String bundleToJson(Bundle bundle) {
        JSONObject result = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                result.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                Log.w("Sugar", "Failed to dump json:"+e);
            }
        }
        return result.toString();
    }

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive: manufacturer "acme" with model "acme x1" gives "Acme
        // X1", while model "X1" gives "Acme X1" from the capitalized manufacturer plus the
        // unchanged model.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * The flag that forces upper case is cleared only by a letter and set again by whitespace, so
     * "3d view" becomes "3D View" and "x-ray" becomes "X-ray"; null or empty input comes back
     * unchanged.
     */
    private static String capitalizeWords(String str){
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder sb = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
