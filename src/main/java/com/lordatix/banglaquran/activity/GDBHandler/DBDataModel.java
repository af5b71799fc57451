/*
 * Holds one ayat row as read from the QURAN table, keeping the sura number, ayat number and text
 * all as strings, set through setters and read back through getters.
 */
package com.lordatix.banglaquran.activity.GDBHandler;

public class DBDataModel {

    String suraNo;
    String  ayatNo;
    String ayatText;

    public void setSuraNo(String suraNo) {
        this.suraNo = suraNo;
    }

    public void setAyatNo(String ayatNo) {
        this.ayatNo = ayatNo;
    }

    public void setAyatText(String ayatText) {
        this.ayatText = ayatText;
    }

    public String getSuraNo() {

        return suraNo;
    }

    public String getAyatNo() {
        return ayatNo;
    }

    public String getAyatText() {
        return ayatText;
    }
}
