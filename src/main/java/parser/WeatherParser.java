/*
 * Forwards to the other parser, whose WeatherResult is returned as WeatherInfo.
 */
package parser;

import com.weather.widget.WeatherInfo;
import org.json.JSONException;

public final class WeatherParser {
    public static WeatherInfo parse(String json) throws JSONException {
        return parse.WeatherParser.parse(json);
    }
}
