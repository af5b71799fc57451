/*
 * Lets the user search ayat text across every sura and lists the matches with a count. Each
 * keystroke restarts a one-second timer. When it fires, a worker thread runs the LIKE query
 * through the shared GDBHandler, keeps its list only if it is still the newest search, and posts
 * message codes to a main-thread Handler that toggles the spinner and rebinds the adapter. A
 * connectivity receiver shows the ad container when a network connects and hides it otherwise.
 */
package com.lordatix.banglaquran.activity.SearchWholeQuran;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.activity.GDBHandler.DBDataModel;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.utility.Utility;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchWholeQuranActivity extends AppCompatActivity {
    Context mContext;
    /**
     * Ad container, shown or hidden by mConnReceiver.
     */
    View view;
    /**
     * Declare variables
     */
    private RecyclerView mRecyclerView;
    private SearchWholeQuranAdapter mAdapter;




    /**
     * setDbDataModelList replaces this list whole rather than editing it. The handler reads
     * whichever list is current when message 1 arrives.
     */
    public List<DBDataModel> dbDataModelList = new ArrayList<DBDataModel>();
    // Counts the searches started, so that an older result can't replace a newer one.
    AtomicInteger searchCount = new AtomicInteger();

    /**
     * Fires on each connectivity change. On a connected network it sets up the banner and
     * interstitial through Utility and shows the ad view; otherwise it hides the view.
     */
    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo currentNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (currentNetworkInfo.isConnected()) {
                Utility.setAdmob(mContext);
                Utility.setInterstitialAd(mContext,1000);
                Utility.displayInterstitial(2000);
                view.setVisibility(View.VISIBLE);

            } else
                view.setVisibility(View.GONE);
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_whole_quran);
        mContext = this;
        view = findViewById(R.id.admov_view);
        // Registered here and unregistered in onDestroy, so the receiver is active from creation
        // until destruction.
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Workers post only codes here, so every view change runs on the main thread. Code 0 shows
        // the spinner, 1 shows the count and rebinds the list, and 2 only hides the spinner.
        mUiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        activityIndicator.smoothToShow();
                        break;

                    case 1:

                        // With zero matches a fixed text is shown. Otherwise the match count is
                        // shown in Bangla digits. Either way the list is handed to the adapter.
                        if (dbDataModelList.size() == 0)
                            matchCountTV.setText("\u0995\u09cb\u09a8 \u0986\u09af\u09bc\u09be\u09a4 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ae\u09bf\u09b2 \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964");
                        else {
                            matchCountTV.setText(Utility.getBanglaNumberFromString("" + dbDataModelList.size()) + " \u099f\u09bf \u0986\u09af\u09bc\u09be\u09a4 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ae\u09bf\u09b2 \u09aa\u09be\u0993\u09af\u09bc\u09be \u0997\u09c7\u099b\u09c7");
                        }
                        // The adapter holds its own reference, so it must be pointed at the new
                        // list before notifyDataSetChanged. Notifying alone would redraw the old
                        // results.
                        mAdapter.reinitilizeDataset(dbDataModelList);
                        mAdapter.notifyDataSetChanged();
                        activityIndicator.smoothToHide();

                        break;
                    case 2:
                        activityIndicator.smoothToHide();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Runs after mUiHandler exists, because the text watcher it installs posts to that
        // handler.
        initializeIDs();


    }
    private Handler mUiHandler;

    /**
     * Declare ImageView variables
     */
    ImageView toolbarBackImageView,toolbarSearchImageView;
    ProgressDialog progressDialog;
    private RecyclerView.LayoutManager mLayoutManager;
    // The search field's debounce timer, cancelled in onDestroy.
    private Timer timer=new Timer();


    EditText toolbarSearchField;
    TextView toolbarTitle;
    AVLoadingIndicatorView activityIndicator;
    TextView matchCountTV;

    private void initializeIDs() {
        // The shared toolbar layout is set up for typing: the title and search icon are hidden and
        // the text field is shown.
        toolbarTitle = findViewById(R.id.SSVT_Title_TV);
        toolbarTitle.setVisibility(View.GONE);


        toolbarBackImageView = findViewById(R.id.SSVT_BackIV);
        toolbarSearchImageView = findViewById(R.id.SSVT_SearchIV);
        toolbarSearchImageView.setVisibility(View.GONE);


        toolbarSearchField = findViewById(R.id.SSVT_SearchField);
        toolbarSearchField.setVisibility(View.VISIBLE);

        activityIndicator = findViewById(R.id.avi);
        activityIndicator.setVisibility(View.VISIBLE);
        // The view with the bismillah id is reused here to show the match count.
        matchCountTV = findViewById(R.id.bismillah_text_view);

        toolbarSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            private final long DELAY = 1000;

            // Debounce: search only after typing has paused for DELAY ms
            @Override
            public void afterTextChanged(final Editable s) {
                // A cancelled java.util.Timer accepts no new tasks, so each keystroke replaces it,
                // and this also drops the previous pending search. For example, typing three
                // letters 300 ms apart runs a single search, one second after the last letter.
                timer.cancel();
                timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {

                                // The field is read when the timer fires, not taken from s, so the
                                // search uses the text as it stands after the pause.
                                if(toolbarSearchField.getText().toString().length()>0)
                                    searchAyatByString(toolbarSearchField.getText().toString());
                                else {
                                    // Clearing the text only hides the spinner; the last result
                                    // list and count stay on screen.
                                    mUiHandler.sendEmptyMessage(2);
                                }
                            }
                        },
                        DELAY
                );
            }
        });

        toolbarBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        // The adapter starts with the same list object as dbDataModelList, which stays empty until
        // a search finishes.
        mRecyclerView = findViewById(R.id.activity_searchwholequran_recycler_view);
        mAdapter = new SearchWholeQuranAdapter(SearchWholeQuranActivity.this, dbDataModelList);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);

    }



    /**
     * Shows the spinner, then queries on a new thread. The key is wrapped in % so it matches
     * anywhere in the text; "abc" becomes "%abc%". Each call starts its own thread, so overlapping
     * searches may finish in any order, and only the newest one's result is kept.
     */
    private void searchAyatByString(final String searchKey) {
        // Taken on the timer thread before the worker starts, so a search started later gets a
        // higher number.
        final int searchNo = searchCount.incrementAndGet();
        mUiHandler.sendEmptyMessage(0);
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The wrapped key reaches the database as a bound argument.
                    // SuraListActivity.gdbHandler is the shared handler from that activity.
                    setDbDataModelList(searchNo, SuraListActivity.gdbHandler.getAyatOfWholeQuran("%"+searchKey+"%"));
                    // Sent even when an older result was dropped; the handler then just redraws
                    // the current list.
                    mUiHandler.sendEmptyMessage(1);
                }catch (Exception e){
                    // On failure no message 1 is sent, so the spinner shown by message 0 stays
                    // until a later search or an empty field hides it.
                    e.printStackTrace();
                }

            }
        });
        thread.start();


    }

    /**
     * Keeps a search's result only while no newer search was started after it.
     */
    private synchronized void setDbDataModelList(int searchNo, List<DBDataModel> result) {
        // synchronized stops two workers from interleaving this check and write. For example, when
        // search 4 finishes after search 5 has started, the count is 5, so search 4's list is
        // dropped however late it finishes.
        if (searchNo == searchCount.get()) dbDataModelList = result;
    }

    enum SearchStatus{
        start,
        end
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Utility.adView is shared static state, so each lifecycle step checks it for null before
        // resuming, pausing or destroying the banner.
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
        // Pairs with the registration in onCreate. The timer cancel below drops any search still
        // waiting out its delay.
        unregisterReceiver(mConnReceiver);
        timer.cancel();
        if (Utility.adView != null) {
            Utility.adView.destroy();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that the activity's text views pick up its
        // configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
