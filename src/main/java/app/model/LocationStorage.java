/*
 * Keeps an in-memory list of saved location objects and mirrors it to preferences as a JSON array.
 * loadDefaults initialises the preference library and reads key/value defaults from an XML
 * resource. It then calls loadSavedLocations, which replaces the list with the array stored under
 * "saveLocation". saveLocation appends one object and rewrites the whole list under the key it is
 * given, while loadLocationList reads any key without touching the shared list; all of these are
 * reached through the static Companion.
 */
package app.model;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.Gson;

import r.f.PowerPreference;
import r.f.PreferenceFile;
import r.f.SharedPreferenceFile;

public final class LocationStorage {

    /**
     * The single shared accessor; every method works on the static savedLocations list.
     */
    public static final LocationStorage.Accessor Companion = new LocationStorage.Accessor(null);

    public static final class Accessor {

        public final void loadSavedLocations() {
            try {
                PreferenceFile prefs = PowerPreference.getDefaultFile();
                // An empty stored string means nothing was saved, so the method returns and leaves
                // the list as it is.
                if(prefs.getString("saveLocation").isEmpty()) {
                    Log.d("testJsonis", "firstTimeGetFromPref: ");
                    return;
                }

                PreferenceFile savedPrefs = PowerPreference.getDefaultFile();
                String json = savedPrefs.getString("saveLocation", "");
                Type listType = new SaveListTypeToken().getType();
                // Parsed entries replace what the list held, so loading twice gives the same list.
                LocationStorage.savedLocations.clear();
                // The list is cleared before parsing, so if the JSON is malformed or parses to
                // null, the exception is caught below and the list stays empty.
                LocationStorage.savedLocations.addAll((Collection)(new Gson()).fromJson(json, listType));
                return;

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Reads and parses the array stored under keyName and returns an empty list on any
         * exception. Gson returns null for an empty string, so an empty stored value gives null
         * rather than an empty list.
         */
        public final ArrayList<Object> loadLocationList(String keyName) {
            ArrayList<Object> set = new ArrayList<>();

            try {
                Type listType = new LoadListTypeToken().getType();
                PreferenceFile prefs = PowerPreference.getDefaultFile();
                String json = prefs.getString(keyName, "");
                return (ArrayList<Object>)(new Gson()).fromJson(json, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return set;
        }

        /**
         * Initialises the preference library with the context before any preference file is
         * fetched.
         */
        public final void loadDefaults(Context mContext) {
            PowerPreference.init(mContext);
            // The in-memory list is reset before the defaults are read, then refilled from storage
            // at the end, so earlier entries are kept.
            LocationStorage.savedLocations = new ArrayList<>();
            SharedPreferenceFile prefsFile = (SharedPreferenceFile) PowerPreference.getDefaultFile();

            try {
                XmlResourceParser parser = prefsFile.context.getResources().getXml(R.xml.save_location_file);
                int eventType = parser.getEventType();
                Map defaults = new HashMap<>();
                String currentTag = null;
                String entryKey = null;
                String entryValue = null;

                // The event codes follow XmlPullParser: 1 is END_DOCUMENT, 2 is START_TAG, 3 is
                // END_TAG and 4 is TEXT. The collected map is stored under the file's defaultsKey
                // only once the document ends.
                while(true) {
                    if(eventType == 1) {
                        prefsFile.defaults.put(prefsFile.defaultsKey, defaults);
                        break;
                    }

                    switch(eventType) {
                        case 2:
                            // Remembers the last opened tag so that the text that follows can be
                            // routed to the key or the value.
                            currentTag = parser.getName();
                            break;
                        case 3:
                            String tagName = parser.getName();
                            if(!tagName.equals("entry")) {
                                break;
                            }

                            // Each closing entry tag stores one pair and resets both parts, so
                            // <entry><key>a</key><value>b</value></entry> maps a to b; a missing
                            // key or value is stored as null.
                            defaults.put(entryKey, entryValue);
                            entryKey = null;
                            entryValue = null;
                            break;
                        case 4:
                            if(currentTag != null) {
                                // Text under any other tag is ignored.
                                switch(currentTag) {
                                    case "key":
                                        entryKey = parser.getText();
                                        break;
                                    case "value":
                                        entryValue = parser.getText();
                                }
                            }
                    }

                    eventType = parser.next();
                }

            } catch (Exception e) {
                // On any error the defaults collected so far are not stored.
                Log.d("PowerPreference", "Caught exception while parsing XML resource. Skipping setDefaults.", e);
            }

            // Runs after parsing whether or not parsing succeeded, and refills the list that was
            // reset above.
            loadSavedLocations();
        }

        /**
         * Appends in memory first, then serialises a copy of the whole list to JSON and writes it
         * with commit, which blocks until the value is stored. loadSavedLocations reads back only
         * the "saveLocation" key.
         */
        public final void saveLocation(String keyName, Object locationSaveModel) {
            LocationStorage.savedLocations.add(locationSaveModel);
            ArrayList<Object> set = new ArrayList<>();
            set.addAll(LocationStorage.savedLocations);
            Gson gson = new Gson();
            String stringJson = gson.toJson(set);
            ((SharedPreferenceFile) PowerPreference.getDefaultFile()).sharedPreferences.edit().putString(keyName, stringJson).commit();
        }

        // The marker argument is unused.
        public Accessor(DefaultConstructorMarker marker) {
        }

    }

    /**
     * loadDefaults and loadSavedLocations refill this list from storage, while saveLocation appends
     * to it.
     */
    public static ArrayList<Object> savedLocations = new ArrayList<>();

}
