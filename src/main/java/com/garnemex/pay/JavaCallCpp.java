package com.garnemex.pay;

// Hands a payment's result to the game's C++ side (libcocos2dcpp)
public class JavaCallCpp {
	/**
	 * Native: calling this before the C++ library loads throws UnsatisfiedLinkError.
	 */
	public static native void PayScucess(String key);

	public static native void PayFailed(String key);
}
