/*
 * Reads JSON fields as text.
 */
package com.baidu.platformsdk.utils;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * Returns the value as text, or null when the key is absent or JSON null.
     */
    public static String getString(JSONObject jsonObject, String key) {
        // isNull is true both for a missing key and for JSON null; a number comes back as its
        // text, so 5 gives "5".
        return jsonObject.isNull(key) ? null : String.valueOf(jsonObject.opt(key));
    }
}
