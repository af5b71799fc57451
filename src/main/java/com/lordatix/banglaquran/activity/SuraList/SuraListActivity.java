/*
 * Lists the suras of the Quran and shows progress while the ayat database is being built. onCreate
 * starts the import service whenever the saved-ayat count is below 6236; the import reports each
 * ayat through a "UI_UPDATE" broadcast and finishes with "UI_UPDATE_COMPLETE", and the receiver
 * registered in onResume turns these into a progress dialog and a toast. The sura rows live in
 * static lists that are rebuilt from two parallel string arrays, filtered by the toolbar search
 * field and passed to the adapter. runInBackground is a second import path that reads a bundled
 * CSV on a worker thread and reports through the same broadcast and a UI-thread handler.
 */
package com.lordatix.banglaquran.activity.SuraList;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVReader;

import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.Service.ServiceClasss;
import com.lordatix.banglaquran.Settings.SettingsActivity;
import com.lordatix.banglaquran.activity.GDBHandler.DBDataModel;
import com.lordatix.banglaquran.activity.GDBHandler.GDBHandler;
import com.lordatix.banglaquran.activity.SearchWholeQuran.SearchWholeQuranActivity;
import com.lordatix.banglaquran.activity.SuraView.SuraViewActivity;
import com.lordatix.banglaquran.utility.GLog;
import com.lordatix.banglaquran.utility.SharedPreference;
import com.lordatix.banglaquran.utility.Utility;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * This is very first activity which loads database at first launch of app.
 * Then display all sura list
 * */
public class SuraListActivity extends AppCompatActivity implements SuraListInterface {
    /* Declear variables */
    Context mContext;
    /**
     * Static and recreated on every onCreate; runInBackground writes each parsed ayat through it.
     */
    public static GDBHandler gdbHandler;

    /* bang font all type*/
    public static String[] fontList = new String[]{"SOLAIMANLIPI.TTF", "KalindiMJ.ttf",
            "BenSenHandwriting.ttf", "Mukti_1.99_PR.ttf"};
    /**
     * Preference key whose int value is an index into fontList; setTypeFace writes it and
     * getFontIndexTypeFace reads it.
     */
    public static String BANGLA_QURAN_FONT_KEY = "BANGLA_QURAN_FONT_KEY";
    /* guards runInBackground so the database import is started only once */
    public static boolean isRecursionEnable = false;

    /**
     * Built lazily by the receiver on the first progress broadcast, and set back to null in
     * onPause so a new dialog is attached to the window after the next resume.
     */
    ProgressDialog progressDialog;

    private RecyclerView mRecyclerView;
    private SuraListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Created on the main thread in onCreate, so handleMessage runs on the UI thread even when a
     * message comes from the import thread.
     */
    private Handler mUiHandler;
    /**
     * indexList and subList are parallel: entry i gives the title and subtitle of sura i + 1.
     */
    public static String[] indexList;
    public static String[] subList;

    /**
     * This the data list.
     */
    public static List<SuraListDataModel> suraListDataModelList = new ArrayList<>();

    // For admob
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura_list);

        // Ad container, shown or hidden by the connectivity branch of the receiver.
        view = findViewById(R.id.admov_view);

        /* get instance of handler object for progress bar */
        mUiHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent by runInBackground once every CSV row has been inserted.
                    case 1:
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        /* silently alert */
                        Toast.makeText(getApplicationContext(),
                                "সফলভাবে ডাটাবেস রেডি হয়েছে।\n" +
                                        "অপেক্ষা করার জন্য ধন্যবাদ।\n",
                                Toast.LENGTH_SHORT).show();
                        break;
                    // The progress value is carried in arg1.
                    case 2:
                        Log.e("setProgress", "" + msg.arg1);
                        progressDialog.setProgress(msg.arg1);
                        break;
                }
                // Done for both cases and for any other what value, which is otherwise ignored.
                super.handleMessage(msg);
            }
        };

        /* config db */
        gdbHandler = new GDBHandler(this);
        /* rebuild the database until all 6236 ayats have been saved */
        if (SharedPreference.getIntValue(SuraListActivity.this, "AYAT_SAVED") < 6236) {
            // The old database is dropped first, so a rebuild after an interrupted import starts
            // empty rather than on top of rows from the partial run. For example, a saved count of
            // 6000 triggers a full rebuild; a count of 6236 skips this block.
            deleteDatabase("QURAN_DATABASE");
            initializeDB();
        }

        // Order matters: initializeIDs builds the adapter over the static list, then
        // initializeSubList fills that list, and onResume later hands the full list to the adapter
        // again and refreshes it.
        initializeIDs();
        initializeSubList();
    }

    /**
     * The index must be 0 to 3. Any other value would make getFontIndexTypeFace index past the end
     * of fontList.
     */
    public void setTypeFace(int indexOfTypeFace) {
        /*
            0 SOLAIMANLIPI.TTF
            1 KalindiMJ.ttf
            2 BenSenHandwriting.ttf
            3 Mukti_1.99_PR.ttf
        */
        SharedPreference.setIntValue(getApplicationContext(), BANGLA_QURAN_FONT_KEY, indexOfTypeFace);
    }


    private void initializeIDs() {
        /* find relavent ids */
        toolbarTitle = findViewById(R.id.SSVT_Title_TV);
        toolbarBackImageView = findViewById(R.id.SSVT_BackIV);
        // The back-button slot shows a settings icon here; its click handler opens settings
        // instead of going back.
        toolbarBackImageView.setImageResource(R.drawable.ic_settings_white);

        toolbarWholeSearchImageView = findViewById(R.id.SSVT_GlobalSearchIV);
        // The whole-Quran search icon is made visible here; it is hidden in the layout unless set.
        toolbarWholeSearchImageView.setVisibility(View.VISIBLE);

        toolbarSearchImageView = findViewById(R.id.SSVT_SearchIV);
        toolbarSearchField = findViewById(R.id.SSVT_SearchField);

        /*
            * global search redirect
        * */
        toolbarWholeSearchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchWholeQuranActivity.class);
                startActivity(intent);
            }
        });

        // Switches between the title and the search field. Hiding the field keeps its text and
        // leaves the list filtered until onResume restores the full list.
        toolbarSearchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* toggle when searching Rer Bang name*/
                if (toolbarTitle.getVisibility() == View.VISIBLE) {
                    toolbarTitle.setVisibility(View.GONE);
                    /* do toggle and display ui for searching */
                    toolbarSearchField.setVisibility(View.VISIBLE);
                } else {
                    toolbarTitle.setVisibility(View.VISIBLE);
                    /* do toggle and hide */
                    toolbarSearchField.setVisibility(View.GONE);
                }
            }
        });

        /* this is for search */
        toolbarSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every keystroke and filters by the field's full current text, so deleting
            // characters widens the result again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchSuraNameByString(toolbarSearchField.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        toolbarBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is set in onResume, which runs before any click can reach this
                // listener.
                Intent intent = new Intent(mContext, SettingsActivity.class);
                startActivity(intent);
                // Finishing removes the sura list from the back stack, so leaving settings does
                // not return to this screen.
                finish();
            }
        });


        /* recycler view for displing sura lists ... start */
        mRecyclerView = findViewById(R.id.activity_suralist_recycler_view);

        /* mAdapter related tasks ...start */
        mAdapter = new SuraListAdapter(this, this, suraListDataModelList);
        /* mAdapter related tasks ... end */
        // content changes do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getApplicationContext());

        // The layout manager must be set for any rows to be laid out.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        /* for divied line adding*/
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        // Adds a vertical divider line between sura rows.
        mRecyclerView.addItemDecoration(itemDecoration);
        /* recycler view for displing sura lists ... end */
    }


    /**
     * Called through the interface when a sura in the list is clicked
     *
     * @param position id of the sura that would be go to next
     */
    @Override
    public void clickedAt(int position) {
        /* start a new activity from SuraListActivity activity to SuraViewActivity.class */
        Intent intent = new Intent(getApplicationContext(), SuraViewActivity.class);
        /*pass sura no as extras*/
        intent.putExtra("SURA_NO", position);
        // Whatever position the adapter reports is passed on unchanged as the "SURA_NO" extra.
        startActivity(intent);
    }

    /**
     * Looks up the stored font index and loads that file from the assets' fonts folder. Index 1,
     * for example, loads "fonts/KalindiMJ.ttf". A new Typeface is created on each call.
     */
    public Typeface getFontIndexTypeFace() {
        int currentTypeFaceID = SharedPreference.getIntValue(getApplicationContext(), BANGLA_QURAN_FONT_KEY);
        return Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/" + fontList[currentTypeFaceID]);
    }

    /**
     * Needs indexList and subList to be set first, so it is called only at the end of
     * initializeSubList.
     */
    private void initializeData() {

        // The list is static and outlives the activity. Without the clear, a second onCreate would
        // append another 114 rows after the existing ones.
        if (!suraListDataModelList.isEmpty()) suraListDataModelList.clear();

        /* model_sura imports */

        for (int i = 0; i < indexList.length; i++) {
            SuraListDataModel suraListDataModel = new SuraListDataModel();
            // Sura numbers are 1-based: array index 0 becomes sura 1.
            suraListDataModel.setSuraNo(i + 1);
            suraListDataModel.setSuraBanglaTitle(indexList[i]);
            suraListDataModel.setSuraBanglaSubTitle(subList[i]);
            suraListDataModelList.add(suraListDataModel);
        }
    }

    private void initializeSubList() {
        // Each title already carries its Bengali sura number, so a search on a numeral also finds
        // the sura.
        String[] suraNames = {"১) সূরা আল ফাতিহা",
                "২) সূরা আল  বাক্বারাহ",
                "৩) সূরা আল ইমরান",
                "৪) সূরা আন নিসা",
                "৫) সূরা আল মায়েদাহ",
                "৬) সূরা আল আন-আম",
                "৭) সূরা আল আ’রাফ",
                "৮) সূরা আল-আনফাল",
                "৯) সূরা আত তাওবাহ",
                "১০) সূরা ইউনুস",
                "১১) সূরা হুদ",
                "১২) সূরা ইউসুফ",
                "১৩) সূরা রা’দ",
                "১৪) সূরা ইবরাহীম",
                "১৫) সূরা হিজর",
                "১৬) সূরা নাহল",
                "১৭) সূরা বনী ইসরাঈল",
                "১৮) সূরা কাহফ",
                "১৯) সূরা মারইয়াম",
                "২০) সূরা ত্বোয়া-হা",
                "২১) সূরা আম্বিয়া",
                "২২) সূরা হাজ্জ্ব",
                "২৩) সূরা মু’মিনূন",
                "২৪) সূরা আন-নূর",
                "২৫) সূরা আল-ফুরকান",
                "২৬) সূরা আশ-শো’আরা",
                "২৭) সূরা নমল",
                "২৮) সূরা আল কাসাস",
                "২৯) সূরা আল আনকাবুত",
                "৩০) সূরা আর-রূম",
                "৩১) সূরা লোকমান",
                "৩২) সূরা সেজদাহ",
                "৩৩) সূরা আল আহযাব",
                "৩৪) সূরা সাবা",
                "৩৫) সূরা ফাতির",
                "৩৬) সূরা ইয়াসীন",
                "৩৭) সূরা আস-সাফফাত",
                "৩৮) সূরা ছোয়াদ",
                "৩৯) সূরা আল-যুমার",
                "৪০) সূরা আল-মু’মিন",
                "৪১) সূরা হা-মীম সেজদাহ",
                "৪২) সূরা আশ-শুরা",
                "৪৩) সূরা যুখরুফ",
                "৪৪) সূরা আদ দোখান",
                "৪৫) সূরা আল জাসিয়া",
                "৪৬) সূরা আল আহক্বাফ",
                "৪৭) সূরা মুহাম্মদ",
                "৪৮) সূরা আল ফাতহ",
                "৪৯) সূরা আল হুজরাত",
                "৫০) সূরা ক্বাফ",
                "৫১) সূরা আয-যারিয়াত",
                "৫২) সূরা আত্ব তূর",
                "৫৩) সূরা আন-নাজম",
                "৫৪) সূরা আল ক্বামার",
                "৫৫) সূরা আর রহমান",
                "৫৬) সূরা আল ওয়াক্বিয়া",
                "৫৭) সূরা আল হাদীদ",
                "৫৮) সূরা আল মুজাদালাহ",
                "৫৯) সূরা আল হাশর",
                "৬০) সূরা আল মুমতাহিনা",
                "৬১) সূরা আছ-ছফ",
                "৬২) সূরা আল জুমুআহ",
                "৬৩) সূরা মুনাফিকুন",
                "৬৪) সূরা আত-তাগাবুন",
                "৬৫) সূরা আত্ব-ত্বালাক্ব",
                "৬৬) সূরা আত-তাহরীম",
                "৬৭) সূরা আল মুলক",
                "৬৮) সূরা আল কলম",
                "৬৯) সূরা আল হাক্বক্বাহ",
                "৭০) সূরা আল মা’আরিজ",
                "৭১) সূরা নূহ",
                "৭২) সূরা আল জিন",
                "৭৩) সূরা মুযযাম্মিল",
                "৭৪) সূরা আল মুদ্দাসসির",
                "৭৫) সূরা আল ক্বেয়ামাহ",
                "৭৬) সূরা আদ-দাহর",
                "৭৭) সূরা আল মুরসালাত",
                "৭৮) সূরা আন-নাবা",
                "৭৯) সূরা আন-নযিআ’ত",
                "৮০) সূরা আবাসা",
                "৮১) সূরা আত-তাকভীর",
                "৮২) সূরা আল ইনফিতার",
                "৮৩) সূরা আত-মুতাফফীফ",
                "৮৪) সূরা আল ইনশিক্বাক্ব",
                "৮৫) সূরা আল বুরূজ",
                "৮৬) সূরা আত্ব-তারিক্ব",
                "৮৭) সূরা আল আ’লা",
                "৮৮) সূরা আল গাশিয়াহ",
                "৮৯) সূরা আল ফজর",
                "৯০) সূরা আল বালাদ",
                "৯১) সূরা আশ-শামস",
                "৯২) সূরা আল লায়ল",
                "৯৩) সূরা আদ্ব-দ্বোহা",
                "৯৪) সূরা আল ইনশিরাহ",
                "৯৫) সূরা ত্বীন",
                "৯৬) সূরা আলাক",
                "৯৭) সূরা কদর",
                "৯৮) সূরা বাইয়্যিনাহ",
                "৯৯) সূরা যিলযাল",
                "১০০) সূরা আদিয়াত",
                "১০১) সূরা কারেয়া",
                "১০২) সূরা তাকাসুর",
                "১০৩) সূরা আছর",
                "১০৪) সূরা হুমাযাহ",
                "১০৫) সূরা ফীল",
                "১০৬) সূরা কোরাইশ",
                "১০৭) সূরা মাউন",
                "১০৮) সূরা কাওসার",
                "১০৯) সূরা কাফিরুন",
                "১১০) সূরা নছর",
                "১১১) সূরা লাহাব",
                "১১২) সূরা এখলাছ",
                "১১৩) সূরা ফালাক্ব",
                "১১৪) সূরা নাস"};

        // Indexed in step with suraNames. initializeData loops over the length of indexList, so
        // this array must be at least as long.
        String[] suraSubTitles = {"( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৭",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২৮৬",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২০০",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৭৬",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১২০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৬৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২০৬",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৭৫",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১২৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১০৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১২৩",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১১",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪৩",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫২",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৯৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১২৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১১",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৯৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৩৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১২",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৭৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১৮",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৬৪",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৭৭",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২২৭",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৯৩",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৬৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৬০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩৪",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩০",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৭৩",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫৪",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮৩",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৮২",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৭৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫৪",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫৩",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩৭",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩৫",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩৮",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২৯",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৬০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৬২",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫৫",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৭৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৯৬",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২৯",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২২",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২৪",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৩",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৪",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৮",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১২",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১২",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫২",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫২",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪৪",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫৬",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩১",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪৬",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪২",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩৬",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২২",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৭",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২৬",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২০",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ২১",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ১১",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৮",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৯",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৭",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৬",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৩",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫",
                "( মক্কায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৪",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৫",
                "( মদীনায় অবতীর্ণ ), আয়াত সংখ্যাঃ ৬"};

        // Stored in the static fields that initializeData reads.
        indexList = suraNames;
        subList = suraSubTitles;

        initializeData();
    }


    /* bangla sura search in _bangla_quran_name option*/
    private void searchSuraNameByString(String searchKey) {
        /*search from list*/
        List<SuraListDataModel> tempSuraListDataModelList = new ArrayList<>();

        // Always filters the full static list, not the previous search result. An empty key
        // matches every title, because every string contains the empty string, so clearing the
        // field shows all suras.
        for (int i = 0; i < suraListDataModelList.size(); i++) {
            // contains is an exact substring match on the Bengali title, with no normalisation of
            // spelling or spaces.
            if (suraListDataModelList.get(i).getSuraBanglaTitle().contains(searchKey))
                tempSuraListDataModelList.add(suraListDataModelList.get(i));
        }

        /* mAdapter related tasks ...start */
        mAdapter.reinitilizeDataset(tempSuraListDataModelList);
        // The adapter is given a new list object each time, so the static full list itself is
        // never narrowed.
        mAdapter.notifyDataSetChanged();
        /* mAdapter related tasks ... end */
    }

    private void initializeDB() {
        // The import runs in the service. Its progress reaches this screen only through the
        // broadcasts handled by mConnReceiver.
        startService(new Intent(this, ServiceClasss.class));
    }


    /* bulit in fuction to run in background irespective of anything */
    void runInBackground() {
        // The flag is static, so the import thread is started at most once per process even if the
        // activity is recreated. It is set before the thread starts, so a second call made in the
        // meantime also returns.
        if (!isRecursionEnable) {
            isRecursionEnable = true;
            /* create thread .. start */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reads the bundled CSV asset; an IOException on open or read is caught
                        // below.
                        final InputStreamReader csvStreamReader = new InputStreamReader(getApplicationContext().getAssets().open("quran_bangla.csv"));
                        final CSVReader reader = new CSVReader(csvStreamReader);
                        // while record avilable continue read and write to database
                        int i = 1;
                        String[] nextLine;
                        // One CSV record per ayat; readNext returns null at end of file.
                        while ((nextLine = reader.readNext()) != null) {
                            // nextLine[] is an array of values from the line
                            /* join the columns after the first back together with commas */
                            String bodyText = "";
                            // CSVReader splits on commas, so commas inside the ayat text break it
                            // into extra columns. They are joined back with the commas restored.
                            // For example, the record "1|2|abc, def" arrives as ["1|2|abc", "
                            // def"], bodyText becomes ", def", and the stored text is "abc, def".
                            if (nextLine.length > 1) {
                                for (int j = 1; j < nextLine.length; j++) {
                                    bodyText += "," + nextLine[j];
                                }
                            }
                            /* first column holds sura|ayat|text */
                            String[] surVsAyat = nextLine[0].split("\\|");
                            // The first column is split on a literal pipe, escaped because split
                            // takes a regex, into sura, ayat and text. A column with fewer than
                            // three parts throws ArrayIndexOutOfBoundsException, which the
                            // IOException handler does not catch.
                            DBDataModel dbDataModel = new DBDataModel();
                            dbDataModel.setSuraNo(surVsAyat[0]);
                            dbDataModel.setAyatNo(surVsAyat[1]);
                            dbDataModel.setAyatText(surVsAyat[2] + bodyText);
                            /* read and insert to database while valid */
                            gdbHandler.addAyat(dbDataModel);

                            // One broadcast per inserted ayat. The count starts at 1, so the last
                            // of 6236 rows reports 6236 and fills the dialog, whose max is 6236.
                            final Intent intent = new Intent("UI_UPDATE");
                            intent.putExtra("PROGRESS",i);
                            sendBroadcast(intent);


                            Log.e("ayat", "" + i);
                            i++;
                        }
                        /* save and retrive value */
                        SharedPreference.setBooleanValue(getApplicationContext(), "IS_DB_INITIALIZED", true);

                        // Dialog and toast work is handed to the UI thread through the handler
                        // rather than done from this worker thread.
                        mUiHandler.sendEmptyMessage(1);


                    } catch (IOException e) {
                        e.printStackTrace();
                        runInBackground();
                    }
                }
            }).start();
              /* create thread .. end*/
        }
    }


    /**
     * below 4 code is for proper maintain of progressbar dialog
     */
    @Override
    protected void onResume() {
        // The context is refreshed on every resume for the click listener and the ad calls in the
        // receiver.
        mContext = this;
        // The receiver is registered only between onResume and onPause. Progress broadcasts sent
        // while the screen is away are missed, and the next one received rebuilds the dialog at
        // the current count.
        registerReceiver(mConnReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        registerReceiver(mConnReceiver, new IntentFilter(
                "UI_UPDATE"));
        registerReceiver(mConnReceiver, new IntentFilter(
                "UI_UPDATE_COMPLETE"));
        // Restores the unfiltered list, undoing any search made before the screen was left.
        mAdapter.reinitilizeDataset(suraListDataModelList);
        mAdapter.notifyDataSetChanged();
        super.onResume();
        // Ad calls are guarded because the shared ad view may not have been created yet.
        if (Utility.adView != null) {
            Utility.adView.resume();
        }
    }

    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("UI_UPDATE")) {
                // Created on the first progress broadcast after a resume. The max equals the ayat
                // total, so each broadcast's count maps straight onto the bar; 3118, for example,
                // shows it half full. It is not cancelable, so the user cannot dismiss it while
                // the import runs.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setTitle("বাংলা কোরআন এ আপনাকে স্বাগতম।");
                    progressDialog.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন, ডাটাবেস রেডি হচ্ছে।\n" +
                            "(এটা পরবর্তী সময় আপনাকে আর জ্বালাবে ন।)");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setCancelable(false);
                    progressDialog.setMax(6236);
                    progressDialog.show();
                }

                int progressCount = intent.getExtras().getInt("PROGRESS");
                progressDialog.setProgress(progressCount);
                // Logs every progress count, one line per ayat.
                GLog.logMsg("progress",""+progressCount);
            } else if(intent.getAction().equals("UI_UPDATE_COMPLETE")){
                // No dialog is shown when the screen came back after the last progress broadcast.
                if (progressDialog != null && progressDialog.isShowing()) {
                    // The toast below is shown even when no dialog was open.
                    progressDialog.dismiss();
                }
                /* silently alert */
                Toast.makeText(getApplicationContext(),
                        "সফলভাবে ডাটাবেস রেডি হয়েছে।\n" +
                                "অপেক্ষা করার জন্য ধন্যবাদ।\n",
                        Toast.LENGTH_SHORT).show();
            }
            else{
                /* connectivity changed: show ads only while connected */
                NetworkInfo mNetworkInfo = intent.getParcelableExtra(
                        "networkInfo");
                // When connected, the banner and interstitial are set up and the ad container is
                // shown; otherwise it is hidden.
                if (mNetworkInfo.isConnected()) {
                    Utility.setAdmob(mContext);
                    Utility.setInterstitialAd(mContext, 1000);
                    Utility.displayInterstitial(2000);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onPause() {
        /* below statement is important for dialog box behaving */
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // An unregister failure is swallowed. The receiver field is then cleared, so later pauses
        // skip the unregister call.
        try {
            if (mConnReceiver != null) {
                unregisterReceiver(mConnReceiver);
            }
        }catch(Exception e){
            mConnReceiver=null;
        }
        // The shared ad view is paused both here and in onStop.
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
        // The ad view is destroyed along with the activity, but the static field still refers to
        // it.
        if (Utility.adView != null) {
            Utility.adView.destroy();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Toolbar views, looked up in initializeIDs before any listener uses them.
     */
    EditText toolbarSearchField;
    TextView toolbarTitle;
    ImageView toolbarBackImageView;
    ImageView toolbarSearchImageView;
    ImageView toolbarWholeSearchImageView;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before onCreate inflates the layout lets the Calligraphy
        // library apply its configured fonts to the inflated text views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
