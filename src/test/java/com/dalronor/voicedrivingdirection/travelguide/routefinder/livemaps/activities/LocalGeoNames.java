/*
 * A JUnit rule that runs a local GeoNames server from the places stub file around each test and
 * points the app at it. A static helper reads the items an autocomplete field's drop-down offers.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import geonames.GeoNamesServer;

import static org.robolectric.Shadows.shadowOf;

/** The GeoNames stand-in with its shipped places, on a free loopback port, as the app's GeoNames base URL. */
public final class LocalGeoNames extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 picks a free port, and the base URL uses the port actually bound.
        server = GeoNamesServer.start(0, Paths.get("stubs/geonames/places.tsv"));
        System.setProperty("geonames.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    protected void after() {
        System.clearProperty("geonames.base.url");
        server.stop(0);
    }

    /** The suggestions a field's drop-down shows (opened and closed again). */
    static List<String> suggestions(AutoCompleteTextView field) {
        List<String> items = new ArrayList<>();
        // With no adapter there is nothing to show, so an empty list is returned without opening
        // the drop-down.
        if (field.getAdapter() == null) return items;
        // The items are read from the popup Robolectric recorded last, so the drop-down must be
        // shown first. It is dismissed again before the items are copied, and a null adapter gives
        // an empty list.
        field.showDropDown();
        ListAdapter adapter = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView().getAdapter();
        field.dismissDropDown();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }
}
