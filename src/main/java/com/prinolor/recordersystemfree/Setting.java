package com.prinolor.recordersystemfree;

import android.content.Context;
import android.preference.PreferenceManager;

/** The user's recording settings, read from the default SharedPreferences. */
public class Setting {

	/** Whether recording starts as soon as a call is answered; true when unset. */
	public static boolean getAutoRecording(Context context) {
		// Read on each call, so a changed setting applies from the next call on.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("auto_recording", true);
	}

	/** Whether the floating record button is shown; otherwise a notification stands in for it. True when unset. */
	public static boolean getAutoShowUI(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("auto_show_ui", true);
	}
}
