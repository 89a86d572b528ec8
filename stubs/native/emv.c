/*
 * Stand-in for the EMV kernel of the device's native library libA90JavahCore.so (a device: not
 * rebuilt). It holds only the Emv* natives that EmvLibApi calls, with plain answers: no kernel is
 * written. What is set or added is kept so that a later get returns it (TLVs, the parameter image,
 * apps, CAPKs); a get of something never kept answers -1; everything else answers 0.
 * Built by the Maven build with gcc against the JNI headers javac writes (target/native-headers).
 */
#include <string.h>
#include "com_melmerio_trans_api_jni_JFun.h"

#define F(name) Java_com_melmerio_trans_api_jni_JFun_##name
#define MAXN 32
#define MAXLEN 1024

/* A kept list of byte blocks: apps, CL apps, CAPKs, the parameter image, TLVs (key = tag). */
typedef struct { int n; int key[MAXN]; int len[MAXN]; jbyte data[MAXN][MAXLEN]; } store;
static store apps, clApps, appsEx, capks, param, tlvs;

static int find(store *s, int key)
{
	for (int i = 0; i < s->n; i++)
		if (s->key[i] == key)
			return i;
	return -1;
}

static jint put(JNIEnv *env, store *s, int key, jbyteArray a, jint len)
{
	int i = key < 0 ? -1 : find(s, key);
	if (a == NULL)
		return -1;
	if (i < 0) {
		if (s->n == MAXN)
			return -1;
		i = s->n++;
	}
	if (len < 0 || len > (*env)->GetArrayLength(env, a))
		len = (*env)->GetArrayLength(env, a);
	if (len > MAXLEN)
		len = MAXLEN;
	s->key[i] = key < 0 ? i : key;
	s->len[i] = len;
	(*env)->GetByteArrayRegion(env, a, 0, len, s->data[i]);
	return 0;
}

/* Copies block i of s into out (as much as fits); the length goes to outLen[0] if given. */
static jint get(JNIEnv *env, store *s, int i, jbyteArray out, jbyteArray outLen)
{
	if (i < 0 || i >= s->n || out == NULL)
		return -1;
	int len = s->len[i], room = (*env)->GetArrayLength(env, out);
	(*env)->SetByteArrayRegion(env, out, 0, len < room ? len : room, s->data[i]);
	if (outLen != NULL && (*env)->GetArrayLength(env, outLen) > 0) {
		jbyte l = (jbyte) len;
		(*env)->SetByteArrayRegion(env, outLen, 0, 1, &l);
	}
	return 0;
}

JNIEXPORT jint JNICALL F(EmvInit_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT void JNICALL F(EmvClear_1jni)(JNIEnv *env, jclass c) { tlvs.n = 0; }
JNIEXPORT void JNICALL F(SetDbgOutDest_1jni)(JNIEnv *env, jclass c, jint m) { }

/* TLVs: kept by tag */
JNIEXPORT jint JNICALL F(EmvSetTLV_1jni)(JNIEnv *env, jclass c, jshort tag, jbyteArray d, jint len) { return put(env, &tlvs, tag & 0xFFFF, d, len); }
JNIEXPORT jint JNICALL F(SetTLVEx_1jni)(JNIEnv *env, jclass c, jshort tag, jbyteArray d, jint len) { return put(env, &tlvs, tag & 0xFFFF, d, len); }
JNIEXPORT jint JNICALL F(EmvGetTLV_1jni)(JNIEnv *env, jclass c, jshort tag, jbyteArray out, jbyteArray outLen) { return get(env, &tlvs, find(&tlvs, tag & 0xFFFF), out, outLen); }
JNIEXPORT jint JNICALL F(IccCmd_1GetDataEx_1jni)(JNIEnv *env, jclass c, jshort tag, jbyteArray out, jbyteArray outLen) { return get(env, &tlvs, find(&tlvs, tag & 0xFFFF), out, outLen); }

/* the parameter image */
JNIEXPORT void JNICALL F(EmvSetParam_1jni)(JNIEnv *env, jclass c, jbyteArray p) { put(env, &param, 0, p, -1); }
JNIEXPORT void JNICALL F(EmvSaveParam_1jni)(JNIEnv *env, jclass c, jbyteArray p) { put(env, &param, 0, p, -1); }
JNIEXPORT void JNICALL F(EmvGetParam_1jni)(JNIEnv *env, jclass c, jbyteArray p) { get(env, &param, 0, p, NULL); }

/* apps and CAPKs: kept in the order added, read back by index */
JNIEXPORT jint JNICALL F(EmvAddApp_1jni)(JNIEnv *env, jclass c, jbyteArray a) { return put(env, &apps, -1, a, -1); }
JNIEXPORT jint JNICALL F(EmvGetApp_1jni)(JNIEnv *env, jclass c, jint i, jbyteArray a) { return get(env, &apps, i, a, NULL); }
JNIEXPORT jint JNICALL F(EmvDelApp_1jni)(JNIEnv *env, jclass c, jbyteArray aid, jint n) { return 0; }
JNIEXPORT void JNICALL F(EmvClearApp_1jni)(JNIEnv *env, jclass c) { apps.n = 0; clApps.n = 0; appsEx.n = 0; }
JNIEXPORT jint JNICALL F(EmvAddCLApp_1jni)(JNIEnv *env, jclass c, jbyteArray a) { return put(env, &clApps, -1, a, -1); }
JNIEXPORT jint JNICALL F(EmvGetCLApp_1jni)(JNIEnv *env, jclass c, jint i, jbyteArray a) { return get(env, &clApps, i, a, NULL); }
JNIEXPORT jint JNICALL F(EmvDelCLApp_1Api)(JNIEnv *env, jclass c, jbyteArray aid, jint n) { return 0; }
JNIEXPORT jint JNICALL F(EmvAddAppEx_1Api)(JNIEnv *env, jclass c, jbyteArray a) { return put(env, &appsEx, -1, a, -1); }
JNIEXPORT jint JNICALL F(EmvGetAppEx_1Api)(JNIEnv *env, jclass c, jint i, jbyteArray a) { return get(env, &appsEx, i, a, NULL); }
JNIEXPORT jint JNICALL F(EmvAddCapk_1jni)(JNIEnv *env, jclass c, jbyteArray k) { return put(env, &capks, -1, k, -1); }
JNIEXPORT jint JNICALL F(EmvGetCapk_1jni)(JNIEnv *env, jclass c, jint i, jbyteArray k) { return get(env, &capks, i, k, NULL); }
JNIEXPORT jint JNICALL F(EmvDelCapk_1jni)(JNIEnv *env, jclass c, jint id, jbyteArray rid) { return 0; }
JNIEXPORT jint JNICALL F(EmvCheckCapk_1jni)(JNIEnv *env, jclass c, jint id, jbyteArray rid) { return 0; }
JNIEXPORT void JNICALL F(EmvClearCapk_1jni)(JNIEnv *env, jclass c) { capks.n = 0; }
JNIEXPORT jint JNICALL F(EmvAddBlackList_1jni)(JNIEnv *env, jclass c, jbyteArray no) { return 0; }
JNIEXPORT jint JNICALL F(EmvDelBlackList_1jni)(JNIEnv *env, jclass c, jbyteArray no) { return 0; }
JNIEXPORT void JNICALL F(EmvClearBlacklist_1jni)(JNIEnv *env, jclass c) { }

/* the transaction steps */
JNIEXPORT jint JNICALL F(EmvAppSel_1jni)(JNIEnv *env, jclass c, jint slot, jlong no) { return 0; }
JNIEXPORT jint JNICALL F(EmvAppSelForLog_1jni)(JNIEnv *env, jclass c, jint slot) { return 0; }
JNIEXPORT jint JNICALL F(EmvReadAppData_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvCardAuth_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvProcTrans_1jni)(JNIEnv *env, jclass c, jbyteArray a, jbyteArray b, jbyteArray o) { return 0; }
JNIEXPORT jint JNICALL F(EmvProcTransComplete_1jni)(JNIEnv *env, jclass c, jint r, jbyteArray rsp, jbyteArray auth, jint al, jbyteArray iad, jint il, jbyteArray s, jint sl) { return 0; }
JNIEXPORT jint JNICALL F(EmvQPBOCPreProcess_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvProcCLTrans_1jni)(JNIEnv *env, jclass c, jbyteArray o) { return 0; }
JNIEXPORT jint JNICALL F(EmvCLPreProcess_1jni)(JNIEnv *env, jclass c, jint a, jint b) { return 0; }
JNIEXPORT jint JNICALL F(EmvCLProprietaryProc_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT void JNICALL F(EmvSetTradeAmt_1jni)(JNIEnv *env, jclass c, jbyteArray a, jbyteArray b) { }
JNIEXPORT jint JNICALL F(EmvSetIcCardType_1jni)(JNIEnv *env, jclass c, jint m) { return 0; }
JNIEXPORT jint JNICALL F(EmvGetIcCardType_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(IccCmd_1Select_1jni)(JNIEnv *env, jclass c, jint f, jbyteArray n, jint l, jbyteArray o, jbyteArray ol) { return 0; }
JNIEXPORT void JNICALL F(GetCurrSelectedApp_1jni)(JNIEnv *env, jclass c, jbyteArray a) { }
JNIEXPORT jint JNICALL F(EmvGetScriptResult_1jni)(JNIEnv *env, jclass c, jbyteArray r, jbyteArray l) { return 0; }
JNIEXPORT jint JNICALL F(EmvNeedSignature_1Api)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvNeedOnlinePin_1Api)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvGetBalance_1jni)(JNIEnv *env, jclass c, jbyteArray b) { return 0; }
JNIEXPORT jint JNICALL F(EmvGetEcBalanceLimit_1jni)(JNIEnv *env, jclass c, jbyteArray b) { return 0; }
JNIEXPORT jint JNICALL F(EmvQPBOCGetBalance_1jni)(JNIEnv *env, jclass c, jbyteArray b) { return 0; }
JNIEXPORT jint JNICALL F(EmvCardSupportECash_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvCheckQpbocFlashState_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvIsMSMode_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvGetMSData_1jni)(JNIEnv *env, jclass c, jbyteArray t1, jbyteArray t2) { return 0; }
JNIEXPORT jint JNICALL F(IsUPForeigCard_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jlong JNICALL F(EmvGetCurrCLAppPrintTicketLimit_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvUpFlashGetFailRecForUpload_1jni)(JNIEnv *env, jclass c, jbyteArray b) { return 0; }
JNIEXPORT jint JNICALL F(EmvUpFlashClearCurrent_1jni)(JNIEnv *env, jclass c) { return 0; }

/* the kernel's version and log */
JNIEXPORT jint JNICALL F(EmvGetVer_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvGetEmvReleaseVer_1jni)(JNIEnv *env, jclass c, jbyteArray v) { return 0; }
JNIEXPORT jint JNICALL F(EmvGetPath_1jni)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL F(EmvSaveLog_1jni)(JNIEnv *env, jclass c, jbyteArray f, jint n) { return 0; }
JNIEXPORT jint JNICALL F(EmvReadLogRecord_1jni)(JNIEnv *env, jclass c, jint n) { return 0; }
JNIEXPORT jint JNICALL F(EmvGetLogItem_1jni)(JNIEnv *env, jclass c, jshort t, jbyteArray d, jbyteArray l) { return 0; }
JNIEXPORT jint JNICALL F(EmvReadELoadLogRecord_1jni)(JNIEnv *env, jclass c, jint n) { return 0; }
JNIEXPORT jint JNICALL F(EmvGetELoadLogItem_1jni)(JNIEnv *env, jclass c, jshort t, jbyteArray d, jbyteArray l) { return 0; }
