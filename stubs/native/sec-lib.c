/*
 * Stand-in for the app's native library sec-lib (com.zalnelia.android.libs.sec.internal.SecLib),
 * which the host here cannot load. The real library turns the app's hidden keys into plain text;
 * this one decodes nothing: d() answers an empty string, so the code that asks for a key runs and
 * the requests that carry it go out without one.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_zalnelia_android_libs_sec_internal_SecLib_d(JNIEnv *env, jclass type, jstring one, jstring two) {
    return (*env)->NewStringUTF(env, "");
}
