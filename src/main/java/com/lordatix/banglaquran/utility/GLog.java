/*
 * Writes error-level log messages only when the shared showLog switch is on.
 */
package com.lordatix.banglaquran.utility;

import android.util.Log;

public class GLog {

    public static boolean showLog=false;

    public static void logMsg(String tag,String msg){
        if(showLog)
        {
            Log.e(tag, msg);
        }
    }

}
