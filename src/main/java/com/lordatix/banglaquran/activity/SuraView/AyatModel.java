/*
 * Holds one ayat's number together with its Arabic and Bengali text, filled either by the
 * constructor or by the setters.
 */
package com.lordatix.banglaquran.activity.SuraView;

public class AyatModel {
    private int ayatNo;
    private String arabicText;
    private String banglaText;

    /**
     * Leaves ayatNo at 0 and both texts null until the setters run.
     */
    public AyatModel() {

    }

    public AyatModel(int ayatNo, String arabicText, String banglaText) {
        this.ayatNo = ayatNo;
        this.arabicText = arabicText;
        this.banglaText = banglaText;
    }

    public int getAyatNo() {
        return ayatNo;
    }

    public String getArabicText() {
        return arabicText;
    }


    public String getBanglaText() {
        return banglaText;
    }

    public void setAyatNo(int ayatNo) {
        this.ayatNo = ayatNo;
    }

    public void setArabicText(String arabicText) {
        this.arabicText = arabicText;
    }

    public void setBanglaText(String banglaText) {
        this.banglaText = banglaText;
    }
}
