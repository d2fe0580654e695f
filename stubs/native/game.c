/*
 * Stand-in for the game's native library (the C++ game is not rebuilt here): the natives that the
 * Java side calls, each writing what it received to android.util.Log under the tag "Game".
 */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "Game");
    jstring msg = (*env)->NewStringUTF(env, text);
    (*env)->CallStaticIntMethod(env, log, info, tag, msg);
}

/* Writes label and the given strings, separated by spaces, to the log. */
static void log_strings(JNIEnv *env, const char *label, jstring *args, int count) {
    char text[4096];
    int used = snprintf(text, sizeof text, "%s", label);
    for (int i = 0; i < count && used < (int) sizeof text; i++) {
        const char *chars = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : NULL;
        used += snprintf(text + used, sizeof text - used, " \"%s\"", chars ? chars : "null");
        if (chars) (*env)->ReleaseStringUTFChars(env, args[i], chars);
    }
    log_line(env, text);
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugar_reportSNEvent(JNIEnv *env, jclass cls, jstring name) {
    jstring args[] = {name};
    log_strings(env, "reportSNEvent", args, 1);
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugar_reportSNEventWithParams(JNIEnv *env, jclass cls,
        jstring name, jstring params) {
    jstring args[] = {name, params};
    log_strings(env, "reportSNEventWithParams", args, 2);
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugar_onFacebookSignInRsp(JNIEnv *env, jclass cls,
        jstring accessId, jstring name, jstring email, jstring icon) {
    jstring args[] = {accessId, name, email, icon};
    log_strings(env, "onFacebookSignInRsp", args, 4);
}
