/*
 * Holds one sura's number, title and subtitle, which SuraListAdapter reads when it binds a row and
 * when a tap reports the number.
 */
package com.lordatix.banglaquran.activity.SuraList;

public class SuraListDataModel {
    /**
     * Passed to SuraListInterface.clickedAt on a tap, and distinct from the row's index in the
     * list.
     */
    private int suraNo;
    private String suraBanglaTitle;
    private String suraBanglaSubTitle;
    /**
     * Leaves suraNo at 0 and both strings null until the setters fill them in.
     */
    public SuraListDataModel() {

    }
    public SuraListDataModel(int suraNo, String suraBanglaTitle, String suraBanglaSubTitle) {
        this.suraNo = suraNo;
        this.suraBanglaTitle = suraBanglaTitle;
        this.suraBanglaSubTitle = suraBanglaSubTitle;
    }

    public void setSuraNo(int suraNo) {
        this.suraNo = suraNo;
    }

    public void setSuraBanglaTitle(String suraBanglaTitle) {
        this.suraBanglaTitle = suraBanglaTitle;
    }

    public void setSuraBanglaSubTitle(String suraBanglaSubTitle) {
        this.suraBanglaSubTitle = suraBanglaSubTitle;
    }

    public int getSuraNo() {
        return suraNo;
    }

    public String getSuraBanglaTitle() {
        return suraBanglaTitle;
    }

    public String getSuraBanglaSubTitle() {
        return suraBanglaSubTitle;
    }
}
