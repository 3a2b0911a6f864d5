/*
 * Home-screen widget with a single button showing the data state icon and toggling data when
 * tapped. Both the static updateAllWidgets, which finds every placed instance of this provider,
 * and the system's onUpdate go through one method that builds a single RemoteViews and applies it
 * to all given ids.
 */
package com.jalrero.dataswitchpro;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {
	
	public static void updateAllWidgets() {
		Context context = App.instance;
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		updateWidgets(
			context,
			manager,
			manager.getAppWidgetIds(new ComponentName(context, Widget.class)));
	}
	
	/**
	 * Each call reads the current state once through getIconResource and applies the same view to
	 * every id; an empty id array updates nothing.
	 */
	private static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
      final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
      views.setImageViewResource(R.id.widgetbutton, MobileData.getIconResource());
      // Every instance shares the one toggle PendingIntent from Actions.
      views.setOnClickPendingIntent(R.id.widgetbutton, Actions.createTogglePendingIntent());
      appWidgetManager.updateAppWidget(appWidgetIds, views);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		updateWidgets(context, appWidgetManager, appWidgetIds);
	}
}
