/*
 * A demo screen that drives the DragonSDK singleton through login, user center and payment.
 * onCreate builds three buttons, fills an InitParam, registers the init, user-center and pay
 * callbacks, and finally calls initTrueOnCreate with that same InitParam. Each button hands its
 * action to the SDK, and the results come back through the callbacks, which only log them. Every
 * lifecycle override passes its event to the SDK before calling the superclass.
 */
package com.brinevia.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.sdk.SDKCallbackListener;
import com.brinevia.sdk.Util;
import com.brinevia.sdk.pojo.InitParam;
import com.brinevia.sdk.pojo.PayParams;

import java.io.IOException;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Button login = new Button(this);
		login.setText("登录");
		final Button usercenter = new Button(this);
		usercenter.setText("个人中心");
		final Button pay = new Button(this);
		pay.setText("充值");
		// The LinearLayout keeps its default horizontal orientation, so the three buttons sit in
		// one row.
		LinearLayout ll = new LinearLayout(this);
		ll.addView(login);
		ll.addView(usercenter);
		ll.addView(pay);
		setContentView(ll);

		// One InitParam is shared: loadInitParams fills it, then init and initTrueOnCreate both
		// receive it.
		final InitParam initParam = new InitParam();
		// The init callback is registered before init is called, so it is already in place when
		// init runs.
		DragonSDK.getInstance().setInitCallback(new SDKCallbackListener.ImpInitCallback() {

			@Override
			public void onFinished(final String channel, final String sub_channel,
					final String plat, final String uuid) {
				Util.log("渠道平台:" + channel + "平台子渠道" + sub_channel + "设备平台" + plat
						+ "设备唯一号" + uuid);
			}
		});
		// If loading the params throws IOException, init and openDebug are skipped and only an
		// error is logged. The callbacks and initTrueOnCreate below still run, using the unfilled
		// InitParam.
		try {
			Util.loadInitParams(MainActivity.this, initParam);
			DragonSDK.getInstance().init(MainActivity.this, initParam);
			// 打开Debug
			DragonSDK.getInstance().openDebug();
		} catch (IOException e) {
			Log.e("load failed", "load init params error");
		}

		/**
		 * 设置个人中心收到返回结果时的回调
		 */
		DragonSDK.getInstance().setUserCenterCallback(
				new SDKCallbackListener.ImpUserCenterCallback() {

					@Override
					public void onLogout() {
						Util.log("has logout");
					}

					@Override
					public void onBindUser() {
					}

					@Override
					public void onFailed() {
					}
				});
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				DragonSDK.getInstance().login(new SDKCallbackListener.ImpLoginCallback() {

					@Override
					public void onError(Throwable throwable) {
					}

					@Override
					public void onSuccess(String token, String pkgUid) {
						// String.concat throws NullPointerException if token or pkgUid is null.
						Util.log(token.concat(" | ").concat(pkgUid));
					}

					@Override
					public void onFailure(String message) {
						Util.log(message);
					}
				});
			}

		});
		usercenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				DragonSDK.getInstance().usercenter();
			}
		});

		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fixed test order, with every value passed as a string, for example the amount
				// "0.01" and the quantity "1".
				PayParams payParams = new PayParams();
				payParams.setAmount("0.01");
				payParams.setProductId("001");
				payParams.setProductName("商品名称");
				//大区
				payParams.setServerId("1");
				payParams.setExtra("201405220312210000005370_20031");

				// 设置币种
				payParams.setCurrency("rmb");
				//购买数量
				payParams.setRealQuantity("1");
				DragonSDK.getInstance().pay(payParams);
			}
		});
		// Button clicks are only dispatched after onCreate returns, so this callback is set before
		// any pay call can happen.
		DragonSDK.getInstance().setPayCallback(new SDKCallbackListener.ImpPayCallback() {
			@Override
			public void onSuccess(String orderNo) {
				Util.log(orderNo);
			}

			@Override
			public void onFailure(String message, String orderNo) {
				Util.log(message.concat(" | ").concat(orderNo));
			}

		});

		// This runs last, once every callback has been registered.
		DragonSDK.getInstance().initTrueOnCreate(this, initParam);
	}

	@Override
	protected void onStart() {
		DragonSDK.getInstance().initTrueOnStart(this);
		super.onStart();
	}

	@Override
	protected void onPause() {
		DragonSDK.getInstance().initTrueOnPause(this);
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code, result code and Intent are passed to the SDK unchanged.
		DragonSDK.getInstance().initTrueOnActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onRestart() {
		DragonSDK.getInstance().initTrueOnRestart(this);
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		DragonSDK.getInstance().initTrueOnDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		DragonSDK.getInstance().initTrueOnResume(this);
		super.onResume();
	}

	@Override
	protected void onStop() {
		DragonSDK.getInstance().initTrueOnStop(this);
		super.onStop();
	}

}
