package com.prinolor.recordersystemfree;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.prinolor.record.util.Utility;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Records the call with one MediaRecorder and saves each finished recording in RecordDBAdapter. */
public class RecordManagerService extends Service {

	private static final String TAG = "RecordManagerService";

	/** Set by whoever starts a recording, cleared by stopRecord. */
	public static boolean isRecording = false;
	/** Set by TestBroadcast when a call is answered, which may come before the service is created. */
	public static AudioManager audioManager;

	private static MediaRecorder recorder;
	private static File recordFile;
	private static Date startTime;

	@Override
	public void onCreate() {
		super.onCreate();
		// Replaces any audio manager TestBroadcast set before the service existed.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	/** The notification's intent carries "notification_record": record in the user's mode, unless recording already. */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, a start without the flag, or a recording already running starts nothing,
		// so a second tap on the notification keeps the first recorder.
		if (intent != null && intent.getBooleanExtra("notification_record", false) && !isRecording) {
			int mode = Utility.getInstance().getMode(this);
			try {
				// A mode other than 0, 1 or 2 starts nothing and leaves isRecording false.
				if (mode == 2) {
					setMaxVolume();
					startRecord("unknow");
					// Set only after the start returns, so a failed start leaves isRecording
					// false.
					isRecording = true;
				} else if (mode == 1) {
					setMicrophone();
					setMixVolume();
					startRecord("unknow");
					isRecording = true;
				} else if (mode == 0) {
					startAPIRecord("unknow");
					isRecording = true;
				}
			} catch (Exception e) {
				// A refused start ends here, with no recorder kept and isRecording still false.
				Log.d(TAG, e.toString());
			}
		}
		// Not restarted after the service is killed, so a recording never resumes on its own.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** The folder that holds the recordings and the log. */
	public static File getRecordDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "CallRecorder");
		// Runs on each call; a folder that exists is left as it is.
		dir.mkdirs();
		return dir;
	}

	/** Records from the microphone. */
	public static void startRecord(String phone) throws IOException {
		start(MediaRecorder.AudioSource.MIC, phone);
	}

	/** Records both sides of the call through the API; not every phone allows it. */
	public static void startAPIRecord(String phone) throws IOException {
		start(MediaRecorder.AudioSource.VOICE_CALL, phone);
	}

	private static void start(int source, String phone) throws IOException {
		Date now = new Date();
		// Phone, then the start time to the second, e.g. unknow_20260101100000.3gp.
		File file = new File(getRecordDir(), phone + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now) + ".3gp");
		MediaRecorder r = new MediaRecorder();
		try {
			// MediaRecorder needs this order: source, format, encoder, file, prepare, start;
			// another order throws IllegalStateException.
			r.setAudioSource(source);
			r.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			r.setOutputFile(file.getAbsolutePath());
			r.prepare();
			r.start();
		} catch (IOException | RuntimeException e) {
			// A failed start releases its own recorder and leaves the fields of the last good
			// start untouched.
			r.release();
			throw e;
		}
		// The fields change only after start has succeeded.
		recorder = r;
		recordFile = file;
		startTime = now;
	}

	/**
	 * Needs a started recording; recorder is null before the first start and after stopRecord.
	 */
	public static void pauseRecord() {
		recorder.pause();
	}

	public static void resumeRecord() {
		recorder.resume();
	}

	public static void setMaxVolume() {
		audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
	}

	public static void setMicrophone() {
		audioManager.setSpeakerphoneOn(true);
	}

	public static void setMixVolume() {
		// Half the maximum, rounded down: a maximum of 5 gives 2.
		audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 2, 0);
	}

	/** At call end: stops the recording, if any, and saves it as a row for the call that view shows. */
	public static void stopRecord(Context context, TableShowView view) {
		if (!isRecording)
			return;
		// Cleared before the null check, so a flag set without a recorder is reset too.
		isRecording = false;
		if (recorder == null)
			return;
		recorder.stop();
		recorder.release();
		recorder = null;
		// Whole seconds of wall time, truncated: 61.9 s gives "61"; time spent paused counts too.
		String seconds = Long.toString((System.currentTimeMillis() - startTime.getTime()) / 1000);
		String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(startTime);
		String path = recordFile.getAbsolutePath();
		RecordDBAdapter db = new RecordDBAdapter(context).open();
		// The direction and number come from the view, not from the recorder.
		if (view.isbIncoming())
			db.insertIncomingEntry(view.getStrNumber(), view.getCall_name(), path, seconds, datetime, "0", "0");
		else
			db.insertOutgoingEntry(view.getStrNumber(), view.getCall_name(), path, seconds, datetime, "0", "0");
		db.close();
	}
}
