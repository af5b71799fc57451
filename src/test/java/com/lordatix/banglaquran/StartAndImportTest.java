/*
 * Covers start-up and the first-run import. The launcher is the sura list, which sets
 * Calligraphy's default font. On first launch it starts a service that reads the bundled CSV into
 * the ayat table, shows a progress dialog and a closing toast, and stores 6236 under AYAT_SAVED.
 * Later opens read that count: a full count with rows in the table starts no service, while a full
 * count with an empty table is reset to 0 so the next open imports again.
 */
package com.lordatix.banglaquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lordatix.banglaquran.activity.GDBHandler.DBDataModel;
import com.lordatix.banglaquran.activity.GDBHandler.GDBHandler;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.utility.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

@RunWith(RobolectricTestRunner.class)
public class StartAndImportTest {

    @Test
    public void startOpensTheSuraListInTheSavedFont() throws Exception {
        // open does not run the service, so this checks only what the list sets up by itself.
        Activity activity = LaunchApp.open();

        assertTrue(activity instanceof SuraListActivity);
        // Calligraphy's default font path is the one the title is drawn in.
        assertEquals("fonts/SOLAIMANLIPI.TTF", CalligraphyConfig.get().getFontPath());
        TextView title = (TextView) activity.findViewById(R.id.SSVT_Title_TV);
        assertEquals("fonts/SOLAIMANLIPI.TTF", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void firstLaunchImportsEveryAyatWithProgress() throws Exception {
        Activity activity = LaunchApp.launch();

        // The dialog's maximum is the total ayat count, and its progress reaches that total before
        // it closes.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(6236, dialog.getMax());
        assertEquals(6236, dialog.getProgress());
        assertFalse(dialog.isShowing());
        assertEquals("সফলভাবে ডাটাবেস রেডি হয়েছে।\nঅপেক্ষা করার জন্য ধন্যবাদ।\n", ShadowToast.getTextOfLatestToast());
        // A stored count equal to the total marks the import as done for later launches.
        assertEquals(6236, SharedPreference.getIntValue(activity, "AYAT_SAVED"));
        // Per-sura sizes of 7, 286 and 6 show that each line's sura number was stored in its own
        // column.
        assertEquals(7, SuraListActivity.gdbHandler.getSura(1).size());
        assertEquals(286, SuraListActivity.gdbHandler.getSura(2).size());
        assertEquals(6, SuraListActivity.gdbHandler.getSura(114).size());
    }

    @Test
    public void importKeepsTheCommasAndQuotesOfTheText() throws Exception {
        LaunchApp.launch();

        DBDataModel first = SuraListActivity.gdbHandler.getSura(1).get(0);
        assertEquals("1", first.getSuraNo());
        assertEquals("1", first.getAyatNo());
        assertEquals("\u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u099b\u09bf \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 "
                + "\u09a8\u09be\u09ae\u09c7 \u09af\u09bf\u09a8\u09bf \u09aa\u09b0\u09ae \u0995\u09b0\u09c1\u09a3\u09be\u09ae\u09df, "
                + "\u0985\u09a4\u09bf \u09a6\u09df\u09be\u09b2\u09c1\u0964", first.getAyatText());
        // Rows come back in ayat order, so index 19 is ayat 20. That text spans commas, so reading
        // it at the first comma would cut it short.
        DBDataModel quoted = SuraListActivity.gdbHandler.getSura(3).get(19);
        assertEquals("20", quoted.getAyatNo());
        // 3:20 holds double quotes and five commas: one quoted CSV field
        assertTrue(quoted.getAyatText().contains("\u09b2\u09c7 \u09a6\u09be\u0993, \"\u0986\u09ae\u09bf \u098f"));
        assertTrue(quoted.getAyatText().endsWith(" \u09b8\u0995\u09b2 \u09ac\u09be\u09a8\u09cd\u09a6\u09be\u0964"));
    }

    @Test
    public void secondLaunchSkipsTheImport() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One row in the table plus a full AYAT_SAVED is the state a finished import leaves
        // behind.
        SuraViewTest.addAyat(new GDBHandler(context), 1);
        SharedPreference.setIntValue(context, "AYAT_SAVED", 6236);

        Activity activity = LaunchApp.open();

        // No started service means the import was skipped, and the existing row stays as it was.
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals("text", SuraListActivity.gdbHandler.getSura(1).get(0).getAyatText());
    }

    @Test
    public void importEndIsSaidWhenNoProgressDialogIsShown() throws Exception {
        // the screen came back after the last progress broadcast, so it shows no dialog
        Activity activity = LaunchApp.open();
        // The action and the boolean extra share the name UI_UPDATE_COMPLETE; the list's receiver
        // must say the import has ended even without a dialog.
        activity.sendBroadcast(new Intent("UI_UPDATE_COMPLETE").putExtra("UI_UPDATE_COMPLETE", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("সফলভাবে ডাটাবেস রেডি হয়েছে।\nঅপেক্ষা করার জন্য ধন্যবাদ।\n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void databaseFileMadeAnewIsImportedAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A full count is saved but the table gets no rows.
        SharedPreference.setIntValue(context, "AYAT_SAVED", 6236);
        LaunchApp.open();

        // every ayat was saved once, but the database file is new
        assertTrue(SuraListActivity.gdbHandler.getSura(1).isEmpty());
        // Finding the table empty, the list resets the stored count to 0.
        assertEquals(0, SharedPreference.getIntValue(context, "AYAT_SAVED"));
        // Because the count is now 0, the next open starts the import service again.
        assertNotNull(shadowOf(LaunchApp.open()).getNextStartedService());
    }
}
