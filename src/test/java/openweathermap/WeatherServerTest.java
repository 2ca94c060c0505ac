package openweathermap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;

public class WeatherServerTest {

    @Test
    public void refusesCallsWithoutApiKey() throws Exception {
        HttpServer server = WeatherServer.start(0, Paths.get("stubs/openweathermap/places.tsv"));
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/data/2.5/";
            assertEquals(401, status(base + "weather?lat=51.5&lon=-0.1"));
            assertEquals(401, status(base + "find?q=London&lang=en&APPID="));
            assertEquals(200, status(base + "find?q=London&lang=en&APPID=key"));
        } finally {
            server.stop(0);
        }
    }

    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }
}
