/*
 * Bridges the native game code and the DragonSDK singleton through static state. init must run
 * first: it stores the context, captures the GL surface view, records channel data from the init
 * callback and registers the user-center callback. Calls that open SDK UI (login, pay, enterGame)
 * are posted to the UI thread through the context cast to Activity, while login results reach
 * native code through the GL view's queueEvent, so those native callbacks run on the GL thread.
 * Login results and role data are kept in static fields shared across these calls.
 */
package com.jalravio.FancyRPG;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.dragonsdk.RoleInfo;
import com.brinevia.sdk.SDKCallbackListener;
import com.brinevia.sdk.Util;
import com.brinevia.sdk.pojo.InitParam;
import com.brinevia.sdk.pojo.PayParams;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SDKU9Adapter {
	
	public static Context context;
	private static String roleId;
	private static String roleName;
	private static String roleLevel;
	private static String serverName;
	private static String server;
	/**
	 * Filled by the init callback's onFinished; until then they are null, and loginRun's success
	 * path passes whatever they hold when its runnable runs.
	 */
	static String channel;
	static String sub_channel;
	static String plat;
	static String token;
	static String uid;
	static String uuid;
	static Cocos2dxGLSurfaceView mGLSurfaceView = null;
	
	public static void openDebug() {
		DragonSDK.getInstance().openDebug();
	}

	/**
	 * Filled by Util.loadInitParams inside init before being handed to the SDK's init.
	 */
	public static InitParam initParam = new InitParam();
	
	public static void init(Context ctx) {
		context = ctx;
		mGLSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		// false为不输出log
		Util.setlog(true);
		DragonSDK.getInstance().setInitCallback(new SDKCallbackListener.ImpInitCallback() {
			
			@Override
			public void onFinished(String channel, String subChannel, String plat, String uuid) {
				SDKU9Adapter.channel = channel;
				SDKU9Adapter.sub_channel = subChannel;
				SDKU9Adapter.plat = plat;
				SDKU9Adapter.uuid = uuid;
			}
		});

		// If loading the init params throws IOException, the SDK's init is skipped and only
		// logged, while the user-center callback below is still registered.
		try {
			Util.loadInitParams(context, initParam);
			DragonSDK.getInstance().openDebug();
			DragonSDK.getInstance().init(context, initParam);
		} catch (IOException e) {
			Log.e("load failed", "load init params error");
		}
		
		
		DragonSDK.getInstance().setUserCenterCallback(new SDKCallbackListener.ImpUserCenterCallback() {

			@Override
			public void onLogout() {
				onLogOutSuccess();
				System.out.println("LOGOUT");
			}
			
			@Override
			public void onBindUser() {
				System.out.println("BIND USER");
			}

			@Override
			public void onFailed() {
			}
		});
	}
	
	/**
	 * All nine arguments are ignored; login uses only the params loaded in init.
	 */
	public static void login(String AppKey, String AppSecret, String PayKey, String PaySecret, String Project, String Channel, String Source, String payAppId, String payAppKey) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loginRun();
			}
		});
	}
	
	/**
	 * Public so FancyRPG's handler can call it directly; it does not switch threads itself.
	 */
	public static void loginRun() {
		DragonSDK.getInstance().login(new SDKCallbackListener.ImpLoginCallback() {

			@Override
			public void onSuccess(String loginToken, String loginUid) {
				// The queued runnable reads these static fields when it runs on the GL thread, not
				// copies taken here.
				token = loginToken;
				uid = loginUid;
				
				mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						onLoginSuccess(token, uid, uuid, channel, sub_channel, plat);
					}
				});
			}

			@Override
			public void onFailure(final String msg) {
				Log.e("login failed", msg);
				mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						onLoginFailure(msg);
					}
				});
			}

			// Errors are only logged; native code gets no callback on this path.
			@Override
			public void onError(Throwable throwable) {
				Log.e("login Error", throwable.toString());
			}
		});
	}

	/**
	 * Native onLogOutSuccess is called directly from the SDK callback here, unlike the login
	 * results, which go through queueEvent.
	 */
	public static void logout() {
		DragonSDK.getInstance().logout(new SDKCallbackListener.ImpLogoutCallback() {
			@Override
			public void onLogout() {
				Util.log("--logout1--");
				onLogOutSuccess();
			}
			
			public void onError(Throwable error) {
			}

		});
	}

	public static void usercenter() {
		DragonSDK.getInstance().usercenter();
	}
	
	/**
	 * Currency and quantity are fixed to "rmb" and "1"; amount and the other fields pass through
	 * as the caller's strings. The params are built on the caller's thread and only the SDK call
	 * is posted to the UI thread.
	 */
	public static void pay(String amount, String productId, String productName, String serverId, String extra) {
		final PayParams payParams = new PayParams();
		payParams.setAmount(amount);//商品金额
		payParams.setProductId(productId);
		payParams.setProductName(productName);
		payParams.setServerId(serverId);//服务器编号
		payParams.setExtra(extra);//游戏透传信息， 原样返回
		payParams.setCurrency("rmb");
		payParams.setRealQuantity("1");
		
		((Activity) context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				DragonSDK.getInstance().pay(payParams);
			}
		});
	}
	
	/**
	 * The runnable uses the captured parameters, which shadow the static fields of the same names;
	 * the fields only keep a copy of the current role and server.
	 */
	public static void enterGame(String server, String serverName, String roleId, String roleName, String roleLevel) {
		SDKU9Adapter.server = server;
		SDKU9Adapter.serverName = serverName;
		SDKU9Adapter.roleId = roleId;
		SDKU9Adapter.roleName = roleName;
		SDKU9Adapter.roleLevel = roleLevel;
		
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DragonSDK.getInstance().enterGame(server, serverName);
				Util.log("server" + server + "serverName" + serverName + "roleId" + roleId + "roleName" + roleName + "roleLevel" + roleLevel);
				DragonSDK.getInstance().submitExtendData(roleId, roleName, roleLevel, server, serverName);
			}
		});
	}
	

	/**
	 * Runs on the caller's thread; the two empty strings fill SDK arguments that this adapter does
	 * not supply.
	 */
	public static void createRole(String server, String roleId, String roleName) {
		Util.log("server" + server + "roleId" + roleId + "roleName" + roleName);
		DragonSDK.getInstance().createRole(server, "", roleId, roleName, "");
	}

	public static void levelUp(String serverId, String serverName, String roleName, String roleId, String roleLevel, String extend) {
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setServerId(serverId);
		roleInfo.setServerName(serverName);
		roleInfo.setRoleName(roleName);
		roleInfo.setRoleId(roleId);
		roleInfo.setRoleLevel(roleLevel);
		roleInfo.setExtend(extend);
		DragonSDK.getInstance().levelUp(roleInfo);
	}
	
	/**
	 * Both callbacks are empty, so unlike the back-key flow in FancyRPG this never ends the
	 * process or shows a dialog.
	 */
	public static void gameQuit() {
		// exit app
		DragonSDK.getInstance().gameQuit(context, new SDKCallbackListener.ImpGameQuitCallback() {

			@Override
			public void onSuccess(int type) {
			}
			
			@Override
			public void onCancel() {
			}
		});
	}
	public static Handler handler;

	/**
	 * Implemented in native code; onLoginSuccess receives the token and uid from login together
	 * with the channel data stored by init's callback.
	 */
	public static native void onLogOutSuccess();

	public static native void onLoginFailure(String errorMsg);

	public static native void onLoginSuccess(String token, String uid, String uuid, String channel, String subChannel, String plat);
}
