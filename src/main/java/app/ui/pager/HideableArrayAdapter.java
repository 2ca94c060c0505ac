/*
 * An ArrayAdapter that reports zero rows while hideAll is true, which it is from construction, so
 * the list looks empty until the flag is cleared.
 */
package app.ui.pager;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class HideableArrayAdapter<T> extends ArrayAdapter<T> {
    public boolean hideAll = true;

    public HideableArrayAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
    }

    @Override
    public final int getCount() {
        return hideAll ? 0 : super.getCount();
    }
}
