/*
 * Opens SuraViewActivity for the sura number passed as SURA_NO and checks its ayat list, which
 * loads away from the main thread and is awaited with LaunchApp.idleUntil. Covers the numbered
 * rows, searching within a sura, the bismillah line that suras 1 and 9 hide, and a failed load
 * that must still close its loading dialog. addAyat writes a single row so a sura can open without
 * the full import.
 */
package com.lordatix.banglaquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatix.banglaquran.activity.GDBHandler.DBDataModel;
import com.lordatix.banglaquran.activity.GDBHandler.GDBHandler;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.activity.SuraView.SuraViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SuraViewTest {

    /**
     * The search term; it occurs in 16 ayat of sura 2.
     */
    static final String MUSA = "\u09ae\u09c2\u09b8\u09be";

    /** Launches the app, taps the second sura of the list and waits for its ayat. */
    private SuraViewActivity openSecondSura() throws Exception {
        // launch runs the whole import, so sura 2 has all of its ayat.
        Activity list = LaunchApp.launch();
        RecyclerView suras = (RecyclerView) list.findViewById(R.id.activity_suralist_recycler_view);
        // Row 1, counted from 0, is sura 2; tapping its title starts the sura view with SURA_NO
        // set.
        suras.getChildAt(1).findViewById(R.id.sura_list_recycler_view_bangla_title_tv).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("SURA_NO", 0));
        final SuraViewActivity sura = Robolectric.buildActivity(SuraViewActivity.class, intent).setup().get();
        // The list starts empty and fills only after the load ends, so the wait is on a non-empty
        // adapter.
        LaunchApp.idleUntil(() -> ayatList(sura).getAdapter().getItemCount() > 0);
        return sura;
    }

    static RecyclerView ayatList(Activity sura) {
        return (RecyclerView) sura.findViewById(R.id.activity_suraview_recycler_view);
    }

    @Test
    public void tappingASuraShowsItsNumberedAyat() throws Exception {
        SuraViewActivity sura = openSecondSura();

        assertEquals(286, ayatList(sura).getAdapter().getItemCount());
        assertEquals(SuraListActivity.indexList[1], ((TextView) sura.findViewById(R.id.SSVT_Title_TV)).getText().toString());
        assertEquals(View.VISIBLE, sura.findViewById(R.id.bismillah_text_view).getVisibility());
        String first = SuraListTest.rowText(ayatList(sura), 0, R.id.bangla_tv);
        // Each row shows a bracketed number followed by the ayat text exactly as stored.
        assertEquals("(\u09e7) " + SuraListActivity.gdbHandler.getSura(2).get(0).getAyatText(), first);
    }

    @Test
    public void searchFieldFiltersTheAyatOfTheSura() throws Exception {
        final SuraViewActivity sura = openSecondSura();

        sura.findViewById(R.id.SSVT_SearchIV).performClick();
        ((EditText) sura.findViewById(R.id.SSVT_SearchField)).setText(MUSA);
        // Waits for the count to drop below the full 286, which happens only once the filter has
        // been applied.
        LaunchApp.idleUntil(() -> ayatList(sura).getAdapter().getItemCount() < 286);

        assertEquals(16, ayatList(sura).getAdapter().getItemCount());
        String first = SuraListTest.rowText(ayatList(sura), 0, R.id.bangla_tv);
        // The first match's prefix differs from the first row's, so filtered rows keep their own
        // ayat numbers and are not renumbered.
        assertTrue(first.startsWith("(\u09eb\u09e7) "));
        assertTrue(first.contains(MUSA));
    }

    @Test
    public void bismillahLineIsHiddenForSurasOneAndNine() throws Exception {
        LaunchApp.open();
        // Suras 1 and 9 hide the line, while 10 shows that the others keep it visible.
        int[] suraNumbers = {1, 9, 10};
        int[] visibility = {View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < suraNumbers.length; i++) {
            // Each sura gets one ayat so its list has a row to wait for.
            addAyat(SuraListActivity.gdbHandler, suraNumbers[i]);
            final SuraViewActivity sura = Robolectric.buildActivity(SuraViewActivity.class,
                    new Intent().putExtra("SURA_NO", suraNumbers[i])).setup().get();
            LaunchApp.idleUntil(() -> ayatList(sura).getAdapter().getItemCount() > 0);
            assertEquals(visibility[i], sura.findViewById(R.id.bismillah_text_view).getVisibility());
        }
    }

    @Test
    public void suraThatCannotBeReadOpensEmptyAndClosesItsDialog() throws Exception {
        Activity list = LaunchApp.open();
        // the import has not filled the table yet
        assertTrue(SuraListActivity.gdbHandler.getSura(5).isEmpty());

        // a database file that can't be opened fails every load
        SuraListActivity.gdbHandler.close();
        // Deleting the file and creating a directory at the same path makes every later open of
        // the database fail.
        list.deleteDatabase(GDBHandler.DATABASE_NAME);
        assertTrue(list.getDatabasePath(GDBHandler.DATABASE_NAME).mkdir());
        SuraViewActivity sura = Robolectric.buildActivity(SuraViewActivity.class,
                new Intent().putExtra("SURA_NO", 5)).setup().get();
        // This is the loading dialog the sura view shows while it reads its ayat.
        final Dialog loading = ShadowDialog.getLatestDialog();
        // No ayat will ever arrive, so the wait is on the dialog closing instead.
        LaunchApp.idleUntil(() -> !loading.isShowing());

        assertFalse(loading.isShowing());
        // A failed load leaves the list empty and the screen open.
        assertEquals(0, ayatList(sura).getAdapter().getItemCount());
    }

    /** One ayat of the sura, so that it opens without the whole import. */
    static void addAyat(GDBHandler handler, int suraNo) {
        // The sura and ayat numbers are stored as strings.
        DBDataModel ayat = new DBDataModel();
        ayat.setSuraNo("" + suraNo);
        ayat.setAyatNo("1");
        ayat.setAyatText("text");
        // Writes through the handler passed in, which may be the list's shared handler or a fresh
        // one.
        handler.addAyat(ayat);
    }
}
