/*
 * Opens WebViewActivity with each flag value and checks the page it loads, the title handling, the
 * back key, which downloads it opens and the load-error toast, all through Robolectric's WebView
 * shadow.
 */
package com.prinolor.recordersystemfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The buy and recommend pages, opened as the app opens them: an Intent with the extra "flag". */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void flagChoosesThePageAndTheTitleFollowsIt() {
		WebViewActivity buy = open("buy");
		assertEquals("http://www.recorder.example/callrecord/buy\u3002html", page(buy).getLastLoadedUrl());
		assertEquals("http://www.recorder.example/callrecord/recommend\u3002html", page(open("recommend")).getLastLoadedUrl());
		// A flag other than buy or recommend loads nothing, so the last loaded URL stays null.
		assertNull(page(open("other")).getLastLoadedUrl());

		// Calling the chrome client directly shows the page title reaches the activity, as
		// MyWebChromeClient does.
		page(buy).getWebChromeClient().onReceivedTitle(buy.webview, "Buy");
		assertEquals("Buy", buy.getTitle());
	}

	@Test
	public void backEndsWithResult9363() {
		WebViewActivity activity = open("buy");
		// The back key is consumed, and the activity finishes with result code 9363.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(9363, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyTheDownfileDownloadOpensAViewIntent() {
		WebViewActivity activity = open("buy");
		// A download from any other address starts no activity.
		page(activity).getDownloadListener().onDownloadStart("http://www.recorder.example/other.php", "", "", "", 0);
		assertNull(shadowOf(activity).getNextStartedActivity());

		String url = "http://www.recorder.example/China/downfile.php";
		// Only the downfile address opens an ACTION_VIEW intent whose data is the download URL
		// itself.
		page(activity).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", 0);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(url), view.getData());
	}

	@Test
	public void loadErrorShowsAToast() {
		WebViewActivity activity = open("buy");
		page(activity).getWebViewClient().onReceivedError(activity.webview, -2, "host lookup failed", "http://www.recorder.example/");
		// The toast is the error description after the prefix "Oh no!".
		assertEquals("Oh no! host lookup failed", ShadowToast.getTextOfLatestToast());
	}

	private static WebViewActivity open(String flag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("flag", flag);
		// setup() runs the activity through create, start and resume, so the page has been
		// requested before the test reads it.
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	private static ShadowWebView page(WebViewActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.wv));
	}
}
