/*
 * Reacts to phone-state broadcasts by opening a floating window when a call goes off-hook, and
 * once the call returns to idle, stopping recording through RecordManagerService and removing that
 * window. One static window reference is shared between broadcasts, so repeated off-hook or idle
 * states neither open a second window nor close one twice.
 */
package com.prinolor.record.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.prinolor.recordersystemfree.RecordManagerService;
import com.prinolor.recordersystemfree.TableShowView;

public class TestBroadcast extends BroadcastReceiver {

    private static final String INCOMING_CALL_ACTION = "android.intent.action.PHONE_STATE";
    private static final String OUTGOING_CALL_ACTION = "android.intent.action.NEW_OUTGOING_CALL";

    /**
     * Kept static so it lasts from one broadcast to the next; null means no window is open.
     */
    private static TableShowView floatWin = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Appending an empty string turns a missing state extra into the text "null", which
        // matches no branch and falls to the final log.
        String phoneState = intent.getExtras().get(TelephonyManager.EXTRA_STATE)
                + "";
        Log.d("MainActivity", phoneState);

        if (phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {//挂断

            Log.d("MainActivity", "IDLE   " + (floatWin != null));

            if (floatWin != null) {//防止重复关闭
                RecordManagerService.stopRecord(context, floatWin);
                floatWin.remove();//悬浮窗关闭
                floatWin = null;
            }
        } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {//接听

            RecordManagerService.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (floatWin == null) {//防止重复打开
                floatWin = new TableShowView(context);//悬浮窗打开
                floatWin.show();
            }

        } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

            Log.d("MainActivity", "RINGING");
        } else {

            Log.d("MainActivity", "calling");
        }
    }
}
