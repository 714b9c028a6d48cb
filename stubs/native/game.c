/*
 * Stand-in for the game engine's native library "game": it loads and runs no engine.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    fprintf(stderr, "libgame stand-in loaded\n");
    return JNI_VERSION_1_6;
}
