/*
 * Shows one bundled HTML asset in a WebView, taking the asset path and the title from the
 * launching intent's "url" and "title" extras. onCreate reads the asset into a string through
 * loadAssetTextAsString and loads it into the WebView, while a progress dialog follows loading
 * through both a chrome client and a view client. A connectivity receiver, registered in onCreate
 * and unregistered in onDestroy, runs Utility's ad setup and shows the ad container when
 * connected, and hides it otherwise. The lifecycle methods resume, pause and destroy the ad view
 * shared through Utility.
 */
package com.lordatix.banglaquran.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.utility.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DetailsPage extends AppCompatActivity {

    View view;
    Context mContext;

    Toolbar mToolbar;
    TextView mTitle;
    ImageView imvBack;
    ProgressDialog progress;

    /**
     * Runs on every connectivity broadcast, so the Utility ad calls repeat each time the network
     * reports connected; it reads mContext and view, which onCreate assigns before registering.
     */
    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            NetworkInfo currentNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (currentNetworkInfo.isConnected()) {
                Utility.setAdmob(mContext);
                Utility.setInterstitialAd(mContext, 1000);
                Utility.displayInterstitial(120000);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_page);

        // Both extras are read from here: url is used as an asset path and title feeds both the
        // toolbar text and the dialog message.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");

        // These two fields are set before registerReceiver because the receiver dereferences them
        // as soon as broadcasts start arriving.
        mContext = this;
        view = findViewById(R.id.admov_view);
        this.registerReceiver(this.mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //---INITIALIZATION---
        mToolbar = findViewById(R.id.toolbar);
        mTitle = mToolbar.findViewById(R.id.toolbar_title);
        imvBack = mToolbar.findViewById(R.id.imvBack);

        imvBack.setVisibility(View.VISIBLE);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The visible title lives in the custom toolbar TextView, so the action bar's own title is
        // blanked to keep it from showing a second title.
        getSupportActionBar().setTitle("");
        mTitle.setText(bundle.getString("title"));
        mTitle.setTextSize(25);
        mTitle.setTextColor(Color.WHITE);

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progress = new ProgressDialog(this);
        progress.setTitle("অনুগ্রহপূর্বক অপেক্ষা করুন!");
        progress.setMessage(bundle.getString("title") + " লোড হচ্ছে।");

        WebView webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setBackgroundResource(R.drawable.lafadz_takbir);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // The asset is inlined as a string, and with a null base URL the page gets about:blank as
        // its base instead of an asset file URL.
        String htmlContent = loadAssetTextAsString(this, url);
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);

        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The dialog shows for any progress below 95 and hides from 95 up; updates of 10,
                // 60 and 100 give show, show, hide, and repeated show calls leave an already
                // showing dialog as it is.
                if (newProgress < 95) {
                    progress.show();

                } else {
                    progress.hide();
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hiding again when the page finishes covers a load whose last progress report
                // stayed below 95.
                progress.hide();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Utility.adView is static state shared by every activity, so it can be null before
        // Utility's ad setup has run; each lifecycle hook checks before touching it.
        if (Utility.adView != null) {
            Utility.adView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (Utility.adView != null) {
            Utility.adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (Utility.adView != null) {
            Utility.adView.pause();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(mConnReceiver);
        if (Utility.adView != null) {
            Utility.adView.destroy();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Reads the asset line by line and joins the lines with '\n', adding the separator only
     * between lines, so "a","b" gives "a\nb" with no trailing newline and an empty asset gives "".
     * Any IOException while opening or reading returns null. The reader is closed in finally, and
     * a failure while closing is ignored.
     */
    private String loadAssetTextAsString(Context context, String name) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Wraps the base context with Calligraphy so views inflated in this activity get its font
     * handling.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
