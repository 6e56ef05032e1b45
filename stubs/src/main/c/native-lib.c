/* Stand-in for native-lib, the face crop and match library behind
 * br.com.welvanix.libreconhecimento.core.match.FaceCropTask.crop and MatchValidatorTask.comparar,
 * which the first commit lacks: only what this app calls. Built by stubs/pom.xml with gcc into
 * stubs/target/libnative-lib.so, on the tests' java.library.path. It decodes no image:
 * - crop(photo, out) takes the whole photo as the face: it writes an unchanged copy of a JPEG to out
 *   and answers "1" (FaceCropTask's success); a missing or non-JPEG photo answers "0", so the task
 *   falls back to its ML Kit crop.
 * - comparar(face, registered, model) needs the model file in place (else null, as when the library
 *   cannot load it) and answers the share of equal bytes at equal offsets of the two files, in
 *   percent of the longer one ("100.00" for the same photo), which the caller holds against its
 *   match percentage. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

/* The whole file, or NULL; its length in *len. */
static unsigned char *readAll(JNIEnv *env, jstring path, long *len) {
    if (path == NULL) return NULL;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (f == NULL) return NULL;
    unsigned char *buf = NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (*len = ftell(f)) >= 0 && fseek(f, 0, SEEK_SET) == 0
            && (buf = malloc(*len + 1)) != NULL && fread(buf, 1, *len, f) != (size_t) *len) {
        free(buf);
        buf = NULL;
    }
    fclose(f);
    return buf;
}

JNIEXPORT jstring JNICALL Java_br_com_welvanix_libreconhecimento_core_match_FaceCropTask_crop(
        JNIEnv *env, jobject self, jstring path1, jstring path2) {
    long len = 0;
    unsigned char *img = readAll(env, path1, &len);
    int ok = img != NULL && len > 2 && img[0] == 0xFF && img[1] == 0xD8 && path2 != NULL;
    if (ok) {
        const char *out = (*env)->GetStringUTFChars(env, path2, NULL);
        FILE *f = fopen(out, "wb");
        (*env)->ReleaseStringUTFChars(env, path2, out);
        ok = f != NULL && fwrite(img, 1, len, f) == (size_t) len;
        if (f != NULL && fclose(f) != 0) ok = 0;
    }
    free(img);
    return (*env)->NewStringUTF(env, ok ? "1" : "0");
}

JNIEXPORT jstring JNICALL Java_br_com_welvanix_libreconhecimento_core_match_MatchValidatorTask_comparar(
        JNIEnv *env, jobject self, jstring path1, jstring path2, jstring modelPath) {
    long n1 = 0, n2 = 0, nm = 0;
    unsigned char *model = readAll(env, modelPath, &nm);
    unsigned char *a = readAll(env, path1, &n1);
    unsigned char *b = readAll(env, path2, &n2);
    jstring result = NULL;
    if (model != NULL && a != NULL && b != NULL && n1 > 0 && n2 > 0) {
        long same = 0, longer = n1 > n2 ? n1 : n2, shorter = n1 < n2 ? n1 : n2;
        for (long i = 0; i < shorter; i++) same += a[i] == b[i];
        long hundredths = (long) ((same * 10000.0) / longer);
        char text[32];
        snprintf(text, sizeof text, "%ld.%02ld", hundredths / 100, hundredths % 100);
        result = (*env)->NewStringUTF(env, text);
    }
    free(model);
    free(a);
    free(b);
    return result;
}
