/*
 * Drives the app through Robolectric the way the phone does: each test sets preferences, sends a
 * phone-state broadcast and idles the main looper so the app's receivers have run before the
 * assertions. The window comes from the shadow window manager, the recorder from
 * RecordManagerService's private static field, and the timer text from ShowInfoView.info. Unset
 * preferences give auto recording on, the button shown and mode 0.
 */
package com.prinolor.recordersystemfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A call as the phone reports it to the app's manifest receiver, and what the app does with it. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordingTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

	/**
	 * Sends IDLE after each test, which the call-end test shows releases the recorder, clears
	 * isRecording and removes the window, so static state from one test doesn't reach the next.
	 */
	@After
	public void endCall() {
		phoneState(TelephonyManager.EXTRA_STATE_IDLE);
	}

	@Test
	public void answeredCallOpensButtonAndRecordsAtOnceInUserMode() {
		// Mode 1 is the microphone with speakerphone on; commit writes the setting synchronously,
		// before the broadcast reads it.
		settings().putInt("record_mode", 1).commit();
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);

		View win = window();
		assertEquals(View.VISIBLE, win.getVisibility());
		assertEquals(R.drawable.ly2, background(win));
		assertEquals(View.VISIBLE, timer(win).getVisibility());
		assertTrue(RecordManagerService.isRecording);
		assertEquals(MediaRecorder.AudioSource.MIC, recorder().getAudioSource());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder().getState());
		assertTrue(audio.isSpeakerphoneOn());
		// setMixVolume halves the maximum with integer division, so a maximum of 7 would expect 3.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
	}

	@Test
	public void withoutAutoRecordTapStartsThenPausesAndResumes() {
		// Mode 2 with auto recording off: answering only opens the button, and the first tap
		// raises the call volume to its maximum and starts recording.
		settings().putBoolean("auto_recording", false).putInt("record_mode", 2).commit();
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		View win = window();
		assertEquals(R.drawable.ly1, background(win));
		assertFalse(RecordManagerService.isRecording);

		tap(win);
		assertEquals(R.drawable.ly2, background(win));
		assertEquals(View.VISIBLE, timer(win).getVisibility());
		assertTrue(RecordManagerService.isRecording);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

		tap(win);
		assertEquals(R.drawable.zt1, background(win));
		assertEquals(View.GONE, timer(win).getVisibility());

		tap(win);
		assertEquals(R.drawable.ly2, background(win));
		assertEquals(View.VISIBLE, timer(win).getVisibility());
	}

	@Test
	public void inApiModeTapWhileRecordingChangesNothing() {
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		View win = window();
		ShadowMediaRecorder recorder = recorder();
		assertEquals(MediaRecorder.AudioSource.VOICE_CALL, recorder.getAudioSource());

		tap(win);
		assertEquals(R.drawable.ly2, background(win));
		// assertSame on the shadow shows the tap neither paused nor replaced the MediaRecorder,
		// since a new recorder would have its own shadow.
		assertSame(recorder, recorder());
		assertTrue(RecordManagerService.isRecording);
	}

	/**
	 * RefusedRecorder makes MediaRecorder.start throw, after which RecordManagerService.start
	 * releases the recorder and rethrows; the call must leave the button at ly1, no timer and
	 * isRecording false.
	 */
	@Test
	@Config(shadows = RefusedRecorder.class)
	public void refusedApiRecordingLeavesTheButtonReadyAndNoTimer() throws InterruptedException {
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		View win = window();
		assertEquals(R.drawable.ly1, background(win));
		assertEquals(View.GONE, timer(win).getVisibility());
		assertFalse(RecordManagerService.isRecording);
		// After 300 ms the text is still empty, so no timer was started for the failed recording.
		Thread.sleep(300);
		assertEquals("", timer(win).info);
	}

	/** A phone that refuses to record the call. */
	@Implements(MediaRecorder.class)
	public static class RefusedRecorder extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void start() {
			throw new IllegalStateException("start failed");
		}
	}

	@Test
	public void timerCountsWhileRecordingAndHoldsPauseTextWhilePaused() throws InterruptedException {
		settings().putInt("record_mode", 1).commit();
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		View win = window();
		ShowInfoView timer = timer(win);
		awaitInfo(timer, "00:01");

		tap(win);
		String pause = context.getString(R.string.playlist_record_pause);
		awaitInfo(timer, pause);
		// The pause text must hold through 1.5 s, so the timer writes no times while paused.
		Thread.sleep(1500);
		assertEquals(pause, timer.info);

		tap(win);
		Thread.sleep(300);
		// Only 00:01 or 00:02 passes, so after resuming the count goes on from the pause instead
		// of starting again at 00:00; the message shows the value seen on failure.
		assertTrue(timer.info, timer.info.matches("00:0[12]"));
	}

	@Test
	public void draggingTheButtonMovesTheWindow() {
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		View win = window();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) win.getLayoutParams();
		int x = params.x;
		int y = params.y;

		View button = win.findViewById(R.id.phone_button);
		// Down at (10,10) then a move to (40,25) is a drag of 30 right and 15 down, which the
		// window's layout x and y must follow exactly.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 25, 0));

		params = (WindowManager.LayoutParams) window().getLayoutParams();
		assertEquals(x + 30, params.x);
		assertEquals(y + 15, params.y);
	}

	@Test
	public void hiddenButtonPostsNotificationWhoseTapRecordsOnce() {
		// With the button hidden and auto recording off, the window is still added but GONE, and a
		// single notification stands in for the button.
		settings().putBoolean("auto_show_ui", false).putBoolean("auto_recording", false).putInt("record_mode", 2).commit();
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		assertEquals(View.GONE, window().getVisibility());
		assertFalse(RecordManagerService.isRecording);

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		// The notification's PendingIntent keeps the Intent it wraps; starting the service with it
		// acts as the user's tap, and mode 2 records from the microphone.
		Intent tapped = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		Robolectric.buildService(RecordManagerService.class, tapped).create().startCommand(0, 1);
		assertTrue(RecordManagerService.isRecording);
		ShadowMediaRecorder recorder = recorder();
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());

		// A second start while isRecording is true is skipped by onStartCommand, so the recorder
		// must be the same object.
		Robolectric.buildService(RecordManagerService.class, tapped).create().startCommand(0, 2);
		assertSame(recorder, recorder());
	}

	@Test
	public void callEndStopsAndSavesTheRecordingAndClosesTheWindow() {
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		ShadowMediaRecorder recorder = recorder();

		phoneState(TelephonyManager.EXTRA_STATE_IDLE);
		assertTrue(windows().getViews().isEmpty());
		assertFalse(RecordManagerService.isRecording);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		RecordDBAdapter db = new RecordDBAdapter(context).open();
		List<ContentValues> rows = db.findAll();
		db.close();
		// Exactly one row is saved; with no ringing or outgoing broadcast the call is stored as
		// incoming, and its date text has stopRecord's yyyy-MM-dd HH:mm:ss format.
		assertEquals(1, rows.size());
		assertEquals("incoming", rows.get(0).getAsString(RecordDBAdapter.KEY_ORIENT));
		assertEquals("unknow", rows.get(0).getAsString(RecordDBAdapter.KEY_PHONENUM));
		assertEquals(recorder.getOutputPath(), rows.get(0).getAsString(RecordDBAdapter.KEY_FILEPATH));
		assertTrue(rows.get(0).getAsString(RecordDBAdapter.KEY_RECORDDATETIME).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void ringingAndOutgoingCallOnlyLog() {
		phoneState(TelephonyManager.EXTRA_STATE_RINGING);
		context.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550100"));
		// sendBroadcast only queues the outgoing-call intent; idling the looper delivers it before
		// checking that neither broadcast opened a window or started recording.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(windows().getViews().isEmpty());
		assertFalse(RecordManagerService.isRecording);
	}

	private void phoneState(String state) {
		context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences.Editor settings() {
		return PreferenceManager.getDefaultSharedPreferences(context).edit();
	}

	private ShadowWindowManagerImpl windows() {
		return Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
	}

	private View window() {
		List<View> views = windows().getViews();
		assertEquals(1, views.size());
		return views.get(0);
	}

	/**
	 * The resource id the phone button's current background was loaded from, which tells the
	 * ready, recording and paused states apart.
	 */
	private static int background(View win) {
		return shadowOf(win.findViewById(R.id.phone_button).getBackground()).getCreatedFromResId();
	}

	private static ShowInfoView timer(View win) {
		return (ShowInfoView) win.findViewById(R.id.record_time);
	}

	/**
	 * Reads the private static recorder by reflection and fails when no recording has been
	 * started.
	 */
	private static ShadowMediaRecorder recorder() {
		MediaRecorder recorder = ReflectionHelpers.getStaticField(RecordManagerService.class, "recorder");
		assertNotNull(recorder);
		return shadowOf(recorder);
	}

	/** A press and release on one spot of the floating button. */
	private static void tap(View win) {
		View button = win.findViewById(R.id.phone_button);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The release lands one pixel from the press and must still count as a tap, not a drag,
		// for the toggle tests to pass.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 11, 11, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls every 50 ms for at most 60 tries, about 3 s, since the timer thread updates info on
	 * its own schedule.
	 */
	private static void awaitInfo(ShowInfoView timer, String expected) throws InterruptedException {
		for (int i = 0; i < 60 && !expected.equals(timer.info); i++)
			Thread.sleep(50);
		assertEquals(expected, timer.info);
	}
}
