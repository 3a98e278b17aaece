/*
 * Tests that both JsonUtils string readers turn the literal text "null" and an empty string into
 * null and pass other strings through. They also check a missing key: the get form throws
 * JSONException and the opt form gives null.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void nullAndEmptyBecomeNullAndValuesPassThrough() throws JSONException {
        // "a" holds the four-letter string "null", not a JSON null.
        JSONObject obj = new JSONObject("{\"a\":\"null\",\"b\":\"\",\"c\":\"value\"}");
        assertNull(JsonUtils.getNullableString(obj, "a"));
        assertNull(JsonUtils.getNullableString(obj, "b"));
        assertEquals("value", JsonUtils.getNullableString(obj, "c"));
        assertNull(JsonUtils.optNullableString(obj, "a"));
        assertNull(JsonUtils.optNullableString(obj, "b"));
        assertEquals("value", JsonUtils.optNullableString(obj, "c"));
    }

    @Test(expected = JSONException.class)
    public void missingKeyThrowsForGet() throws JSONException {
        JsonUtils.getNullableString(new JSONObject(), "missing");
    }

    @Test
    public void missingKeyGivesNullForOpt() {
        assertNull(JsonUtils.optNullableString(new JSONObject(), "missing"));
    }
}
