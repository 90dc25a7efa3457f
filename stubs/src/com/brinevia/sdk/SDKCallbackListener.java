/*
 * Stand-in for the DragonSDK channel SDK (a sign-in and billing service, not served): the
 * callbacks through which the SDK answers.
 */
package com.brinevia.sdk;

public interface SDKCallbackListener {
	interface ImpInitCallback {
		void onFinished(String channel, String subChannel, String plat, String uuid);
	}

	interface ImpLoginCallback {
		void onSuccess(String token, String uid);

		void onFailure(String message);

		void onError(Throwable throwable);
	}

	interface ImpLogoutCallback {
		void onLogout();
	}

	interface ImpUserCenterCallback {
		void onLogout();

		void onBindUser();

		void onFailed();
	}

	interface ImpPayCallback {
		void onSuccess(String orderNo);

		void onFailure(String message, String orderNo);
	}

	interface ImpGameQuitCallback {
		void onSuccess(int type);

		void onCancel();
	}
}
