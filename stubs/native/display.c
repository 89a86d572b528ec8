/*
 * Stand-in for the device's native library libA90JavahCore.so (a device: not rebuilt): the natives
 * of the external screen, LEDs and scanner (Scr*Ex, Led*Ex, Scan*Ex) and of the image conversions
 * (BMP, JBIG) that the Java code in the build calls, with plain answers. An image conversion hands
 * the caller's source back in its destination buffer (as much as fits); no conversion is done.
 * Built by the Maven build with gcc against the JNI headers javac writes (target/native-headers).
 */
#include "com_melmerio_trans_api_jni_JFun.h"

/* Copies src into dest, as much as fits; answers the number of bytes copied. */
static jint hand_back(JNIEnv *env, jbyteArray src, jbyteArray dest)
{
	jsize n;
	jbyte *buf;

	if (src == NULL || dest == NULL)
		return 0;
	n = (*env)->GetArrayLength(env, src);
	if ((*env)->GetArrayLength(env, dest) < n)
		n = (*env)->GetArrayLength(env, dest);
	buf = (*env)->GetByteArrayElements(env, src, NULL);
	(*env)->SetByteArrayRegion(env, dest, 0, n, buf);
	(*env)->ReleaseByteArrayElements(env, src, buf, JNI_ABORT);
	return n;
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrClsEx_1jni(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrClrLineEx_1jni(JNIEnv *env, jclass cls, jint mode, jint nLineno)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrGrayEx_1jni(JNIEnv *env, jclass cls, jint gray)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrBackLightEx_1jni(JNIEnv *env, jclass cls, jint nlevel)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrFontSetEx_1jni(JNIEnv *env, jclass cls, jint fontSet)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrDispEx_1jni(JNIEnv *env, jclass cls, jint nLine, jint mode, jbyteArray str, jint len)
{
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_LedLightOnEx_1jni(JNIEnv *env, jclass cls, jint led)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_LedLightOffEx_1jni(JNIEnv *env, jclass cls, jint led)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrDispSetEx_1jni(JNIEnv *env, jclass cls, jint mode, jbyteArray setting, jbyteArray settinglen)
{
	return 0;
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrFrameSetColorEx_1jni(JNIEnv *env, jclass cls, jint mode, jint color, jint enable)
{
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanOpenEx_1jni(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanCloseEx_1jni(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanGetDataEx_1jni(JNIEnv *env, jclass cls, jbyteArray szErrMsg, jint nLen)
{
	return 0;
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanSetTypeEx_1jni(JNIEnv *env, jclass cls, jint nType)
{
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanBcr39BmpEx_1jni(JNIEnv *env, jclass cls, jbyteArray source, jbyteArray bmp)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanBcr128BmpEx_1jni(JNIEnv *env, jclass cls, jbyteArray source, jbyteArray bmp)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_BmpTurn240To80_1jni(JNIEnv *env, jclass cls, jbyteArray bmp240Buffer, jbyteArray bmp80Buffer)
{
	hand_back(env, bmp240Buffer, bmp80Buffer);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ImageLower_1jni(JNIEnv *env, jclass cls, jbyteArray SourceAddr, jbyteArray TargetAddr)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_JBIGEncode_1jni(JNIEnv *env, jclass cls, jbyteArray ImgSou, jint JBIGLevel, jbyteArray ImgDes, jbyteArray rgFpredData)
{
	return hand_back(env, ImgSou, ImgDes);
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_JBIGMemDecode_1jni(JNIEnv *env, jclass cls, jbyteArray pImg, jint JBIGImgLen, jbyteArray PrintDataBuffer, jbyteArray Alignment, jbyteArray H, jbyteArray V)
{
	return hand_back(env, pImg, PrintDataBuffer);
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ToMakeBimap_1jni(JNIEnv *env, jclass cls, jbyteArray scrImg, jbyteArray posBuf)
{
	return hand_back(env, scrImg, posBuf);
}
