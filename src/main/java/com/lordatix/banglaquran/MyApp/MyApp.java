/*
 * Sets the app-wide default Calligraphy font from the saved font choice when the process starts,
 * and rebuilds that default whenever a "FONT_CHANGED" broadcast arrives; onCreate, updateFont and
 * the receiver all build the same configuration from the asset path that getFontName derives from
 * the stored index.
 */
package com.lordatix.banglaquran.MyApp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDexApplication;

import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.utility.SharedPreference;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApp extends MultiDexApplication {


    /**
     * The saved font preference is a position in this array, so reordering it changes which font
     * every stored choice selects.
     */
    public static String[] fontList = {"SOLAIMANLIPI.TTF", "KalindiMJ.ttf", "BenSenHandwriting.ttf", "Puja-17-06-2006.ttf"};
    public static String BANGLA_QURAN_FONT_KEY = "BANGLA_QURAN_FONT_KEY";




    @Override
    public void onCreate() {
        super.onCreate();
        //set the default font from the saved font selection
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getFontName())
                .setFontAttrId(R.attr.fontPath)
                .build());
        // Registered on the application, so it lives as long as the process;
        // SettingsActivity.setTypeFace sends this action after saving a new index.
        registerReceiver(mConnReceiver, new IntentFilter("FONT_CHANGED"));
    }

    public void updateFont() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(getFontName())
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
    }


    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals("FONT_CHANGED")){
                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                                .setDefaultFontPath(getFontName())
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                );
            }
        }
    };



    public String getFontName(){
        int fontIndex = SharedPreference.getIntValue(getApplicationContext(), SuraListActivity.BANGLA_QURAN_FONT_KEY);
        // Example: a stored index of 2 gives "fonts/BenSenHandwriting.ttf"; the index must lie
        // within 0 to 3 or the array lookup throws.
        return "fonts/" + fontList[fontIndex];
    }



}
