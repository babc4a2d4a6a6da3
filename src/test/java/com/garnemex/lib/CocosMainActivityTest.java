/*
 * Drives cocosMainActivity under Robolectric against the stub SDK and engine classes, checking the
 * game view, payments, the exit flow and device queries mostly through the activity's static
 * methods. Each test starts from an activity built by the launch intent and taken through create,
 * start and resume. Payment outcomes are checked as log entries tagged PayScucess or PayFailed
 * whose message is the product key.
 */
package com.garnemex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.idsky.single.pack.Whale;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CocosMainActivityTest {
	private cocosMainActivity activity;

	@Before
	public void launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() runs create, start, postCreate, resume and visible, so any SDK calls the
		// activity makes while starting have already returned.
		activity = Robolectric.buildActivity(cocosMainActivity.class, intent).setup().get();
	}

	@Test
	public void launchShowsGameViewAfterSdkLogin() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The stub Cocos2dxActivity passes onCreateView()'s result to setContentView, so that view
		// is the first child of the content frame.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(activity.isSdkInitFinish);
		assertEquals(activity, cocosMainActivity.getContext());
	}

	@Test
	public void buyHandsPaymentResultToGame() {
		// With paid true the stub's dskyPay reports code 0, and with false it reports -2. Either
		// answer arrives synchronously inside buy, so the logs can be read at once.
		Whale.setPaid(true);
		cocosMainActivity.buy("com.s624.bubble.6yuan");
		assertEquals("com.s624.bubble.6yuan", ShadowLog.getLogsForTag("PayScucess").get(0).msg);
		Whale.setPaid(false);
		cocosMainActivity.buy("com.s624.bubble.1yuan");
		assertEquals("com.s624.bubble.1yuan", ShadowLog.getLogsForTag("PayFailed").get(0).msg);
		// Proves the failed purchase logged no success: only the first buy's entry is under
		// PayScucess.
		assertEquals(1, ShadowLog.getLogsForTag("PayScucess").size());
	}

	@Test
	public void buyLogsUnknownKey() {
		cocosMainActivity.buy("com.s624.bubble.none");
		// The expected message is the fixed prefix followed by the unknown key.
		assertEquals("can't find key::com.s624.bubble.none", ShadowLog.getLogsForTag("buck log").get(0).msg);
	}

	@Test
	public void backKeyAsksBeforeExit() {
		// Back is expected to open the exit dialog. Cancel must leave the activity running, and
		// Exit must finish it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickExitDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickExitDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	private void clickExitDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Dialog button clicks reach their listeners through a message on the main looper, so
		// idling it makes the callback run before isFinishing() is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void isAppExitOnlyOnSecondCallWithinTwoSeconds() {
		// The first call answers 0; a second call made straight after answers 1.
		assertEquals(0, cocosMainActivity.isAppExit());
		assertEquals(1, cocosMainActivity.isAppExit());
	}

	@Test
	public void deviceQueriesAnswerFromLaunchedActivity() {
		assertEquals("s624bubble", cocosMainActivity.getSdkId());
		// The IMEI comes from TelephonyManager, so the permission is granted and the shadow is
		// given a device id first.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		assertEquals("860000000000001", cocosMainActivity.getPhoneIMEI());
		// With storage marked mounted, isSDExist should answer 1 and getSDPath should equal
		// Robolectric's external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(1, cocosMainActivity.isSDExist());
		assertEquals(Environment.getExternalStorageDirectory().toString(), cocosMainActivity.getSDPath());
	}

	@Test
	public void exitGameFinishesActivity() {
		// The check follows with no dialog click, so the activity must already be finishing when
		// the call returns.
		cocosMainActivity.exitGame();
		assertTrue(activity.isFinishing());
	}
}
