package geonames;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GeoNamesServerTest {
    private HttpServer server;

    @Before
    public void start() throws IOException {
        server = GeoNamesServer.start(0, Paths.get("stubs/geonames/places.tsv"));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void refusesWithoutUsernameAndHonoursMaxRows() throws IOException {
        HttpURLConnection anonymous = open("q=lo&maxRows=10");
        assertEquals(401, anonymous.getResponseCode());
        assertTrue(read(anonymous.getErrorStream()).matches("\\{\"status\":\\{\"message\":\".+\",\"value\":10}}"));

        String two = read(open("q=LO&maxRows=2&username=demo").getInputStream());
        assertEquals("{\"totalResultsCount\":4,\"geonames\":["
                + "{\"toponymName\":\"London\",\"name\":\"London\",\"countryCode\":\"GB\",\"lat\":\"51.50853\",\"lng\":\"-0.12574\"},"
                + "{\"toponymName\":\"Barcelona\",\"name\":\"Barcelona\",\"countryCode\":\"ES\",\"lat\":\"41.38879\",\"lng\":\"2.15899\"}]}", two);

        String all = read(open("q=a&maxRows=many&username=demo").getInputStream());
        int total = Integer.parseInt(all.substring(all.indexOf(':') + 1, all.indexOf(',')));
        assertTrue(total > 10);
        assertEquals(total, all.split("\"toponymName\"").length - 1);
    }

    private HttpURLConnection open(String query) throws IOException {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/searchJSON?" + query).openConnection();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream body = in) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
