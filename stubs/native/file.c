/*
 * Stand-in for the device's native library libA90JavahCore.so (a device: not rebuilt): the file
 * natives that the Java code in the build calls (FileApi), with plain answers. Built by the Maven
 * build with gcc against the JNI headers javac writes (target/native-headers).
 */
#include "com_melmerio_trans_api_jni_JFun.h"

/* FileApi.FileCRC32: answers 0 and leaves the caller's CRC buffer as it was handed in. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_FileCRC32_1jni(JNIEnv *env, jclass cls, jbyteArray fileName, jint type, jbyteArray fileBuff)
{
	return 0;
}
