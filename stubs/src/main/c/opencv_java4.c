/* Stand-in for libopencv_java4, OpenCV's native library, whose served builds are Android-only:
 * only what this app reaches. The app calls no OpenCV function, only the loader
 * (org.opencv.android.OpenCVLoader.initDebug, from OpencvInstance and FasInstance), which loads this
 * library and logs Core.getBuildInformation(). Built by stubs/pom.xml with gcc into
 * stubs/target/libopencv_java4.so, on the tests' java.library.path. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_org_opencv_core_Core_getBuildInformation_10(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "OpenCV stand-in (no image functions), built by gcc " __VERSION__);
}
