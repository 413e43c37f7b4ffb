/*
 * STAND-IN for the Windows TTShoutcastPlayer.dll of the NOXON player.
 *
 * The four native methods of the Java class TTShoutcastPlayer, built as
 * libTTShoutcastPlayer.so. It plays nothing: it prints what it was told on
 * standard output and keeps the stream URL and the volume.
 */
#include <jni.h>
#include <stdio.h>

static int playing = 0;
static int volume = 0;

JNIEXPORT jboolean JNICALL Java_TTShoutcastPlayer_renderStream(JNIEnv *env, jclass cls, jstring url)
{
    const char *u;
    if (url == NULL) {
        printf("TTShoutcastPlayer: renderStream without URL\n");
        fflush(stdout);
        return JNI_FALSE;
    }
    u = (*env)->GetStringUTFChars(env, url, NULL);
    printf("TTShoutcastPlayer: renderStream %s (volume %d)\n", u, volume);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, url, u);
    playing = 1;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_TTShoutcastPlayer_closeStream(JNIEnv *env, jclass cls)
{
    printf("TTShoutcastPlayer: closeStream%s\n", playing ? "" : " (nothing playing)");
    fflush(stdout);
    playing = 0;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_TTShoutcastPlayer_setVolume(JNIEnv *env, jclass cls, jint vol)
{
    volume = vol;
    printf("TTShoutcastPlayer: setVolume %d\n", (int) vol);
    fflush(stdout);
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_TTShoutcastPlayer_getMetaData(JNIEnv *env, jclass cls)
{
    /* nothing is played, so the stream gives no title */
    return (*env)->NewStringUTF(env, "");
}
