/*
 * Robolectric shadow that replaces Geocoder in tests. addPlace registers a named Address.
 * getFromLocationName looks it up by its trimmed name, ignoring case. getFromLocation returns at
 * most the single nearest place. The table is static and is cleared when the running application
 * object changes.
 */
package app.testing;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The device's geocoder for tests: knows the places a test adds, by name and by nearest position. */
@Implements(Geocoder.class)
public class FakeGeocoder {
    /**
     * Insertion order matters for ties. The nearest search only replaces on a strictly smaller
     * distance, so the first place added wins among equal distances.
     */
    private static final Map<String, Address> places = new LinkedHashMap<>();
    private static Object owner;

    /** Each test gets a new application: places added under an earlier one are dropped. */
    private static Map<String, Address> places() {
        if (owner != RuntimeEnvironment.getApplication()) {
            places.clear();
            owner = RuntimeEnvironment.getApplication();
        }
        return places;
    }

    public static void addPlace(String name, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, name);
        address.setFeatureName(name);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        // Keys are lowercased with Locale.ROOT, so a second place whose name differs only in case
        // replaces the first.
        places().put(name.toLowerCase(Locale.ROOT), address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address nearest = null;
        double best = Double.MAX_VALUE;
        for (Address a : places().values()) {
            // Squared distance in plain degrees. Only comparisons are needed, so no square root is
            // taken.
            double d = Math.pow(a.getLatitude() - latitude, 2) + Math.pow(a.getLongitude() - longitude, 2);
            if (d < best) { best = d; nearest = a; }
        }
        List<Address> found = new ArrayList<>();
        // A place counts only when its squared distance is under 1. A place 0.6° off in both
        // latitude and longitude gives 0.72 and is returned; one 1° off in latitude alone gives
        // 1.0 and is not. maxResults plays no part.
        if (nearest != null && best < 1.0) found.add(nearest);
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        // A null name gives an empty list instead of a lookup.
        Address a = name == null ? null : places().get(name.trim().toLowerCase(Locale.ROOT));
        if (a != null) found.add(a);
        return found;
    }
}
