// Stand-in for the payment and sign-in SDK: not the vendor's code. Initialize
// and guest login succeed at once; a payment answers unpaid unless a test's own
// call to setPaid says otherwise; the exit prompt is a plain two-button dialog.
package com.idsky.single.pack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.idsky.single.pack.entity.PayResult;
import com.idsky.single.pack.notifier.PayResultListener;

public class Whale {
	public interface WhaleCallBack {
		void onSucceeded(String data);

		void onFailed(int errorCode, String exception);
	}

	public interface WhaleLoginListener {
		void onLoginSuccess(UserInfo info);

		void onLoginOut();

		void onCancel();

		void onLoginFailed(int code, String message);
	}

	public interface ExitCallback {
		void onExitConfirmed();

		void onExitCanceled();
	}

	public static class UserInfo {
	}

	private static final String TAG = "Whale";
	private static WhaleCallBack initListener;
	private static WhaleLoginListener loginListener;
	private static boolean paid = false;

	public static void setInitListener(WhaleCallBack listener) {
		initListener = listener;
	}

	public static void setLoginListener(WhaleLoginListener listener) {
		loginListener = listener;
	}

	public static void setPaid(boolean answer) {
		paid = answer;
	}

	public static void initialize(Activity activity) {
		Log.i(TAG, "initialize");
		initListener.onSucceeded("");
	}

	public static void guestLogin(Activity activity) {
		Log.i(TAG, "guestLogin");
		loginListener.onLoginSuccess(new UserInfo());
	}

	public static void dskyPay(Activity activity, String key, PayResultListener listener) {
		PayResult result = new PayResult();
		result.code = paid ? 0 : -2;
		listener.onPayNotify(result);
	}

	public static void showExit(Activity activity, final ExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirmed())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onExitCanceled())
				.show();
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onNewIntent(Activity activity, Intent intent) {
	}
}
