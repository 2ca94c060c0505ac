/*
 * A list adapter for strings with two-tap removal. The first tap on a row replaces its text with a
 * prompt and sets its background to the accent color, and a second tap removes the item. Rows
 * appear only once the inherited hideAll flag is cleared.
 */
package app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import app.ui.pager.HideableArrayAdapter;

import java.util.List;

public class StringListAdapter extends HideableArrayAdapter<String> {

    public static class ViewHolder {
        public TextView text;
    }

    public StringListAdapter(Context context, List<String> data) {
        super(context, R.layout.list_item, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each inflated row keeps a holder in its tag, so recycled rows skip the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.list_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String item = getItem(position);
        // A null item leaves whatever text the recycled row already held.
        if (item != null) {
            holder.text.setText(item);
        }

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView = (TextView) view;
                // Removal depends on the row's current text, so an item whose own text equals the
                // prompt is removed on its first tap.
                if (textView.getText().equals("Tap again to remove!")) {
                    view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimary));
                    // Removes the first equal string from the backing list.
                    remove(item);
                    notifyDataSetChanged();
                } else {
                    textView.setText("Tap again to remove!");
                    view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                }
            }
        });

        return convertView;
    }
}
