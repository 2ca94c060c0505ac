/*
 * Callback for taps on list items, passing the tapped screenshot or saved-location model to the
 * listener.
 */
package app.events;

import app.model.LocationSaveModel;
import app.model.LocationScreenShotModel;

public interface OnItemActionListener {

    void onScreenshotClicked(LocationScreenShotModel locationScreenShotModel);
    void onLocationClicked(LocationSaveModel locationSaveModel);
}
