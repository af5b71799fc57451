/*
 * Binds search results to RecyclerView rows. Each row shows the ayat text and, below it, the sura
 * name from SuraListActivity.indexList with the ayat number in Bangla digits. The activity owns
 * the list, and the adapter only keeps a reference that reinitilizeDataset swaps.
 */
package com.lordatix.banglaquran.activity.SearchWholeQuran;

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
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.utility.Utility;

import java.util.List;

public class SearchWholeQuranAdapter extends RecyclerView.Adapter<SearchWholeQuranAdapter.MyViewHolder> {


    private Context mContext;
    /**
     * Shared with the activity at construction rather than copied, so it always holds whatever
     * list the activity last handed over.
     */
    private List<DBDataModel> dbDataModelList;

    public SearchWholeQuranAdapter(Context mContext,List<DBDataModel> dbDataModelList) {
        this.mContext = mContext;
        this.dbDataModelList = dbDataModelList;
    }


    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged afterwards, as the
     * activity's handler does.
     */
    public void reinitilizeDataset(List<DBDataModel> dbDataModelList){
        this.dbDataModelList = dbDataModelList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleTV,subTitleTV;


        public MyViewHolder(View view) {
            super(view);
            titleTV = view.findViewById(R.id.search_whole_quran_recycler_row_title_tv);
            subTitleTV = view.findViewById(R.id.search_whole_quran_recycler_row_subtitle_tv);


        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_search_whole_quran_recycler_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DBDataModel dbDataModel = dbDataModelList.get(position);
        holder.titleTV.setText(dbDataModel.getAyatText());
        // Sura numbers start at 1 and indexList at 0, so sura 2 reads entry 1. A sura number that
        // is not a plain integer makes parseInt throw.
        holder.subTitleTV.setText("("+SuraListActivity.indexList[Integer.parseInt(dbDataModel.getSuraNo())-1]+", \u0986\u09af\u09bc\u09be\u09a4-"+
                Utility.getBanglaNumberFromString(dbDataModel.getAyatNo()) + ")");

    }

    private void showPopupMenu(View view) {
    }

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
        return dbDataModelList.size();
    }



    /**
     * Maps each ASCII digit d to the character at U+09E6 plus d. Any other character adds nothing
     * because its bnNumber stays empty, so "1:2" yields two characters. The result is rebuilt by
     * concatenation once per character.
     */
    private String  getBanglaNumberFromString(String engNumber){
        char arr[] = engNumber.toCharArray();
        String banglaNumber = "";
        for (int i=0;i<arr.length;i++){
            String bnNumber = "";
            switch (arr[i]){
                case '0':
                    bnNumber = "\u09e6";
                    break;
                case '1':
                    bnNumber = "\u09e7";
                    break;
                case '2':
                    bnNumber = "\u09e8";
                    break;

                case '3':
                    bnNumber = "\u09e9";
                    break;

                case '4':
                    bnNumber = "\u09ea";
                    break;

                case '5':
                    bnNumber = "\u09eb";
                    break;

                case '6':
                    bnNumber = "\u09ec";
                    break;

                case '7':
                    bnNumber = "\u09ed";
                    break;
                case '8':
                    bnNumber = "\u09ee";
                    break;

                case '9':
                    bnNumber = "\u09ef";
                    break;
            }
            banglaNumber = banglaNumber+bnNumber;
        }
        return banglaNumber;
    }

}
