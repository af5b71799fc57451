/*
 * Checks the font settings screen. Picking a radio button saves its index under
 * BANGLA_QURAN_FONT_KEY, replaces the SERIF typeface, and redraws the sample text, the button and
 * later the sura list in the new font. When settings open, they check the button that matches the
 * saved index. The screen is reached from the sura list's back icon, and its own icons lead to
 * More and back to the list.
 */
package com.lordatix.banglaquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordatix.banglaquran.Settings.SettingsActivity;
import com.lordatix.banglaquran.activity.MoreActivity;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.utility.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Robolectric's shadow typeface keeps the asset path it was made from as its family name, so
     * fonts are compared by path.
     */
    private static String fontOf(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    /** Opens the settings from the sura list's settings icon. */
    private static SettingsActivity openSettings() throws Exception {
        Activity list = LaunchApp.open();
        // On the sura list the back icon opens settings and finishes the list.
        list.findViewById(R.id.SSVT_BackIV).performClick();
        assertTrue(list.isFinishing());
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void pickingAFontSavesItAndRedrawsTheApp() throws Exception {
        SettingsActivity settings = openSettings();

        // Radio buttons count from 1 and saved indexes from 0, so radio_3 stores 2.
        settings.findViewById(R.id.font_list_radio_3).performClick();
        // Lets any redraw posted by the font change run before the typefaces are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, SharedPreference.getIntValue(settings, SuraListActivity.BANGLA_QURAN_FONT_KEY));
        assertEquals("fonts/BenSenHandwriting.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
        assertEquals("fonts/BenSenHandwriting.ttf", fontOf((TextView) settings.findViewById(R.id.sample_font_view_tv)));
        assertEquals("fonts/BenSenHandwriting.ttf", fontOf((TextView) settings.findViewById(R.id.font_list_radio_3)));

        // Within settings the search icon leads to More.
        settings.findViewById(R.id.SSVT_SearchIV).performClick();
        assertEquals(MoreActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // the back icon reopens the sura list, now drawn in the new font
        settings.findViewById(R.id.SSVT_BackIV).performClick();
        assertTrue(settings.isFinishing());
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(SuraListActivity.class.getName(), back.getComponent().getClassName());
        // The list is rebuilt from that intent, so its title is inflated after the font change.
        Activity list = Robolectric.buildActivity(SuraListActivity.class, back).setup().get();
        assertEquals("fonts/BenSenHandwriting.ttf", fontOf((TextView) list.findViewById(R.id.SSVT_Title_TV)));
    }

    @Test
    public void savedFontIsCheckedWhenTheSettingsOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A saved 3 checks radio_4. A saved 7 has no button of its own, falls back to radio_1 and
        // remains stored as 7.
        int[] saved = {3, 7};
        int[] checked = {R.id.font_list_radio_4, R.id.font_list_radio_1};
        for (int i = 0; i < saved.length; i++) {
            SharedPreference.setIntValue(context, SuraListActivity.BANGLA_QURAN_FONT_KEY, saved[i]);
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            assertEquals(checked[i], ((RadioGroup) settings.findViewById(R.id.font_list_radio_group)).getCheckedRadioButtonId());
            // Opening the settings never rewrites the saved index, even one out of range.
            assertEquals(saved[i], SharedPreference.getIntValue(context, SuraListActivity.BANGLA_QURAN_FONT_KEY));
        }
    }
}
