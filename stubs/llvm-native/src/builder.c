/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * JNIIRBuilder (2.6's IRBuilder with the default constant folder), over an LLVMBuilderRef.
 * The __SWIG_0 form of each Create* takes the name as a Twine, the __SWIG_1 form has none.
 */
#include <llvm-c/DebugInfo.h>
#include "llvmjni.h"

/* the builder: LLVM 14's, its context, the folder 2.6's IRBuilder holds (a ConstantFolder, whose
   LLVMContextRef field constants.c reads) and the insertion point, which LLVM-C does not report
   (an instruction as BasicBlock::iterator, NULL for the block's end) */
typedef struct {
	LLVMBuilderRef b;
	LLVMContextRef ctx, folder;
	LLVMValueRef ip;
} builder;

#define BS(j) ((builder *)P(j))
#define B(j) (BS(j)->b)
#define SELF ENV, ARG(b)

static void place(builder *s, LLVMBasicBlockRef bb, LLVMValueRef ip) {
	s->ip = ip;
	LLVMPositionBuilder(s->b, bb, ip);
}

static jlong new_builder(LLVMContextRef c, jlong folder, LLVMBasicBlockRef bb, LLVMValueRef ip) {
	builder *s = calloc(1, sizeof *s);
	s->b = LLVMCreateBuilderInContext(c);
	s->ctx = c;
	s->folder = folder ? *(LLVMContextRef *)P(folder) : c;
	if (bb) place(s, bb, ip);
	return J(s);
}

#define BB_CTX(bb) jni_ctx(LLVMBasicBlockAsValue(BB(bb)))

/* __SWIG_0's inserter is IRBuilderDefaultInserter, which only inserts */
/* a builder before an instruction, else at the end of a block, else placed nowhere (what it builds
 * stays out of any block) */
LLVMBuilderRef jni_builder_at(LLVMContextRef c, LLVMValueRef before, LLVMBasicBlockRef end) {
	LLVMBuilderRef b = LLVMCreateBuilderInContext(c);
	if (before) LLVMPositionBuilderBefore(b, before);
	else if (end) LLVMPositionBuilderAtEnd(b, end);
	return b;
}

JNIF(jlong, new_1JNIIRBuilder_1_1SWIG_10)(ENV, ARG(c), ARG(f), jlong inserter) { return new_builder(P(c), f, NULL, NULL); }
JNIF(jlong, new_1JNIIRBuilder_1_1SWIG_11)(ENV, ARG(c), ARG(f)) { return new_builder(P(c), f, NULL, NULL); }
JNIF(jlong, new_1JNIIRBuilder_1_1SWIG_12)(ENV, ARG(c)) { return new_builder(P(c), 0, NULL, NULL); }
JNIF(jlong, new_1JNIIRBuilder_1_1SWIG_13)(ENV, ARG(bb), ARG(f)) { return new_builder(BB_CTX(bb), f, BB(bb), NULL); }
JNIF(jlong, new_1JNIIRBuilder_1_1SWIG_14)(ENV, ARG(bb)) { return new_builder(BB_CTX(bb), 0, BB(bb), NULL); }
JNIF(jlong, new_1JNIIRBuilder_1_1SWIG_15)(ENV, ARG(bb), jlong ip, ARG(f)) { return new_builder(BB_CTX(bb), f, BB(bb), V(ip)); }
JNIF(jlong, new_1JNIIRBuilder_1_1SWIG_16)(ENV, ARG(bb), jlong ip) { return new_builder(BB_CTX(bb), 0, BB(bb), V(ip)); }

JNIF(void, delete_1JNIIRBuilder)(JNIEnv *env, jclass cls, jlong b) {
	LLVMDisposeBuilder(B(b));
	free(BS(b));
}

JNIF(jlong, JNIIRBuilder_1getFolder)(SELF) { return J(&BS(b)->folder); }
JNIF(jboolean, JNIIRBuilder_1isNamePreserving)(SELF) { return !LLVMContextShouldDiscardValueNames(BS(b)->ctx); }

JNIF(void, JNIIRBuilder_1ClearInsertionPoint)(SELF) {
	LLVMClearInsertionPosition(B(b));
	BS(b)->ip = NULL;
}

JNIF(void, JNIIRBuilder_1SetInsertPoint_1_1SWIG_10)(SELF, jlong bb, jobject bbo) {
	place(BS(b), BB(bb), NULL);
}

JNIF(void, JNIIRBuilder_1SetInsertPoint_1_1SWIG_11)(SELF, ARG(bb), jlong ip) { place(BS(b), BB(bb), V(ip)); }
JNIF(jlong, JNIIRBuilder_1GetInsertPoint)(SELF) { return J(BS(b)->ip); }

JNIF(jlong, JNIIRBuilder_1GetInsertBlock)(SELF) {
	return J(LLVMGetInsertBlock(B(b)));
}

/* debug locations: 2.6's were plain MDNodes, LLVM 14 takes only a DILocation (null clears) */
static int dbg_ok(JNIEnv *env, LLVMValueRef l) {
	if (!l || LLVMGetMetadataKind(LLVMValueAsMetadata(l)) == LLVMDILocationMetadataKind) return 1;
	jni_throw(env, "java/lang/IllegalArgumentException", "LLVM 14 takes only a DILocation as a debug location");
	return 0;
}

JNIF(void, JNIIRBuilder_1SetCurrentDebugLocation)(SELF, ARG(l)) {
	if (dbg_ok(env, V(l))) LLVMSetCurrentDebugLocation2(B(b), l ? LLVMValueAsMetadata(V(l)) : NULL);
}

JNIF(void, JNIIRBuilder_1SetDebugLocation_1_1SWIG_10)(SELF, ARG(i)) { LLVMAddMetadataToInst(B(b), V(i)); }

JNIF(void, JNIIRBuilder_1SetDebugLocation_1_1SWIG_11)(SELF, ARG(i), ARG(l)) {
	if (dbg_ok(env, V(l))) LLVMSetMetadata(V(i), LLVMGetMDKindIDInContext(BS(b)->ctx, "dbg", 3), V(l));
}

JNIF(jlong, JNIIRBuilder_1getCurrentDebugLocation)(SELF) {
	LLVMMetadataRef l = LLVMGetCurrentDebugLocation2(B(b));
	return J(l ? LLVMMetadataAsValue(BS(b)->ctx, l) : NULL);
}

#define B_TYPE(X, fn) JNIF(jlong, JNIIRBuilder_1get##X)(SELF) { return J(fn(BS(b)->ctx)); }
B_TYPE(Int1Ty, LLVMInt1TypeInContext)
B_TYPE(Int8Ty, LLVMInt8TypeInContext)
B_TYPE(Int16Ty, LLVMInt16TypeInContext)
B_TYPE(Int32Ty, LLVMInt32TypeInContext)
B_TYPE(Int64Ty, LLVMInt64TypeInContext)
B_TYPE(FloatTy, LLVMFloatTypeInContext)
B_TYPE(DoubleTy, LLVMDoubleTypeInContext)
B_TYPE(VoidTy, LLVMVoidTypeInContext)

/* Create<X>: __SWIG_0 names the result (a Twine), __SWIG_1 does not; CALL reads the name as nm */
#define NAMED_AT(X, s0, s1, CALL, ...) \
	JNIF(jlong, JNIIRBuilder_1Create##X##_1_1SWIG_1##s0)(SELF, __VA_ARGS__, ARG(name)) { const char *nm = STR_DATA(name); return J(CALL); } \
	JNIF(jlong, JNIIRBuilder_1Create##X##_1_1SWIG_1##s1)(SELF, __VA_ARGS__) { const char *nm = ""; return J(CALL); }
#define NAMED(X, CALL, ...) NAMED_AT(X, 0, 1, CALL, __VA_ARGS__)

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

JNIF(jlong, JNIIRBuilder_1CreateAggregateRet)(SELF, jlong a, jlong n) { return J(LLVMBuildAggregateRet(B(b), P(a), n)); }
/* the forms without a count take 2.6's default of 10 */
JNIF(jlong, JNIIRBuilder_1CreateSwitch_1_1SWIG_10)(SELF, ARG(v), ARG(d), jlong n) { return J(LLVMBuildSwitch(B(b), V(v), BB(d), n)); }
JNIF(jlong, JNIIRBuilder_1CreateSwitch_1_1SWIG_11)(SELF, ARG(v), ARG(d)) { return J(LLVMBuildSwitch(B(b), V(v), BB(d), 10)); }
JNIF(jlong, JNIIRBuilder_1CreateIndirectBr_1_1SWIG_10)(SELF, ARG(v), jlong n) { return J(LLVMBuildIndirectBr(B(b), V(v), n)); }
JNIF(jlong, JNIIRBuilder_1CreateIndirectBr_1_1SWIG_11)(SELF, ARG(v)) { return J(LLVMBuildIndirectBr(B(b), V(v), 10)); }
JNIF(jlong, JNIIRBuilder_1CreateUnreachable)(SELF) { return J(LLVMBuildUnreachable(B(b))); }

/* ---- binary operators ---- */

#define BINOP(X, fn) NAMED(X, fn(B(b), V(l), V(r), nm), ARG(l), ARG(r))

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
BINOP(ExtractElement, LLVMBuildExtractElement)
NAMED(BinOp, LLVMBuildBinOp(B(b), op, V(l), V(r), nm), jint op, ARG(l), ARG(r))

/* 2.6's CreateFNeg is fsub -0.0, V (LLVM 14's LLVMBuildFNeg makes an fneg, which 2.6 lacked) */
static LLVMValueRef fneg26(LLVMBuilderRef b, LLVMValueRef v, const char *name) {
	return LLVMBuildFSub(b, LLVMConstFNeg(LLVMConstNull(LLVMTypeOf(v))), v, name);
}

#define UNOP(X, fn) NAMED(X, fn(B(b), V(v), nm), ARG(v))
UNOP(Neg, LLVMBuildNeg)
UNOP(Not, LLVMBuildNot)
UNOP(FNeg, fneg26)
UNOP(IsNull, LLVMBuildIsNull)
UNOP(IsNotNull, LLVMBuildIsNotNull)

#define TRIOP(X, fn) NAMED(X, fn(B(b), V(x), V(y), V(z), nm), ARG(x), ARG(y), ARG(z))
TRIOP(Select, LLVMBuildSelect)
TRIOP(InsertElement, LLVMBuildInsertElement)
TRIOP(ShuffleVector, LLVMBuildShuffleVector)
NAMED(ExtractValue, LLVMBuildExtractValue(B(b), V(a), (unsigned)i, nm), ARG(a), jlong i)
NAMED(InsertValue, LLVMBuildInsertValue(B(b), V(a), V(v), (unsigned)i, nm), ARG(a), ARG(v), jlong i)
NAMED(PHI, LLVMBuildPhi(B(b), T(t), nm), ARG(t))

/* ---- compares (CmpInst::Predicate numbers are LLVM-C's) ---- */

#define ICMP(X, pred) NAMED(ICmp##X, LLVMBuildICmp(B(b), pred, V(l), V(r), nm), ARG(l), ARG(r))
#define FCMP(X, pred) NAMED(FCmp##X, LLVMBuildFCmp(B(b), pred, V(l), V(r), nm), ARG(l), ARG(r))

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

NAMED(ICmp, LLVMBuildICmp(B(b), p, V(l), V(r), nm), jint p, ARG(l), ARG(r))
NAMED(FCmp, LLVMBuildFCmp(B(b), p, V(l), V(r), nm), jint p, ARG(l), ARG(r))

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

NAMED(PtrDiff, LLVMBuildPtrDiff2(B(b), pointee(V(l)), V(l), V(r), nm), ARG(l), ARG(r))

/* ---- getelementptr ---- */

static LLVMValueRef gep(LLVMBuilderRef b, LLVMValueRef p, LLVMValueRef *idx, unsigned n, int inbounds, const char *name) {
	return (inbounds ? LLVMBuildInBoundsGEP2 : LLVMBuildGEP2)(b, pointee(p), p, idx, n, name);
}

static LLVMValueRef gep1(LLVMBuilderRef b, LLVMValueRef p, LLVMValueRef i, int inbounds, const char *name) {
	return gep(b, p, &i, 1, inbounds, name);
}

NAMED_AT(GEP, 2, 3, gep1(B(b), V(p), V(i), 0, nm), ARG(p), ARG(i))
NAMED_AT(InBoundsGEP, 2, 3, gep1(B(b), V(p), V(i), 1, nm), ARG(p), ARG(i))

static LLVMValueRef const_gep(LLVMBuilderRef b, LLVMValueRef p, unsigned n, uint64_t i0, uint64_t i1, unsigned bits, int inbounds, const char *name) {
	LLVMTypeRef it = LLVMIntTypeInContext(jni_ctx(p), bits);
	LLVMValueRef idx[2] = { LLVMConstInt(it, i0, 0), LLVMConstInt(it, i1, 0) };
	return gep(b, p, idx, n, inbounds, name);
}

#define CONST_GEP(X, ib) \
	NAMED(Const##X##GEP1_132, const_gep(B(b), V(p), 1, (uint32_t)i0, 0, 32, ib, nm), ARG(p), jlong i0) \
	NAMED(Const##X##GEP2_132, const_gep(B(b), V(p), 2, (uint32_t)i0, (uint32_t)i1, 32, ib, nm), ARG(p), jlong i0, jlong i1) \
	NAMED(Const##X##GEP1_164, const_gep(B(b), V(p), 1, jni_u64(env, i0), 0, 64, ib, nm), ARG(p), jobject i0) \
	NAMED(Const##X##GEP2_164, const_gep(B(b), V(p), 2, jni_u64(env, i0), jni_u64(env, i1), 64, ib, nm), ARG(p), jobject i0, jobject i1)
CONST_GEP(, 0)
CONST_GEP(InBounds, 1)
NAMED(StructGEP, LLVMBuildStructGEP2(B(b), pointee(V(p)), V(p), (unsigned)i, nm), ARG(p), jlong i)

/* 2.6's CreateGlobalString: an internal constant global holding Str and its NUL, in the module of
   the insertion block; CreateGlobalStringPtr: its getelementptr inbounds (0, 0), folded */
static LLVMValueRef gstring(JNIEnv *env, builder *s, jstring str, const char *name) {
	jni_str *t = jni_str_from(env, str);
	LLVMValueRef init = LLVMConstStringInContext(s->ctx, t->data, t->len, 0);
	LLVMValueRef g = LLVMAddGlobal(LLVMGetGlobalParent(LLVMGetBasicBlockParent(LLVMGetInsertBlock(s->b))), LLVMTypeOf(init), name);
	LLVMSetInitializer(g, init);
	LLVMSetGlobalConstant(g, 1);
	LLVMSetLinkage(g, LLVMInternalLinkage);
	free(t);
	return g;
}

static LLVMValueRef gstring_ptr(JNIEnv *env, builder *s, jstring str, const char *name) {
	return const_gep(s->b, gstring(env, s, str, name), 2, 0, 0, 32, 1, name);
}

#define GSTRING(X, fn) NAMED(X, fn(env, BS(b), s, nm), jstring s) \
	JNIF(jlong, JNIIRBuilder_1Create##X##_1_1SWIG_12)(SELF) { return J(fn(env, BS(b), NULL, "")); }
GSTRING(GlobalString, gstring)
GSTRING(GlobalStringPtr, gstring_ptr)

/* ---- casts ---- */

#define CAST(X, fn) NAMED(X, fn(B(b), V(v), T(t), nm), ARG(v), ARG(t))
CAST(Trunc, LLVMBuildTrunc)
CAST(ZExt, LLVMBuildZExt)
CAST(SExt, LLVMBuildSExt)
CAST(FPToUI, LLVMBuildFPToUI)
CAST(FPToSI, LLVMBuildFPToSI)
CAST(UIToFP, LLVMBuildUIToFP)
CAST(SIToFP, LLVMBuildSIToFP)
CAST(FPTrunc, LLVMBuildFPTrunc)
CAST(FPExt, LLVMBuildFPExt)
CAST(PtrToInt, LLVMBuildPtrToInt)
CAST(IntToPtr, LLVMBuildIntToPtr)
CAST(BitCast, LLVMBuildBitCast)
CAST(ZExtOrBitCast, LLVMBuildZExtOrBitCast)
CAST(SExtOrBitCast, LLVMBuildSExtOrBitCast)
CAST(TruncOrBitCast, LLVMBuildTruncOrBitCast)
CAST(PointerCast, LLVMBuildPointerCast)
CAST(FPCast, LLVMBuildFPCast)
CAST(VAArg, LLVMBuildVAArg)
NAMED(Cast, LLVMBuildCast(B(b), op, V(v), T(t), nm), jint op, ARG(v), ARG(t))
NAMED(IntCast, LLVMBuildIntCast2(B(b), V(v), T(t), s, nm), ARG(v), ARG(t), jboolean s)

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
