/*
 * Makes the viewer's WebView visible when posted by the viewer after its delay.
 */
package com.jalrero.dataswitchpro;

import android.view.View;

final class ShowWebViewRunnable
implements Runnable {

	ShowWebViewRunnable(Viewer viewer) {
		this.viewer = viewer;
	}
	
	final Viewer viewer;

	public final void run() {
		viewer.webView.setVisibility(View.VISIBLE);
	}
}
