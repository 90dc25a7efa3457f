package com.jalravio.FancyRPG;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the context and AlarmManager set by initialize. registerNotification sets an alarm at
 * fireDate whose broadcast comes back to this receiver, which then shows alertBody; a tap on it
 * starts FancyRPG with userInfo from "local". The registered userInfos are kept in preferences,
 * so clearAllNotification can cancel them in a later process too. A missing key reads as null.
 */
public class LocalNotification extends BroadcastReceiver {
	public static final String TAG = LocalNotification.class.getSimpleName();
	
	private static Context mAppContext;
	private static AlarmManager mAlarmManager;

	/**
	 * FancyRPG passes the application context, so this static field does not pin the activity.
	 */
	public static void initialize(Context context) {
		Log.d(TAG, "initialize");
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
		// fireDate is in seconds since the epoch.
		long fireMillis = (long) (Double.parseDouble(fireDate) * 1000);
		mAlarmManager.set(AlarmManager.RTC_WAKEUP, fireMillis, alarm(userInfo, alertBody, alertAction));

		Set<String> userInfos = new HashSet<String>(registered().getStringSet("userInfos", new HashSet<String>()));
		userInfos.add(userInfo);
		registered().edit().putStringSet("userInfos", userInfos).commit();
	}

	public static void clearAllNotification() {
		Log.d(TAG, "clearAllNotification");
		for (String userInfo : registered().getStringSet("userInfos", new HashSet<String>())) {
			mAlarmManager.cancel(alarm(userInfo, null, null));
		}
		registered().edit().remove("userInfos").commit();
		((NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	private static SharedPreferences registered() {
		return mAppContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
	}

	/** The alarm of one userInfo: its data makes it unique, so registering it again replaces it. */
	private static PendingIntent alarm(String userInfo, String alertBody, String alertAction) {
		Intent intent = new Intent(mAppContext, LocalNotification.class)
				.setData(Uri.fromParts("notification", userInfo, null))
				.putExtra("alertBody", alertBody)
				.putExtra("alertAction", alertAction)
				.putExtra("userInfo", userInfo);
		return PendingIntent.getBroadcast(mAppContext, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String userInfo = intent.getStringExtra("userInfo");
		String alertAction = intent.getStringExtra("alertAction");
		Intent start = new Intent(context, FancyRPG.class)
				.setData(intent.getData())
				.putExtra("userInfo", userInfo)
				.putExtra("from", "local")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
		Notification.Builder builder = new Notification.Builder(context, TAG)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentText(intent.getStringExtra("alertBody"))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, start,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (alertAction != null) {
			builder.setContentTitle(alertAction);
		}
		manager.notify(userInfo, 0, builder.build());
	}
}
