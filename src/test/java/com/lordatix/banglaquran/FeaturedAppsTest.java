/*
 * Checks the featured-app screen, which picks one of two app images from a counter saved under
 * "view_add" and advances that counter each time the screen is shown and closed. Tapping the image
 * opens that app's store page and finishes the screen. The second child of the image's parent acts
 * as a cancel button.
 */
package com.lordatix.banglaquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordatix.banglaquran.activity.FeaturedAppsActivity;
import com.lordatix.banglaquran.utility.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeaturedAppsTest {

    /**
     * Reads back, through Robolectric's shadow, the drawable resource the image was created from.
     */
    private static int imageOf(FeaturedAppsActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_Featued_app)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingTheFeaturedAppOpensItsStorePage() {
        FeaturedAppsActivity activity = Robolectric.buildActivity(FeaturedAppsActivity.class).setup().get();
        assertEquals(R.drawable.featured_apps_hifz_quran, imageOf(activity));

        activity.findViewById(R.id.iv_Featued_app).performClick();

        // A market: link asks the store app to open the page for that package.
        assertEquals("market://details?id=com.lordatix.hifzquran", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachOpeningShowsTheNextAppAndCancelCloses() {
        // The counter starts at 0 and runs 0, 1, 2, 0, giving hifz, find_near_me, hifz, hifz and
        // saving 1, 2, 0, 1; only 1 shows find_near_me.
        int[] images = {R.drawable.featured_apps_hifz_quran, R.drawable.featured_apps_find_near_me,
                R.drawable.featured_apps_hifz_quran, R.drawable.featured_apps_hifz_quran};
        int[] saved = {1, 2, 0, 1};
        for (int i = 0; i < images.length; i++) {
            ActivityController<FeaturedAppsActivity> controller = Robolectric.buildActivity(FeaturedAppsActivity.class).setup();
            FeaturedAppsActivity activity = controller.get();
            assertEquals(images[i], imageOf(activity));

            View image = activity.findViewById(R.id.iv_Featued_app);
            ((ViewGroup) image.getParent()).getChildAt(1).performClick();
            assertTrue(activity.isFinishing());
            // The counter is read only after the full teardown, so it is checked after the screen
            // has completely closed.
            controller.pause().stop().destroy();
            assertEquals(saved[i], SharedPreference.getIntValue(activity, "view_add"));
        }
    }
}
