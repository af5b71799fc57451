/*
 * Feeds a RecyclerView of sura rows. Each row shows the title and subtitle of one
 * SuraListDataModel, and tapping either text reports that row's sura number through
 * SuraListInterface.clickedAt. The list is held by reference, and reinitilizeDataset swaps it
 * without notifying, so the caller notifies the adapter afterwards. A typeface lookup reads a
 * stored font index from SharedPreference and loads the matching font file from the assets named
 * in SuraListActivity.fontList.
 */
package com.lordatix.banglaquran.activity.SuraList;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.utility.SharedPreference;

import java.util.List;

public class SuraListAdapter extends RecyclerView.Adapter<SuraListAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so changes the owner makes to this list show here after a
     * notify call.
     */
    private List<SuraListDataModel> suraListDataModelList;
    private Context mContext;
    private SuraListInterface suraListInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView banglaTitleTV, banglaSubTitleTV;

        public MyViewHolder(View view) {
            super(view);
            banglaTitleTV = view.findViewById(R.id.sura_list_recycler_view_bangla_title_tv);
            banglaSubTitleTV = view.findViewById(R.id.sura_list_recycler_view_bangla_subtitle_tv);
        }
    }


    public SuraListAdapter(Context mContext, SuraListInterface suraListInterface, List<SuraListDataModel> suraListDataModelList) {
        this.mContext = mContext;
        this.suraListInterface = suraListInterface;
        this.suraListDataModelList = suraListDataModelList;
    }

    /**
     * Only replaces the reference; no notify call is made here, so the rows on screen stay as they
     * were until the caller notifies.
     */
    public void reinitilizeDataset(List<SuraListDataModel> suraListDataModelList) {
        this.suraListDataModelList = suraListDataModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_sura_list_recycler_view_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SuraListDataModel suraListDataModel = suraListDataModelList.get(position);
        holder.banglaTitleTV.setText(suraListDataModel.getSuraBanglaTitle());
        holder.banglaSubTitleTV.setText(suraListDataModel.getSuraBanglaSubTitle());
        // The position is captured at bind time, but the model is looked up at click time, so
        // after reinitilizeDataset a tap reads whatever model now sits at that index; the value
        // reported is getSuraNo, e.g. index 0 holding sura 1 reports 1.
        holder.banglaTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suraListInterface.clickedAt(suraListDataModelList.get(position).getSuraNo());
            }
        });
        // The subtitle is a second tap target that reports the same sura as the title.
        holder.banglaSubTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suraListInterface.clickedAt(suraListDataModelList.get(position).getSuraNo());
            }
        });

    }

    private void showPopupMenu(View view) {
    }

    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list reference, so the count changes as soon as reinitilizeDataset
        // swaps in a different list.
        return suraListDataModelList.size();
    }

    /**
     * Maps each ASCII digit to its Bengali digit and joins them, e.g. "114" gives "১১৪"; any other
     * character maps to the empty string and is dropped, so "1a" gives "১", and a null argument
     * throws at toCharArray.
     */
    private String getBanglaNumberFromString(String engNumber) {
        char[] charArray = engNumber.toCharArray();
        String banglaNumber = "";
        for (int i = 0; i < charArray.length; i++) {
            String bnNumber = "";
            switch (charArray[i]) {
                case '0':
                    bnNumber = "০";
                    break;
                case '1':
                    bnNumber = "১";
                    break;
                case '2':
                    bnNumber = "২";
                    break;
                case '3':
                    bnNumber = "৩";
                    break;
                case '4':
                    bnNumber = "৪";
                    break;
                case '5':
                    bnNumber = "৫";
                    break;
                case '6':
                    bnNumber = "৬";
                    break;
                case '7':
                    bnNumber = "৭";
                    break;
                case '8':
                    bnNumber = "৮";
                    break;
                case '9':
                    bnNumber = "৯";
                    break;
            }
            banglaNumber = banglaNumber + bnNumber;
        }
        return banglaNumber;
    }


    /**
     * Uses the stored index as a position in SuraListActivity.fontList and loads the asset
     * "fonts/" plus that name; an index outside fontList's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public Typeface getFontIndexTypeFace() {
        int index = SharedPreference.getIntValue(mContext, SuraListActivity.BANGLA_QURAN_FONT_KEY);
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/"
                + SuraListActivity.fontList[index]);

    }
}
