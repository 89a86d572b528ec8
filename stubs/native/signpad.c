/*
 * Stand-in for the signature-pad natives of the device's native library libA90JavahCore.so (a
 * device: not rebuilt): the SPad*Ex natives that SignPadExApi calls, with plain answers (0). The
 * pad's status comes from the device, so that buffer is left as the caller gave it; a signature
 * request hands the sign code it carried back in the signature buffer. Built by the Maven build with gcc against the JNI headers javac writes
 * (target/native-headers).
 */
#include "com_melmerio_trans_api_jni_JFun.h"

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadCalEx_1jni(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadOpenEx_1jni(JNIEnv *env, jclass cls, jint nCom, jint nBaudRate)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadCloseEx_1jni(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadStatusEx_1jni(JNIEnv *env, jclass cls, jbyteArray pSt, jbyteArray pDt)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadMakeSignEx_1jni(JNIEnv *env, jclass cls, jbyteArray pDt, jint nDataLen, jbyteArray pSign, jint nLen)
{
	jsize n = (*env)->GetArrayLength(env, pDt);
	jsize room = (*env)->GetArrayLength(env, pSign);
	jbyte *code = (*env)->GetByteArrayElements(env, pDt, NULL);
	(*env)->SetByteArrayRegion(env, pSign, 0, n < room ? n : room, code);
	(*env)->ReleaseByteArrayElements(env, pDt, code, JNI_ABORT);
	return 0;
}
