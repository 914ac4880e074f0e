/*
 * Stands in for the authoring tool (the host program that can't be had): its native side of the
 * 12 natives declared in adobe.asc.authoring.AuthCompilerHandler. Each native hands its call, with
 * the same arguments, to the static method of the same name on adobe.asc.authoring.AuthoringHost.
 */
#include <jni.h>

#define HOST_CLASS "adobe/asc/authoring/AuthoringHost"
#define S "Ljava/lang/String;"

enum { ERROR, AUTH_ERROR, WRITE_BYTES, FIND_DEF, HAS_PKG, HAS_DEF, WRITE_TAGS, SIZE_REPORT,
       SDK_WARNING, SWF_METADATA, RSL_NAMES, MISSING_LIBS, COUNT };

static const char *names[COUNT][2] = {
	{ "nativeError", "(" S S "ZII" S S "IZ)V" },
	{ "nativeAuthError", "(" S "I" S S ")V" },
	{ "nativeWriteBytes", "(" S S "[BZZ)V" },
	{ "nativeFindDefinition", "(" S ")V" },
	{ "nativeHasPackage", "(" S ")Z" },
	{ "nativeHasDefinition", "(" S ")Z" },
	{ "writeTags", "(I" S "[B)V" },
	{ "addSizeReportEntry", "(I" S S "I)V" },
	{ "flexSDKMetadataWarning", "(" S ")V" },
	{ "handleSwfMetadata", "(IIIIII" S S S ")V" },
	{ "setRSLPreloaderClassNames", "(" S S S S ")V" },
	{ "setMissingLibraries", "(" S ")V" },
};

static jclass host;
static jmethodID methods[COUNT];

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK)
		return JNI_ERR;
	jclass c = (*env)->FindClass(env, HOST_CLASS);
	if (c == NULL)
		return JNI_ERR;
	host = (*env)->NewGlobalRef(env, c);
	for (int i = 0; i < COUNT; i++)
	{
		methods[i] = (*env)->GetStaticMethodID(env, host, names[i][0], names[i][1]);
		if (methods[i] == NULL)
			return JNI_ERR;
	}
	return JNI_VERSION_1_8;
}

#define NATIVE(name) JNIEXPORT void JNICALL Java_adobe_asc_authoring_AuthCompilerHandler_##name
#define CALL(id, ...) (*env)->CallStaticVoidMethod(env, host, methods[id], __VA_ARGS__)

NATIVE(nativeError)(JNIEnv *env, jobject self, jstring key, jstring file, jboolean classProvided,
		jint line, jint col, jstring message, jstring source, jint code, jboolean isWarning)
{
	CALL(ERROR, key, file, classProvided, line, col, message, source, code, isWarning);
}

NATIVE(nativeAuthError)(JNIEnv *env, jobject self, jstring key, jint id, jstring input, jstring inputCount)
{
	CALL(AUTH_ERROR, key, id, input, inputCount);
}

NATIVE(nativeWriteBytes)(JNIEnv *env, jobject self, jstring key, jstring file, jbyteArray bytes,
		jboolean forScript, jboolean forProgramNode)
{
	CALL(WRITE_BYTES, key, file, bytes, forScript, forProgramNode);
}

NATIVE(nativeFindDefinition)(JNIEnv *env, jobject self, jstring name)
{
	CALL(FIND_DEF, name);
}

JNIEXPORT jboolean JNICALL Java_adobe_asc_authoring_AuthCompilerHandler_nativeHasPackage(JNIEnv *env, jobject self, jstring name)
{
	return (*env)->CallStaticBooleanMethod(env, host, methods[HAS_PKG], name);
}

JNIEXPORT jboolean JNICALL Java_adobe_asc_authoring_AuthCompilerHandler_nativeHasDefinition(JNIEnv *env, jobject self, jstring name)
{
	return (*env)->CallStaticBooleanMethod(env, host, methods[HAS_DEF], name);
}

NATIVE(writeTags)(JNIEnv *env, jobject self, jint id, jstring file, jbyteArray bytes)
{
	CALL(WRITE_TAGS, id, file, bytes);
}

NATIVE(addSizeReportEntry)(JNIEnv *env, jobject self, jint counts, jstring counter, jstring hint, jint nbytes)
{
	CALL(SIZE_REPORT, counts, counter, hint, nbytes);
}

NATIVE(flexSDKMetadataWarning)(JNIEnv *env, jobject self, jstring version)
{
	CALL(SDK_WARNING, version);
}

NATIVE(handleSwfMetadata)(JNIEnv *env, jobject self, jint a, jint b, jint c, jint d, jint e, jint f,
		jstring g, jstring h, jstring i)
{
	CALL(SWF_METADATA, a, b, c, d, e, f, g, h, i);
}

NATIVE(setRSLPreloaderClassNames)(JNIEnv *env, jobject self, jstring a, jstring b, jstring c, jstring d)
{
	CALL(RSL_NAMES, a, b, c, d);
}

NATIVE(setMissingLibraries)(JNIEnv *env, jobject self, jstring libraries)
{
	CALL(MISSING_LIBS, libraries);
}
