/*
 * Stand-in for LLVM 2.6's Intrinsic:: functions (llvm/Intrinsics.h: getName, isOverloaded,
 * getDeclaration) and Function::getIntrinsicID, handed to LLVM 14's C API (LLVMIntrinsic*,
 * LLVMGetIntrinsicDeclaration). An intrinsic ID is LLVM 14's number for the intrinsic (2.6's
 * numbers are not reproduced), so an ID is best had from a function by its name, through
 * Function.getIntrinsicID().
 */
#include "llvmjni.h"

/* llvm.name, with the overload types' suffixes (.i32, .f64, ...) */
static jstring name(JNIEnv *env, jint id, jlong tys, jlong n) {
	size_t len;
	const char *s = LLVMIntrinsicCopyOverloadedName(id, P(tys), tys ? n : 0, &len);
	jstring r = jni_jstr(env, s, len);
	free((void *)s);
	return r;
}

JNIF(jstring, getName_1_1SWIG_10)(ENV, jint id, jlong tys, jlong n) { return name(env, id, tys, n); }
JNIF(jstring, getName_1_1SWIG_11)(ENV, jint id, jlong tys) { return name(env, id, tys, 0); }
JNIF(jstring, getName_1_1SWIG_12)(ENV, jint id) { return name(env, id, 0, 0); }
JNIF(jboolean, isOverloaded)(ENV, jint id) { return LLVMIntrinsicIsOverloaded(id); }

/* the module's declaration of the intrinsic, added when missing */
JNIF(jlong, getDeclaration_1_1SWIG_10)(ENV, ARG(m), jint id, jlong tys, jlong n) { return J(LLVMGetIntrinsicDeclaration(P(m), id, P(tys), tys ? n : 0)); }
JNIF(jlong, getDeclaration_1_1SWIG_11)(ENV, ARG(m), jint id, jlong tys) { return J(LLVMGetIntrinsicDeclaration(P(m), id, P(tys), 0)); }
JNIF(jlong, getDeclaration_1_1SWIG_12)(ENV, ARG(m), jint id) { return J(LLVMGetIntrinsicDeclaration(P(m), id, NULL, 0)); }

JNIF(jlong, Function_1getIntrinsicID)(ENV, ARG(f)) { return LLVMGetIntrinsicID(V(f)); }
JNIF(jboolean, Function_1isIntrinsic)(ENV, ARG(f)) { return LLVMGetIntrinsicID(V(f)) != 0; }
