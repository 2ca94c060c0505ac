/*
 * A background task typed to take resource ids and return a Bitmap; running it throws
 * AbstractMethodError.
 */
package app.ui.pager;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {

    @Override
    protected Bitmap doInBackground(Integer... params) {
        throw new AbstractMethodError();
    }
}
