/*
 * Checks that the viewer loads the URL given as intent data into its web view and keeps the view
 * hidden until 300 ms later.
 */
package com.jalrero.dataswitchpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

	@Test
	public void loadsUrlAndShowsItAfter300ms() {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), Viewer.class)
			.setData(Uri.parse("http://localhost/help.html"));
		final Viewer viewer = Robolectric.buildActivity(Viewer.class, intent).setup().get();
		assertEquals("http://localhost/help.html", shadowOf(viewer.webView).getLastLoadedUrl());
		// The view is hidden right after setup; only advancing the main looper clock by 300 ms
		// reveals it.
		assertEquals(View.INVISIBLE, viewer.webView.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, viewer.webView.getVisibility());
	}
}
