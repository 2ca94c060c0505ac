/*
 * Tests the weather screen against a local weather server loaded from the places stub file. Each
 * test gets its own server on a free port, published through the weather.base.url property and
 * removed afterwards. One test checks the current place's weather in the stored unit, the other
 * checks search results.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.widget.ListView;
import android.widget.TextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import app.billing.PrefsManager;
import app.testing.Device;
import openweathermap.WeatherServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LiveWeatherTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the actual port is read back to build the
        // base URL.
        server = WeatherServer.start(0, Paths.get("stubs/openweathermap/places.tsv"));
        System.setProperty("weather.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps later tests from pointing at the stopped server.
        System.clearProperty("weather.base.url");
    }

    /**
     * Builds a fresh screen on each call, so a unit changed in preferences between calls is picked
     * up by the new screen. It waits until the city reads London before reading the other views.
     */
    private static String temperatureAtCurrentPlace() {
        ActivityLiveWeather screen = Robolectric.buildActivity(ActivityLiveWeather.class).setup().get();
        TextView city = screen.findViewById(R.id.tv_weather_city);
        Device.waitFor(() -> city.getText().toString().equals("London"));
        assertEquals("light rain", ((TextView) screen.findViewById(R.id.tv_weather_desc)).getText().toString());
        return ((TextView) screen.findViewById(R.id.tv_weather_temp)).getText().toString();
    }

    @Test
    public void showsCurrentPlaceWeatherInStoredUnit() {
        Device.locateAt(51.49, -0.15);
        assertEquals("12.0 °C", temperatureAtCurrentPlace());
        new PrefsManager(RuntimeEnvironment.getApplication()).prefs.edit().putString("unit", "°F").commit();
        // Once the stored unit is °F, 12 °C becomes 12 × 9/5 + 32 = 53.6 °F.
        assertEquals("53.6 °F", temperatureAtCurrentPlace());
    }

    @Test
    public void searchShowsServerMatches() {
        ActivityLiveWeather screen = Robolectric.buildActivity(ActivityLiveWeather.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_weather_search)).setText(" london ");
        screen.findViewById(R.id.btn_weather_search).performClick();
        ListView results = screen.findViewById(R.id.lv_weather_results);
        Device.waitFor(() -> results.getAdapter().getCount() > 0);
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("London, GB  12.0 °C  light rain", results.getAdapter().getItem(0));
        assertEquals("London, CA  6.7 °C  broken clouds", results.getAdapter().getItem(1));
    }
}
