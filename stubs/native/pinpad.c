/*
 * Stand-in for the PIN pad natives (PP*) of the device's native library libA90JavahCore.so (a
 * device: not rebuilt). It holds only the natives that PinpadApi calls, with plain answers: the
 * serial number saved is kept so that a later read returns it; where a job reads data back from
 * what it handed in (the amount to show, the DES data) it gets that data back; everything else
 * answers 0. No key, PIN or cipher of the device is written.
 * Built by the Maven build with gcc against the JNI headers javac writes (target/native-headers).
 */
#include "com_melmerio_trans_api_jni_JFun.h"

#define F(name) Java_com_melmerio_trans_api_jni_JFun_##name

static jbyte sn[64];
static jsize snLen;

/* Copies len bytes of from into to (as much as both hold). */
static void copy(JNIEnv *env, jbyteArray from, jsize len, jbyteArray to)
{
	jbyte buf[4096];
	if (from == NULL || to == NULL)
		return;
	if (len > (*env)->GetArrayLength(env, from))
		len = (*env)->GetArrayLength(env, from);
	if (len > (*env)->GetArrayLength(env, to))
		len = (*env)->GetArrayLength(env, to);
	if (len > (jsize) sizeof buf)
		len = sizeof buf;
	(*env)->GetByteArrayRegion(env, from, 0, len, buf);
	(*env)->SetByteArrayRegion(env, to, 0, len, buf);
}

JNIEXPORT void JNICALL F(PPPowerOn_1jni)(JNIEnv *env, jclass c) { }
JNIEXPORT void JNICALL F(PPPowerOff_1jni)(JNIEnv *env, jclass c) { }
JNIEXPORT void JNICALL F(PPScrCls_1jni)(JNIEnv *env, jclass c) { }
JNIEXPORT jint JNICALL F(PPSetBaude_1jni)(JNIEnv *env, jclass c, jint baud) { return 0; }

JNIEXPORT jint JNICALL F(CoveDispAmt)(JNIEnv *env, jclass c, jbyteArray amt, jbyteArray out)
{
	copy(env, amt, amt == NULL ? 0 : (*env)->GetArrayLength(env, amt), out);
	return 0;
}

JNIEXPORT jint JNICALL F(PPDisAmt_1jni)(JNIEnv *env, jclass c, jbyteArray amt, jint mode) { return 0; }
JNIEXPORT jint JNICALL F(PPPreGetPwd_1jni)(JNIEnv *env, jclass c, jbyteArray idx, jbyte idxLen, jbyteArray tlv, jbyte tlvLen) { return 0; }
JNIEXPORT jint JNICALL F(PPGetPwd_1jni)(JNIEnv *env, jclass c, jint wk, jint min, jint max, jbyteArray card, jbyteArray pin, jint mode) { return 0; }
JNIEXPORT jint JNICALL F(PPGetExpress_1jni)(JNIEnv *env, jclass c, jbyteArray pin) { return 0; }

JNIEXPORT jint JNICALL F(PPWriteMKey_1jni)(JNIEnv *env, jclass c, jint idx, jint mode, jbyteArray key) { return 0; }
JNIEXPORT jint JNICALL F(PPWriteWKey_1jni)(JNIEnv *env, jclass c, jint mk, jint wk, jint mode, jbyteArray key) { return 0; }
JNIEXPORT jint JNICALL F(PPWriteKey_1jni)(JNIEnv *env, jclass c, jint s, jint d, jbyteArray key, jint type, jint mode, jbyteArray kvr) { return 0; }
JNIEXPORT jint JNICALL F(PPWriteIcBcKey_1jni)(JNIEnv *env, jclass c, jbyteArray in, jint a, jint m, jint mac, jint pin, jint f, jbyteArray map) { return 0; }
JNIEXPORT jint JNICALL F(PPMac_1jni)(JNIEnv *env, jclass c, jint wk, jint mode, jbyteArray data, jint len, jbyteArray out, jint flag) { return 0; }

JNIEXPORT jint JNICALL F(PPDes_1jni)(JNIEnv *env, jclass c, jint key, jint mode, jint mw, jbyteArray in, jint len, jbyteArray out)
{
	copy(env, in, len, out);
	return 0;
}

JNIEXPORT jint JNICALL F(PPGetVersion_1jni)(JNIEnv *env, jclass c, jbyteArray out, jbyteArray ver) { return 0; }

JNIEXPORT jint JNICALL F(PPSavePinPadSn_1jni)(JNIEnv *env, jclass c, jbyteArray s)
{
	snLen = (*env)->GetArrayLength(env, s);
	if (snLen > (jsize) sizeof sn)
		snLen = sizeof sn;
	(*env)->GetByteArrayRegion(env, s, 0, snLen, sn);
	return 0;
}

JNIEXPORT jint JNICALL F(PPReadPinPadSn_1jni)(JNIEnv *env, jclass c, jbyteArray s)
{
	jsize len = (*env)->GetArrayLength(env, s);
	(*env)->SetByteArrayRegion(env, s, 0, len < snLen ? len : snLen, sn);
	return 0;
}
