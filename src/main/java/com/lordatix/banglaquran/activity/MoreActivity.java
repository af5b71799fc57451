/*
 * Presents a menu screen whose four rows (feedback, rate, featured apps, more apps) and back image
 * all route through a single onClick switch on view id. initGui sets the title and wires the
 * listeners, and also builds a timestamped fileName in a public static field. A connectivity
 * receiver, registered in onCreate and unregistered in onDestroy, runs Utility's ad setup and
 * toggles the ad container, and the lifecycle hooks resume, pause and destroy the ad view shared
 * through Utility.
 */
package com.lordatix.banglaquran.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.utility.Utility;

import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MoreActivity extends AppCompatActivity implements View.OnClickListener {

    String recipientEmail = "feedback@developer.example";

    Context mContext;
    Toolbar mToolbar;
    TextView mTitle;
    View view;
    ImageView imvBack;

    LinearLayout llFeedback;
    LinearLayout llRate;
    LinearLayout llFeatureApps;
    LinearLayout llMoreApps;

    Boolean isShared, isSaved;
    CharSequence dateTime;
    /**
     * Public and static, so it holds the name built by the most recent initGui run across all
     * instances.
     */
    public static String fileName;

    /**
     * Same connectivity handling as DetailsPage, except that 2000 rather than 120000 is passed to
     * displayInterstitial.
     */
    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            NetworkInfo currentNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (currentNetworkInfo.isConnected()) {
                Utility.setAdmob(mContext);
                Utility.setInterstitialAd(mContext, 1000);
                Utility.displayInterstitial(2000);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        view = findViewById(R.id.admov_view);
        mContext = this;
        // Registration comes after view and mContext are set, because the receiver reads both.
        this.registerReceiver(this.mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        initGui();

    }

    private void initGui() {

        //---INITIALIZATION---
        mTitle = findViewById(R.id.toolbar_title);
        imvBack = findViewById(R.id.imvBack);

        imvBack.setVisibility(View.VISIBLE);
        mTitle.setText("বাংলা কোরআন");
        mTitle.setTextSize(25);
        mTitle.setTextColor(Color.WHITE);

        isShared = false;
        isSaved = false;

        // The pattern gives two-digit month, day and year, then a 12-hour hour, minutes and
        // seconds, joined by dashes and a space; since hh is 12-hour, the same clock time in the
        // morning and evening of one day yields the same name.
        dateTime = DateFormat.format("MM-dd-yy hh-mm-ss", new Date().getTime());
        fileName = "Image_" + dateTime.toString() + ".jpg";

        llFeedback = findViewById(R.id.llFeedback);
        llRate = findViewById(R.id.llRate);
        llFeatureApps = findViewById(R.id.llFeatureApps);
        llMoreApps = findViewById(R.id.llMoreApps);

        // The activity is the single listener for all five views, and onClick tells them apart by
        // id.
        llFeedback.setOnClickListener(this);
        llRate.setOnClickListener(this);
        llFeatureApps.setOnClickListener(this);
        llMoreApps.setOnClickListener(this);
        imvBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared ad view can be null until a connected broadcast has run Utility's setup,
        // hence the checks in each hook.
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
        // Pairs with the registration in onCreate.
        unregisterReceiver(mConnReceiver);
        if (Utility.adView != null) {
            Utility.adView.destroy();
        }
        System.gc();
        super.onDestroy();
    }

    public void showFeaturedApps() {
        Intent intent = new Intent(MoreActivity.this, FeaturedAppsActivity.class);
        startActivity(intent);
    }

    /**
     * Tries the market: scheme first; if no app can handle it, falls back to the web store page
     * for the same package name.
     */
    public void showRateUs() {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens a store search; if nothing handles the URI, the exception is only logged.
     */
    public void showMoreApps() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Sample Studio")));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    /**
     * ACTION_SENDTO with a mailto: URI addresses email apps, with recipientEmail as the recipient.
     */
    public void onFeedbackClick() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + recipientEmail));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.llFeedback:
                onFeedbackClick();
                break;
            case R.id.llRate:
                showRateUs();
                break;
            case R.id.llFeatureApps:
                showFeaturedApps();
                break;
            case R.id.llMoreApps:
                showMoreApps();
                break;
            case R.id.imvBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
