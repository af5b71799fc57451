/*
 * Taps each row of the More screen and checks the intent it starts: a mail to the feedback
 * address, this app's store page, the featured-apps screen and a store search. When no store app
 * can take the rate link, the rate row opens the web store page instead.
 */
package com.lordatix.banglaquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lordatix.banglaquran.activity.FeaturedAppsActivity;
import com.lordatix.banglaquran.activity.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Pops one started intent per click, so a row that started two would shift every later check.
     */
    private Intent click(MoreActivity more, int rowId) {
        more.findViewById(rowId).performClick();
        return shadowOf(more).getNextStartedActivity();
    }

    @Test
    public void rowsOpenMailStoreAndFeaturedApps() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        Intent feedback = click(more, R.id.llFeedback);
        // SENDTO with a mailto: data string opens a mail app without attachments.
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@developer.example", feedback.getDataString());
        Intent rate = click(more, R.id.llRate);
        assertEquals("market://details?id=com.lordatix.banglaquran", rate.getDataString());
        assertEquals(FeaturedAppsActivity.class.getName(), click(more, R.id.llFeatureApps).getComponent().getClassName());
        assertEquals("market://search?q=Sample Studio", click(more, R.id.llMoreApps).getDataString());

        more.findViewById(R.id.imvBack).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void rateOpensTheWebStoreWhenNoStoreAppIsThere() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.lordatix.banglaquran"));
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // link is given a ResolveInfo, so the market link fails and the fallback runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        // The links are compared by data string only, not by action or flags.
        assertEquals(web.getDataString(), click(more, R.id.llRate).getDataString());
    }
}
