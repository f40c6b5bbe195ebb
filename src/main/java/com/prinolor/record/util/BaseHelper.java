/*
 * Gates debug logging behind a compile-time flag and exposes whether the build is the free
 * edition.
 */
package com.prinolor.record.util;

import android.util.Log;

public class BaseHelper {

    //需要打印日志
    private static final boolean ISDEBUG = false;

    /**
     * product or free
     */
    public static final boolean IS_FREE = true;

    public static void DebugLog(String tag, String msg) {
        if (ISDEBUG) {
            Log.d(tag, msg);
        }
    }

}
