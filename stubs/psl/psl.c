/*
 * Stand-in for the PSL native library (libpsl.so) behind com.dortevia.PSL.PSL.
 * The cipher is a plain tagged transform shared with the cloud stand-in:
 *   encrypt: "PSL0" followed by every plaintext byte XOR 0x5A
 *   decrypt: strip "PSL0" and XOR the rest with 0x5A
 * Results are handed back synchronously through PSL.encrypt_callback / PSL.decrypt_callback.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char TAG[4] = { 'P', 'S', 'L', '0' };
#define KEY 0x5A
static const char DECRYPT_ERROR[] = "{\"Error\":1014,\"Msg\":\"Decryption request failed\"}";

static jbyteArray new_array(JNIEnv *env, const jbyte *bytes, jsize len)
{
    jbyteArray array = (*env)->NewByteArray(env, len);
    if (array != NULL && len > 0)
        (*env)->SetByteArrayRegion(env, array, 0, len, bytes);
    return array;
}

static jint encrypt(JNIEnv *env, jobject thiz, jbyteArray data, jint type)
{
    jsize len = (*env)->GetArrayLength(env, data);
    jbyte *out = malloc((size_t)len + sizeof TAG);
    if (out == NULL)
        return -1;
    memcpy(out, TAG, sizeof TAG);
    (*env)->GetByteArrayRegion(env, data, 0, len, out + sizeof TAG);
    for (jsize i = 0; i < len; i++)
        out[sizeof TAG + i] ^= KEY;

    jsize out_len = len + (jsize)sizeof TAG;
    jbyteArray result = new_array(env, out, out_len);
    free(out);
    if (result == NULL)
        return -1;

    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID cb = (*env)->GetMethodID(env, cls, "encrypt_callback", "([BII)V");
    if (cb == NULL)
        return -1;
    (*env)->CallVoidMethod(env, thiz, cb, result, out_len, type);
    return 0;
}

static jint decrypt(JNIEnv *env, jobject thiz, jbyteArray data, jint type)
{
    jsize len = (*env)->GetArrayLength(env, data);
    jbyte *in = malloc(len > 0 ? (size_t)len : 1);
    if (in == NULL)
        return -1;
    (*env)->GetByteArrayRegion(env, data, 0, len, in);

    const jbyte *plain;
    jsize plain_len;
    int ok = len >= (jsize)sizeof TAG && memcmp(in, TAG, sizeof TAG) == 0;
    if (ok) {
        for (jsize i = (jsize)sizeof TAG; i < len; i++)
            in[i] ^= KEY;
        plain = in + sizeof TAG;
        plain_len = len - (jsize)sizeof TAG;
    } else {
        plain = (const jbyte *)DECRYPT_ERROR;
        plain_len = (jsize)(sizeof DECRYPT_ERROR - 1);
    }

    jbyteArray head = (*env)->NewByteArray(env, 0);
    jbyteArray result = new_array(env, plain, plain_len);
    free(in);
    if (head == NULL || result == NULL)
        return -1;

    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID cb = (*env)->GetMethodID(env, cls, "decrypt_callback", "([B[BII)V");
    if (cb == NULL)
        return -1;
    (*env)->CallVoidMethod(env, thiz, cb, head, result, plain_len, type);
    return ok ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_dortevia_PSL_PSL_init(JNIEnv *env, jobject thiz,
        jbyteArray password, jint pwdlen, jstring deviceid)
{
    (void)env; (void)thiz; (void)password; (void)pwdlen; (void)deviceid;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dortevia_PSL_PSL_encrypt2server(JNIEnv *env, jobject thiz,
        jbyteArray data, jint data_size, jint type)
{
    (void)data_size;
    return encrypt(env, thiz, data, type);
}

JNIEXPORT jint JNICALL Java_com_dortevia_PSL_PSL_decrypt_1from_1server(JNIEnv *env, jobject thiz,
        jbyteArray data, jint data_size, jint type)
{
    (void)data_size;
    return decrypt(env, thiz, data, type);
}
