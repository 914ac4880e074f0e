/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * contexts, modules, types, functions, basic blocks, values and instructions (build, walk,
 * inspect and edit IR), handed to LLVM 14's C API. The iplist handles (getFunctionList,
 * getArgumentList, getBasicBlockList, getInstList) are their owner's own handle; toVector
 * copies the list into a jni_vec.
 */
#include "llvmjni.h"

/* ---- the *_vector classes (std::vector<X*>) and the X* arrays (LLVM.new_X_array...) ---- */

static jlong vec_get(JNIEnv *env, jlong v, jint i) {
	if (i < 0 || (size_t)i >= VEC(v)->n) {
		jni_throw(env, "java/lang/IndexOutOfBoundsException", "vector index out of range");
		return 0;
	}
	return J(VEC(v)->v[i]);
}

/* what the proxies read: toVector's results and the vectors callers fill */
#define VEC_READ(X) \
	JNIF(jlong, X##_1vector_1size)(ENV, ARG(v)) { return VEC(v)->n; } \
	JNIF(jlong, X##_1vector_1get)(ENV, ARG(v), jint i) { return vec_get(env, v, i); } \
	JNIF(void, delete_1##X##_1vector)(ENV, jlong v) { jni_vec_free(VEC(v)); }
/* the vectors callers fill */
#define VEC_BUILD(X) VEC_READ(X) \
	JNIF(jlong, new_1##X##_1vector_1_1SWIG_10)(ENV) { return J(jni_vec_new(0)); } \
	JNIF(void, X##_1vector_1add)(ENV, ARG(v), ARG(x)) { jni_vec_add(VEC(v), P(x)); }
#define PTR_ARRAY(X) \
	JNIF(jlong, new_1##X##_1array)(ENV, jint n) { return J(calloc(n > 0 ? n : 1, sizeof(void *))); } \
	JNIF(void, delete_1##X##_1array)(ENV, jlong a) { free(P(a)); } \
	JNIF(jlong, X##_1array_1getitem)(ENV, jlong a, jint i) { return J(((void **)P(a))[i]); } \
	JNIF(void, X##_1array_1setitem)(ENV, jlong a, jint i, ARG(x)) { ((void **)P(a))[i] = P(x); }

VEC_READ(Argument)
VEC_READ(BasicBlock)
VEC_READ(Function)
VEC_READ(Instruction)
VEC_BUILD(Type)
VEC_BUILD(Value)
VEC_BUILD(Constant)
VEC_BUILD(MetadataBase)
PTR_ARRAY(Type)
PTR_ARRAY(Constant)

/* ---- context and module ---- */

JNIF(jlong, new_1LLVMContext)(JNIEnv *env, jclass cls) {
	return J(LLVMContextCreate());
}

JNIF(void, delete_1LLVMContext)(JNIEnv *env, jclass cls, jlong c) {
	LLVMContextDispose(P(c));
}

JNIF(jlong, getGlobalContext)(JNIEnv *env, jclass cls) {
	return J(LLVMGetGlobalContext());
}

JNIF(jlong, new_1Module)(JNIEnv *env, jclass cls, jlong id, jobject ido, jlong c, jobject co) {
	return J(LLVMModuleCreateWithNameInContext(STR_DATA(id), P(c)));
}

JNIF(void, delete_1Module)(JNIEnv *env, jclass cls, jlong m) {
	LLVMDisposeModule(P(m));
}

JNIF(jstring, Module_1getModuleIdentifier)(JNIEnv *env, jclass cls, jlong m, jobject o) {
	size_t len;
	const char *s = LLVMGetModuleIdentifier(P(m), &len);
	return jni_jstr(env, s, len);
}

JNIF(jlong, Module_1getContext)(JNIEnv *env, jclass cls, jlong m, jobject o) {
	return J(LLVMGetModuleContext(P(m)));
}

JNIF(jlong, Module_1getFunction)(JNIEnv *env, jclass cls, jlong m, jobject o, jlong name, jobject no) {
	return J(LLVMGetNamedFunction(P(m), STR_DATA(name)));
}

JNIF(void, Module_1dump)(JNIEnv *env, jclass cls, jlong m, jobject o) {
	LLVMDumpModule(P(m));
}

JNIF(jlong, Module_1getFunctionList_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong m, jobject o) {
	return m;
}

JNIF(jlong, toVector_1_1SWIG_15)(JNIEnv *env, jclass cls, jlong m) {
	jni_vec *x = jni_vec_new(0);
	for (LLVMValueRef f = LLVMGetFirstFunction(P(m)); f; f = LLVMGetNextFunction(f))
		jni_vec_add(x, f);
	return J(x);
}

/* ---- types ---- */

/* LLVM 2.6 Type::TypeID numbers */
enum { Void26, Float26, Double26, X86_FP80_26, FP128_26, PPC_FP128_26, Label26, Metadata26,
	Integer26, Function26, Struct26, Array26, Pointer26, Opaque26, Vector26, NumTypeIDs26 };

static int typeid26(LLVMTypeRef t) {
	switch (LLVMGetTypeKind(t)) {
	case LLVMVoidTypeKind: return Void26;
	case LLVMFloatTypeKind: return Float26;
	case LLVMDoubleTypeKind: return Double26;
	case LLVMX86_FP80TypeKind: return X86_FP80_26;
	case LLVMFP128TypeKind: return FP128_26;
	case LLVMPPC_FP128TypeKind: return PPC_FP128_26;
	case LLVMLabelTypeKind: return Label26;
	case LLVMMetadataTypeKind: return Metadata26;
	case LLVMIntegerTypeKind: return Integer26;
	case LLVMFunctionTypeKind: return Function26;
	case LLVMStructTypeKind: return LLVMIsOpaqueStruct(t) ? Opaque26 : Struct26;
	case LLVMArrayTypeKind: return Array26;
	case LLVMPointerTypeKind: return Pointer26;
	case LLVMVectorTypeKind: return Vector26;
	default: return NumTypeIDs26; /* kinds 2.6 did not have (half, token, ...) */
	}
}

/* 2.6 GlobalValue::LinkageTypes, in order, as LLVMLinkage */
static const LLVMLinkage link14[] = {
	LLVMExternalLinkage, LLVMAvailableExternallyLinkage, LLVMLinkOnceAnyLinkage,
	LLVMLinkOnceODRLinkage, LLVMWeakAnyLinkage, LLVMWeakODRLinkage, LLVMAppendingLinkage,
	LLVMInternalLinkage, LLVMPrivateLinkage, LLVMLinkerPrivateLinkage, LLVMDLLImportLinkage,
	LLVMDLLExportLinkage, LLVMExternalWeakLinkage, LLVMGhostLinkage, LLVMCommonLinkage
};

static LLVMLinkage linkage14(int l26) {
	return l26 >= 0 && l26 < (int)(sizeof link14 / sizeof *link14) ? link14[l26] : LLVMExternalLinkage;
}

#define CTX_TYPE(name, fn) \
	JNIF(jlong, Type_1##name)(JNIEnv *env, jclass cls, jlong c, jobject o) { return J(fn(P(c))); }

CTX_TYPE(getVoidTy, LLVMVoidTypeInContext)
CTX_TYPE(getFloatTy, LLVMFloatTypeInContext)
CTX_TYPE(getDoubleTy, LLVMDoubleTypeInContext)
CTX_TYPE(getInt1Ty, LLVMInt1TypeInContext)
CTX_TYPE(getInt8Ty, LLVMInt8TypeInContext)
CTX_TYPE(getInt16Ty, LLVMInt16TypeInContext)
CTX_TYPE(getInt32Ty, LLVMInt32TypeInContext)
CTX_TYPE(getInt64Ty, LLVMInt64TypeInContext)

JNIF(jint, Type_1getTypeID)(JNIEnv *env, jclass cls, jlong t, jobject o) {
	return typeid26(T(t));
}

JNIF(jstring, Type_1getDescription)(JNIEnv *env, jclass cls, jlong t, jobject o) {
	char *s = LLVMPrintTypeToString(T(t));
	jstring r = (*env)->NewStringUTF(env, s);
	LLVMDisposeMessage(s);
	return r;
}

JNIF(jlong, IntegerType_1get)(JNIEnv *env, jclass cls, jlong c, jobject o, jlong bits) {
	return J(LLVMIntTypeInContext(P(c), (unsigned)bits));
}

JNIF(jlong, IntegerType_1getBitWidth)(JNIEnv *env, jclass cls, jlong t, jobject o) {
	return LLVMGetIntTypeWidth(T(t));
}

JNIF(jlong, PointerType_1get)(JNIEnv *env, jclass cls, jlong t, jobject o, jlong as) {
	return J(LLVMPointerType(T(t), (unsigned)as));
}

JNIF(jlong, PointerType_1getUnqual)(JNIEnv *env, jclass cls, jlong t, jobject o) {
	return J(LLVMPointerType(T(t), 0));
}

JNIF(jlong, ArrayType_1get)(JNIEnv *env, jclass cls, jlong t, jobject o, jobject n) {
	return J(LLVMArrayType(T(t), (unsigned)jni_u64(env, n)));
}

JNIF(jlong, StructType_1get_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong c, jobject co, jlong v, jobject vo, jboolean packed) {
	jni_vec *x = P(v);
	return J(LLVMStructTypeInContext(P(c), (LLVMTypeRef *)x->v, x->n, packed));
}

JNIF(jlong, FunctionType_1get_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong r, jobject ro, jlong v, jobject vo, jboolean vararg) {
	jni_vec *x = P(v);
	return J(LLVMFunctionType(T(r), (LLVMTypeRef *)x->v, x->n, vararg));
}

/* ---- functions and basic blocks ---- */

JNIF(jlong, Function_1Create_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong ft, jobject fto, jint linkage, jlong name, jobject no, jlong m, jobject mo) {
	LLVMValueRef f = LLVMAddFunction(P(m), STR_DATA(name), T(ft));
	LLVMSetLinkage(f, linkage14(linkage));
	return J(f);
}

JNIF(jlong, Function_1getArgumentList_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong f, jobject o) {
	return f;
}

JNIF(jlong, toVector_1_1SWIG_13)(JNIEnv *env, jclass cls, jlong f) {
	jni_vec *x = jni_vec_new(0);
	for (LLVMValueRef a = LLVMGetFirstParam(V(f)); a; a = LLVMGetNextParam(a))
		jni_vec_add(x, a);
	return J(x);
}

JNIF(jlong, Function_1getBasicBlockList_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong f, jobject o) {
	return f;
}

JNIF(jlong, toVector_1_1SWIG_14)(JNIEnv *env, jclass cls, jlong f) {
	jni_vec *x = jni_vec_new(0);
	for (LLVMBasicBlockRef b = LLVMGetFirstBasicBlock(V(f)); b; b = LLVMGetNextBasicBlock(b))
		jni_vec_add(x, b);
	return J(x);
}

JNIF(jlong, Function_1getEntryBlock_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong f, jobject o) {
	return J(LLVMGetEntryBasicBlock(V(f)));
}

JNIF(jlong, BasicBlock_1Create_1_1SWIG_11)(JNIEnv *env, jclass cls, jlong c, jobject co, jlong name, jobject no, jlong f, jobject fo) {
	return J(LLVMAppendBasicBlockInContext(P(c), V(f), STR_DATA(name)));
}

JNIF(jlong, BasicBlock_1getParent_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong b, jobject o) {
	return J(LLVMGetBasicBlockParent(BB(b)));
}

JNIF(jlong, BasicBlock_1getTerminator_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong b, jobject o) {
	return J(LLVMGetBasicBlockTerminator(BB(b)));
}

JNIF(jlong, BasicBlock_1getInstList_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong b, jobject o) {
	return b;
}

JNIF(jlong, toVector_1_1SWIG_18)(JNIEnv *env, jclass cls, jlong b) {
	jni_vec *x = jni_vec_new(0);
	for (LLVMValueRef i = LLVMGetFirstInstruction(BB(b)); i; i = LLVMGetNextInstruction(i))
		jni_vec_add(x, i);
	return J(x);
}

/* ---- values, users, instructions ---- */

JNIF(jlong, Value_1getType)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	return J(LLVMTypeOf(V(v)));
}

JNIF(void, Value_1setName)(JNIEnv *env, jclass cls, jlong v, jobject o, jlong name, jobject no) {
	LLVMSetValueName2(V(v), STR_DATA(name), STR_LEN(name));
}

JNIF(jlong, Value_1getName)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	size_t len;
	const char *s = LLVMGetValueName2(V(v), &len);
	return J(jni_str_new(s, len));
}

JNIF(jstring, Value_1getNameStr)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	size_t len;
	const char *s = LLVMGetValueName2(V(v), &len);
	return jni_jstr(env, s, len);
}

JNIF(void, Value_1dump)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	LLVMDumpValue(V(v));
}

JNIF(void, Value_1replaceAllUsesWith)(JNIEnv *env, jclass cls, jlong v, jobject o, jlong w, jobject wo) {
	LLVMReplaceAllUsesWith(V(v), V(w));
}

JNIF(jboolean, Value_1use_1empty)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	return LLVMGetFirstUse(V(v)) == NULL;
}

JNIF(jlong, User_1getOperand)(JNIEnv *env, jclass cls, jlong u, jobject o, jlong i) {
	return J(LLVMGetOperand(V(u), (unsigned)i));
}

JNIF(void, User_1setOperand)(JNIEnv *env, jclass cls, jlong u, jobject o, jlong i, jlong v, jobject vo) {
	LLVMSetOperand(V(u), (unsigned)i, V(v));
}

JNIF(jlong, User_1getNumOperands)(JNIEnv *env, jclass cls, jlong u, jobject o) {
	return LLVMGetNumOperands(V(u));
}

JNIF(jlong, Instruction_1getOpcode)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMGetInstructionOpcode(V(i));
}

/* getOpcode of the subclasses: LLVMOpcode has the 2.6 numbers */
JNIF(jint, BinaryOperator_1getOpcode)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMGetInstructionOpcode(V(i));
}

JNIF(jint, CastInst_1getOpcode)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMGetInstructionOpcode(V(i));
}

JNIF(jint, CmpInst_1getOpcode)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMGetInstructionOpcode(V(i));
}

/* LLVMIntPredicate and LLVMRealPredicate have the 2.6 CmpInst::Predicate numbers */
JNIF(jint, CmpInst_1getPredicate)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMIsAICmpInst(V(i)) ? (jint)LLVMGetICmpPredicate(V(i)) : (jint)LLVMGetFCmpPredicate(V(i));
}

JNIF(jlong, Instruction_1getParent_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return J(LLVMGetInstructionParent(V(i)));
}

JNIF(void, Instruction_1eraseFromParent)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	LLVMInstructionEraseFromParent(V(i));
}
