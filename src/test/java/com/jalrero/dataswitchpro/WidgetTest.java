/*
 * Checks that a home screen widget shows the off or on icon for the current data switch, and that
 * tapping its button starts Actions with TOGGLE.
 */
package com.jalrero.dataswitchpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import phone.MobileDataConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * Reads which drawable resource the widget button's image was built from; RefreshTest reuses
	 * this.
	 */
	static int shownIcon(ShadowAppWidgetManager widgets, int id) {
		return shadowOf(((ImageView)widgets.getViewFor(id).findViewById(R.id.widgetbutton))
			.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsStateAndTogglesOnClick() throws Exception {
		final MobileDataConnectivityManager phone = Phone.install();
		final ShadowAppWidgetManager widgets =
			shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		final int id = widgets.createWidget(Widget.class, R.layout.widget);
		// A new widget already shows the off icon, so creating it runs an update while the
		// installed switch is off.
		assertEquals(R.drawable.icon_off_0, shownIcon(widgets, id));
		phone.setMobileDataEnabled(true);
		// Changing the switch does not redraw the widget by itself, so the update call is needed
		// before the icon is checked.
		Widget.updateAllWidgets();
		assertEquals(R.drawable.icon_on_0, shownIcon(widgets, id));

		widgets.getViewFor(id).findViewById(R.id.widgetbutton).performClick();
		final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.jalrero.dataswitchpro.TOGGLE", started.getAction());
		assertEquals(Actions.class.getName(), started.getComponent().getClassName());
	}
}
