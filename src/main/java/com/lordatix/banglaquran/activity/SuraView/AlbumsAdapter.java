/*
 * Binds a list of DBDataModel ayat records to RecyclerView cards. Each card shows the ayat number
 * in Bengali digits in parentheses, followed by the ayat text. SuraViewActivity creates the
 * adapter with its ayatModelList. After each background query, the activity passes the new list in
 * through reinitilizeDataset and then calls notifyDataSetChanged. On bind only banglaText is set;
 * arabicText is found but left as the layout defines it.
 */
package com.lordatix.banglaquran.activity.SuraView;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatix.banglaquran.R;
import com.lordatix.banglaquran.activity.GDBHandler.DBDataModel;

import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Shared by reference with SuraViewActivity until a query result replaces it through
     * reinitilizeDataset.
     */
    private List<DBDataModel> ayatModelList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView arabicText, banglaText;

        public MyViewHolder(View view) {
            super(view);
            arabicText = view.findViewById(R.id.arabic_tv);
            banglaText = view.findViewById(R.id.bangla_tv);
        }
    }


    public AlbumsAdapter(Context mContext, List<DBDataModel> ayatModelList) {
        this.mContext = mContext;
        this.ayatModelList = ayatModelList;
    }

    /**
     * Only swaps the reference; the activity's handler calls notifyDataSetChanged right after
     * this.
     */
    public void reinitilizeDataset(List<DBDataModel> ayatModelList) {
        this.ayatModelList = ayatModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        DBDataModel ayatModel = ayatModelList.get(position);
        // The int ayat number becomes a string by concatenation with "" and is then converted
        // digit by digit, e.g. ayat 12 with text T shows "(১২) T".
        holder.banglaText.setText("(" + getBanglaNumberFromString(""+ayatModel.getAyatNo())+ ") " +
                ayatModel.getAyatText());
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
        // Reads whichever list was passed in last, so it agrees with the cards on screen once the
        // notify that follows a swap has run.
        return ayatModelList.size();
    }

    /**
     * Uses the same digit mapping as the sura list adapter: each '0' to '9' becomes its Bengali
     * digit, any other character is dropped, and "" gives "".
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
}
