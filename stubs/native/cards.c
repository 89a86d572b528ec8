/*
 * Stand-in for the card natives of the device's native library libA90JavahCore.so (a device: not
 * rebuilt): the contact IC card and contactless card reached through the external reader (JFun's
 * Icc*Ex_jni / Picc*Ex_jni) and the social-security card (SiCardApi's natives). Plain answers: 0,
 * and what the caller sent comes back where a job reads data back. An APDU (ApduSend's bytes) is
 * answered in ApduResp's layout with its own data and status 90 00. Built by the Maven build with
 * gcc against the JNI headers javac writes (target/native-headers).
 */
#include <string.h>
#include "com_melmerio_trans_api_jni_JFun.h"
#include "com_melmerio_trans_api_SiCardApi.h"

/* ApduSend: Command 4, Lc 4 (little-endian), DataIn 512, Le 4, EnableCancel 1 */
#define SEND_LC 4
#define SEND_DATA 8
#define SEND_SIZE 525
/* ApduResp: readCardDataOk 1, lenOut 4 (little-endian), dataOut 512, sWA 1, sWB 1 */
#define RESP_LEN 1
#define RESP_DATA 5
#define RESP_SW 517
#define RESP_SIZE 519
#define DATA_MAX 512

/* Answers the APDU in send with its own data and 90 00. */
static void answer_apdu(JNIEnv *env, jbyteArray send, jbyteArray resp)
{
	jbyte s[SEND_SIZE], r[RESP_SIZE];
	int lc;
	if (send == NULL || resp == NULL || (*env)->GetArrayLength(env, send) < SEND_SIZE
			|| (*env)->GetArrayLength(env, resp) < RESP_SIZE)
		return;
	(*env)->GetByteArrayRegion(env, send, 0, SEND_SIZE, s);
	lc = (s[SEND_LC] & 0xff) | (s[SEND_LC + 1] & 0xff) << 8 | (s[SEND_LC + 2] & 0xff) << 16 | (s[SEND_LC + 3] & 0xff) << 24;
	if (lc < 0 || lc > DATA_MAX)
		lc = 0;
	memset(r, 0, sizeof(r));
	r[0] = 1;
	r[RESP_LEN] = (jbyte) lc;
	r[RESP_LEN + 1] = (jbyte) (lc >> 8);
	memcpy(r + RESP_DATA, s + SEND_DATA, lc);
	r[RESP_SW] = (jbyte) 0x90;
	r[RESP_SW + 1] = 0x00;
	(*env)->SetByteArrayRegion(env, resp, 0, RESP_SIZE, r);
}

/* Copies what the caller sent into the buffer it reads the response from. */
static void send_back(JNIEnv *env, jbyteArray cmd, jbyteArray rsp)
{
	jsize n;
	jbyte *c;
	if (cmd == NULL || rsp == NULL)
		return;
	n = (*env)->GetArrayLength(env, cmd);
	if ((*env)->GetArrayLength(env, rsp) < n)
		n = (*env)->GetArrayLength(env, rsp);
	c = (*env)->GetByteArrayElements(env, cmd, NULL);
	(*env)->SetByteArrayRegion(env, rsp, 0, n, c);
	(*env)->ReleaseByteArrayElements(env, cmd, c, JNI_ABORT);
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_IccDetectEx_1jni(JNIEnv *env, jclass cls, jint slot)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_IccInitEx_1jni(JNIEnv *env, jclass cls, jint slot, jint std, jbyteArray initData, jbyteArray opt)
{
	return 0;
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_IccPowerOffEx_1jni(JNIEnv *env, jclass cls, jint slot)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_IccIsoCommandEx_1jni(JNIEnv *env, jclass cls, jint slot, jbyteArray cmd, jbyteArray resp)
{
	answer_apdu(env, cmd, resp);
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccOpenEx_1jni(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccCloseEx_1jni(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccCheckEx_1jni(JNIEnv *env, jclass cls, jint mode, jbyteArray cardType, jbyteArray serialNo)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccRemoveEx_1jni(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccQPBOCSaleEx_1jni(JNIEnv *env, jclass cls, jint amt, jbyteArray backData)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccQPBOCBalanceEx_1jni(JNIEnv *env, jclass cls, jbyteArray balance)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccQPBOCDetailEx_1jni(JNIEnv *env, jclass cls, jbyteArray backData)
{
	return 0;
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccIsoCommandEx_1jni(JNIEnv *env, jclass cls, jbyteArray cmd, jbyteArray resp)
{
	answer_apdu(env, cmd, resp);
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_SiCardApi_MTReadCard_1Api(JNIEnv *env, jclass cls, jbyteArray cmd, jbyteArray pindata, jbyteArray getmin, jbyteArray swic, jbyteArray rsp)
{
	send_back(env, cmd, rsp);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_SiCardApi_MTWriteCard_1Api(JNIEnv *env, jclass cls, jbyteArray cmd, jbyteArray swValue, jbyteArray no, jbyteArray rsp)
{
	send_back(env, cmd, rsp);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_SiCardApi_ReadCardIssuer_1Api(JNIEnv *env, jclass cls, jbyteArray appno, jbyteArray rsp)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_SiCardApi_ReadCardUserInfo_1Api(JNIEnv *env, jclass cls, jbyteArray appno, jbyteArray rsp)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_SiCardApi_MTCardPinControl_1Api(JNIEnv *env, jclass cls, jint cid, jbyteArray cmd, jbyteArray rsp)
{
	send_back(env, cmd, rsp);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_SiCardApi_MTReadCardNo_1Api(JNIEnv *env, jclass cls, jbyteArray cmd, jbyteArray rsp)
{
	send_back(env, cmd, rsp);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_SiCardApi_MTReadPSAMNo_1Api(JNIEnv *env, jclass cls, jbyteArray cmd, jbyteArray rsp)
{
	send_back(env, cmd, rsp);
	return 0;
}
