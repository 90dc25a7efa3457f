/*
 * Calls SDKU9Adapter's static entry points directly and checks two things: what reaches native
 * code in NativeGame.calls and what DragonSDK logged under Util.TAG.
 */
package com.jalravio.FancyRPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.sdk.Util;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each call as the native game makes it, once the game has started. */
@RunWith(RobolectricTestRunner.class)
public class SDKU9AdapterTest {
	@Before
	public void startGame() {
		// start runs DragonSDK's init, and the calls made at start-up are then cleared so each
		// test sees only its own.
		FancyRPGTest.start(null, null);
		NativeGame.calls.clear();
	}

	@Test
	public void loginReachesNativeGameWithTheChannel() {
		SDKU9Adapter.login("key", "secret", "payKey", "paySecret", "project", "channel", "source", "payAppId", "payAppKey");
		// The expected call is built from SDKU9Adapter's own token, uid and uuid fields, which the
		// login answer fills.
		assertEquals(Arrays.asList("onLoginSuccess(" + SDKU9Adapter.token + ", " + SDKU9Adapter.uid + ", "
				+ SDKU9Adapter.uuid + ", U9, U9_trunk, android)"), NativeGame.calls);
		assertTrue(SDKU9Adapter.token.length() > 0);
	}

	@Test
	public void refusedLoginReachesNativeGameAsFailure() throws Exception {
		// Clearing DragonSDK's private uuid by reflection makes its login fail; its init sets uuid
		// again only while it is null.
		Field deviceId = DragonSDK.class.getDeclaredField("uuid");
		deviceId.setAccessible(true);
		deviceId.set(DragonSDK.getInstance(), null);
		SDKU9Adapter.loginRun();
		assertEquals(Arrays.asList("onLoginFailure(DragonSDK is not initialized)"), NativeGame.calls);
	}

	@Test
	public void logoutUserCenterAndDebug() {
		SDKU9Adapter.logout();
		assertEquals(Arrays.asList("onLogOutSuccess()"), NativeGame.calls);

		// Login comes first because the user centre signs out only a signed-in user.
		SDKU9Adapter.loginRun();
		NativeGame.calls.clear();
		SDKU9Adapter.usercenter();
		assertEquals(Arrays.asList("onLogOutSuccess()"), NativeGame.calls);

		Util.setlog(false);
		// openDebug turns the SDK log back on after setlog(false), so Util.log is written.
		SDKU9Adapter.openDebug();
		Util.log("调试");
		assertTrue(FancyRPGTest.logs(Util.TAG).contains("调试"));
	}

	@Test
	public void payReachesSdkInRmbAndIsUnpaid() {
		// The five arguments fill amount, productId, productName, serverId and extra, in that
		// order, and the adapter adds currency rmb and realQuantity 1.
		SDKU9Adapter.pay("6", "gem_60", "60钻石", "s1", "role9");
		assertTrue(FancyRPGTest.logs(Util.TAG).stream().anyMatch(log -> log.matches("pay order_\\S+, amount=6 productId=gem_60 "
				+ "productName=60钻石 serverId=s1 extra=role9 currency=rmb realQuantity=1")));
	}

	@Test
	public void roleReportsReachSdk() {
		SDKU9Adapter.enterGame("s1", "一区", "r9", "勇者", "12");
		SDKU9Adapter.createRole("s1", "r9", "勇者");
		SDKU9Adapter.levelUp("s1", "一区", "勇者", "r9", "13", "ext");
		// enterGame also submits the role, createRole leaves the server name and level empty, and
		// levelUp's line is RoleInfo.toString().
		assertTrue(FancyRPGTest.logs(Util.TAG).containsAll(Arrays.asList("enterGame s1, 一区",
				"submitExtendData r9, 勇者, 12, s1, 一区", "createRole s1, , r9, 勇者, ",
				"levelUp serverId=s1 serverName=一区 roleName=勇者 roleId=r9 roleLevel=13 extend=ext")));
	}
}
