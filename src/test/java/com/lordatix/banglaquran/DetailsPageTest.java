/*
 * Opens DetailsPage with a url and a title extra and checks that the named asset's text is handed
 * to the web view as HTML data. It also checks that the toolbar shows the title, that a progress
 * dialog follows the page's load progress, and that the back icon finishes the screen. An asset
 * that can't be read yields null data instead of a failure.
 */
package com.lordatix.banglaquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordatix.banglaquran.activity.DetailsPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DetailsPageTest {

    /**
     * The url extra names a file in the app's assets; the title extra feeds the toolbar.
     */
    private static DetailsPage open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsPage.class)
                .putExtra("url", url).putExtra("title", "Title");
        return Robolectric.buildActivity(DetailsPage.class, intent).setup().get();
    }

    @Test
    public void detailsPageShowsTheAssetTextAsHtml() {
        // The CSV serves as page source because its size is known: 6236 lines, the first beginning
        // with sura 1, ayat 1.
        DetailsPage page = open("quran_bangla.csv");
        WebView webView = (WebView) page.findViewById(R.id.web_view);

        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("text/html", loaded.mimeType);
        assertTrue(loaded.data.startsWith("1|1|"));
        // split drops a trailing empty piece, so a final newline does not change the count of
        // 6236.
        assertEquals(6236, loaded.data.split("\n").length);
        assertEquals("Title", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());

        // At 40 percent the chrome client shows a dialog and at 95 it closes it, so the cut-off
        // lies between those two values.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 95);
        assertFalse(progress.isShowing());

        page.findViewById(R.id.imvBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void missingAssetLoadsAnEmptyPage() {
        DetailsPage page = open("missing.html");

        // The data is null, not an empty string, yet the page still loads.
        assertNull(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }
}
