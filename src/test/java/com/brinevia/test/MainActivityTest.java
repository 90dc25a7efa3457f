/*
 * Builds MainActivity under Robolectric, clicks its three buttons and takes it through its
 * lifecycle. It checks the outcome only through what DragonSDK logged under Util.TAG, read back
 * with FancyRPGTest.logs.
 */
package com.brinevia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.sdk.Util;
import com.jalravio.FancyRPG.FancyRPGTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void buttonsLogWhatTheSdkAnswers() {
		// setup() takes the activity through create, start and resume, so its layout exists before
		// any view is looked up.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout buttons = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(LinearLayout.HORIZONTAL, buttons.getOrientation());
		assertEquals("登录", ((Button) buttons.getChildAt(0)).getText().toString());
		assertEquals("个人中心", ((Button) buttons.getChildAt(1)).getText().toString());
		assertEquals("充值", ((Button) buttons.getChildAt(2)).getText().toString());

		// Login comes before the user centre because DragonSDK's usercenter signs out only a
		// signed-in user and otherwise answers onFailed.
		buttons.getChildAt(0).performClick();
		buttons.getChildAt(1).performClick();
		buttons.getChildAt(2).performClick();
		// answerPaid lives on the DragonSDK singleton, so it is set back to false at once and
		// later payments stay unpaid.
		DragonSDK.getInstance().setAnswerPaid(true);
		buttons.getChildAt(2).performClick();
		DragonSDK.getInstance().setAnswerPaid(false);

		List<String> log = FancyRPGTest.logs(Util.TAG);
		assertTrue(log.stream().anyMatch(line -> line.matches("\\S+ \\| user_\\S+")));
		assertTrue(log.contains("has logout"));
		assertTrue(log.stream().anyMatch(line -> line.matches("pay order_\\S+, amount=0.01 productId=001 .* currency=rmb .*")));
		assertTrue(log.stream().anyMatch(line -> line.matches("unpaid \\| order_\\S+")));
		// matches() must cover the whole line, so this wants a line that is only an order number,
		// unlike the unpaid and pay lines.
		assertTrue(log.stream().anyMatch(line -> line.matches("order_\\S+")));
	}

	@Test
	public void lifecycleReachesSdk() {
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		app.pause().stop().restart().destroy();
		// The full class name is expected because DragonSDK logs getLocalClassName(), which strips
		// the app's package only from classes inside it; FancyRPG's lines read just "FancyRPG",
		// and MainActivity lies outside that package.
		String name = MainActivity.class.getName();
		assertTrue(FancyRPGTest.logs(Util.TAG).containsAll(Arrays.asList("initTrueOnCreate " + name,
				"initTrueOnStart " + name, "initTrueOnResume " + name, "initTrueOnPause " + name,
				"initTrueOnStop " + name, "initTrueOnRestart " + name, "initTrueOnDestroy " + name)));
	}
}
