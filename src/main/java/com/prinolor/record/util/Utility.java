package com.prinolor.record.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Contacts;
import android.provider.ContactsContract.PhoneLookup;

import com.prinolor.recordersystemfree.RecordManagerService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Phone, contact and settings helpers shared by the recorder. */
public class Utility {

	private static final String TAG = "Utility";
	/**
	 * Created eagerly and holds no state, so every caller shares this one instance.
	 */
	private static final Utility instance = new Utility();

	public static Utility getInstance() {
		return instance;
	}

	public static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** The contact's name for a number, or null when no contact has it. */
	public static String lookupName(Context context, String number) {
		// Uri.encode keeps characters such as '+' or '#' in the number from breaking the path
		// segment.
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		return queryName(context, uri, PhoneLookup.DISPLAY_NAME);
	}

	/** The same as lookupName, through the contacts API of SDK 4 and lower. */
	@SuppressWarnings("deprecation")
	public static String lookupLowName(Context context, String number) {
		Uri uri = Uri.withAppendedPath(Contacts.Phones.CONTENT_FILTER_URL, Uri.encode(number));
		return queryName(context, uri, Contacts.Phones.NAME);
	}

	private static String queryName(Context context, Uri uri, String column) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { column }, null, null, null);
		// A null cursor from the resolver is reported the same as no match: null.
		if (cursor == null)
			return null;
		try {
			// Only the one column is asked for, so the name is always at index 0; the first match
			// wins.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// Closed on both the match and the no-match path.
			cursor.close();
		}
	}

	/**
	 * The recording mode: 0 records the call through the API (VOICE_CALL), 1 the microphone with the
	 * speakerphone on, 2 the microphone with the call volume at its highest.
	 */
	public int getMode(Context context) {
		// An unset setting gives 0, the API mode.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("record_mode", 0);
	}

	/** Appends the bytes as one line to the log file beside the recordings. */
	public void printLog(byte[] line) {
		try {
			// true opens for append, so earlier lines stay; getRecordDir creates the folder if
			// needed.
			FileOutputStream out = new FileOutputStream(new File(RecordManagerService.getRecordDir(), "log.txt"), true);
			try {
				out.write(line);
				out.write('\n');
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Write failures are only logged; the caller never sees them.
			BaseHelper.DebugLog(TAG, e.toString());
		}
	}
}
