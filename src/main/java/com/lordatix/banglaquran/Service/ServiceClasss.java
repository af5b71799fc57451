/*
 * Imports the bundled ayat CSV into the database on a background thread each time the service is
 * started. Each row is split into sura number, ayat number and text and passed to the shared
 * handler on SuraListActivity. Progress goes out as a "UI_UPDATE" broadcast and is also stored
 * under "AYAT_SAVED"; after the last row a "UI_UPDATE_COMPLETE" broadcast is sent and the service
 * stops itself.
 */
package com.lordatix.banglaquran.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import au.com.bytecode.opencsv.CSVReader;

import com.lordatix.banglaquran.activity.GDBHandler.DBDataModel;
import com.lordatix.banglaquran.activity.SuraList.SuraListActivity;
import com.lordatix.banglaquran.utility.GLog;
import com.lordatix.banglaquran.utility.SharedPreference;

import java.io.IOException;
import java.io.InputStreamReader;

public class ServiceClasss extends Service {

    Context context;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The application context is passed in, and runInBackground uses this parameter rather
        // than the field, which only the second constructor sets.
        runInBackground(getApplicationContext());
        // START_STICKY asks the system to recreate the service if it is killed, which calls
        // onStartCommand again and begins a fresh import from the first row.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public ServiceClasss() {
        super();
    }

    public ServiceClasss(Context context) {
        super();
        this.context = context;
    }


    public void runInBackground(Context context) {
        // The flag is stored before the thread starts, so it already reads true while rows are
        // still being imported.
        SharedPreference.setBooleanValue(context, "IS_DB_INITIALIZED",true);
        Thread background = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    InputStreamReader csvStreamReader = new InputStreamReader(context.getAssets().open("quran_bangla.csv"));
                    CSVReader reader = new CSVReader(csvStreamReader);
                    String[] nextLine;

                    // Counts from 1, so each broadcast value equals the number of rows handed to
                    // addAyat so far.
                    int progress = 1;
                    while ((nextLine = reader.readNext()) != null) {
                        // the CSV reader splits on commas inside the ayat text, so join the rest back
                        String extensionOfText = "";
                        if (nextLine.length > 1) {
                            for (int i = 1; i < nextLine.length; i++) {
                                extensionOfText += "," + nextLine[i];
                            }
                        }

                        // The pipe is escaped because split takes a regular expression; example: a
                        // first field "1|1|abc" gives sura "1", ayat "1" and text "abc", and a
                        // field with fewer than three parts throws.
                        String[] parts = nextLine[0].split("\\|");

                        DBDataModel dbDataModel = new DBDataModel();

                        dbDataModel.setSuraNo(parts[0]);
                        dbDataModel.setAyatNo(parts[1]);
                        dbDataModel.setAyatText(parts[2] + extensionOfText);
                        SuraListActivity.gdbHandler.addAyat(dbDataModel);

                        Intent intent = new Intent("UI_UPDATE");
                        intent.putExtra("PROGRESS",progress);
                        context.sendBroadcast(intent);
                        SharedPreference.setIntValue(context,"AYAT_SAVED",progress);
                        GLog.logMsg("progress",""+progress);

                        progress++;
                    }
                    // closes the asset stream too
                    reader.close();


                    Intent intent = new Intent("UI_UPDATE_COMPLETE");
                    intent.putExtra("UI_UPDATE_COMPLETE", true);
                    context.sendBroadcast(intent);
                    stopSelf();

                } catch (IOException ex) {
                    ex.printStackTrace();
                    // Starts the whole import again on a new thread from the first row, so rows
                    // saved before the failure are passed to addAyat again.
                    runInBackground(context);
                }
            }
        });
        background.start();
    }
}
