/*
 * Drives the whole-Quran search opened from the sura list's global search icon. Text typed into
 * the field is searched across the imported ayat away from the main thread, and the results are
 * read after LaunchApp.idleUntil has let that work finish. The status line then holds either a
 * prefix followed by MATCHES or the whole NO_MATCH text. Only LaunchApp.launch runs the import;
 * after open alone the table is empty, so every term misses.
 */
package com.lordatix.banglaquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatix.banglaquran.activity.SearchWholeQuran.SearchWholeQuranActivity;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchWholeQuranTest {

    /**
     * The search term; the imported text contains it in 35 ayat.
     */
    static final String YUSUF = "\u0987\u0989\u09b8\u09c1\u09ab";
    /**
     * The part of the status that follows the count when something matches.
     */
    static final String MATCHES = " \u099f\u09bf \u0986\u09af\u09bc\u09be\u09a4 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ae\u09bf\u09b2 \u09aa\u09be\u0993\u09af\u09bc\u09be \u0997\u09c7\u099b\u09c7";
    /**
     * The whole status when nothing matches, with no count.
     */
    static final String NO_MATCH = "\u0995\u09cb\u09a8 \u0986\u09af\u09bc\u09be\u09a4 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ae\u09bf\u09b2 \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964";

    /** Opens the whole-Quran search from the sura list's icon. */
    private static SearchWholeQuranActivity openSearch(Activity list) {
        // The icon only starts an intent; the search screen is then built from that intent because
        // Robolectric does not start activities itself.
        list.findViewById(R.id.SSVT_GlobalSearchIV).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(SearchWholeQuranActivity.class, intent).setup().get();
    }

    private static TextView status(Activity search) {
        // The bismillah_text_view id is reused here as the search status line.
        return (TextView) search.findViewById(R.id.bismillah_text_view);
    }

    private static RecyclerView results(Activity search) {
        return (RecyclerView) search.findViewById(R.id.activity_searchwholequran_recycler_view);
    }

    @Test
    public void typingListsTheMatchingAyatOfEverySura() throws Exception {
        final SearchWholeQuranActivity search = openSearch(LaunchApp.launch());

        ((EditText) search.findViewById(R.id.SSVT_SearchField)).setText(YUSUF);
        // Waits on the status text rather than the list, since the status is empty until the
        // search has finished.
        LaunchApp.idleUntil(() -> status(search).length() > 0);

        assertEquals("\u09e9\u09eb" + MATCHES, status(search).getText().toString());
        assertEquals(35, results(search).getAdapter().getItemCount());
        // indexList is zero-based, so index 5 names sura 6, where the first match lies; the
        // subtitle puts the sura name before the ayat number.
        assertEquals("(" + SuraListActivity.indexList[5] + ", \u0986\u09af\u09bc\u09be\u09a4-\u09ee\u09ea)",
                SuraListTest.rowText(results(search), 0, R.id.search_whole_quran_recycler_row_subtitle_tv));
        // The spinner is hidden once results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.avi).getVisibility());

        // a later search that matches nothing empties the list as well
        ((EditText) search.findViewById(R.id.SSVT_SearchField)).setText("no such word");
        // The status is already non-empty from the first search, so the wait needs the exact
        // NO_MATCH text.
        LaunchApp.idleUntil(() -> NO_MATCH.equals(status(search).getText().toString()));
        assertEquals(0, results(search).getAdapter().getItemCount());
    }

    @Test
    public void emptyFieldOnlyHidesTheSpinnerAndNoMatchIsSaid() throws Exception {
        final SearchWholeQuranActivity search = openSearch(LaunchApp.open());
        final View spinner = search.findViewById(R.id.avi);
        EditText field = (EditText) search.findViewById(R.id.SSVT_SearchField);
        // The spinner is visible as soon as the screen opens, before any input.
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // Typing and then clearing reaches the empty-text branch, which only hides the spinner and
        // leaves the status empty.
        field.setText("x");
        field.setText("");
        LaunchApp.idleUntil(() -> spinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("", status(search).getText().toString());

        // With open() the import never ran, so this term finds no ayat.
        field.setText("no such word");
        LaunchApp.idleUntil(() -> status(search).length() > 0);
        assertEquals(NO_MATCH, status(search).getText().toString());
        assertEquals(0, results(search).getAdapter().getItemCount());
    }
}
