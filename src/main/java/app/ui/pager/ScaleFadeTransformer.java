/*
 * Shrinks and fades pages as they move away from the centre.
 */
package app.ui.pager;

import android.view.View;

public class ScaleFadeTransformer implements androidx.viewpager.widget.ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one width away, and a NaN position, get the minimum scale of 0.8 and
        // alpha of 0.5.
        if (position < -1 || !(position <= 1)) {
            page.setAlpha(0.5f);
            page.setScaleX(0.80f);
            page.setScaleY(0.80f);
        } else {
            // Both values change linearly with distance: at position 0.5, scale is 0.9 and alpha
            // 0.75, and at 0 both are about 1.
            float scale = 0.80f + (1 - Math.abs(position)) * 0.19999999f;
            float alpha = 0.5f + (1 - Math.abs(position)) * 0.5f;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(alpha);
        }
    }
}
