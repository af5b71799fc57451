/*
 * Shows one promotional image from a three-entry rotation and opens the store page of the matching
 * app when it is tapped. onCreate reads the current index from the "view_add" preference, and
 * onDestroy advances it, wrapping after 2, so each visit shows the next entry.
 */
package com.lordatix.banglaquran.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.utility.SharedPreference;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FeaturedAppsActivity extends Activity {

    Context mContext;

    ImageView ivAppAd;
    /**
     * adImages and adAppPackage are parallel arrays indexed by viewAdNo, so their entries must
     * stay in the same order.
     */
    int viewAdNo = 0;
    int[] adImages = {R.drawable.featured_apps_hifz_quran, R.drawable.featured_apps_find_near_me, R.drawable.featured_apps_hifz_quran};
    String[] adAppPackage = {"com.lordatix.hifzquran", "com.lordatix.findnearme", "com.lordatix.hifzquran"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_apps);
        mContext = this;

        ivAppAd = findViewById(R.id.iv_Featued_app);
        // A stored value of 0 leaves the default index 0 in place.
        if (SharedPreference.getIntValue(mContext, "view_add") != 0) {
            viewAdNo = SharedPreference.getIntValue(mContext, "view_add");
        }
        ivAppAd.setImageResource(adImages[viewAdNo]);
    }

    public void cancelFeaturedAppAd(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The index advances 0, 1, 2, 0, and it is saved on every close, including the finish()
        // that follows an ad tap.
        if (viewAdNo == 2) {
            viewAdNo = 0;
        } else {
            viewAdNo++;
        }
        SharedPreference.setIntValue(mContext, "view_add", viewAdNo);
        super.onDestroy();
    }

    public void onAdClick(View view) {
        try {
            // If no app handles the market URI, the error is only logged and the activity still
            // closes.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adAppPackage[viewAdNo])));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
