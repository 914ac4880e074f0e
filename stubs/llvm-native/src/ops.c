/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * BinaryOperator, CmpInst/ICmpInst/FCmpInst, CastInst and its twelve subclasses: their Create
 * factories and constructors through LLVM 14's C API, and 2.6's predicate and cast rules as own
 * C code. LLVM-C makes an instruction only through an IRBuilder: placed before an instruction or at
 * the end of a block for those forms; for the forms with no place, an unplaced one, which makes
 * the instruction and inserts it nowhere.
 */
#include "llvmjni.h"

/* nuw, nsw and exact: LLVM-C 14 has no call for them; these are LLVM 14's own Instruction methods,
 * exported by libLLVM (the instruction is their first argument) */
void set_nuw(LLVMValueRef i, _Bool b) __asm__("_ZN4llvm11Instruction20setHasNoUnsignedWrapEb");
void set_nsw(LLVMValueRef i, _Bool b) __asm__("_ZN4llvm11Instruction18setHasNoSignedWrapEb");
void set_exact(LLVMValueRef i, _Bool b) __asm__("_ZN4llvm11Instruction10setIsExactEb");
_Bool has_nuw(LLVMValueRef i) __asm__("_ZNK4llvm11Instruction17hasNoUnsignedWrapEv");
_Bool has_nsw(LLVMValueRef i) __asm__("_ZNK4llvm11Instruction15hasNoSignedWrapEv");
_Bool is_exact(LLVMValueRef i) __asm__("_ZNK4llvm11Instruction7isExactEv");

/* The IRBuilder folds constant operands and hands back a value cast to its own type, where 2.6's
 * Create makes the instruction: it is built on a stand-in operand it cannot fold (metadata), which
 * the real operand then replaces. */
static LLVMValueRef stand_in(LLVMValueRef v) {
	return LLVMMetadataAsValue(jni_ctx(v), LLVMMDStringInContext2(jni_ctx(v), "", 0));
}

/* op: a binary opcode, or LLVMICmp/LLVMFCmp with predicate p */
static LLVMValueRef two(int op, int p, LLVMValueRef l, LLVMValueRef r, const char *n, jlong bi, jlong be) {
	LLVMBuilderRef b = jni_builder_at(jni_ctx(l), V(bi), BB(be));
	LLVMValueRef s = LLVMIsConstant(l) && LLVMIsConstant(r) ? stand_in(l) : r;
	LLVMValueRef i = op == LLVMICmp ? LLVMBuildICmp(b, p, l, s, n) : op == LLVMFCmp ? LLVMBuildFCmp(b, p, l, s, n)
		: LLVMBuildBinOp(b, op, l, s, n);
	LLVMSetOperand(i, 1, r);
	LLVMDisposeBuilder(b);
	return i;
}

static LLVMValueRef cast(int op, LLVMValueRef v, LLVMTypeRef t, const char *n, jlong bi, jlong be) {
	LLVMBuilderRef b = jni_builder_at(jni_ctx(v), V(bi), BB(be));
	LLVMValueRef i = LLVMBuildCast(b, op, LLVMIsConstant(v) || LLVMTypeOf(v) == t ? stand_in(v) : v, t, n);
	LLVMSetOperand(i, 0, v);
	LLVMDisposeBuilder(b);
	return i;
}

/* the four forms of a factory, numbered as SWIG did: (..., name, InsertBefore), (..., name), (...),
 * (..., name, InsertAtEnd); e makes the instruction from n (name), bi (before) and be (at end) */
#define FORMS(X, ib, in, i0, ie, e, ...) \
	JNIF(jlong, X##_1_1SWIG_1##ib)(ENV, __VA_ARGS__, ARG(nm), ARG(bi)) { const char *n = STR_DATA(nm); jlong be = 0; return J(e); } \
	JNIF(jlong, X##_1_1SWIG_1##in)(ENV, __VA_ARGS__, ARG(nm)) { const char *n = STR_DATA(nm); jlong bi = 0, be = 0; return J(e); } \
	JNIF(jlong, X##_1_1SWIG_1##i0)(ENV, __VA_ARGS__) { const char *n = ""; jlong bi = 0, be = 0; return J(e); } \
	JNIF(jlong, X##_1_1SWIG_1##ie)(ENV, __VA_ARGS__, ARG(nm), ARG(be)) { const char *n = STR_DATA(nm); jlong bi = 0; return J(e); }
#define DEL(X) JNIF(void, delete_1##X)(ENV, jlong i) { jni_delete_inst(V(i)); }
/* the User members SWIG repeats in the class */
#define OPS(X) \
	JNIF(jlong, X##_1getOperand)(ENV, ARG(u), jlong i) { return J(LLVMGetOperand(V(u), (unsigned)i)); } \
	JNIF(void, X##_1setOperand)(ENV, ARG(u), jlong i, ARG(v)) { LLVMSetOperand(V(u), (unsigned)i, V(v)); } \
	JNIF(jlong, X##_1op_1begin_1_1SWIG_10)(ENV, ARG(u)) { return J(LLVMGetOperandUse(V(u), 0)); } \
	JNIF(jlong, X##_1op_1end_1_1SWIG_10)(ENV, ARG(u)) { return J(LLVMGetOperandUse(V(u), LLVMGetNumOperands(V(u)))); } \
	JNIF(jlong, X##_1getNumOperands)(ENV, ARG(u)) { return LLVMGetNumOperands(V(u)); }

static void swap_ops(LLVMValueRef i) {
	LLVMValueRef a = LLVMGetOperand(i, 0);
	LLVMSetOperand(i, 0, LLVMGetOperand(i, 1));
	LLVMSetOperand(i, 1, a);
}

/* ---- BinaryOperator ---- */

static LLVMValueRef flag(LLVMValueRef i, void (*set)(LLVMValueRef, _Bool)) {
	if (set) set(i, 1);
	return i;
}

/* what 2.6's CreateNeg/CreateFNeg subtract from: -0.0 of a floating-point (vector) type, else 0 */
static LLVMValueRef neg_zero(LLVMValueRef v) {
	LLVMTypeRef t = LLVMTypeOf(v), e = LLVMGetTypeKind(t) == LLVMVectorTypeKind ? LLVMGetElementType(t) : t;
	LLVMTypeKind k = LLVMGetTypeKind(e);
	return k >= LLVMHalfTypeKind && k <= LLVMPPC_FP128TypeKind ? LLVMConstFNeg(LLVMConstNull(t)) : LLVMConstNull(t);
}

/* 2.6's Constant::isNegativeZeroValue (-0.0 of a ConstantFP, else the null value) */
static int is_neg_zero(LLVMValueRef c) {
	return LLVMIsAConstantFP(c) ? c == LLVMConstReal(LLVMTypeOf(c), -0.0) : LLVMIsNull(c);
}

/* an all-ones integer (vector) constant: constants are unique, so it is the one LLVM makes */
static int all_ones(LLVMValueRef c) {
	return LLVMIsConstant(c) && c == LLVMConstAllOnes(LLVMTypeOf(c));
}

static int is_op(LLVMValueRef v, LLVMOpcode op) {
	return LLVMIsABinaryOperator(v) && LLVMGetInstructionOpcode(v) == op;
}

FORMS(BinaryOperator_1Create, 0, 1, 2, 3, two(op, 0, V(l), V(r), n, bi, be), jint op, ARG(l), ARG(r))
#define BIN(X, op, set) FORMS(BinaryOperator_1Create##X, 3, 0, 1, 2, flag(two(op, 0, V(l), V(r), n, bi, be), set), ARG(l), ARG(r))
BIN(Add, LLVMAdd, NULL)
BIN(FAdd, LLVMFAdd, NULL)
BIN(Sub, LLVMSub, NULL)
BIN(FSub, LLVMFSub, NULL)
BIN(Mul, LLVMMul, NULL)
BIN(FMul, LLVMFMul, NULL)
BIN(UDiv, LLVMUDiv, NULL)
BIN(SDiv, LLVMSDiv, NULL)
BIN(FDiv, LLVMFDiv, NULL)
BIN(URem, LLVMURem, NULL)
BIN(SRem, LLVMSRem, NULL)
BIN(FRem, LLVMFRem, NULL)
BIN(Shl, LLVMShl, NULL)
BIN(LShr, LLVMLShr, NULL)
BIN(AShr, LLVMAShr, NULL)
BIN(And, LLVMAnd, NULL)
BIN(Or, LLVMOr, NULL)
BIN(Xor, LLVMXor, NULL)
BIN(NSWAdd, LLVMAdd, set_nsw)
BIN(NUWAdd, LLVMAdd, set_nuw)
BIN(NSWSub, LLVMSub, set_nsw)
BIN(NUWSub, LLVMSub, set_nuw)
BIN(ExactSDiv, LLVMSDiv, set_exact)
/* 2.6's CreateNeg and CreateFNeg: sub/fsub from neg_zero (LLVM 14's unary fneg is not used) */
FORMS(BinaryOperator_1CreateNeg, 0, 1, 2, 3, two(LLVMSub, 0, neg_zero(V(v)), V(v), n, bi, be), ARG(v))
FORMS(BinaryOperator_1CreateFNeg, 0, 1, 2, 3, two(LLVMFSub, 0, neg_zero(V(v)), V(v), n, bi, be), ARG(v))
FORMS(BinaryOperator_1CreateNot, 0, 1, 2, 3, two(LLVMXor, 0, V(v), LLVMConstAllOnes(LLVMTypeOf(V(v))), n, bi, be), ARG(v))
DEL(BinaryOperator)
OPS(BinaryOperator)

JNIF(jboolean, BinaryOperator_1isNeg)(ENV, ARG(v)) {
	return is_op(V(v), LLVMSub) && is_neg_zero(LLVMGetOperand(V(v), 0));
}

JNIF(jboolean, BinaryOperator_1isFNeg)(ENV, ARG(v)) {
	return is_op(V(v), LLVMFSub) && is_neg_zero(LLVMGetOperand(V(v), 0));
}

JNIF(jboolean, BinaryOperator_1isNot)(ENV, ARG(v)) {
	return is_op(V(v), LLVMXor) && (all_ones(LLVMGetOperand(V(v), 1)) || all_ones(LLVMGetOperand(V(v), 0)));
}

JNIF(jlong, BinaryOperator_1getNegArgument_1_1SWIG_10)(ENV, ARG(v)) { return J(LLVMGetOperand(V(v), 1)); }
JNIF(jlong, BinaryOperator_1getFNegArgument_1_1SWIG_10)(ENV, ARG(v)) { return J(LLVMGetOperand(V(v), 1)); }

JNIF(jlong, BinaryOperator_1getNotArgument_1_1SWIG_10)(ENV, ARG(v)) {
	return J(LLVMGetOperand(V(v), all_ones(LLVMGetOperand(V(v), 0))));
}

/* true when the operator is not commutative (then nothing changes) */
JNIF(jboolean, BinaryOperator_1swapOperands)(ENV, ARG(i)) {
	switch (LLVMGetInstructionOpcode(V(i))) {
	case LLVMAdd: case LLVMFAdd: case LLVMMul: case LLVMFMul: case LLVMAnd: case LLVMOr: case LLVMXor:
		swap_ops(V(i));
		return 0;
	default:
		return 1;
	}
}

#define FLAG(S, G, set, has) \
	JNIF(void, BinaryOperator_1##S##_1_1SWIG_10)(ENV, ARG(i), jboolean b) { set(V(i), b); } \
	JNIF(void, BinaryOperator_1##S##_1_1SWIG_11)(ENV, ARG(i)) { set(V(i), 1); } \
	JNIF(jboolean, BinaryOperator_1##G)(ENV, ARG(i)) { return has(V(i)); }
FLAG(setHasNoUnsignedWrap, hasNoUnsignedWrap, set_nuw, has_nuw)
FLAG(setHasNoSignedWrap, hasNoSignedWrap, set_nsw, has_nsw)
FLAG(setIsExact, isExact, set_exact, is_exact)

/* ---- CmpInst, ICmpInst, FCmpInst ---- */

/* CmpInst::Predicate: FCMP_FALSE..FCMP_TRUE 0..15 (bit 0 equal, 1 greater, 2 less, 3 unordered),
 * ICMP_EQ 32, ICMP_NE 33, then UGT UGE ULT ULE 34..37 and SGT SGE SLT SLE 38..41 */
static int pred(LLVMValueRef i) {
	return LLVMIsAICmpInst(i) ? (int)LLVMGetICmpPredicate(i) : (int)LLVMGetFCmpPredicate(i);
}

/* CmpInst::setPredicate is inline in LLVM 14 and LLVM-C has no call for it: the predicate is the
 * low 6 bits of Value::SubclassData, the 16 bits after a Value's two pointers and two flag bytes */
static void set_pred(LLVMValueRef i, int p) {
	uint16_t *d = (uint16_t *)((char *)i + 2 * sizeof(void *) + 2);
	*d = (*d & ~0x3f) | p;
}

static int is_fp_pred(int p) { return p >= 0 && p <= 15; }
static int is_int_pred(int p) { return p >= 32 && p <= 41; }
static int inverse(int p) { return p < 32 ? 15 - p : p < 34 ? p ^ 1 : 34 + ((p - 34) ^ 3); }
static int swapped(int p) { return p < 32 ? (p & 9) | (p & 2) << 1 | (p & 4) >> 1 : p < 34 ? p : 34 + ((p - 34) ^ 2); }
static int is_signed(int p) { return p >= 38 && p <= 41; }
static int is_unsigned(int p) { return p >= 34 && p <= 37; }
static int true_when_eq(int p) { return p < 32 ? p >= 8 && (p & 1) : p == 32 || (p > 33 && (p & 1)); }
static int false_when_eq(int p) { return p < 32 ? p < 8 && !(p & 1) : p == 33 || (p > 33 && !(p & 1)); }
static int eq(int p) { return p < 32 ? p == 1 || p == 6 || p == 9 || p == 14 : p < 34; }
static int icmp_eq(int p) { return p == 32 || p == 33; }
static int icmp_rel(int p) { return !icmp_eq(p); }
static int commutative(int p) { return eq(p) || p == 0 || p == 7 || p == 8 || p == 15; }
static int signed_pred(int p) { return is_unsigned(p) ? p + 4 : p; }
static int unsigned_pred(int p) { return is_signed(p) ? p - 4 : p; }

static void swap_cmp(LLVMValueRef i) {
	set_pred(i, swapped(pred(i)));
	swap_ops(i);
}

static LLVMValueRef cmp_s(JNIEnv *env, int op, jint p, jlong l, jlong r, jstring name, jlong bi, jlong be) {
	char *n = jni_cstr(env, name);
	LLVMValueRef i = two(op, p, V(l), V(r), n ? n : "", bi, be);
	free(n);
	return i;
}

/* a predicate test or map, on an instruction's predicate (SWIG_<si>) and on a predicate (SWIG_<sp>) */
#define PRED(X, ret, f, si, sp) \
	JNIF(ret, X##_1_1SWIG_1##si)(ENV, ARG(i)) { return f(pred(V(i))); } \
	JNIF(ret, X##_1_1SWIG_1##sp)(ENV, jint p) { return f(p); }
/* ICmpInst/FCmpInst::Create, whose name is a String */
#define CMP_CREATE(X, op) \
	JNIF(jlong, X##_1Create_1_1SWIG_10)(ENV, jint p, ARG(l), ARG(r), jstring n, ARG(bi)) { return J(cmp_s(env, op, p, l, r, n, bi, 0)); } \
	JNIF(jlong, X##_1Create_1_1SWIG_11)(ENV, jint p, ARG(l), ARG(r), jstring n) { return J(cmp_s(env, op, p, l, r, n, 0, 0)); } \
	JNIF(jlong, X##_1Create_1_1SWIG_12)(ENV, jint p, ARG(l), ARG(r)) { return J(cmp_s(env, op, p, l, r, NULL, 0, 0)); } \
	JNIF(jlong, X##_1Create_1_1SWIG_13)(ENV, jint p, ARG(l), ARG(r), jstring n, ARG(be)) { return J(cmp_s(env, op, p, l, r, n, 0, be)); }
#define CMP(X) \
	JNIF(void, X##_1swapOperands)(ENV, ARG(i)) { swap_cmp(V(i)); } \
	DEL(X)

FORMS(CmpInst_1Create, 0, 1, 2, 3, two(op, p, V(l), V(r), n, bi, be), jint op, jint p, ARG(l), ARG(r))
CMP_CREATE(ICmpInst, LLVMICmp)
CMP_CREATE(FCmpInst, LLVMFCmp)
CMP(CmpInst)
CMP(ICmpInst)
CMP(FCmpInst)
OPS(CmpInst)
PRED(CmpInst_1isFPPredicate, jboolean, is_fp_pred, 1, 0)
PRED(CmpInst_1isIntPredicate, jboolean, is_int_pred, 1, 0)
PRED(CmpInst_1getInversePredicate, jint, inverse, 0, 1)
PRED(CmpInst_1getSwappedPredicate, jint, swapped, 0, 1)
PRED(CmpInst_1isSigned, jboolean, is_signed, 0, 1)
PRED(CmpInst_1isUnsigned, jboolean, is_unsigned, 0, 1)
PRED(CmpInst_1isTrueWhenEqual, jboolean, true_when_eq, 0, 1)
PRED(CmpInst_1isFalseWhenEqual, jboolean, false_when_eq, 0, 1)
PRED(ICmpInst_1getSignedPredicate, jint, signed_pred, 0, 1)
PRED(ICmpInst_1getUnsignedPredicate, jint, unsigned_pred, 0, 1)
PRED(ICmpInst_1isEquality, jboolean, icmp_eq, 1, 0)
PRED(ICmpInst_1isRelational, jboolean, icmp_rel, 0, 1)

JNIF(void, CmpInst_1setPredicate)(ENV, ARG(i), jint p) { set_pred(V(i), p); }
JNIF(jboolean, CmpInst_1isOrdered)(ENV, jint p) { return p >= 1 && p <= 7; }
JNIF(jboolean, CmpInst_1isUnordered)(ENV, jint p) { return p >= 8 && p <= 14; }
JNIF(jboolean, CmpInst_1isEquality)(ENV, ARG(i)) { return eq(pred(V(i))); }
JNIF(jboolean, CmpInst_1isCommutative)(ENV, ARG(i)) { return commutative(pred(V(i))); }
JNIF(jboolean, ICmpInst_1isCommutative)(ENV, ARG(i)) { return icmp_eq(pred(V(i))); }
JNIF(jboolean, FCmpInst_1isEquality)(ENV, ARG(i)) { return eq(pred(V(i))); }
JNIF(jboolean, FCmpInst_1isCommutative)(ENV, ARG(i)) { return commutative(pred(V(i))); }
JNIF(jboolean, FCmpInst_1isRelational)(ENV, ARG(i)) { return !eq(pred(V(i))); }

JNIF(jlong, CmpInst_1makeCmpResultType)(ENV, ARG(t)) {
	LLVMTypeRef i1 = LLVMInt1TypeInContext(LLVMGetTypeContext(T(t)));
	return J(LLVMGetTypeKind(T(t)) == LLVMVectorTypeKind ? LLVMVectorType(i1, LLVMGetVectorSize(T(t))) : i1);
}

/* ---- CastInst and its subclasses ---- */

static LLVMTypeKind K(LLVMTypeRef t) { return LLVMGetTypeKind(t); }
static LLVMTypeRef scalar(LLVMTypeRef t) { return K(t) == LLVMVectorTypeKind ? LLVMGetElementType(t) : t; }
static int is_int(LLVMTypeRef t) { return K(t) == LLVMIntegerTypeKind; }
static int is_fp(LLVMTypeRef t) { return K(t) >= LLVMHalfTypeKind && K(t) <= LLVMPPC_FP128TypeKind; }
static int is_ptr(LLVMTypeRef t) { return K(t) == LLVMPointerTypeKind; }
static int is_vec(LLVMTypeRef t) { return K(t) == LLVMVectorTypeKind; }
static int first_class(LLVMTypeRef t) {
	return K(t) != LLVMFunctionTypeKind && K(t) != LLVMVoidTypeKind && !(K(t) == LLVMStructTypeKind && LLVMIsOpaqueStruct(t));
}

/* 2.6's getScalarSizeInBits (whole 0) or getPrimitiveSizeInBits (whole 1); 0 for a pointer */
static unsigned bits(LLVMTypeRef t, int whole) {
	unsigned n = whole && is_vec(t) ? LLVMGetVectorSize(t) : 1;
	switch (K(t = scalar(t))) {
	case LLVMIntegerTypeKind: return n * LLVMGetIntTypeWidth(t);
	case LLVMHalfTypeKind: return n * 16;
	case LLVMFloatTypeKind: return n * 32;
	case LLVMDoubleTypeKind: return n * 64;
	case LLVMX86_FP80TypeKind: return n * 80;
	case LLVMFP128TypeKind: case LLVMPPC_FP128TypeKind: return n * 128;
	default: return 0;
	}
}

/* BitCast between types of one scalar size, else op_smaller or op_larger by the destination's */
static int by_size(LLVMValueRef v, LLVMTypeRef t, int op_smaller, int op_larger) {
	unsigned s = bits(LLVMTypeOf(v), 0), d = bits(t, 0);
	return s == d ? LLVMBitCast : d < s ? op_smaller : op_larger;
}

/* a cast factory of opcode op (an expression of v, t and the parameters after them) */
#define CAST(X, op, ...) FORMS(X, 0, 1, 2, 3, cast(op, V(v), T(t), n, bi, be), __VA_ARGS__)
#define CAST_CLASS(X, op) CAST(new_1##X, op, ARG(v), ARG(t)) DEL(X)
CAST(CastInst_1Create, op, jint op, ARG(v), ARG(t))
CAST(CastInst_1CreateIntegerCast, by_size(V(v), T(t), LLVMTrunc, sg ? LLVMSExt : LLVMZExt), ARG(v), ARG(t), jboolean sg)
CAST(CastInst_1CreateFPCast, by_size(V(v), T(t), LLVMFPTrunc, LLVMFPExt), ARG(v), ARG(t))
CAST(CastInst_1CreateZExtOrBitCast, by_size(V(v), T(t), LLVMZExt, LLVMZExt), ARG(v), ARG(t))
CAST(CastInst_1CreateSExtOrBitCast, by_size(V(v), T(t), LLVMSExt, LLVMSExt), ARG(v), ARG(t))
CAST(CastInst_1CreateTruncOrBitCast, by_size(V(v), T(t), LLVMTrunc, LLVMTrunc), ARG(v), ARG(t))
FORMS(CastInst_1CreatePointerCast, 1, 2, 3, 0, cast(is_int(T(t)) ? LLVMPtrToInt : LLVMBitCast, V(v), T(t), n, bi, be), ARG(v), ARG(t))
DEL(CastInst)
CAST_CLASS(TruncInst, LLVMTrunc)
CAST_CLASS(ZExtInst, LLVMZExt)
CAST_CLASS(SExtInst, LLVMSExt)
CAST_CLASS(FPTruncInst, LLVMFPTrunc)
CAST_CLASS(FPExtInst, LLVMFPExt)
CAST_CLASS(UIToFPInst, LLVMUIToFP)
CAST_CLASS(SIToFPInst, LLVMSIToFP)
CAST_CLASS(FPToUIInst, LLVMFPToUI)
CAST_CLASS(FPToSIInst, LLVMFPToSI)
CAST_CLASS(PtrToIntInst, LLVMPtrToInt)
CAST_CLASS(IntToPtrInst, LLVMIntToPtr)
CAST_CLASS(BitCastInst, LLVMBitCast)

JNIF(jlong, IntToPtrInst_1clone_1impl)(ENV, ARG(i)) {
	return J(cast(LLVMIntToPtr, LLVMGetOperand(V(i), 0), LLVMTypeOf(V(i)), "", 0, 0));
}

JNIF(jlong, CastInst_1getSrcTy)(ENV, ARG(i)) { return J(LLVMTypeOf(LLVMGetOperand(V(i), 0))); }
JNIF(jlong, CastInst_1getDestTy)(ENV, ARG(i)) { return J(LLVMTypeOf(V(i))); }

JNIF(jboolean, CastInst_1isCastable)(ENV, ARG(s), ARG(d)) {
	LLVMTypeRef st = T(s), dt = T(d);
	unsigned sb = bits(st, 1), db = bits(dt, 1);
	if (!first_class(st) || !first_class(dt)) return 0;
	if (st == dt) return 1;
	if (is_int(dt) || is_fp(dt)) return is_int(st) || is_fp(st) || (is_vec(st) ? db == sb : is_int(dt) && is_ptr(st));
	if (is_vec(dt)) return db == sb;
	return is_ptr(dt) && (is_ptr(st) || is_int(st));
}

/* 2.6's choice; its cases asserted illegal give BitCast, as 2.6 did without asserts */
JNIF(jint, CastInst_1getCastOpcode)(ENV, ARG(v), jboolean ss, ARG(d), jboolean ds) {
	LLVMTypeRef st = LLVMTypeOf(V(v)), dt = T(d);
	unsigned sb = bits(st, 0), db = bits(dt, 0);
	if (is_int(dt)) {
		if (is_int(st)) return db < sb ? LLVMTrunc : db > sb ? (ss ? LLVMSExt : LLVMZExt) : LLVMBitCast;
		if (is_fp(st)) return ds ? LLVMFPToSI : LLVMFPToUI;
		return is_ptr(st) ? LLVMPtrToInt : LLVMBitCast;
	}
	if (is_fp(dt)) {
		if (is_int(st)) return ss ? LLVMSIToFP : LLVMUIToFP;
		if (is_fp(st)) return db < sb ? LLVMFPTrunc : db > sb ? LLVMFPExt : LLVMBitCast;
		return LLVMBitCast;
	}
	return is_ptr(dt) && is_int(st) ? LLVMIntToPtr : LLVMBitCast;
}

JNIF(jboolean, CastInst_1isIntegerCast)(ENV, ARG(i)) {
	switch (LLVMGetInstructionOpcode(V(i))) {
	case LLVMZExt: case LLVMSExt: case LLVMTrunc: return 1;
	case LLVMBitCast: return is_int(LLVMTypeOf(LLVMGetOperand(V(i), 0))) && is_int(LLVMTypeOf(V(i)));
	default: return 0;
	}
}

JNIF(jboolean, CastInst_1isLosslessCast)(ENV, ARG(i)) {
	LLVMTypeRef st = LLVMTypeOf(LLVMGetOperand(V(i), 0)), dt = LLVMTypeOf(V(i));
	return LLVMGetInstructionOpcode(V(i)) == LLVMBitCast && (st == dt || (is_ptr(st) && is_ptr(dt)));
}

JNIF(jboolean, CastInst_1isNoopCast)(ENV, ARG(i), ARG(ip)) {
	switch (LLVMGetInstructionOpcode(V(i))) {
	case LLVMBitCast: return 1;
	case LLVMPtrToInt: return bits(T(ip), 0) == bits(LLVMTypeOf(V(i)), 0);
	case LLVMIntToPtr: return bits(T(ip), 0) == bits(LLVMTypeOf(LLVMGetOperand(V(i), 0)), 0);
	default: return 0;
	}
}

JNIF(jboolean, CastInst_1castIsValid)(ENV, jint op, ARG(v), ARG(d)) {
	LLVMTypeRef st = LLVMTypeOf(V(v)), dt = T(d);
	unsigned sb = bits(st, 0), db = bits(dt, 0);
	int si = is_int(scalar(st)), di = is_int(scalar(dt)), sf = is_fp(scalar(st)), df = is_fp(scalar(dt));
	int count = !is_vec(st) || !is_vec(dt) || LLVMGetVectorSize(st) == LLVMGetVectorSize(dt);
	if (!first_class(st) || !first_class(dt) || K(st) == LLVMStructTypeKind || K(st) == LLVMArrayTypeKind
		|| K(dt) == LLVMStructTypeKind || K(dt) == LLVMArrayTypeKind) return 0;
	switch (op) {
	case LLVMTrunc: return si && di && sb > db;
	case LLVMZExt: case LLVMSExt: return si && di && sb < db;
	case LLVMFPTrunc: return sf && df && sb > db;
	case LLVMFPExt: return sf && df && sb < db;
	case LLVMUIToFP: case LLVMSIToFP: return si && df && count;
	case LLVMFPToUI: case LLVMFPToSI: return sf && di && count;
	case LLVMPtrToInt: return is_ptr(st) && is_int(dt);
	case LLVMIntToPtr: return is_int(st) && is_ptr(dt);
	case LLVMBitCast: return is_ptr(st) == is_ptr(dt) && bits(st, 1) == bits(dt, 1);
	default: return 0;
	}
}

/* 2.6's table: rows the first cast, columns the second, in opcode order Trunc..BitCast */
static const unsigned char elim[12][12] = {
	{  1, 0, 0,99,99, 0, 0,99,99,99, 0, 3 },
	{  8, 1, 9,99,99, 2, 0,99,99,99, 2, 3 },
	{  8, 0, 1,99,99, 0, 2,99,99,99, 0, 3 },
	{  0, 0, 0,99,99, 0, 0,99,99,99, 0, 3 },
	{  0, 0, 0,99,99, 0, 0,99,99,99, 0, 3 },
	{ 99,99,99, 0, 0,99,99, 0, 0,99,99, 4 },
	{ 99,99,99, 0, 0,99,99, 0, 0,99,99, 4 },
	{ 99,99,99, 0, 0,99,99, 1, 0,99,99, 4 },
	{ 99,99,99, 2, 2,99,99,10, 2,99,99, 4 },
	{  1, 0, 0,99,99, 0, 0,99,99,99, 7, 3 },
	{ 99,99,99,99,99,99,99,99,99,13,99,12 },
	{  5, 5, 5, 6, 6, 5, 5, 6, 6,11, 5, 1 },
};

/* the opcode of the one cast that does both, or 0 */
JNIF(jlong, CastInst_1isEliminableCastPair)(ENV, jint a, jint b, ARG(s), ARG(m), ARG(d), ARG(ip)) {
	LLVMTypeRef st = T(s), mt = T(m), dt = T(d), it = T(ip);
	unsigned sb = bits(st, 0), db = bits(dt, 0);
	switch (elim[a - LLVMTrunc][b - LLVMTrunc]) {
	case 1: return a;
	case 2: return b;
	case 3: return is_int(dt) ? a : 0;
	case 4: return is_fp(dt) ? a : 0;
	case 5: return is_int(st) ? b : 0;
	case 6: return is_fp(st) ? b : 0;
	case 7: return it && bits(mt, 0) >= bits(it, 0) ? LLVMBitCast : 0;
	case 8: return sb == db ? LLVMBitCast : sb < db ? a : b;
	case 9: return LLVMZExt;
	case 10: return st == dt ? LLVMBitCast : 0;
	case 11: return is_ptr(st) && is_ptr(mt) ? b : 0;
	case 12: return is_ptr(mt) && is_ptr(dt) ? a : 0;
	case 13: return it && sb <= bits(it, 0) && sb == db ? LLVMBitCast : 0;
	default: return 0;
	}
}
