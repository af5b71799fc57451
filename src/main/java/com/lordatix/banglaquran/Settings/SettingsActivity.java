/*
 * Lets the user pick one of four bundled fonts and previews the choice on a sample text. On start
 * the saved index checks the matching radio button; each later check overrides the SERIF font,
 * saves the new index, broadcasts "FONT_CHANGED" so the application rebuilds its default font, and
 * redraws the sample. A connectivity receiver loads and shows ads only while the network is
 * connected, and the lifecycle methods resume, pause and destroy the shared ad view. The base
 * context is wrapped by Calligraphy so views inflated here use the configured font.
 */
package com.lordatix.banglaquran.Settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordatix.banglaquran.MyApp.TypefaceUtil;
import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.activity.MoreActivity;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.utility.SharedPreference;
import com.lordatix.banglaquran.utility.Utility;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingsActivity extends AppCompatActivity {


    TextView sampleTV;
    RadioButton fontRadio1, fontRadio2, fontRadio3, fontRadio4;
    RadioGroup fontRadioGroup;


    /**
     * Ad container that the connectivity receiver switches between visible and gone.
     */
    View view;

    //TOOLBAR ITEMS
    TextView toolbarTitle;
    EditText toolbarSearchField;
    ImageView toolbarBackImageView, toolbarWholeSearchImageView, toolbarSearchImageView;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the ad view and toolbar lookups that follow; the receiver
        // registered here is unregistered in onDestroy, so the two calls must stay paired.
        setContentView(R.layout.activity_settings);

        //GET THE CONTEXT
        mContext = this;

        //AD VIEW, SHOWN OR HIDDEN BY THE RECEIVER
        view = findViewById(R.id.admov_view);
        //REGISTER RECEIVER FOR ADMOB
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //INITIALIZE TOOLBAR ITEMS
        initializeIDs();

    }


    /**
     * Looks up toolbar and font views, turns the toolbar search icon into a settings button, gives
     * each radio its own font, and checks the saved choice before attaching the change listener.
     */
    private void initializeIDs(){

        //LOAD TOOLBAR ITEMS
        toolbarTitle = findViewById(R.id.SSVT_Title_TV);
        toolbarBackImageView = findViewById(R.id.SSVT_BackIV);

        toolbarWholeSearchImageView = findViewById(R.id.SSVT_GlobalSearchIV);
        // This screen keeps only the title, back and settings icons visible, so the global search
        // icon and the search field are hidden.
        toolbarWholeSearchImageView.setVisibility(View.GONE);

        toolbarSearchImageView = findViewById(R.id.SSVT_SearchIV);
        toolbarSearchImageView.setImageResource(R.drawable.ic_settings_white);

        toolbarSearchField = findViewById(R.id.SSVT_SearchField);
        toolbarSearchField.setVisibility(View.GONE);

        toolbarSearchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), MoreActivity.class);
                startActivity(intent);



            }
        });
        toolbarBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Goes to the sura list explicitly and finishes this activity so it is not
                    // left on the back stack.
                    Intent intent = new Intent(mContext, SuraListActivity.class);
                    startActivity(intent);
                    finish();

            }
        });


        sampleTV = findViewById(R.id.sample_font_view_tv);



        fontRadio1 = findViewById(R.id.font_list_radio_1);
        fontRadio2 = findViewById(R.id.font_list_radio_2);
        fontRadio3 = findViewById(R.id.font_list_radio_3);
        fontRadio4 = findViewById(R.id.font_list_radio_4);
        fontRadioGroup = findViewById(R.id.font_list_radio_group);

        // Each radio shows its label in the font it selects; radios 1 to 4 must match fontList
        // positions 0 to 3, the same mapping the listener and initialSelection use.
        fontRadio1.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/" + SuraListActivity.fontList[0]));
        fontRadio2.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/" + SuraListActivity.fontList[1]));
        fontRadio3.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/" + SuraListActivity.fontList[2]));
        fontRadio4.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/" + SuraListActivity.fontList[3]));

        // Runs before the listener is attached, so checking the saved button on start does not
        // save the index again or send a broadcast.
        initialSelection();
        fontRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int index;
                Log.e("onCheckedChanged", ""+checkedId);
                // Maps the checked button id to a fontList position and overrides SERIF with that
                // font; any other id falls back to position 0. Example: the third radio gives
                // index 2 and the path "fonts/BenSenHandwriting.ttf".
                switch (checkedId) {
                    case R.id.font_list_radio_1:
                        index = 0;
                        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/" + SuraListActivity.fontList[0]);
                        break;

                    case R.id.font_list_radio_2:
                        index = 1;
                        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/" + SuraListActivity.fontList[1]);
                        break;

                    case R.id.font_list_radio_3:
                        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/" + SuraListActivity.fontList[2]);
                        index = 2;
                        break;

                    case R.id.font_list_radio_4:
                        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/" + SuraListActivity.fontList[3]);
                        index = 3;
                        break;

                    default:
                        index = 0;
                        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/" + SuraListActivity.fontList[0]);
                        break;
                }

                Log.e("index", ""+index);
                // Saving, broadcasting and redrawing the sample happen only after the override
                // above.
                setTypeFace(index);


            }
        });


    }


    /**
     * Reverse of the listener's mapping: stored index 0 to 3 checks radio 1 to 4, and any other
     * value checks the first radio.
     */
    private void initialSelection(){
        int fontIndex = SharedPreference.getIntValue(getApplicationContext(), SuraListActivity.BANGLA_QURAN_FONT_KEY);

        Log.e("initialSelection", ""+fontIndex);

        switch (fontIndex){
            case 0:

                fontRadioGroup.check(R.id.font_list_radio_1);

                break;

            case 1:

                fontRadioGroup.check(R.id.font_list_radio_2);

                break;

            case 2:

                fontRadioGroup.check(R.id.font_list_radio_3);

                break;

            case 3:

                fontRadioGroup.check(R.id.font_list_radio_4);

                break;

            default:

                fontRadioGroup.check(R.id.font_list_radio_1);


                break;
        }
    }


    private void updateFontFace() {

        sampleTV.setTypeface(getFontIndexTypeFace());
    }

    /**
     * The index is saved before the broadcast, so MyApp's receiver, which rereads the preference
     * instead of taking a value from the intent, sees the new choice; updateFontFace likewise
     * rereads it.
     */
    public void setTypeFace( int index){

        SharedPreference.setIntValue(getApplicationContext(), SuraListActivity.BANGLA_QURAN_FONT_KEY,index);

        Intent intent = new Intent("FONT_CHANGED");
        sendBroadcast(intent);

        updateFontFace();

    }

    /**
     * Reads the stored index instead of taking a parameter, so the sample shows what was last
     * saved; an index outside 0 to 3 makes the array lookup throw.
     */
    public Typeface getFontIndexTypeFace(){
        int fontIndex = SharedPreference.getIntValue(getApplicationContext(), SuraListActivity.BANGLA_QURAN_FONT_KEY);
        return Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/" + SuraListActivity.fontList[fontIndex]);
    }





    //BROADCAST RECIEVER FOR ADMOB
    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // When the connectivity broadcast's "networkInfo" extra reports a connection, the
            // banner and interstitial are set up through Utility and the container is shown;
            // otherwise the container is hidden.
            NetworkInfo currentNetworkInfo = intent.getParcelableExtra("networkInfo");
            if (currentNetworkInfo.isConnected()) {
                Utility.setAdmob(mContext);
                Utility.setInterstitialAd(mContext,1000);
                Utility.displayInterstitial(2000);
                view.setVisibility(View.VISIBLE);

            } else {
                view.setVisibility(View.GONE);
            }
        }
    };


    //ADV
    @Override
    protected void onResume() {
        super.onResume();
        // Utility.adView is shared and static and may be null, so each lifecycle method checks it
        // before calling into it.
        if(Utility.adView!=null) {
            Utility.adView.resume();
        }
    }

    @Override
    protected void onPause() {
        if(Utility.adView!=null) {
            Utility.adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {

        if(Utility.adView!=null) {
            Utility.adView.pause();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Pairs with the registration in onCreate.
        unregisterReceiver(mConnReceiver);

        if(Utility.adView!=null) {
            Utility.adView.destroy();
        }
        System.gc();
        super.onDestroy();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the default font and the fontPath
        // attribute to views inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
