/*
 * Stand-in for the device's native library libA90JavahCore.so (a device: not rebuilt). It holds
 * only the natives that the Java code in the build calls, with plain answers. Built by the Maven
 * build with gcc against the JNI headers javac writes (target/native-headers).
 */
#include "com_melmerio_trans_api_jni_JFun.h"

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_InitJFun_1jni(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SystemInit_1jni(JNIEnv *env, jclass cls, jint argc, jbyteArray argr)
{
	return 0;
}
