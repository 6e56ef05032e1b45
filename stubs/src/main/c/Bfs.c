/* Stand-in for libBfs, the boroscope relay behind br.com.branovia.stream.bfs.NativeSocket, which is
 * not served here: only what this app calls. It opens no connection and answers "ok.". Built by
 * stubs/pom.xml with gcc into stubs/target/libBfs.so, on the tests' java.library.path. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_br_com_branovia_stream_bfs_NativeSocket_startStream(JNIEnv *env, jobject self, jstring url) {
    return (*env)->NewStringUTF(env, "ok.");
}

JNIEXPORT jstring JNICALL Java_br_com_branovia_stream_bfs_NativeSocket_stopStream(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "ok.");
}
