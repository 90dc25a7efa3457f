package com.jalravio.FancyRPG;

import android.app.AlarmManager;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Holds the context and AlarmManager set by initinlize. registerNotification only reads the map
 * and logs; a missing key reads as null.
 */
public class LocalNotification {
	public static final String TAG = LocalNotification.class.getSimpleName();
	
	private static Context mAppContext;
	private static AlarmManager mAlarmManager;

	/**
	 * FancyRPG passes the application context, so this static field does not pin the activity.
	 */
	public static void initinlize(Context context) {
		Log.d(TAG, "initinlize");
		mAppContext = context;
		mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
	
	public static void registerNotification(Map<String, String> notifyMap) {
		String fireDate = notifyMap.get("fireDate");
		String alertBody = notifyMap.get("alertBody");
		String alertAction = notifyMap.get("alertAction");
		String soundName = notifyMap.get("soundName");
		String badgeNumber = notifyMap.get("badgeNumber");

		//this unique user info please use the unique id of the notification.
		String userInfo = notifyMap.get("userInfo");

		Log.d(TAG, "registerNotification,body:" + alertBody + " userinfo:" + userInfo);
	}

	public static void clearAllNotification() {
		Log.d(TAG, "clearAllNotification");
	}
}
