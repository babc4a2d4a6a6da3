/* Stand-in for libcocos2dcpp, the cocos2d-x engine and the game's C++: not the
 * engine. It holds only JavaCallCpp's native side, which logs each payment
 * result that reaches the game (tag PayScucess or PayFailed, message the key). */
#include <jni.h>

static void logResult(JNIEnv *env, const char *tag, jstring key) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, tag), key);
}

JNIEXPORT void JNICALL Java_com_garnemex_pay_JavaCallCpp_PayScucess(JNIEnv *env, jclass cls, jstring key) {
	logResult(env, "PayScucess", key);
}

JNIEXPORT void JNICALL Java_com_garnemex_pay_JavaCallCpp_PayFailed(JNIEnv *env, jclass cls, jstring key) {
	logResult(env, "PayFailed", key);
}
