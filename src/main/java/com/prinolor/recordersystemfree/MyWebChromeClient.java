/*
 * Forwards each page title the WebView reports to the activity passed in, so the activity's title
 * follows whatever page is loaded.
 */
package com.prinolor.recordersystemfree;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows each page's title as the activity's title. */
public class MyWebChromeClient extends WebChromeClient {

	private final Activity activity;

	public MyWebChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
	}
}
