/*
 * Shows the ayat of one sura in a RecyclerView and lets the user filter them by text from the
 * toolbar. The sura number arrives as the "SURA_NO" extra. onCreate builds a main-thread Handler,
 * wires the views, then starts a background load through SuraListActivity.gdbHandler.getSura. Each
 * search keystroke starts another background query with getAyatOfSura. Every worker stores its
 * result with setAyatModelList, which keeps it only if no newer query began, then sends message 1
 * so the handler gives ayatModelList to the adapter on the UI thread. A connectivity receiver sets
 * up ads and shows the ad view while connected, and hides it otherwise.
 */
package com.lordatix.banglaquran.activity.SuraView;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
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
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.activity.GDBHandler.DBDataModel;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SuraViewActivity extends AppCompatActivity {
    Context mContext;
    EditText toolbarSearchField;
    TextView toolbarTitle, bismillahTV;
    ImageView toolbarBackImageView, toolbarSearchImageView;
    int suraNo;
    ProgressDialog progressDialog;
    private Handler mUiHandler;
    private RecyclerView mRecyclerView;
    private AlbumsAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Replaced whole by setAyatModelList from worker threads and read by the handler on the UI
     * thread; the adapter sees a new list only when message 1 hands it over.
     */
    public List<DBDataModel> ayatModelList = new ArrayList<DBDataModel>();
    // Counts the loads and searches started, so that an older result can't replace a newer one.
    AtomicInteger queryCount = new AtomicInteger();
    /**
     * The ad container; mConnReceiver shows it while connected and hides it otherwise.
     */
    View view;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura_view_main);
        mContext = this;
        view = findViewById(R.id.admov_view);
        // view is looked up before this registration because the receiver uses it; the matching
        // unregister is in onDestroy.
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Falls back to sura 1 when the extra is missing.
        suraNo = getIntent().getIntExtra("SURA_NO", 1);
        // Created on the main thread, so handleMessage runs on the UI thread. Worker threads send
        // what = 1 after their query, and ayatModelList is handed to the adapter here.
        mUiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // ayat list loaded
                    case 1:
                        mAdapter.reinitilizeDataset(ayatModelList);
                        mAdapter.notifyDataSetChanged();
                        // The dialog is created and shown in initializeData before any worker
                        // starts, so it exists here; search results that arrive after it has
                        // closed skip the dismiss.
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // initializeIDs must run first because it creates mAdapter, which the handler uses once
        // initializeData's worker reports back.
        initializeIDs();
        initializeData();
    }

    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo currentNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if(currentNetworkInfo.isConnected()) {
                Utility.setAdmob(mContext);
                Utility.setInterstitialAd(mContext, 1000);
                Utility.displayInterstitial(2000);
                view.setVisibility(View.VISIBLE);
            }
            else {
                view.setVisibility(View.GONE);
            }
        }
    };

    private void initializeIDs() {
        toolbarTitle = findViewById(R.id.SSVT_Title_TV);
        toolbarBackImageView = findViewById(R.id.SSVT_BackIV);
        toolbarSearchImageView = findViewById(R.id.SSVT_SearchIV);
        toolbarSearchField = findViewById(R.id.SSVT_SearchField);
        bismillahTV = findViewById(R.id.bismillah_text_view);
        // Sura 1 and sura 9 hide the separate bismillah line; every other sura shows it.
        if(suraNo == 1 || suraNo == 9) {
            bismillahTV.setVisibility(View.GONE);
        }


        // Each tap swaps which of the title and the search field is visible, so after a tap one is
        // shown and the other is gone.
        toolbarSearchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarTitle.getVisibility() == View.VISIBLE) {
                    toolbarTitle.setVisibility(View.GONE);
                    toolbarSearchField.setVisibility(View.VISIBLE);
                } else {
                    toolbarTitle.setVisibility(View.VISIBLE);
                    toolbarSearchField.setVisibility(View.GONE);
                }
            }
        });
        toolbarSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including deleting down to an empty field, starts a new query; an
                // empty field searches with the pattern "%%".
                searchStringToDB(toolbarSearchField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Sura numbers start at 1 and the shared list at index 0, so sura 3 reads index 2;
        // SuraListActivity.suraListDataModelList must already hold at least suraNo entries.
        toolbarTitle.setText(SuraListActivity.suraListDataModelList.get(suraNo - 1).getSuraBanglaTitle());
        toolbarBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.activity_suraview_recycler_view);
        mAdapter = new AlbumsAdapter(this, ayatModelList);

        // Declares that the RecyclerView's own size doesn't depend on its contents, so data
        // changes don't force a relayout of the view itself.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    private void searchStringToDB(final String searchKey) {
            // Taken on the UI thread before the worker starts, so query numbers follow keystroke
            // order even when workers finish out of order; e.g. after the initial load's 1, typing
            // "ab" gives queries 2 and 3, and a late result for 2 is dropped.
            final int queryNo = queryCount.incrementAndGet();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The result replaces the ayatModelList reference, unless a newer query
                        // was started, and the handler then passes it to the adapter.
                        setAyatModelList(queryNo, SuraListActivity.gdbHandler.getAyatOfSura(suraNo, "%"+searchKey+"%"));
                        // Sent even when the result was dropped as stale; the handler then just
                        // rebinds the current list.
                        mUiHandler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        // A failed search sends no message, so the list keeps showing the previous
                        // result.
                        e.printStackTrace();
                    }
                }
            });
            thread.start();


    }

    private void initializeData() {


            // Shown before the worker starts so the handler's dismiss finds a dialog; its title
            // and message are fixed Bengali strings.
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("লোড হচ্ছে");
            progressDialog.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন।");
            progressDialog.show();




        // This first query normally gets number 1; a search started before its result arrives
        // makes that result stale.
        final int queryNo = queryCount.incrementAndGet();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setAyatModelList(queryNo, SuraListActivity.gdbHandler.getSura(suraNo));
                    mUiHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Not retried here, off the UI thread: the handler closes the dialog.
                    mUiHandler.sendEmptyMessage(1);
                }
            }
        });
        thread.start();

    }

    /**
     * Keeps a query's result only while no newer load or search was started after it.
     */
    private synchronized void setAyatModelList(int queryNo, List<DBDataModel> result) {
        // Synchronized so two workers don't interleave their check and store; a stale queryNo
        // leaves ayatModelList unchanged.
        if (queryNo == queryCount.get()) ayatModelList = result;
    }



    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

/**
 * RecyclerView item decoration - give equal margin around grid item
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column is the position modulo spanCount, e.g. position 5 with 3 spans falls in
        // column 2.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With edges, the left inset shrinks and the right inset grows across a row, so
            // neighbouring insets add up to spacing and the outer sides get the full spacing; with
            // spanCount 3 and spacing 30, column 0 gets 30 and 10, column 1 gets 20 and 20, column
            // 2 gets 10 and 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
            }
        } else {
            // Without edges, the outer sides get 0 while inner gaps still add up to spacing; with
            // spanCount 3 and spacing 30, column 0 gets 0 and 20, column 1 gets 10 and 10, column
            // 2 gets 20 and 0, and integer division truncates any remainder.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
            }
        }
    }
}


    @Override
    protected void onResume() {
        super.onResume();
        // adView is shared through Utility, so each lifecycle step guards against it being null.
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
            // onStop pauses as well as onPause; in both, the pause comes before the super call,
            // while onResume resumes after it.
            Utility.adView.pause();
        }
        super.onStop();
    }


    @Override
    protected void onDestroy() {

        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(mConnReceiver);
        // Dismissed so the dialog doesn't outlive the window if the activity ends during the load.
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (Utility.adView != null) {
            Utility.adView.destroy();
        }
        System.gc();
        super.onDestroy();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets that library apply custom
        // fonts to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
