/*
 * Runs one answered and ended call and then opens the buy page, printing what happens at each
 * stage instead of asserting, so the output shows the window count, the recording state, the saved
 * rows and the loaded URL.
 */
package com.prinolor.recordersystemfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Runs the app in its host, Robolectric, as the phone does: one answered and ended call, then the buy page.
 * Run with: mvn -q test -Dtest=RecorderStart
 */
@RunWith(RobolectricTestRunner.class)
public class RecorderStart {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));

		phoneState(context, TelephonyManager.EXTRA_STATE_OFFHOOK);
		// The counts are taken after the broadcast is handled, since phoneState idles the main
		// looper first.
		System.out.println("call answered: windows open " + windows.getViews().size()
				+ ", recording " + RecordManagerService.isRecording);
		phoneState(context, TelephonyManager.EXTRA_STATE_IDLE);
		System.out.println("call ended: windows open " + windows.getViews().size()
				+ ", recording " + RecordManagerService.isRecording);
		RecordDBAdapter db = new RecordDBAdapter(context).open();
		// findAll prints null when no row was saved.
		System.out.println("records saved: " + db.findAll());
		db.close();

		Intent buy = new Intent(context, WebViewActivity.class).putExtra("flag", "buy");
		// setup() creates, starts and resumes the activity, so it has run its start-up before the
		// last loaded URL is read.
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, buy).setup().get();
		WebView page = activity.findViewById(R.id.wv);
		System.out.println("buy page loaded: " + shadowOf(page).getLastLoadedUrl());
	}

	private static void phoneState(Context context, String state) {
		context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
