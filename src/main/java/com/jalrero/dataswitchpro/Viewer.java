/*
 * Loads the URL from the launching intent's data into a WebView and posts a task that makes the
 * view visible 300 milliseconds later.
 */
package com.jalrero.dataswitchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

public class Viewer extends Activity {

	WebView webView;
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewer);
		Intent intent = getIntent();

		webView = (WebView)findViewById(R.id.webview);
		webView.loadUrl(intent.getDataString());

		// The handler is created on the main thread, so the task runs there after the delay.
		handler.postDelayed(new ShowWebViewRunnable(this), 300);
	}
}
