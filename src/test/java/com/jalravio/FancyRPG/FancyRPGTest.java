/*
 * Drives FancyRPG under Robolectric with its native methods shadowed by NativeGame, which records
 * each call in NativeGame.calls. The tests check what reaches native code and what reaches
 * DragonSDK and FlurryAgent through the log, and they also check the wake lock, the back-key
 * dialog and Utility. The start and logs helpers serve the other test classes too. @Before empties
 * NativeGame.calls because that static list would otherwise keep the calls of earlier tests.
 */
package com.jalravio.FancyRPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FancyRPGTest {
	/** Starts the game as a tap on a notification with these extras does (null: no extra). */
	public static ActivityController<FancyRPG> start(String userInfo, String from) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FancyRPG.class)
				.putExtra("userInfo", userInfo).putExtra("from", from);
		// setup() runs create, start and resume, so whatever the game hands on at start-up is done
		// on return.
		return Robolectric.buildActivity(FancyRPG.class, intent).setup();
	}

	public static List<String> logs(String tag) {
		// Only the message texts are kept, in the order they were logged.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Before
	public void clearNativeCalls() {
		NativeGame.calls.clear();
	}

	@Test
	public void startHandsLocalNotificationToNativeGameOnce() {
		start("quest_7", "local");
		assertEquals(Arrays.asList("handleReceiptLocalNotification(quest_7)"), NativeGame.calls);
		// DragonSDK's init passes "android" as plat to its init callback, so these static fields
		// show that the callback has run.
		assertEquals("U9", SDKU9Adapter.channel);
		assertEquals("U9_trunk", SDKU9Adapter.sub_channel);
		assertEquals("android", SDKU9Adapter.plat);
	}

	@Test
	public void storedRemotePayloadGoesFirstOnceAndOtherPayloadsAreLocalOrIgnored() {
		// A stored remote payload reaches native code before the intent's own payload and is then
		// cleared, so a later start does not repeat it.
		FancyRPG.mRemoteNotificationUserInfo = "gift_1";
		start("quest_7", "local");
		assertEquals(Arrays.asList("handleReceiptRemoteNotification(gift_1)", "handleReceiptLocalNotification(quest_7)"),
				NativeGame.calls);
		assertNull(FancyRPG.mRemoteNotificationUserInfo);

		NativeGame.calls.clear();
		// A missing "from" is handled as local.
		start("quest_8", null);
		assertEquals(Arrays.asList("handleReceiptLocalNotification(quest_8)"), NativeGame.calls);

		NativeGame.calls.clear();
		// An empty payload marked remote reaches native code not at all.
		start("", "remote");
		assertEquals(Arrays.asList(), NativeGame.calls);
	}

	@Test
	public void wakeLockIsHeldInFrontAndLifecycleReachesSdk() {
		ActivityController<FancyRPG> game = start(null, null);
		// The wake lock is held while the game is in front and released on pause.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		game.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		game.stop().restart().newIntent(new Intent("again"));
		// onActivityResult is called directly, and RESULT_OK is -1, which gives the expected line
		// "initTrueOnActivityResult 3, -1".
		game.get().onActivityResult(3, Activity.RESULT_OK, null);
		game.destroy();
		assertTrue(logs("FlurryAgent").containsAll(Arrays.asList("start session YOUR_FLURRY_API_KEY", "end session")));
		assertTrue(logs("DragonSDK").containsAll(Arrays.asList("initTrueOnStart FancyRPG", "initTrueOnResume FancyRPG",
				"initTrueOnPause FancyRPG", "initTrueOnStop FancyRPG", "initTrueOnRestart FancyRPG",
				"initTrueOnActivityResult 3, -1", "initTrueOnDestroy FancyRPG")));
		// Only the start of Intent.toString() is fixed; what follows the action depends on the
		// intent's other fields.
		assertTrue(logs("DragonSDK").stream().anyMatch(log -> log.startsWith("initTrueOnNewIntent Intent { act=again")));
	}

	@Test
	public void backKeyAsksBeforeQuittingAndCancelDismisses() {
		FancyRPG game = start(null, null).get();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("系统提示", shadowOf(dialog).getTitle());
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs what the click posted, and the dialog then closes while the
		// game keeps running.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void handlerMessageStartsLogin() {
		FancyRPG game = start(null, null).get();
		// Message 0 on the game's handler starts login, idle() delivers it, and onLoginSuccess is
		// then the first native call.
		game.handler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(NativeGame.calls.get(0).startsWith("onLoginSuccess("));
	}

	@Test
	public void deviceIdFallsFromTelephonyToAndroidIdToStoredUuid() {
		FancyRPG game = start(null, null).get();
		ShadowTelephonyManager telephony = shadowOf(game.getSystemService(TelephonyManager.class));
		// Traced: the telephony id "3550" gives "dvc_3550". A blank id is passed over for
		// ANDROID_ID "a1b2", giving "and_a1b2". With neither, a "uuid_" id is made.
		telephony.setDeviceId("3550");
		Utility.initialize(game);
		assertEquals("dvc_3550", Utility.getDeviceId());

		telephony.setDeviceId(" ");
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		Utility.initialize(game);
		assertEquals("and_a1b2", Utility.getDeviceId());

		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		Utility.initialize(game);
		String stored = Utility.getDeviceId();
		assertTrue(stored.startsWith("uuid_"));
		// A second initialize gives back the same uuid id, so that id is stored rather than made
		// anew.
		Utility.initialize(game);
		assertEquals(stored, Utility.getDeviceId());
		// The platform's one placeholder MAC for every app is no MAC of this device.
		assertTrue(Utility.getMACID().startsWith("uuid_"));
	}

	@Test
	public void utilityAnswersTheGame() {
		FancyRPG game = start(null, null).get();
		assertEquals("1.0", Utility.getAppVersion());
		assertEquals("", Utility.getRemoteNotificationToken());
		// commit() writes at once, so the next read sees the token; with no entry the token is "".
		game.getSharedPreferences("fancyrpg", Context.MODE_PRIVATE).edit()
				.putString("_remoteNotificationToken", "apns_9").commit();
		assertEquals("apns_9", Utility.getRemoteNotificationToken());

		Utility.showToastText("背包已满");
		assertEquals("背包已满", ShadowToast.getTextOfLatestToast());
		// These calls are only checked not to throw, and enterAuxiliaryContext is checked to
		// answer true.
		Utility.setDisableEGLSwapBuffersInRunLoop(true);
		Utility.swapBuffers();
		assertTrue(Utility.enterAuxiliaryContext());
	}
}
