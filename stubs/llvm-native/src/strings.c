/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * StringRef and Twine. Each keeps its own copy of the text (a jni_str), since the
 * Java String handed over is only valid during the call.
 */
#include "llvmjni.h"

JNIF(jlong, new_1StringRef_1_1SWIG_10)(JNIEnv *env, jclass cls) {
	return J(jni_str_new("", 0));
}

JNIF(jlong, new_1StringRef_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring s) {
	return J(jni_str_from(env, s));
}

JNIF(void, delete_1StringRef)(JNIEnv *env, jclass cls, jlong p) {
	free(P(p));
}

JNIF(jstring, StringRef_1str)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return jni_jstr(env, STR_DATA(p), STR_LEN(p));
}

JNIF(jlong, StringRef_1size)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return STR_LEN(p);
}

JNIF(jboolean, StringRef_1empty)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return STR_LEN(p) == 0;
}

JNIF(jlong, new_1Twine_1_1SWIG_10)(JNIEnv *env, jclass cls) {
	return J(jni_str_new("", 0));
}

JNIF(jlong, new_1Twine_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring s) {
	return J(jni_str_from(env, s));
}

JNIF(jlong, new_1Twine_1_1SWIG_13)(JNIEnv *env, jclass cls, jlong sr, jobject o) {
	return J(jni_str_new(STR_DATA(sr), STR_LEN(sr)));
}

JNIF(void, delete_1Twine)(JNIEnv *env, jclass cls, jlong p) {
	free(P(p));
}
