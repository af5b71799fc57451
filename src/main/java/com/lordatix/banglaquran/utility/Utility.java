/*
 * Manages the app's AdMob banner and interstitial ads, and turns ASCII digits into Bengali digits.
 * setAdmob loads the banner from an activity layout and records its outcome in the shared adUnload
 * flag. setInterstitialAd builds and loads a full-screen ad into the shared interstitial field.
 * When that ad is closed, a fresh one is loaded, so the field is refilled for later displays.
 * displayInterstitial reads that field, so setInterstitialAd must run before it.
 */
package com.lordatix.banglaquran.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lordatix.banglaquran.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Utility{

    /**
     * Holds the banner found by setAdmob and is replaced each time setAdmob runs.
     */
    public static AdView adView;

    public static InterstitialAd interstitial;

    /**
     * Banner status: 0 before any callback, 1 after a load or any user interaction, and 2 after a
     * failed request. It is set only by the listener in setAdmob.
     */
    public static int adUnload=0;

    public static void setAdmob(Context context){
        // The cast requires context to be an Activity whose current layout contains R.id.adView.
        // Otherwise the cast fails, or loadAd is called on null.
        adView = ((Activity) context).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("38933F1E1B933CBC9FA9762D28D2121B")
                .addTestDevice("5F533957FE97D8F3D3F8917DBC8122C0")
                .addTestDevice("029E39EACC77A342D5A70A2E8834F7E5")
                .build();
        adView.loadAd(adRequest);
        // Every callback except a failed load sets 1, so the value 2 lasts only until the next
        // successful event.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adUnload=1;
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                adUnload=1;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                adUnload=2;
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                adUnload=1;
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                adUnload=1;
            }
        });
    }

    public static void setInterstitialAd(final Context context, final int delay){
        // A new InterstitialAd replaces the previous one on every call, including calls made from
        // onAdClosed.
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("38933F1E1B933CBC9FA9762D28D2121B")
                .addTestDevice("5F533957FE97D8F3D3F8917DBC8122C0")
                .addTestDevice("029E39EACC77A342D5A70A2E8834F7E5")
                .build();
        interstitial.loadAd(adRequest);
        // Closing the ad starts loading the next one with the same context and delay. The delay is
        // only passed along and is not used for timing here.
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                requestNewInterstitial(context, delay);
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {}

        });
    }

    /**
     * Forwards to setInterstitialAd, which creates a new ad object instead of reusing the closed
     * one.
     */
    private static void requestNewInterstitial(Context context, int delay) {
        setInterstitialAd(context,delay);
    }

    public static void displayInterstitial(int dTime) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs when the timer fires, not at call time. If the ad has not loaded
                // by then, nothing is shown and no retry is scheduled.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        }, dTime);

    }

    /**
     * Example: "2:14" gives "২১৪" because the colon is dropped. A null argument throws at
     * toCharArray.
     */
    public static String getBanglaNumberFromString(String engNumber){
        char engNum[] = engNumber.toCharArray();
        String bnNum = "";
        for(int count=0;count<engNum.length;count++) {
            // Characters other than ASCII digits contribute nothing
            String bnNumber="";
            switch (engNum[count]){
                case '1':
                    bnNumber ="১";
                    break;
                case '2':
                    bnNumber ="২";
                    break;
                case '3':
                    bnNumber ="৩";
                    break;
                case '4':
                    bnNumber ="৪";
                    break;
                case '5':
                    bnNumber ="৫";
                    break;
                case '6':
                    bnNumber ="৬";
                    break;
                case '7':
                    bnNumber ="৭";
                    break;
                case '8':
                    bnNumber ="৮";
                    break;
                case '9':
                    bnNumber ="৯";
                    break;
                case '0':
                    bnNumber ="০";
                    break;
                default:
                    break;
            }
            bnNum+=bnNumber;
        }
        return bnNum;
    }

}
