/*
 * Callback that reports a tapped sura row; the int it receives is the row's sura number, not its
 * adapter position.
 */
package com.lordatix.banglaquran.activity.SuraList;

public interface SuraListInterface {
    public void clickedAt(int position);
}
