/*
 * Shows a single web page in a WebView, picked by the "flag" string extra of the starting intent:
 * "buy" and "recommend" each load their own page, and any other value loads nothing. JavaScript is
 * on, file access off and caching off. Load errors show a toast, and a download from one fixed
 * address is handed to another app through ACTION_VIEW. The back key ends the activity with result
 * code 9363 instead of stepping back through page history.
 */
package com.prinolor.recordersystemfree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prinolor.record.util.BaseHelper;

public class WebViewActivity extends Activity {
	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		view = LayoutInflater.from(this).inflate(R.layout.web_view, null);
		webview = (WebView)view.findViewById(R.id.wv);
		setContentView(view);
			initWebView();
	        // The starting intent must carry extras with a "flag" string.
	        if(b.getString("flag").equals("buy")){
	        	webview.loadUrl("http://www.recorder.example/callrecord/buy\u3002html");
	        		
			}else if(b.getString("flag").equals("recommend")){
				webview.loadUrl("http://www.recorder.example/callrecord/recommend\u3002html");
				
			}
	        BaseHelper.DebugLog("WebViewActivity","loadUrl");
	}

		private void initWebView() {

			WebSettings webSettings = webview.getSettings();
	        webSettings.setJavaScriptEnabled(true);
	        webSettings.setAllowFileAccess(false);
	        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	        webview.setWebChromeClient(new MyWebChromeClient(this));
	       
			
			
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				    Toast.makeText(WebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
				}

				@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Loads the link in this same WebView, so navigation stays inside the
						// activity.
						webview.loadUrl(url);
						return super.shouldOverrideUrlLoading(view, url);
					}
			});
			webview.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					Log.e("Download", "URL:"+ url);
					// Only this exact address is opened outside the app; other downloads are only
					// logged.
					if (url.equals("http://www.recorder.example/China/downfile.php")) {
						Uri uri = Uri.parse(url);
				        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				        startActivity(intent);
					}
				}
			});
		
	}
		View view;
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back always finishes with result code 9363 and an empty intent, which the caller
			// receives in onActivityResult.
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				
				Intent i = new Intent();
				setResult(9363, i);
				finish();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
}
