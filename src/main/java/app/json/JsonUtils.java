package app.json;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * An implementation of the getString json method that returns
     * null when the inner value is "null" or empty.
     *
     * @param obj The json object
     * @param key The key for the string
     * @return null if the string is the value "null" or empty.
     */
    @Nullable
    public static String getNullableString(JSONObject obj, String key) throws JSONException {
        return nullIfEmpty(obj.getString(key));
    }

    @Nullable
    static String nullIfEmpty(@Nullable String obj) {
        // Both the literal text "null" and an empty string become null, and a null argument is
        // returned as null.
        if ("null".equals(obj) || "".equals(obj)) {
            return null;
        } else {
            return obj;
        }
    }

    @Nullable
    public static String optNullableString(JSONObject obj, String key) {
        // optString gives an empty string for a missing key, so this returns null where getString
        // would throw.
        return nullIfEmpty(obj.optString(key));
    }
}
