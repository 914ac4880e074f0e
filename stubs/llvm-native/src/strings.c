/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * StringRef, JNIStringRef and Twine. Each keeps its own copy of the text (a jni_str), since the
 * Java String handed over is only valid during the call.
 */
#include "llvmjni.h"

JNIF(jlong, new_1StringRef_1_1SWIG_10)(JNIEnv *env, jclass cls) {
	return J(jni_str_new("", 0));
}

JNIF(jlong, new_1StringRef_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring s) {
	return J(jni_str_from(env, s));
}

/* StringRef(data, length): the first length bytes of data */
JNIF(jlong, new_1StringRef_1_1SWIG_12)(JNIEnv *env, jclass cls, jstring s, jlong n) {
	jni_str *t = jni_str_from(env, s);
	if ((size_t)n < t->len) {
		((char *)t->data)[n] = 0;
		t->len = n;
	}
	return J(t);
}

JNIF(void, delete_1StringRef)(JNIEnv *env, jclass cls, jlong p) {
	free(P(p));
}

JNIF(jstring, StringRef_1str)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return jni_jstr(env, STR_DATA(p), STR_LEN(p));
}

JNIF(jstring, StringRef_1data)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return jni_jstr(env, STR_DATA(p), STR_LEN(p));
}

JNIF(jlong, StringRef_1size)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return STR_LEN(p);
}

JNIF(jboolean, StringRef_1empty)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return STR_LEN(p) == 0;
}

JNIF(jboolean, StringRef_1equals)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong q, jobject qo) {
	return STR_LEN(p) == STR_LEN(q) && memcmp(STR_DATA(p), STR_DATA(q), STR_LEN(p)) == 0;
}

JNIF(jlong, new_1JNIStringRef)(JNIEnv *env, jclass cls, jstring s) {
	return J(jni_str_from(env, s));
}

JNIF(void, delete_1JNIStringRef)(JNIEnv *env, jclass cls, jlong p) {
	free(P(p));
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

JNIF(jstring, Twine_1str)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return jni_jstr(env, STR_DATA(p), STR_LEN(p));
}

JNIF(void, delete_1Twine)(JNIEnv *env, jclass cls, jlong p) {
	free(P(p));
}
