/*
 * Stand-in for LLVM 2.6's Intrinsic:: functions (llvm/Intrinsics.h: getName, isOverloaded,
 * getDeclaration) and Function::getIntrinsicID, handed to LLVM 14's C API (LLVMIntrinsic*,
 * LLVMGetIntrinsicDeclaration). An intrinsic ID is LLVM 14's number for the intrinsic (2.6's
 * numbers are not reproduced), so an ID is best had from a function by its name, through
 * Function.getIntrinsicID(). Also IntrinsicInst and its subclasses (llvm/IntrinsicInst.h):
 * LLVM 14's memcpy, memmove and memset take their arguments in 2.6's order but hold 2.6's
 * alignment operand as the align attribute of the destination (and source), and an i1 isvolatile
 * in its place. LLVM 14 has no llvm.eh.selector: a call to a function of 2.6's name for it is
 * taken as one.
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

JNIF(jlong, getType_1_1SWIG_10)(ENV, ARG(c), jint id, jlong tys, jlong n) { return J(LLVMIntrinsicGetType(P(c), id, P(tys), tys ? n : 0)); }
JNIF(jlong, getType_1_1SWIG_11)(ENV, ARG(c), jint id, jlong tys) { return J(LLVMIntrinsicGetType(P(c), id, P(tys), 0)); }
JNIF(jlong, getType_1_1SWIG_12)(ENV, ARG(c), jint id) { return J(LLVMIntrinsicGetType(P(c), id, NULL, 0)); }

/* natives of other files used here */
JNIF(jlong, Function_1getAttributes)(ENV, ARG(f));
JNIF(jlong, Value_1stripPointerCasts_1_1SWIG_10)(ENV, ARG(v));
JNIF(void, delete_1Value)(ENV, jlong v);

/* those of a declaration in a scratch module: they do not depend on the overload types, so an
   overloaded intrinsic is declared over vectors of i32, which every kind of overload takes */
JNIF(jlong, getAttributes)(ENV, jint id) {
	LLVMContextRef c = LLVMContextCreate();
	LLVMModuleRef m = LLVMModuleCreateWithNameInContext("", c);
	LLVMTypeRef t[8];
	for (int i = 0; i < 8; i++) t[i] = LLVMVectorType(LLVMInt32TypeInContext(c), 4);
	jlong r = Java_llvm_llvmJNI_Function_1getAttributes(env, cls, J(LLVMGetIntrinsicDeclaration(m, id, t, LLVMIntrinsicIsOverloaded(id) ? 8 : 0)), NULL);
	LLVMContextDispose(c);
	return r;
}

/* ---- IntrinsicInst and its subclasses ---- */

/* v when it is an intrinsic call to one of names (by LLVM 14's ID, or by name when by_id is 0) */
static LLVMValueRef calls(LLVMValueRef v, const char *const *names, int by_id) {
	LLVMValueRef f = LLVMIsAIntrinsicInst(v) ? LLVMGetCalledValue(v) : NULL;
	size_t len;
	const char *s = f ? LLVMGetValueName2(f, &len) : NULL;
	for (; f && *names; names++)
		if (by_id ? LLVMGetIntrinsicID(f) == LLVMLookupIntrinsicID(*names, strlen(*names)) : len == strlen(*names) && !memcmp(s, *names, len)) return v;
	return NULL;
}

static const char *const transfers[] = { "llvm.memcpy", "llvm.memmove", NULL }, *const markers[] = { "llvm.lifetime.start",
	"llvm.lifetime.end", "llvm.invariant.start", "llvm.invariant.end", NULL }, *const selectors[] = { "llvm.eh.selector.i32",
	"llvm.eh.selector.i64", NULL };
static LLVMValueRef is_transfer(LLVMValueRef v) { return calls(v, transfers, 1); }
static LLVMValueRef is_marker(LLVMValueRef v) { return calls(v, markers, 1); }
static LLVMValueRef is_selector(LLVMValueRef v) { return calls(v, selectors, 0); }
ISA3(MemTransferInst, is_transfer)
ISA3(EHSelectorInst, is_selector)
CLASSOF(MemoryUseIntrinsic, 0, is_marker)
CLASSOF(MemoryUseIntrinsic, 1, is_marker)
CLASSOF(MemoryUseIntrinsic, 2, is_marker)

JNIF(jint, IntrinsicInst_1getIntrinsicID)(ENV, ARG(v)) { return LLVMGetIntrinsicID(LLVMGetCalledValue(V(v))); }

#define DELETE(X) JNIF(void, delete_1##X)(ENV, jlong v) { Java_llvm_llvmJNI_delete_1Value(env, cls, v); }
DELETE(IntrinsicInst)
DELETE(MemIntrinsic)
DELETE(MemCpyInst)
DELETE(MemMoveInst)
DELETE(MemSetInst)
DELETE(MemTransferInst)
DELETE(MemoryUseIntrinsic)
DELETE(EHSelectorInst)

#define OPERAND(X, get, raw, set, i) \
	JNIF(jlong, X##_1##raw)(ENV, ARG(v)) { return J(LLVMGetOperand(V(v), i)); } \
	JNIF(void, X##_1##set)(ENV, ARG(v), ARG(p)) { LLVMSetOperand(V(v), i, V(p)); } \
	JNIF(jlong, X##_1##get)(ENV, ARG(v)) { return Java_llvm_llvmJNI_Value_1stripPointerCasts_1_1SWIG_10(env, cls, J(LLVMGetOperand(V(v), i)), NULL); }
OPERAND(MemIntrinsic, getDest, getRawDest, setDest, 0)
OPERAND(MemTransferInst, getSource, getRawSource, setSource, 1)
JNIF(jlong, MemIntrinsic_1getLength)(ENV, ARG(v)) { return J(LLVMGetOperand(V(v), 2)); }
JNIF(void, MemIntrinsic_1setLength)(ENV, ARG(v), ARG(l)) { LLVMSetOperand(V(v), 2, V(l)); }
JNIF(jlong, MemSetInst_1getValue)(ENV, ARG(v)) { return J(LLVMGetOperand(V(v), 1)); }
JNIF(void, MemSetInst_1setValue)(ENV, ARG(v), ARG(x)) { LLVMSetOperand(V(v), 1, V(x)); }

/* the alignment: 2.6's i32 operand, LLVM 14's align attribute (0 when there is none) */
static unsigned align_kind(void) { return LLVMGetEnumAttributeKindForName("align", 5); }

static unsigned align(jlong v) {
	LLVMAttributeRef a = LLVMGetCallSiteEnumAttribute(V(v), 1, align_kind());
	return a ? LLVMGetEnumAttributeValue(a) : 0;
}

JNIF(jlong, MemIntrinsic_1getAlignment)(ENV, ARG(v)) { return align(v); }
JNIF(jlong, MemIntrinsic_1getAlignmentType)(ENV, ARG(v)) { return J(LLVMInt32TypeInContext(jni_ctx(V(v)))); }
JNIF(jlong, MemIntrinsic_1getAlignmentCst)(ENV, ARG(v)) { return J(LLVMConstInt(LLVMInt32TypeInContext(jni_ctx(V(v))), align(v), 0)); }

/* onto the destination, and the source of a memcpy or memmove */
JNIF(void, MemIntrinsic_1setAlignment)(ENV, ARG(v), ARG(a)) {
	unsigned n = LLVMConstIntGetZExtValue(V(a));
	for (unsigned i = 1; i <= (is_transfer(V(v)) ? 2u : 1u); i++) {
		LLVMRemoveCallSiteEnumAttribute(V(v), i, align_kind());
		if (n) LLVMAddCallSiteAttribute(V(v), i, LLVMCreateEnumAttribute(jni_ctx(V(v)), align_kind(), n));
	}
}
