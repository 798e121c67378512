/*
 * Maps a flat weather JSON object onto a new WeatherResult and keeps the raw text. Null or empty
 * input gives null. Missing keys give empty strings or zero, and malformed JSON throws
 * JSONException.
 */
package parse;

import com.weather.widget.WeatherResult;
import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherParser {
    public static WeatherResult parse(String json) throws JSONException {
        if (json == null || json.isEmpty()) return null;
        JSONObject o = new JSONObject(json);
        WeatherResult r = new WeatherResult();
        r.raw = json;
        r.locationName = o.optString("city");
        // Both location fields take the same code value.
        r.locationCode = r.locationId = o.optString("code");
        r.condition = o.optString("condition");
        r.temp = o.optInt("temp");
        r.high = o.optInt("high");
        r.low = o.optInt("low");
        r.humidity = o.optString("humidity");
        r.pressure = o.optString("pressure");
        r.visibility = o.optString("visibility");
        r.time = o.optLong("time");
        return r;
    }
}
