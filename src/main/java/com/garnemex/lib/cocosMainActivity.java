/*
 * Hosts the cocos2d-x game on Android and bridges native-side calls to the Whale SDK for
 * initialisation, guest login, payment and the exit dialog. onCreate registers the init and login
 * listeners, starts SDK initialisation, then stores the activity in static fields that the static
 * helpers (buy, exitGame, getPhoneIMEI, getSdkId) read, so those helpers need onCreate to have run
 * first. A successful init starts a guest login, and success of either sets isSdkInitFinish, which
 * gates forwarding of most lifecycle events to the SDK. A purchase looks up a price, resolves the
 * SDK key through kmlMapHelp and reports the outcome to native code through JavaCallCpp.
 */
package com.garnemex.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.idsky.single.pack.Whale;
import com.idsky.single.pack.entity.PayResult;
import com.idsky.single.pack.notifier.PayResultListener;
import com.garnemex.pay.JavaCallCpp;
import com.lanlenex.lib.kmlMapHelp;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class cocosMainActivity extends Cocos2dxActivity {
	private static final String TAG = "garnemex";
	private static Activity actInstance = null;
	private static long exitTime = 0;

	public static Context STATIC_REF = null;
	private static int musicState = 2;

	private boolean isDebugMode =true;
	private static Activity _mActivity;

	static {
		// The native library is loaded once, when the class is initialised, so it is in place
		// before the engine or JavaCallCpp reach native code.
		System.loadLibrary("cocos2dcpp");
	}

	
	public static int getShowPayConfirm() {
		return 1;
	}

	public static int getGameParameter() {
		return 1;
	}

	
	
	// Price of a product key; 0 when the key is unknown
	private static float getProductPrice(String key){
		// Every branch assigns ft, so the starting value never survives; for example
		// "com.s624.bubble.6yuan" gives 6.0 and an unlisted key gives 0.0.
		float ft=29.0f;
		if (key.equals("com.s624.bubble.NewPlayerGPack")){
			ft = 0.1f;
		}else if (key.equals("com.s624.bubble.BubbleGPack")||key.equals("com.s624.bubble.DiamondGPack")){
			ft = 29.0f;
		}else if (key.equals("com.s624.bubble.1yuan")){
			ft = 1f;
		}else if (key.equals("com.s624.bubble.4yuan")){
			ft = 4f;
		}else if (key.equals("com.s624.bubble.6yuan")){
			ft = 6f;
		}else if (key.equals("com.s624.bubble.8yuan")){
			ft = 8f;
		}else if (key.equals("com.s624.bubble.10yuan")){
			ft = 10f;
		}else if (key.equals("com.s624.bubble.15yuan")){
			ft = 15f;
		}else if (key.equals("com.s624.bubble.18yuan")){
			ft = 18f;
		}else if (key.equals("com.s624.bubble.29yuan")){
			ft = 29f;
		}else {
			Log.i("buck log", "can't find key::"+key);
			ft=0.0f;
		}
		return ft;
	}
	public static void exitGame() {
		// Uses the activity stored by onCreate.
		_mActivity.finish();
	}

	public static void sendPayMsg(String msg) {
	}

	public static void buy(String buyPackage) {
		Log.i("tttt", "buy : "+ buyPackage);
		float ft = getProductPrice(buyPackage);
		// The price goes along with the key, but getMapKeyStr returns the key unchanged, so the
		// SDK receives buyPackage itself.
		String strkey = kmlMapHelp.getInstace(_mActivity).getMapKeyStr(buyPackage, ft);
		Whale.dskyPay(_mActivity, strkey, new PayResultListener() {
			@Override
			public void onPayNotify(PayResult result) {								
				// Only code 0 counts as success; -2, -3 and every other code report a failure for
				// the same package to native code.
				if (result.code == 0) {
					JavaCallCpp.PayScucess(buyPackage);
				} else if (result.code == -2) {
					JavaCallCpp.PayFailed(buyPackage);
				} else if (result.code == -3) {
					JavaCallCpp.PayFailed(buyPackage);
				} else {
					JavaCallCpp.PayFailed(buyPackage);
				}
			}
		});
	}

	

	static int isAppExit() {
		// Implements press-twice-to-exit: a call more than 2000 ms after the last recorded time
		// records the current time and returns 0, and a call within 2000 ms returns 1 without
		// updating it. Since exitTime starts at 0, the first call returns 0; a call 1.5 s later
		// returns 1, and one 3 s after the first returns 0 again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			sendEvent(5);
			exitTime = System.currentTimeMillis();
			return 0;
		}
		return 1;
	}

	public static void sendEvent(int event) {
	}

	static int isSDExist() {
		// Returns 1 only when the external storage state is exactly MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? 1 : 0;
	}

	static String getSDPath() {
		File sdDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory() : null;
		return sdDir.toString();
	}

	static String getPhoneIMEI() {
		// actInstance is assigned in onCreate.
		TelephonyManager telephonyManager = (TelephonyManager) actInstance
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	//sdk id
	static String getSdkId() {
		String sdkId = "";
		try {
			ApplicationInfo appInfo = STATIC_REF.getPackageManager()
					.getApplicationInfo(STATIC_REF.getPackageName(),
							PackageManager.GET_META_DATA);
			// Reads FEIFAN_PAY_ID from the application's manifest meta-data; if the package lookup
			// throws, the empty string is returned.
			sdkId = appInfo.metaData.getString("FEIFAN_PAY_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return sdkId;
	}

	static int getMusicState() {
		return musicState;
	}

	private boolean m_isTiShen = true;

	public static Context getContext() {
		return STATIC_REF;
	}

	/**
	 * Replaced in onCreate by a handler bound to the main looper.
	 */
	protected Handler mainThreadHandler = new Handler();

	/**
	 * Set true by init success or login success; onStop, onResume, onPause, onRestart and
	 * onDestroy forward to the SDK only after that.
	 */
	protected Boolean isSdkInitFinish = false;

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// TestCpp should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	Whale.WhaleLoginListener mWhaleLoginListener = new Whale.WhaleLoginListener() {

		@Override
		public void onLoginSuccess(Whale.UserInfo info) 
		{
			// A login success also marks the SDK as ready, matching the init callback.
			cocosMainActivity.this.isSdkInitFinish=true;

		}

		@Override
		public void onLoginOut() {
			
		}

		@Override
		public void onCancel() {
			
		}

		@Override
		public void onLoginFailed(int code, String message) {
			
		}
	};

	@Override
	public void onBackPressed() {
		Log.i(TAG, "buck show init skd 222200450-9555555 ");
	        // The default back handling, which finishes the activity, runs only after the user
	        // confirms in the SDK's exit dialog; cancelling leaves the game running.
	        Whale.showExit(this, new Whale.ExitCallback() {
	            @Override
	            public void onExitConfirmed() {
	            	cocosMainActivity.super.onBackPressed();
	            }

	            @Override
	            public void onExitCanceled() {

	            }
	        });
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here by showing the SDK exit dialog, whose confirmation calls
		// finish() directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(TAG, "buck show 548888888 ");
	        Whale.showExit(this, new Whale.ExitCallback() {
	            @Override
	            public void onExitConfirmed() {
	                finish();
	            }

	            @Override
	            public void onExitCanceled() {

	            }
	        });
	        return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		// Unlike the other lifecycle hooks, onStart is forwarded before super and without checking
		// isSdkInitFinish.
		Whale.onStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(isSdkInitFinish){
			Whale.onStop(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isSdkInitFinish){
			Whale.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if(isSdkInitFinish){
			Whale.onPause(this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		if(isSdkInitFinish){
			Whale.onRestart(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(isSdkInitFinish){
			Whale.onDestroy(this);// 释放相应的资源
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The init listener is registered before initialize so that the init outcome is delivered
		// to it.
		Whale.setInitListener(new Whale.WhaleCallBack() {
			
            @Override
            public void onSucceeded(String data) {         // 初始化成功
            	// On success the SDK is marked ready and a guest login starts; its result arrives
            	// at mWhaleLoginListener.
            	cocosMainActivity.this.isSdkInitFinish=true;
            	loginInGuest();
            }
            @Override
            public void onFailed(int errorCode, String exception) { // 初始化失败
                
            }
        });
		Whale.setLoginListener(mWhaleLoginListener);
		mainThreadHandler = new Handler(Looper.getMainLooper());
		// SDK初始化
		Whale.initialize(this);
		// The static references are set after initialisation has been requested; the static
		// helpers depend on them.
		_mActivity = this;
		actInstance = this;
		STATIC_REF = this;
	}

	protected void loginInGuest() {
		Whale.guestLogin(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent is passed to the SDK before the activity's own handling.
		Whale.onNewIntent(this, intent);
		super.onNewIntent(intent);
	}
	
	
}
