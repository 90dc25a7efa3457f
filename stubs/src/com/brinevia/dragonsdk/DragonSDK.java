/*
 * Stand-in for the DragonSDK channel SDK (a sign-in and billing service, not served). It signs a
 * user in on this device once init has run, answers every payment unpaid, and logs under Util.TAG
 * what the game reports to it, so that the reports can be read back.
 */
package com.brinevia.dragonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brinevia.sdk.SDKCallbackListener;
import com.brinevia.sdk.Util;
import com.brinevia.sdk.pojo.InitParam;
import com.brinevia.sdk.pojo.PayParams;

import java.util.UUID;

public class DragonSDK {
	private static final DragonSDK instance = new DragonSDK();

	private SDKCallbackListener.ImpInitCallback initCallback;
	private SDKCallbackListener.ImpUserCenterCallback userCenterCallback;
	private SDKCallbackListener.ImpPayCallback payCallback;
	/** This device's id, set by init: null until then. */
	private String uuid;
	/** The signed-in user, or null. */
	private String uid;
	private boolean answerPaid;

	public static DragonSDK getInstance() {
		return instance;
	}

	public void setInitCallback(SDKCallbackListener.ImpInitCallback callback) {
		initCallback = callback;
	}

	public void setUserCenterCallback(SDKCallbackListener.ImpUserCenterCallback callback) {
		userCenterCallback = callback;
	}

	public void setPayCallback(SDKCallbackListener.ImpPayCallback callback) {
		payCallback = callback;
	}

	public void openDebug() {
		Util.setlog(true);
	}

	public void init(Context context, InitParam initParam) {
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
		}
		report("init", initParam.channel, initParam.subChannel);
		if (initCallback != null) {
			initCallback.onFinished(initParam.channel, initParam.subChannel, "android", uuid);
		}
	}

	public void login(SDKCallbackListener.ImpLoginCallback callback) {
		if (uuid == null) {
			callback.onFailure("DragonSDK is not initialized");
			return;
		}
		uid = "user_" + uuid.substring(0, 8);
		callback.onSuccess(UUID.randomUUID().toString(), uid);
	}

	public void logout(SDKCallbackListener.ImpLogoutCallback callback) {
		uid = null;
		callback.onLogout();
	}

	/** The user centre's only action here is to sign out the signed-in user. */
	public void usercenter() {
		if (uid != null) {
			uid = null;
			userCenterCallback.onLogout();
		} else {
			userCenterCallback.onFailed();
		}
	}

	public void pay(PayParams payParams) {
		String orderNo = "order_" + UUID.randomUUID();
		report("pay", orderNo, payParams);
		if (payCallback == null) {
			return;
		}
		if (answerPaid) {
			payCallback.onSuccess(orderNo);
		} else {
			payCallback.onFailure("unpaid", orderNo);
		}
	}

	/** Billing answers unpaid; only a test's own call makes it answer paid. */
	public void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** The channel has no exit dialog of its own: type 2 leaves the question to the game. */
	public void gameQuit(Context context, SDKCallbackListener.ImpGameQuitCallback callback) {
		callback.onSuccess(2);
	}

	public void enterGame(String serverId, String serverName) {
		report("enterGame", serverId, serverName);
	}

	public void submitExtendData(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		report("submitExtendData", roleId, roleName, roleLevel, serverId, serverName);
	}

	public void createRole(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
		report("createRole", serverId, serverName, roleId, roleName, roleLevel);
	}

	public void levelUp(RoleInfo roleInfo) {
		report("levelUp", roleInfo);
	}

	public void initTrueOnCreate(Activity activity, InitParam initParam) {
		report("initTrueOnCreate", activity.getLocalClassName());
	}

	public void initTrueOnStart(Activity activity) {
		report("initTrueOnStart", activity.getLocalClassName());
	}

	public void initTrueOnRestart(Activity activity) {
		report("initTrueOnRestart", activity.getLocalClassName());
	}

	public void initTrueOnResume(Activity activity) {
		report("initTrueOnResume", activity.getLocalClassName());
	}

	public void initTrueOnPause(Activity activity) {
		report("initTrueOnPause", activity.getLocalClassName());
	}

	public void initTrueOnStop(Activity activity) {
		report("initTrueOnStop", activity.getLocalClassName());
	}

	public void initTrueOnDestroy(Activity activity) {
		report("initTrueOnDestroy", activity.getLocalClassName());
	}

	public void initTrueOnActivityResult(int requestCode, int resultCode, Intent data) {
		report("initTrueOnActivityResult", requestCode, resultCode);
	}

	public void initTrueOnNewIntent(Intent intent) {
		report("initTrueOnNewIntent", intent);
	}

	private static void report(String call, Object... values) {
		Log.i(Util.TAG, call + " " + TextUtils.join(", ", values));
	}
}
