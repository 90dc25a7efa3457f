/*
 * Registers local notifications through LocalNotification and reads them back from Robolectric's
 * alarm and notification shadows. A registration becomes an alarm at its fire date, and the alarm
 * then shows a notification. That notification's tap intent carries userInfo and from "local" into
 * FancyRPG, as FancyRPGTest.start imitates.
 */
package com.jalravio.FancyRPG;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ShadowAlarmManager alarms;

	@Before
	public void initialize() {
		// initialize runs before each test, with the application as context, ahead of any
		// registration.
		LocalNotification.initialize(app);
		alarms = shadowOf(app.getSystemService(AlarmManager.class));
	}

	private static void register(String userInfo, String fireDate) {
		Map<String, String> notification = new HashMap<String, String>();
		notification.put("fireDate", fireDate);
		notification.put("alertBody", "体力已满");
		notification.put("alertAction", "FancyRPG");
		notification.put("userInfo", userInfo);
		LocalNotification.registerNotification(notification);
	}

	@Test
	public void alarmAtFireDateShowsNotificationWhoseTapStartsTheGame() throws Exception {
		register("stamina", "1900000000");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// fireDate is given in seconds, so 1900000000 s gives a trigger at 1900000000000 ms.
		assertEquals(1900000000000L, alarm.getTriggerAtMs());

		// Sending the alarm's PendingIntent does what the alarm would do at its time, and idle()
		// delivers it.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("体力已满", shadowOf(shown).getContentText());
		assertEquals("FancyRPG", shadowOf(shown).getContentTitle());
		// getSavedIntent gives the intent wrapped by the tap's PendingIntent.
		Intent start = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(FancyRPG.class.getName(), start.getComponent().getClassName());
		assertEquals("stamina", start.getStringExtra("userInfo"));
		assertEquals("local", start.getStringExtra("from"));
	}

	@Test
	public void sameUserInfoReplacesAndClearAllCancelsEveryAlarm() {
		register("stamina", "1900000000");
		register("dungeon", "1900000600");
		register("stamina", "1900001200");
		// Three registrations with two userInfo values leave two alarms, because the third, again
		// "stamina", replaces the first instead of adding one.
		assertEquals(2, alarms.getScheduledAlarms().size());

		LocalNotification.clearAllNotification();
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
