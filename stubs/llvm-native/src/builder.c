/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * JNIIRBuilder (2.6's IRBuilder with the default constant folder), as an LLVMBuilderRef.
 * The __SWIG_0 form of each Create* takes the name as a Twine, the __SWIG_1 form has none.
 */
#include "llvmjni.h"

#define B(j) ((LLVMBuilderRef)P(j))
#define SELF ENV, ARG(b)

static LLVMContextRef ctx_of(LLVMValueRef v) {
	return LLVMGetTypeContext(LLVMTypeOf(v));
}

static LLVMBuilderRef builder_at(LLVMBasicBlockRef bb) {
	LLVMBuilderRef b = LLVMCreateBuilderInContext(ctx_of(LLVMBasicBlockAsValue(bb)));
	LLVMPositionBuilderAtEnd(b, bb);
	return b;
}

JNIF(jlong, new_1JNIIRBuilder_1_1SWIG_12)(JNIEnv *env, jclass cls, jlong c, jobject co) {
	return J(LLVMCreateBuilderInContext(P(c)));
}

JNIF(jlong, new_1JNIIRBuilder_1_1SWIG_14)(JNIEnv *env, jclass cls, jlong bb, jobject bbo) {
	return J(builder_at(BB(bb)));
}

JNIF(void, delete_1JNIIRBuilder)(JNIEnv *env, jclass cls, jlong b) {
	LLVMDisposeBuilder(B(b));
}

JNIF(void, JNIIRBuilder_1SetInsertPoint_1_1SWIG_10)(SELF, jlong bb, jobject bbo) {
	LLVMPositionBuilderAtEnd(B(b), BB(bb));
}

JNIF(jlong, JNIIRBuilder_1GetInsertBlock)(SELF) {
	return J(LLVMGetInsertBlock(B(b)));
}

/* ---- terminators ---- */

JNIF(jlong, JNIIRBuilder_1CreateRetVoid)(SELF) {
	return J(LLVMBuildRetVoid(B(b)));
}

JNIF(jlong, JNIIRBuilder_1CreateRet)(SELF, ARG(v)) {
	return J(LLVMBuildRet(B(b), V(v)));
}

JNIF(jlong, JNIIRBuilder_1CreateBr)(SELF, jlong d, jobject dopt) {
	return J(LLVMBuildBr(B(b), BB(d)));
}

JNIF(jlong, JNIIRBuilder_1CreateCondBr)(SELF, ARG(c), jlong t, jobject to, jlong f, jobject fo) {
	return J(LLVMBuildCondBr(B(b), V(c), BB(t), BB(f)));
}

/* ---- binary operators ---- */

#define BINOP(X, fn) \
	JNIF(jlong, JNIIRBuilder_1Create##X##_1_1SWIG_10)(SELF, ARG(l), ARG(r), ARG(name)) { return J(fn(B(b), V(l), V(r), STR_DATA(name))); } \
	JNIF(jlong, JNIIRBuilder_1Create##X##_1_1SWIG_11)(SELF, ARG(l), ARG(r)) { return J(fn(B(b), V(l), V(r), "")); }

BINOP(Add, LLVMBuildAdd)
BINOP(NSWAdd, LLVMBuildNSWAdd)
BINOP(FAdd, LLVMBuildFAdd)
BINOP(Sub, LLVMBuildSub)
BINOP(NSWSub, LLVMBuildNSWSub)
BINOP(FSub, LLVMBuildFSub)
BINOP(Mul, LLVMBuildMul)
BINOP(FMul, LLVMBuildFMul)
BINOP(UDiv, LLVMBuildUDiv)
BINOP(SDiv, LLVMBuildSDiv)
BINOP(ExactSDiv, LLVMBuildExactSDiv)
BINOP(FDiv, LLVMBuildFDiv)
BINOP(URem, LLVMBuildURem)
BINOP(SRem, LLVMBuildSRem)
BINOP(FRem, LLVMBuildFRem)
BINOP(Shl, LLVMBuildShl)
BINOP(LShr, LLVMBuildLShr)
BINOP(AShr, LLVMBuildAShr)
BINOP(And, LLVMBuildAnd)
BINOP(Or, LLVMBuildOr)
BINOP(Xor, LLVMBuildXor)

/* ---- compares (CmpInst::Predicate numbers are LLVM-C's) ---- */

#define ICMP(X, pred) \
	JNIF(jlong, JNIIRBuilder_1CreateICmp##X##_1_1SWIG_10)(SELF, ARG(l), ARG(r), ARG(name)) { return J(LLVMBuildICmp(B(b), pred, V(l), V(r), STR_DATA(name))); } \
	JNIF(jlong, JNIIRBuilder_1CreateICmp##X##_1_1SWIG_11)(SELF, ARG(l), ARG(r)) { return J(LLVMBuildICmp(B(b), pred, V(l), V(r), "")); }
#define FCMP(X, pred) \
	JNIF(jlong, JNIIRBuilder_1CreateFCmp##X##_1_1SWIG_10)(SELF, ARG(l), ARG(r), ARG(name)) { return J(LLVMBuildFCmp(B(b), pred, V(l), V(r), STR_DATA(name))); } \
	JNIF(jlong, JNIIRBuilder_1CreateFCmp##X##_1_1SWIG_11)(SELF, ARG(l), ARG(r)) { return J(LLVMBuildFCmp(B(b), pred, V(l), V(r), "")); }

ICMP(EQ, LLVMIntEQ)
ICMP(NE, LLVMIntNE)
ICMP(UGT, LLVMIntUGT)
ICMP(UGE, LLVMIntUGE)
ICMP(ULT, LLVMIntULT)
ICMP(ULE, LLVMIntULE)
ICMP(SGT, LLVMIntSGT)
ICMP(SGE, LLVMIntSGE)
ICMP(SLT, LLVMIntSLT)
ICMP(SLE, LLVMIntSLE)
FCMP(OEQ, LLVMRealOEQ)
FCMP(OGT, LLVMRealOGT)
FCMP(OGE, LLVMRealOGE)
FCMP(OLT, LLVMRealOLT)
FCMP(OLE, LLVMRealOLE)
FCMP(ONE, LLVMRealONE)
FCMP(ORD, LLVMRealORD)
FCMP(UNO, LLVMRealUNO)
FCMP(UEQ, LLVMRealUEQ)
FCMP(UGT, LLVMRealUGT)
FCMP(UGE, LLVMRealUGE)
FCMP(ULT, LLVMRealULT)
FCMP(ULE, LLVMRealULE)
FCMP(UNE, LLVMRealUNE)

JNIF(jlong, JNIIRBuilder_1CreateICmp_1_1SWIG_10)(SELF, jint p, ARG(l), ARG(r), ARG(name)) {
	return J(LLVMBuildICmp(B(b), p, V(l), V(r), STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateICmp_1_1SWIG_11)(SELF, jint p, ARG(l), ARG(r)) {
	return J(LLVMBuildICmp(B(b), p, V(l), V(r), ""));
}

JNIF(jlong, JNIIRBuilder_1CreateFCmp_1_1SWIG_10)(SELF, jint p, ARG(l), ARG(r), ARG(name)) {
	return J(LLVMBuildFCmp(B(b), p, V(l), V(r), STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateFCmp_1_1SWIG_11)(SELF, jint p, ARG(l), ARG(r)) {
	return J(LLVMBuildFCmp(B(b), p, V(l), V(r), ""));
}

/* ---- memory ---- */

/* typed pointers (LLVM 14): what a pointer value points to */
static LLVMTypeRef pointee(LLVMValueRef ptr) {
	return LLVMGetElementType(LLVMTypeOf(ptr));
}

static LLVMValueRef alloca_(LLVMBuilderRef b, LLVMTypeRef t, LLVMValueRef n, const char *name) {
	return n ? LLVMBuildArrayAlloca(b, t, n, name) : LLVMBuildAlloca(b, t, name);
}

JNIF(jlong, JNIIRBuilder_1CreateAlloca_1_1SWIG_10)(SELF, jlong t, jobject to, ARG(n), ARG(name)) {
	return J(alloca_(B(b), T(t), V(n), STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateAlloca_1_1SWIG_11)(SELF, jlong t, jobject to, ARG(n)) {
	return J(alloca_(B(b), T(t), V(n), ""));
}

JNIF(jlong, JNIIRBuilder_1CreateAlloca_1_1SWIG_12)(SELF, jlong t, jobject to) {
	return J(alloca_(B(b), T(t), NULL, ""));
}

static LLVMValueRef load_(LLVMBuilderRef b, LLVMValueRef ptr, int isVolatile, const char *name) {
	LLVMValueRef l = LLVMBuildLoad2(b, pointee(ptr), ptr, name);
	if (isVolatile) LLVMSetVolatile(l, 1);
	return l;
}

JNIF(jlong, JNIIRBuilder_1CreateLoad_1_1SWIG_10)(SELF, ARG(p), jstring name) {
	char *n = jni_cstr(env, name);
	LLVMValueRef l = load_(B(b), V(p), 0, n ? n : "");
	free(n);
	return J(l);
}

JNIF(jlong, JNIIRBuilder_1CreateLoad_1_1SWIG_11)(SELF, ARG(p), ARG(name)) {
	return J(load_(B(b), V(p), 0, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateLoad_1_1SWIG_12)(SELF, ARG(p)) {
	return J(load_(B(b), V(p), 0, ""));
}

JNIF(jlong, JNIIRBuilder_1CreateLoad_1_1SWIG_13)(SELF, ARG(p), jboolean isVolatile, ARG(name)) {
	return J(load_(B(b), V(p), isVolatile, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateLoad_1_1SWIG_14)(SELF, ARG(p), jboolean isVolatile) {
	return J(load_(B(b), V(p), isVolatile, ""));
}

JNIF(jlong, JNIIRBuilder_1CreateStore_1_1SWIG_10)(SELF, ARG(v), ARG(p), jboolean isVolatile) {
	LLVMValueRef s = LLVMBuildStore(B(b), V(v), V(p));
	if (isVolatile) LLVMSetVolatile(s, 1);
	return J(s);
}

JNIF(jlong, JNIIRBuilder_1CreateStore_1_1SWIG_11)(SELF, ARG(v), ARG(p)) {
	return J(LLVMBuildStore(B(b), V(v), V(p)));
}

/* ---- getelementptr ---- */

static LLVMValueRef gep(LLVMBuilderRef b, LLVMValueRef p, LLVMValueRef *idx, unsigned n, const char *name) {
	return LLVMBuildGEP2(b, pointee(p), p, idx, n, name);
}

JNIF(jlong, JNIIRBuilder_1CreateGEP_1_1SWIG_12)(SELF, ARG(p), ARG(i), ARG(name)) {
	LLVMValueRef idx = V(i);
	return J(gep(B(b), V(p), &idx, 1, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateGEP_1_1SWIG_13)(SELF, ARG(p), ARG(i)) {
	LLVMValueRef idx = V(i);
	return J(gep(B(b), V(p), &idx, 1, ""));
}

static LLVMValueRef const_gep(LLVMBuilderRef b, LLVMValueRef p, unsigned n, jlong i0, jlong i1, const char *name) {
	LLVMTypeRef i32 = LLVMInt32TypeInContext(ctx_of(p));
	LLVMValueRef idx[2] = { LLVMConstInt(i32, (uint32_t)i0, 0), LLVMConstInt(i32, (uint32_t)i1, 0) };
	return gep(b, p, idx, n, name);
}

JNIF(jlong, JNIIRBuilder_1CreateConstGEP1_132_1_1SWIG_10)(SELF, ARG(p), jlong i0, ARG(name)) {
	return J(const_gep(B(b), V(p), 1, i0, 0, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateConstGEP1_132_1_1SWIG_11)(SELF, ARG(p), jlong i0) {
	return J(const_gep(B(b), V(p), 1, i0, 0, ""));
}

JNIF(jlong, JNIIRBuilder_1CreateConstGEP2_132_1_1SWIG_10)(SELF, ARG(p), jlong i0, jlong i1, ARG(name)) {
	return J(const_gep(B(b), V(p), 2, i0, i1, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateConstGEP2_132_1_1SWIG_11)(SELF, ARG(p), jlong i0, jlong i1) {
	return J(const_gep(B(b), V(p), 2, i0, i1, ""));
}

JNIF(jlong, JNIIRBuilder_1CreateStructGEP_1_1SWIG_10)(SELF, ARG(p), jlong i, ARG(name)) {
	return J(LLVMBuildStructGEP2(B(b), pointee(V(p)), V(p), (unsigned)i, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateStructGEP_1_1SWIG_11)(SELF, ARG(p), jlong i) {
	return J(LLVMBuildStructGEP2(B(b), pointee(V(p)), V(p), (unsigned)i, ""));
}

/* ---- casts ---- */

JNIF(jlong, JNIIRBuilder_1CreateTrunc_1_1SWIG_10)(SELF, ARG(v), jlong t, jobject to, ARG(name)) {
	return J(LLVMBuildTrunc(B(b), V(v), T(t), STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateTrunc_1_1SWIG_11)(SELF, ARG(v), jlong t, jobject to) {
	return J(LLVMBuildTrunc(B(b), V(v), T(t), ""));
}

/* ---- calls ---- */

static LLVMValueRef call(LLVMBuilderRef b, LLVMValueRef callee, LLVMValueRef *args, unsigned n, const char *name) {
	return LLVMBuildCall2(b, pointee(callee), callee, args, n, name);
}

JNIF(jlong, JNIIRBuilder_1CreateCall_1_1SWIG_10)(SELF, ARG(f), ARG(name)) {
	return J(call(B(b), V(f), NULL, 0, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateCall_1_1SWIG_11)(SELF, ARG(f)) {
	return J(call(B(b), V(f), NULL, 0, ""));
}

JNIF(jlong, JNIIRBuilder_1CreateCall_1_1SWIG_12)(SELF, ARG(f), ARG(a1), ARG(name)) {
	LLVMValueRef a[] = { V(a1) };
	return J(call(B(b), V(f), a, 1, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateCall_1_1SWIG_13)(SELF, ARG(f), ARG(a1)) {
	LLVMValueRef a[] = { V(a1) };
	return J(call(B(b), V(f), a, 1, ""));
}

JNIF(jlong, JNIIRBuilder_1CreateCall2_1_1SWIG_10)(SELF, ARG(f), ARG(a1), ARG(a2), ARG(name)) {
	LLVMValueRef a[] = { V(a1), V(a2) };
	return J(call(B(b), V(f), a, 2, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateCall2_1_1SWIG_11)(SELF, ARG(f), ARG(a1), ARG(a2)) {
	LLVMValueRef a[] = { V(a1), V(a2) };
	return J(call(B(b), V(f), a, 2, ""));
}

JNIF(jlong, JNIIRBuilder_1CreateCall3_1_1SWIG_10)(SELF, ARG(f), ARG(a1), ARG(a2), ARG(a3), ARG(name)) {
	LLVMValueRef a[] = { V(a1), V(a2), V(a3) };
	return J(call(B(b), V(f), a, 3, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateCall3_1_1SWIG_11)(SELF, ARG(f), ARG(a1), ARG(a2), ARG(a3)) {
	LLVMValueRef a[] = { V(a1), V(a2), V(a3) };
	return J(call(B(b), V(f), a, 3, ""));
}

JNIF(jlong, JNIIRBuilder_1CreateCall4_1_1SWIG_10)(SELF, ARG(f), ARG(a1), ARG(a2), ARG(a3), ARG(a4), ARG(name)) {
	LLVMValueRef a[] = { V(a1), V(a2), V(a3), V(a4) };
	return J(call(B(b), V(f), a, 4, STR_DATA(name)));
}

JNIF(jlong, JNIIRBuilder_1CreateCall4_1_1SWIG_11)(SELF, ARG(f), ARG(a1), ARG(a2), ARG(a3), ARG(a4)) {
	LLVMValueRef a[] = { V(a1), V(a2), V(a3), V(a4) };
	return J(call(B(b), V(f), a, 4, ""));
}
