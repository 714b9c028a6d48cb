/*
 * Stand-in for the native speed library named in a_djv_config.json: it keeps the speed that it is
 * given instead of changing the game's clock, and reports the process name.
 */
#include <jni.h>
#include <stdio.h>

static int speed = 1;

JNIEXPORT void JNICALL Java_moc_JNICall_initSpeedUp(JNIEnv *env, jclass cls, jint priority) {
    fprintf(stderr, "djvspeed: initSpeedUp %d\n", priority);
}

JNIEXPORT void JNICALL Java_moc_JNICall_setSpeed(JNIEnv *env, jclass cls, jint value) {
    speed = value;
    fprintf(stderr, "djvspeed: speed %d\n", speed);
}

JNIEXPORT jstring JNICALL Java_moc_JNICall_getPackageName(JNIEnv *env, jclass cls) {
    char name[256] = "";
    FILE *f = fopen("/proc/self/cmdline", "r");
    if (f != NULL) {
        size_t n = fread(name, 1, sizeof(name) - 1, f);
        name[n] = '\0';
        fclose(f);
    }
    return (*env)->NewStringUTF(env, name);
}
