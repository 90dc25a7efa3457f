/*
 * Hosts the Cocos2d-x game as its Android activity: the static block loads the native "game"
 * library before any native method here can run, onCreate initializes the static helper classes
 * and the SDK adapter, and each lifecycle callback passes on to the matching DragonSDK singleton
 * hook after the superclass call. Notification payloads, from the intent or from the static remote
 * field, are routed by processNotificationUserInfo to native handlers. The back key asks the SDK
 * to quit, then either ends the process or shows a confirm dialog. A screen wake lock is held from
 * each onResume until the next onPause.
 */
package com.jalravio.FancyRPG;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;
import com.testin.agent.TestinAgent;
import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.sdk.SDKCallbackListener;
import com.brinevia.sdk.Util;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.go3k.utilities.ZYWebView;

public class FancyRPG extends Cocos2dxActivity{
	public static final String TAG = FancyRPG.class.getSimpleName();

	private PowerManager.WakeLock mWakeLock;
	/**
	 * Set from outside this class; processNotificationUserInfo reads it before the intent extras
	 * and nulls it after use. Being static, it outlives this activity instance.
	 */
	public static String mRemoteNotificationUserInfo = null;    
	
	private static final String HOCKEYAPP_ID = "YOUR_HOCKEYAPP_ID";
	private static final boolean USE_TEST_CRASH_ANALYSIS = true;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		Utility.initialize(this);
		SpeechSDKAdapter.initialize(this);
		LocalNotification.initialize(this.getApplicationContext());

		//process notification
		this.processNotificationUserInfo();
		// init keeps this activity as the context that the adapter later casts to Activity for
		// runOnUiThread.
		SDKU9Adapter.init(this);
		ZYWebView.setActivity(this);

		TestinAgent.init(this, "YOUR_TESTIN_APP_KEY", "U9_trunk");
        TestinAgent.setLocalDebug(true);
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // This runs again on resume, for a remote payload stored meanwhile and for the intent of a
        // notification tapped while running. An intent's payload is handled once.
        this.processNotificationUserInfo();

        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        
        // A new wake lock is created and acquired on each resume; onPause turns off reference
        // counting before release, so one release call frees it whatever its count.
        PowerManager pManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, TAG);
        mWakeLock.acquire();
        DragonSDK.getInstance().initTrueOnResume(this);
    }
    
    public void onPause() {
    	super.onPause();
    	
    	// mWakeLock is null only if onPause runs before any onResume has created it.
    	if (mWakeLock != null) {
    		mWakeLock.setReferenceCounted(false);
    		mWakeLock.release();
    	}
    	
    	FlurryAgent.onEndSession(this);
    	DragonSDK.getInstance().initTrueOnPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DragonSDK.getInstance().initTrueOnActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DragonSDK.getInstance().initTrueOnDestroy(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        DragonSDK.getInstance().initTrueOnStart(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DragonSDK.getInstance().initTrueOnRestart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        DragonSDK.getInstance().initTrueOnStop(this);

    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so that the processNotificationUserInfo call in the
        // onResume that follows reads this intent's extras rather than the launching one's.
        setIntent(intent);
        DragonSDK.getInstance().initTrueOnNewIntent(intent);
    }
    
    /**
     * A stored remote payload overrides the intent's extras. Each is consumed once and cleared, so
     * the next call falls back to the intent, and then to nothing.
     */
    protected void processNotificationUserInfo() {
		// Example: an intent with userInfo "42" and from "local", with no remote payload, has its
		// extra removed while the local variable keeps "42", so
		// handleReceiptLocalNotification("42") runs; a second call finds no extra and does
		// nothing.
		Intent intent = getIntent();
		String userInfo = intent.getStringExtra("userInfo");
        String userInfoFrom = intent.getStringExtra("from");
        
        //remote notification has highest priority
        if (mRemoteNotificationUserInfo != null) {
        	userInfo = FancyRPG.mRemoteNotificationUserInfo;
        	mRemoteNotificationUserInfo = null;

        	userInfoFrom = "remote";
        } else {
        	intent.removeExtra("userInfo");
        }

        // Null and empty payloads are skipped; any source other than "local" or "remote",
        // including a missing one, is handled as local.
        if (userInfo != null && !userInfo.isEmpty()) {
        	Log.d(TAG, "luncher app with notification, from:" + userInfoFrom + " userInfo:" + userInfo);
        	if ("local".equals(userInfoFrom)) {
        		handleReceiptLocalNotification(userInfo);
        	}
        	else if ("remote".equals(userInfoFrom)) {
        		handleReceiptRemoteNotification(userInfo);
        	}
        	else {
        		Log.w(TAG, "unknow notification from where!");
        		//default handle any notification as local notification
        		handleReceiptLocalNotification(userInfo);
        	}
        }
    }
	
	
    //key down
    @Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of the back key starts the quit flow; the event still goes to the
		// superclass in every case, so its default handling runs too.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// exit app
				DragonSDK.getInstance().gameQuit(this, new SDKCallbackListener.ImpGameQuitCallback() {

					@Override
					public void onSuccess(int type) {
						Util.log("gameQuitType=" + type);
						// Type 1 ends the process at once; any other type shows a two-button
						// dialog asking whether to exit, wired to the shared listener field.
						if (type == 1) {
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						} else {
							AlertDialog isExit = new AlertDialog.Builder(FancyRPG.this).create();  
					        isExit.setTitle("系统提示");  
					        isExit.setMessage("确定要退出吗");  
					        isExit.setButton("确定", listener);  
					        isExit.setButton2("取消", listener);  
					        isExit.show();
						}
						
					}
					
					@Override
					public void onCancel() {
					}
				});
				break;
			}
		}

		return super.dispatchKeyEvent(event);

	}
  
	/**
	 * Shared by both dialog buttons: the positive button kills the process and exits, the negative
	 * one only lets the dialog close.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
				 android.os.Process.killProcess(android.os.Process.myPid());
			     System.exit(0);
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "取消"二次确认
				break;
			default:
				break;
			}
		}
	};
	


    /**
     * Implemented in the native game library loaded by the static block; the two static handlers
     * receive the raw userInfo string.
     */
    private native void setUpBreakpad(String dumpPath);
    public static native void handleReceiptLocalNotification(String userInfo);
    public static native void handleReceiptRemoteNotification(String userInfo);

	/**
	 * Bound to the looper of the thread that constructs the activity; any message posted here
	 * starts the SDK login on that thread without its contents being read.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			SDKU9Adapter.loginRun();
		}
	};
}
