/*
 * Checks that each screen shows its ad container only while a connectivity broadcast reports a
 * connection, and that closed screens stop receiving that broadcast. The helper connect builds a
 * Robolectric network info, broadcasts it to the app and drains the main looper before reading the
 * container's visibility. The first test also ties the list's banner to the static Utility.adView
 * and checks that Utility.interstitial is set. The second opens the launcher before adding an ayat
 * through SuraListActivity.gdbHandler.
 */
package com.lordatix.banglaquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.lordatix.banglaquran.Settings.SettingsActivity;
import com.lordatix.banglaquran.activity.DetailsPage;
import com.lordatix.banglaquran.activity.MoreActivity;
import com.lordatix.banglaquran.activity.SearchWholeQuran.SearchWholeQuranActivity;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.activity.SuraView.SuraViewActivity;
import com.lordatix.banglaquran.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Sends the connectivity broadcast and returns the screen's ad container. */
    private static View connect(Activity activity, boolean connected) {
        // Both the detailed state and the coarse state follow the flag; the type is Wi-Fi, the
        // subtype 0 and isAvailable true.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The info travels in the EXTRA_NETWORK_INFO extra of CONNECTIVITY_ACTION, which reaches
        // every receiver the app has registered for that action.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        // Broadcast delivery is queued on the main looper, so without this idle no receiver would
        // have run and the old visibility would be read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the container admov_view, not the banner itself; the banner's own id, adView, is
        // checked separately.
        return activity.findViewById(R.id.admov_view);
    }

    @Test
    public void connectionShowsTheBannerOfTheSuraList() throws Exception {
        Activity list = LaunchApp.open();

        assertEquals(View.VISIBLE, connect(list, true).getVisibility());
        // The banner inflated in the list is the very object held in the static Utility.adView.
        assertSame(list.findViewById(R.id.adView), Utility.adView);
        assertNotNull(Utility.interstitial);
        // Losing the connection sets GONE, not INVISIBLE, so the container takes no space.
        assertEquals(View.GONE, connect(list, false).getVisibility());
    }

    @Test
    public void everyScreenShowsItsBannerOnlyWhileConnected() throws Exception {
        LaunchApp.open();
        // Gives sura 1 one ayat so the sura view has a row to show without the full import.
        SuraViewTest.addAyat(SuraListActivity.gdbHandler, 1);
        Activity[] screens = {
                Robolectric.buildActivity(SuraViewActivity.class).setup().get(),
                Robolectric.buildActivity(SearchWholeQuranActivity.class).setup().get(),
                Robolectric.buildActivity(SettingsActivity.class).setup().get(),
                Robolectric.buildActivity(MoreActivity.class).setup().get(),
                Robolectric.buildActivity(DetailsPage.class,
                        new Intent().putExtra("url", "missing.html").putExtra("title", "Title")).setup().get()};
        // Each screen must react both ways, first showing and then hiding its own container.
        for (Activity screen : screens) {
            assertEquals(View.VISIBLE, connect(screen, true).getVisibility());
            assertEquals(View.GONE, connect(screen, false).getVisibility());
        }
    }

    @Test
    public void closedScreensStopListeningForTheConnection() {
        // destroy runs each screen's teardown; a receiver left registered there would make the
        // check below true.
        Robolectric.buildActivity(MoreActivity.class).setup().destroy();
        Robolectric.buildActivity(DetailsPage.class,
                new Intent().putExtra("url", "missing.html").putExtra("title", "Title")).setup().destroy();

        // Only these two screens were opened here, so a remaining receiver could come only from
        // one of them.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }
}
