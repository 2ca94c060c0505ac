package app.settings;

/**
 * Base URLs of the outside services. Each is one setting, read from a system property of the same
 * name, defaulting to the real host; a run points it at a local server.
 */
public final class ServiceUrls {

    public static String geoNames() {
        return System.getProperty("geonames.base.url", "http://api.geonames.org/");
    }

    public static String weather() {
        return System.getProperty("weather.base.url", "https://api.openweathermap.org/");
    }
}
