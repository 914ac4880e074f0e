/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * SWIG's pointer cells of LLVM.java (new_/copy_/delete_int8 ... uint64, X_assign, X_value), the
 * int* and unsigned* arguments that APFloat's integer conversions, APInt's tc* functions and
 * Triple.getDarwinNumber read or write. A new cell holds zero.
 */
#include "llvmjni.h"

#define CELL(X, T, JT, in, out) \
	JNIF(jlong, new_1##X)(ENV) { return J(calloc(1, sizeof(T))); } \
	JNIF(jlong, copy_1##X)(ENV, JT v) { T *p = malloc(sizeof(T)); *p = in; return J(p); } \
	JNIF(void, delete_1##X)(ENV, jlong p) { free(P(p)); } \
	JNIF(void, X##_1assign)(ENV, jlong p, JT v) { *(T *)P(p) = in; } \
	JNIF(JT, X##_1value)(ENV, jlong p) { T v = *(T *)P(p); return out; }

CELL(int8, int8_t, jbyte, v, v)
CELL(int16, int16_t, jshort, v, v)
CELL(int32, int32_t, jint, v, v)
CELL(int64, int64_t, jlong, v, v)
CELL(uint8, uint8_t, jshort, v, v)
CELL(uint16, uint16_t, jint, v, v)
CELL(uint32, uint32_t, jlong, v, v)
CELL(uint64, uint64_t, jobject, jni_u64(env, v), jni_big(env, v))
