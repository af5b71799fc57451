/*
 * Holds one search result: the sura and ayat numbers as ints, unlike the strings in DBDataModel,
 * plus the ayat text. Unset numbers read as 0 and unset text as null.
 */
package com.lordatix.banglaquran.activity.SearchWholeQuran;

public class SearchWholeQuranDataModel {
    private int ayatNo,suraNo;
    private String ayatText;

    public void setAyatNo(int ayatNo) {
        this.ayatNo = ayatNo;
    }

    public void setSuraNo(int suraNo) {
        this.suraNo = suraNo;
    }

    public void setAyatText(String ayatText) {
        this.ayatText = ayatText;
    }

    public int getAyatNo() {

        return ayatNo;
    }

    public int getSuraNo() {
        return suraNo;
    }

    public String getAyatText() {
        return ayatText;
    }
}
