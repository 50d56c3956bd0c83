/*
 * Stand-in for the app's native library yt-pl-wb
 * (com.zalnelia.android.libs.youtube_player_web_view.YoutubePlayerWebViewJni), which the host here
 * cannot load. The real library builds the YouTube player page; this one builds none: getHtml()
 * answers an empty page, so the code that asks for it runs and the web view shows nothing.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_zalnelia_android_libs_youtube_1player_1web_1view_YoutubePlayerWebViewJni_getHtml(JNIEnv *env, jclass type) {
    return (*env)->NewStringUTF(env, "<html><body></body></html>");
}
