/*
 * Checks the sura list: 114 rows whose subtitles come from SuraListActivity.subList, and a search
 * icon that toggles between the title and a search field. Text typed into the field filters the
 * rows by matches in the sura titles.
 */
package com.lordatix.banglaquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuraListTest {

    @Test
    public void listShowsEverySuraAndTheSearchFieldFiltersItByName() throws Exception {
        Activity activity = LaunchApp.open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.activity_suralist_recycler_view);
        TextView title = (TextView) activity.findViewById(R.id.SSVT_Title_TV);
        EditText searchField = (EditText) activity.findViewById(R.id.SSVT_SearchField);
        // One row per sura, 114 in all.
        assertEquals(114, list.getAdapter().getItemCount());
        assertEquals(SuraListActivity.subList[0], rowText(list, 0, R.id.sura_list_recycler_view_bangla_subtitle_tv));

        // The first tap hides the title and shows the search field in its place.
        activity.findViewById(R.id.SSVT_SearchIV).performClick();
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.VISIBLE, searchField.getVisibility());

        // "১১" stands in the titles of suras 11 and 110 to 114
        searchField.setText("\u09e7\u09e7");
        // The filtered list is applied on the main looper, so it must be idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Six rows remain: sura 11 first, then 110 to 114; indexList is zero-based, so sura 11 is
        // index 10.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(SuraListActivity.indexList[10], rowText(list, 0, R.id.sura_list_recycler_view_bangla_title_tv));
        assertEquals(SuraListActivity.indexList[109], rowText(list, 1, R.id.sura_list_recycler_view_bangla_title_tv));

        // A second tap on the same icon restores the title and hides the field.
        activity.findViewById(R.id.SSVT_SearchIV).performClick();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, searchField.getVisibility());
    }

    /**
     * Reads a row by child position, so only rows currently laid out as children of the list can
     * be reached.
     */
    static String rowText(RecyclerView list, int row, int textViewId) {
        return ((TextView) list.getChildAt(row).findViewById(textViewId)).getText().toString();
    }
}
