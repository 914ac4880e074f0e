/*
 * Stand-in for LLVM 2.6's constants and constant folding (llvm/Constants.h, Support/ConstantFolder.h,
 * Support/TargetFolder.h, Analysis/ConstantFolding.h): Constant and its subclasses, ConstantFolder,
 * TargetFolder and LLVM.ConstantFold*, handed to LLVM 14's C API (LLVMConst*, which folds
 * constant operands as 2.6 did). Folding a whole instruction or a call to a math function, which
 * LLVM's C API does not offer, is own C code on top. LLVM 14's C API frees constants only with
 * their context: delete and destroyConstant throw.
 */
#include <math.h>
#include "ap.h"

#define VALS(j) ((LLVMValueRef *)(j ? VEC(j)->v : NULL))
#define NVALS(j) ((unsigned)(j ? VEC(j)->n : 0))

/* ---- opcode dispatch shared by ConstantExpr, ConstantFolder and the folding functions ---- */

static LLVMValueRef binop(int opc, LLVMValueRef a, LLVMValueRef b) {
	switch (opc) {
	case LLVMAdd: return LLVMConstAdd(a, b);
	case LLVMFAdd: return LLVMConstFAdd(a, b);
	case LLVMSub: return LLVMConstSub(a, b);
	case LLVMFSub: return LLVMConstFSub(a, b);
	case LLVMMul: return LLVMConstMul(a, b);
	case LLVMFMul: return LLVMConstFMul(a, b);
	case LLVMUDiv: return LLVMConstUDiv(a, b);
	case LLVMSDiv: return LLVMConstSDiv(a, b);
	case LLVMFDiv: return LLVMConstFDiv(a, b);
	case LLVMURem: return LLVMConstURem(a, b);
	case LLVMSRem: return LLVMConstSRem(a, b);
	case LLVMFRem: return LLVMConstFRem(a, b);
	case LLVMShl: return LLVMConstShl(a, b);
	case LLVMLShr: return LLVMConstLShr(a, b);
	case LLVMAShr: return LLVMConstAShr(a, b);
	case LLVMAnd: return LLVMConstAnd(a, b);
	case LLVMOr: return LLVMConstOr(a, b);
	case LLVMXor: return LLVMConstXor(a, b);
	default: return NULL;
	}
}

static LLVMValueRef castop(int opc, LLVMValueRef c, LLVMTypeRef t) {
	switch (opc) {
	case LLVMTrunc: return LLVMConstTrunc(c, t);
	case LLVMZExt: return LLVMConstZExt(c, t);
	case LLVMSExt: return LLVMConstSExt(c, t);
	case LLVMFPToUI: return LLVMConstFPToUI(c, t);
	case LLVMFPToSI: return LLVMConstFPToSI(c, t);
	case LLVMUIToFP: return LLVMConstUIToFP(c, t);
	case LLVMSIToFP: return LLVMConstSIToFP(c, t);
	case LLVMFPTrunc: return LLVMConstFPTrunc(c, t);
	case LLVMFPExt: return LLVMConstFPExt(c, t);
	case LLVMPtrToInt: return LLVMConstPtrToInt(c, t);
	case LLVMIntToPtr: return LLVMConstIntToPtr(c, t);
	case LLVMBitCast: return LLVMConstBitCast(c, t);
	default: return NULL;
	}
}

/* CmpInst::Predicate: FCMP_* 0..15, ICMP_* 32..41 */
static LLVMValueRef cmpop(int pred, LLVMValueRef a, LLVMValueRef b) {
	return pred < 32 ? LLVMConstFCmp(pred, a, b) : LLVMConstICmp(pred, a, b);
}

static LLVMValueRef gep(LLVMValueRef c, LLVMValueRef *idx, unsigned n, int inbounds) {
	LLVMTypeRef t = LLVMGetElementType(LLVMTypeOf(c));
	return inbounds ? LLVMConstInBoundsGEP2(t, c, idx, n) : LLVMConstGEP2(t, c, idx, n);
}

/* an instruction of opcode opc over constant operands; NULL when it does not fold */
static LLVMValueRef fold_ops(int opc, LLVMTypeRef ty, LLVMValueRef *ops, unsigned n, int pred) {
	for (unsigned i = 0; i < n; i++)
		if (!ops[i] || !LLVMIsAConstant(ops[i])) return NULL;
	if (opc >= LLVMAdd && opc <= LLVMXor && n == 2) return binop(opc, ops[0], ops[1]);
	if (opc >= LLVMTrunc && opc <= LLVMBitCast && n == 1) return castop(opc, ops[0], ty);
	switch (opc) {
	case LLVMICmp:
	case LLVMFCmp: return n == 2 ? cmpop(pred, ops[0], ops[1]) : NULL;
	case LLVMSelect: return n == 3 ? LLVMConstSelect(ops[0], ops[1], ops[2]) : NULL;
	case LLVMGetElementPtr: return n ? gep(ops[0], ops + 1, n - 1, 0) : NULL;
	default: return NULL;
	}
}

/* ---- ConstantInt ---- */

JNIF(jlong, ConstantInt_1getTrue)(ENV, ARG(c)) { return J(LLVMConstInt(LLVMInt1TypeInContext(P(c)), 1, 0)); }
JNIF(jlong, ConstantInt_1getFalse)(ENV, ARG(c)) { return J(LLVMConstInt(LLVMInt1TypeInContext(P(c)), 0, 0)); }
JNIF(jlong, ConstantInt_1get_1_1SWIG_10)(ENV, ARG(t), jobject v, jboolean s) { return J(LLVMConstInt(T(t), jni_u64(env, v), s)); }
JNIF(jlong, ConstantInt_1get_1_1SWIG_11)(ENV, ARG(t), jobject v) { return J(LLVMConstInt(T(t), jni_u64(env, v), 0)); }
JNIF(jlong, ConstantInt_1get_1_1SWIG_12)(ENV, ARG(t), jobject v, jboolean s) { return J(LLVMConstInt(T(t), jni_u64(env, v), s)); }
JNIF(jlong, ConstantInt_1get_1_1SWIG_13)(ENV, ARG(t), jobject v) { return J(LLVMConstInt(T(t), jni_u64(env, v), 0)); }
JNIF(jlong, ConstantInt_1getSigned_1_1SWIG_10)(ENV, ARG(t), jlong v) { return J(LLVMConstInt(T(t), v, 1)); }
JNIF(jlong, ConstantInt_1getSigned_1_1SWIG_11)(ENV, ARG(t), jlong v) { return J(LLVMConstInt(T(t), v, 1)); }

JNIF(jlong, ConstantInt_1get_1_1SWIG_14)(ENV, ARG(c), ARG(a)) {
	return J(LLVMConstIntOfArbitraryPrecision(LLVMIntTypeInContext(P(c), AI(a)->bits), AI(a)->nw, AI(a)->w));
}

JNIF(jlong, ConstantInt_1get_1_1SWIG_15)(ENV, ARG(t), ARG(s), jshort radix) {
	return J(LLVMConstIntOfStringAndSize(T(t), STR_DATA(s), STR_LEN(s), radix));
}

JNIF(jlong, ConstantInt_1get_1_1SWIG_16)(ENV, ARG(t), ARG(a)) {
	return J(LLVMConstIntOfArbitraryPrecision(T(t), AI(a)->nw, AI(a)->w));
}

static unsigned int_width(LLVMValueRef v) { return LLVMGetIntTypeWidth(LLVMTypeOf(v)); }

/* the value as an APInt; wider than 64 bits it is read back from the printed constant */
static apint *int_value(LLVMValueRef v) {
	unsigned bits = int_width(v);
	if (bits <= 64) return apint_from_u64(bits, LLVMConstIntGetZExtValue(v), 0);
	apint *a = apint_new(bits);
	char *s = LLVMPrintValueToString(v), *sp = strchr(s, ' ');
	if (sp) apint_parse(a, sp + 1, strlen(sp + 1), 10);
	LLVMDisposeMessage(s);
	return a;
}

/* a reference into the constant in 2.6; here a copy the proxy does not free */
JNIF(jlong, ConstantInt_1getValue)(ENV, ARG(v)) { return J(int_value(V(v))); }
JNIF(jlong, ConstantInt_1getBitWidth)(ENV, ARG(v)) { return int_width(V(v)); }
JNIF(jobject, ConstantInt_1getZExtValue)(ENV, ARG(v)) { return jni_big(env, LLVMConstIntGetZExtValue(V(v))); }
JNIF(jlong, ConstantInt_1getSExtValue)(ENV, ARG(v)) { return LLVMConstIntGetSExtValue(V(v)); }
JNIF(jboolean, ConstantInt_1equalsInt)(ENV, ARG(v), jobject n) { return LLVMConstIntGetZExtValue(V(v)) == jni_u64(env, n); }
JNIF(jlong, ConstantInt_1getType)(ENV, ARG(v)) { return J(LLVMTypeOf(V(v))); }

JNIF(jboolean, ConstantInt_1isValueValidForType_1_1SWIG_10)(ENV, ARG(t), jobject big) {
	unsigned bits = LLVMGetIntTypeWidth(T(t));
	uint64_t v = jni_u64(env, big);
	return bits >= 64 || v <= (1ULL << bits) - 1;
}

JNIF(jboolean, ConstantInt_1isValueValidForType_1_1SWIG_11)(ENV, ARG(t), jlong v) {
	unsigned bits = LLVMGetIntTypeWidth(T(t));
	if (bits == 1) return v == 0 || v == 1 || v == -1;
	return bits >= 64 || (v >= -(1LL << (bits - 1)) && v <= (1LL << (bits - 1)) - 1);
}

JNIF(jboolean, ConstantInt_1isNullValue)(ENV, ARG(v)) { return LLVMIsNull(V(v)); }
JNIF(jboolean, ConstantInt_1isZero)(ENV, ARG(v)) { return LLVMIsNull(V(v)); }

/* compares through the APInt value: k 0 one, 1 all ones, 2/3 max unsigned/signed, 4/5 min unsigned/signed */
static int int_is(LLVMValueRef v, int k) {
	apint *a = int_value(v);
	unsigned n = a->bits, ones = 0, lead = 0;
	for (unsigned i = 0; i < n; i++) ones += (a->w[i / 64] >> (i % 64)) & 1;
	int top = apint_neg(a), r;
	for (unsigned i = n; i-- > 0 && ((a->w[i / 64] >> (i % 64)) & 1) == (unsigned)top;) lead++;
	switch (k) {
	case 0: r = ones == 1 && (a->w[0] & 1); break;
	case 1: case 2: r = ones == n; break;
	case 3: r = !top && ones == n - 1; break;
	case 4: r = ones == 0; break;
	default: r = top && ones == 1; break;
	}
	apint_free(a);
	return r;
}

JNIF(jboolean, ConstantInt_1isOne)(ENV, ARG(v)) { return int_is(V(v), 0); }
JNIF(jboolean, ConstantInt_1isAllOnesValue)(ENV, ARG(v)) { return int_is(V(v), 1); }
JNIF(jboolean, ConstantInt_1isMaxValue)(ENV, ARG(v), jboolean s) { return int_is(V(v), s ? 3 : 2); }
JNIF(jboolean, ConstantInt_1isMinValue)(ENV, ARG(v), jboolean s) { return int_is(V(v), s ? 5 : 4); }

static uint64_t int_limited(LLVMValueRef v, uint64_t lim) {
	apint *a = int_value(v);
	int big = 0;
	for (unsigned i = 1; i < a->nw; i++) big |= a->w[i] != 0;
	uint64_t r = big || a->w[0] > lim ? lim : a->w[0];
	apint_free(a);
	return r;
}

JNIF(jboolean, ConstantInt_1uge)(ENV, ARG(v), jobject n) { uint64_t x = jni_u64(env, n); return int_limited(V(v), ~0ULL) >= x; }
JNIF(jobject, ConstantInt_1getLimitedValue_1_1SWIG_10)(ENV, ARG(v), jobject lim) { return jni_big(env, int_limited(V(v), jni_u64(env, lim))); }
JNIF(jobject, ConstantInt_1getLimitedValue_1_1SWIG_11)(ENV, ARG(v)) { return jni_big(env, int_limited(V(v), ~0ULL)); }

static LLVMValueRef is_array(LLVMValueRef v) { return LLVMIsAConstantArray(v) ? v : LLVMIsAConstantDataArray(v); }
static LLVMValueRef is_vector(LLVMValueRef v) { return LLVMIsAConstantVector(v) ? v : LLVMIsAConstantDataVector(v); }

ISA2(ConstantInt, LLVMIsAConstantInt)
ISA2(ConstantFP, LLVMIsAConstantFP)
ISA2(ConstantArray, is_array)
ISA2(ConstantVector, is_vector)
ISA2(ConstantStruct, LLVMIsAConstantStruct)
ISA2(ConstantExpr, LLVMIsAConstantExpr)
ISA3(Constant, LLVMIsAConstant)

/* ---- ConstantFP ---- */

static int is_single(LLVMTypeRef t) { return LLVMGetTypeKind(t) == LLVMFloatTypeKind; }

/* the APFloat semantics of the constant's type (LLVMTypeKind half ... ppc_fp128 in apf_sems' order) */
static const fltsem *fp_sem(LLVMValueRef v) {
	LLVMTypeKind k = LLVMGetTypeKind(LLVMTypeOf(v));
	return &apf_sems[k >= LLVMHalfTypeKind && k <= LLVMPPC_FP128TypeKind ? k - LLVMHalfTypeKind : 2];
}

JNIF(jlong, ConstantFP_1get_1_1SWIG_10)(ENV, ARG(t), jdouble d) { return J(LLVMConstReal(T(t), d)); }
JNIF(jlong, ConstantFP_1get_1_1SWIG_11)(ENV, ARG(t), ARG(s)) { return J(LLVMConstRealOfStringAndSize(T(t), STR_DATA(s), STR_LEN(s))); }

JNIF(jlong, ConstantFP_1get_1_1SWIG_12)(ENV, ARG(c), ARG(f)) {
	LLVMTypeRef t = AF(f)->sem->kind == 1 ? LLVMFloatTypeInContext(P(c)) : LLVMDoubleTypeInContext(P(c));
	return J(LLVMConstReal(t, AF(f)->v));
}

JNIF(jlong, ConstantFP_1getNegativeZero)(ENV, ARG(t)) { return J(LLVMConstReal(T(t), -0.0)); }
JNIF(jlong, ConstantFP_1getZeroValueForNegation)(ENV, ARG(t)) { return J(LLVMConstReal(T(t), -0.0)); }
JNIF(jlong, ConstantFP_1getInfinity_1_1SWIG_10)(ENV, ARG(t), jboolean neg) { return J(LLVMConstReal(T(t), neg ? -INFINITY : INFINITY)); }
JNIF(jlong, ConstantFP_1getInfinity_1_1SWIG_11)(ENV, ARG(t)) { return J(LLVMConstReal(T(t), INFINITY)); }

JNIF(jboolean, ConstantFP_1isValueValidForType)(ENV, ARG(t), ARG(f)) {
	double d = AF(f)->v;
	return !is_single(T(t)) || isnan(d) || (double)(float)d == d;
}

static double fp_value(LLVMValueRef v) {
	LLVMBool loses;
	return LLVMConstRealGetDouble(v, &loses);
}

/* a reference into the constant in 2.6; here a copy the proxy does not free */
JNIF(jlong, ConstantFP_1getValueAPF)(ENV, ARG(v)) {
	return J(apfloat_new(fp_sem(V(v)), fp_value(V(v))));
}

JNIF(jboolean, ConstantFP_1isNullValue)(ENV, ARG(v)) { return LLVMIsNull(V(v)); }
JNIF(jboolean, ConstantFP_1isNegativeZeroValue)(ENV, ARG(v)) { double d = fp_value(V(v)); return d == 0 && signbit(d); }

static int same_bits(double a, double b) { return memcmp(&a, &b, sizeof a) == 0; }
/* bitwiseIsEqual: the same semantics and bits */
JNIF(jboolean, ConstantFP_1isExactlyValue_1_1SWIG_10)(ENV, ARG(v), ARG(f)) { return AF(f)->sem == fp_sem(V(v)) && same_bits(fp_value(V(v)), AF(f)->v); }

/* d rounded to the constant's semantics first (x87 and quad hold every double; 2.6 answers false
   for PPC double-double), then compared */
JNIF(jboolean, ConstantFP_1isExactlyValue_1_1SWIG_11)(ENV, ARG(v), jdouble d) {
	LLVMBool loses;
	double c = LLVMConstRealGetDouble(V(v), &loses);
	int k = fp_sem(V(v))->kind;
	if (k == 0) d = (_Float16)d;
	if (k == 1) d = (float)d;
	return k != 5 && !loses && same_bits(c, d);
}

/* ---- ConstantArray ---- */

JNIF(jlong, ConstantArray_1get_1_1SWIG_10)(ENV, ARG(t), ARG(v)) { return J(LLVMConstArray(LLVMGetElementType(T(t)), VALS(v), NVALS(v))); }
JNIF(jlong, ConstantArray_1get_1_1SWIG_11)(ENV, ARG(t), jlong a, jlong n) { return J(LLVMConstArray(LLVMGetElementType(T(t)), P(a), n)); }
JNIF(jlong, ConstantArray_1get_1_1SWIG_12)(ENV, ARG(c), ARG(s), jboolean nul) { return J(LLVMConstStringInContext(P(c), STR_DATA(s), STR_LEN(s), !nul)); }
JNIF(jlong, ConstantArray_1get_1_1SWIG_13)(ENV, ARG(c), ARG(s)) { return J(LLVMConstStringInContext(P(c), STR_DATA(s), STR_LEN(s), 0)); }

static LLVMValueRef element(LLVMValueRef c, unsigned i) {
	return LLVMIsAConstantDataSequential(c) ? LLVMGetElementAsConstant(c, i) : LLVMGetOperand(c, i);
}

JNIF(jlong, ConstantArray_1getOperand)(ENV, ARG(v), jlong i) { return J(element(V(v), i)); }
JNIF(jlong, ConstantArray_1getNumOperands)(ENV, ARG(v)) { return LLVMGetArrayLength(LLVMTypeOf(V(v))); }
JNIF(jlong, ConstantArray_1getType)(ENV, ARG(v)) { return J(LLVMTypeOf(V(v))); }
JNIF(jboolean, ConstantArray_1isNullValue)(ENV, ARG(v)) { return LLVMIsNull(V(v)); }

static int is_i8_array(LLVMValueRef v) {
	LLVMTypeRef e = LLVMGetElementType(LLVMTypeOf(v));
	return LLVMGetTypeKind(e) == LLVMIntegerTypeKind && LLVMGetIntTypeWidth(e) == 8;
}

JNIF(jboolean, ConstantArray_1isString)(ENV, ARG(v)) { return is_i8_array(V(v)); }

/* a string whose last element, and only that one, is 0 */
JNIF(jboolean, ConstantArray_1isCString)(ENV, ARG(v)) {
	if (!is_i8_array(V(v)) || !LLVMIsConstantString(V(v))) return 0;
	size_t n;
	const char *s = LLVMGetAsString(V(v), &n);
	return n && s[n - 1] == 0 && strlen(s) == n - 1;
}

JNIF(jstring, ConstantArray_1getAsString)(ENV, ARG(v)) {
	LLVMValueRef c = V(v);
	unsigned n = LLVMGetArrayLength(LLVMTypeOf(c));
	char *s = malloc(n + 1);
	for (unsigned i = 0; i < n; i++) s[i] = (char)LLVMConstIntGetZExtValue(element(c, i));
	jstring r = jni_jstr(env, s, n);
	free(s);
	return r;
}

/* ---- ConstantVector ---- */

JNIF(jlong, ConstantVector_1get_1_1SWIG_10)(ENV, ARG(t), ARG(v)) { return J(LLVMConstVector(VALS(v), NVALS(v))); }
JNIF(jlong, ConstantVector_1get_1_1SWIG_11)(ENV, ARG(v)) { return J(LLVMConstVector(VALS(v), NVALS(v))); }
JNIF(jlong, ConstantVector_1get_1_1SWIG_12)(ENV, jlong a, jlong n) { return J(LLVMConstVector(P(a), n)); }
JNIF(jlong, ConstantVector_1getOperand)(ENV, ARG(v), jlong i) { return J(element(V(v), i)); }
JNIF(jlong, ConstantVector_1getNumOperands)(ENV, ARG(v)) { return LLVMGetVectorSize(LLVMTypeOf(V(v))); }
JNIF(jlong, ConstantVector_1getType)(ENV, ARG(v)) { return J(LLVMTypeOf(V(v))); }

/* the element that every element is, or null */
static LLVMValueRef splat(LLVMValueRef v) {
	LLVMValueRef e = element(v, 0);
	for (unsigned i = 1, n = LLVMGetVectorSize(LLVMTypeOf(v)); i < n; i++)
		if (element(v, i) != e) return NULL;
	return e;
}

JNIF(jlong, ConstantVector_1getSplatValue)(ENV, ARG(v)) { return J(splat(V(v))); }
JNIF(jboolean, ConstantVector_1isAllOnesValue)(ENV, ARG(v)) { LLVMValueRef e = splat(V(v)); return LLVMIsAConstantInt(e) && int_is(e, 1); }

/* ---- ConstantStruct ---- */

JNIF(jlong, ConstantStruct_1get_1_1SWIG_10)(ENV, ARG(t), ARG(v)) { return J(LLVMConstNamedStruct(T(t), VALS(v), NVALS(v))); }
JNIF(jlong, ConstantStruct_1get_1_1SWIG_11)(ENV, ARG(c), ARG(v), jboolean packed) { return J(LLVMConstStructInContext(P(c), VALS(v), NVALS(v), packed)); }
JNIF(jlong, ConstantStruct_1get_1_1SWIG_12)(ENV, ARG(c), jlong a, jlong n, jboolean packed) { return J(LLVMConstStructInContext(P(c), P(a), n, packed)); }
JNIF(jlong, ConstantStruct_1getOperand)(ENV, ARG(v), jlong i) { return J(LLVMGetOperand(V(v), i)); }
JNIF(jlong, ConstantStruct_1getNumOperands)(ENV, ARG(v)) { return LLVMCountStructElementTypes(LLVMTypeOf(V(v))); }
JNIF(jlong, ConstantStruct_1getType)(ENV, ARG(v)) { return J(LLVMTypeOf(V(v))); }
JNIF(jboolean, ConstantStruct_1isNullValue)(ENV, ARG(v)) { return LLVMIsNull(V(v)); }

/* ---- Constant ---- */

JNIF(jboolean, Constant_1isNullValue)(ENV, ARG(v)) { return LLVMIsNull(V(v)); }
JNIF(jlong, Constant_1getNullValue)(ENV, ARG(t)) { return J(LLVMConstNull(T(t))); }
JNIF(jlong, Constant_1getAllOnesValue)(ENV, ARG(t)) { return J(LLVMConstAllOnes(T(t))); }
JNIF(jlong, Constant_1getIntegerValue)(ENV, ARG(t), ARG(a)) { return J(LLVMConstIntOfArbitraryPrecision(T(t), AI(a)->nw, AI(a)->w)); }
JNIF(jlong, Constant_1getOperand_1_1SWIG_10)(ENV, ARG(v), jlong i) { return J(LLVMGetOperand(V(v), i)); }

JNIF(jboolean, Constant_1isNegativeZeroValue)(ENV, ARG(v)) {
	LLVMValueRef c = V(v);
	return LLVMIsAConstantFP(c) ? fp_value(c) == 0 && signbit(fp_value(c)) : LLVMIsNull(c);
}

/* a constant expression that divides by a value not known to be a non-zero integer, here or in an operand */
int jni_can_trap(LLVMValueRef c) {
	if (!LLVMIsAConstantExpr(c)) return 0;
	for (unsigned i = 0, n = LLVMGetNumOperands(c); i < n; i++)
		if (jni_can_trap(LLVMGetOperand(c, i))) return 1;
	int op = LLVMGetConstOpcode(c);
	LLVMValueRef d = op >= LLVMUDiv && op <= LLVMFRem ? LLVMGetOperand(c, 1) : NULL;
	return d && (!LLVMIsAConstantInt(d) || LLVMIsNull(d));
}

JNIF(jboolean, Constant_1canTrap)(ENV, ARG(v)) { return jni_can_trap(V(v)); }

/* used by a non-constant, a global, or a constant so used */
static int const_used(LLVMValueRef c) {
	for (LLVMUseRef u = LLVMGetFirstUse(c); u; u = LLVMGetNextUse(u)) {
		LLVMValueRef x = LLVMGetUser(u);
		if (!LLVMIsAConstant(x) || LLVMIsAGlobalValue(x) || const_used(x)) return 1;
	}
	return 0;
}

JNIF(jboolean, Constant_1isConstantUsed)(ENV, ARG(v)) { return const_used(V(v)); }

/* PossibleRelocationsTy: NoRelocation 0, LocalRelocation 1 (local linkage or hidden), GlobalRelocations 2 */
CONST_GET(jint, Constant_1NoRelocation_1get, 0)
CONST_GET(jint, Constant_1LocalRelocation_1get, 1)
CONST_GET(jint, Constant_1GlobalRelocations_1get, 2)

static int reloc(LLVMValueRef c) {
	if (LLVMIsAGlobalValue(c)) {
		LLVMLinkage l = LLVMGetLinkage(c);
		return l == LLVMInternalLinkage || l == LLVMPrivateLinkage || l == LLVMLinkerPrivateLinkage || LLVMGetVisibility(c) == LLVMHiddenVisibility ? 1 : 2;
	}
	if (LLVMIsABlockAddress(c)) return reloc(LLVMGetOperand(c, 0));
	int r = 0;
	for (unsigned i = 0, n = LLVMGetNumOperands(c); i < n; i++) {
		int x = reloc(LLVMGetOperand(c, i));
		if (x > r) r = x;
	}
	return r;
}

JNIF(jint, Constant_1getRelocationInfo)(ENV, ARG(v)) { return reloc(V(v)); }

/* Elts (a std::vector's jni_vec): a vector's elements appended; assigned for zeroinitializer and
   undef; none for an expression */
JNIF(void, Constant_1getVectorElements)(ENV, ARG(v), ARG(c), jlong elts) {
	LLVMValueRef k = V(v);
	LLVMTypeRef t = LLVMTypeOf(k), e = LLVMGetElementType(t);
	int zero = LLVMIsAConstantAggregateZero(k) != NULL, undef = LLVMIsAUndefValue(k) != NULL;
	if (!zero && !undef && !is_vector(k)) return;
	if (zero || undef) VEC(elts)->n = 0;
	for (unsigned i = 0, n = LLVMGetVectorSize(t); i < n; i++)
		jni_vec_add(VEC(elts), zero ? LLVMConstNull(e) : undef ? LLVMGetUndef(e) : element(k, i));
}

/* ---- ConstantExpr ---- */

#define CE_BIN(name, fn) JNIF(jlong, ConstantExpr_1##name)(ENV, ARG(a), ARG(b)) { return J(fn(V(a), V(b))); }
#define CE_UN(name, fn) JNIF(jlong, ConstantExpr_1##name)(ENV, ARG(a)) { return J(fn(V(a))); }
#define CE_CAST(name, fn) JNIF(jlong, ConstantExpr_1##name)(ENV, ARG(a), ARG(t)) { return J(fn(V(a), T(t))); }

CE_UN(getNeg, LLVMConstNeg)
CE_UN(getFNeg, LLVMConstFNeg)
CE_UN(getNot, LLVMConstNot)
CE_BIN(getAdd, LLVMConstAdd)
CE_BIN(getFAdd, LLVMConstFAdd)
CE_BIN(getSub, LLVMConstSub)
CE_BIN(getFSub, LLVMConstFSub)
CE_BIN(getMul, LLVMConstMul)
CE_BIN(getFMul, LLVMConstFMul)
CE_BIN(getUDiv, LLVMConstUDiv)
CE_BIN(getSDiv, LLVMConstSDiv)
CE_BIN(getFDiv, LLVMConstFDiv)
CE_BIN(getURem, LLVMConstURem)
CE_BIN(getSRem, LLVMConstSRem)
CE_BIN(getFRem, LLVMConstFRem)
CE_BIN(getAnd, LLVMConstAnd)
CE_BIN(getOr, LLVMConstOr)
CE_BIN(getXor, LLVMConstXor)
CE_BIN(getShl, LLVMConstShl)
CE_BIN(getLShr, LLVMConstLShr)
CE_BIN(getAShr, LLVMConstAShr)
CE_BIN(getNSWAdd, LLVMConstNSWAdd)
CE_BIN(getNSWSub, LLVMConstNSWSub)
CE_BIN(getExactSDiv, LLVMConstExactSDiv)
CE_CAST(getTrunc, LLVMConstTrunc)
CE_CAST(getSExt, LLVMConstSExt)
CE_CAST(getZExt, LLVMConstZExt)
CE_CAST(getFPTrunc, LLVMConstFPTrunc)
CE_CAST(getFPExtend, LLVMConstFPExt)
CE_CAST(getUIToFP, LLVMConstUIToFP)
CE_CAST(getSIToFP, LLVMConstSIToFP)
CE_CAST(getFPToUI, LLVMConstFPToUI)
CE_CAST(getFPToSI, LLVMConstFPToSI)
CE_CAST(getPtrToInt, LLVMConstPtrToInt)
CE_CAST(getIntToPtr, LLVMConstIntToPtr)
CE_CAST(getBitCast, LLVMConstBitCast)
CE_CAST(getZExtOrBitCast, LLVMConstZExtOrBitCast)
CE_CAST(getSExtOrBitCast, LLVMConstSExtOrBitCast)
CE_CAST(getTruncOrBitCast, LLVMConstTruncOrBitCast)
CE_CAST(getPointerCast, LLVMConstPointerCast)
CE_CAST(getFPCast, LLVMConstFPCast)

JNIF(jlong, ConstantExpr_1getAlignOf)(ENV, ARG(t)) { return J(LLVMAlignOf(T(t))); }
JNIF(jlong, ConstantExpr_1getSizeOf)(ENV, ARG(t)) { return J(LLVMSizeOf(T(t))); }

/* ptrtoint (gep (S*)null, 0, FieldNo) to i64, as 2.6 built it */
JNIF(jlong, ConstantExpr_1getOffsetOf)(ENV, ARG(s), jlong field) {
	LLVMContextRef c = LLVMGetTypeContext(T(s));
	LLVMTypeRef i32 = LLVMInt32TypeInContext(c);
	LLVMValueRef idx[2] = {LLVMConstInt(i32, 0, 0), LLVMConstInt(i32, field, 0)};
	LLVMValueRef g = LLVMConstGEP2(T(s), LLVMConstPointerNull(LLVMPointerType(T(s), 0)), idx, 2);
	return J(LLVMConstPtrToInt(g, LLVMInt64TypeInContext(c)));
}

JNIF(jlong, ConstantExpr_1getIntegerCast)(ENV, ARG(a), ARG(t), jboolean s) { return J(LLVMConstIntCast(V(a), T(t), s)); }
JNIF(jlong, ConstantExpr_1getCast)(ENV, jlong opc, ARG(a), ARG(t)) { return J(castop(opc, V(a), T(t))); }
JNIF(jlong, ConstantExpr_1getSelect)(ENV, ARG(c), ARG(a), ARG(b)) { return J(LLVMConstSelect(V(c), V(a), V(b))); }
JNIF(jlong, ConstantExpr_1get_1_1SWIG_10)(ENV, jlong opc, ARG(a), ARG(b), jlong flags) { return J(binop(opc, V(a), V(b))); }
JNIF(jlong, ConstantExpr_1get_1_1SWIG_11)(ENV, jlong opc, ARG(a), ARG(b)) { return J(binop(opc, V(a), V(b))); }
JNIF(jlong, ConstantExpr_1getCompare)(ENV, jint pred, ARG(a), ARG(b)) { return J(cmpop(pred, V(a), V(b))); }
JNIF(jlong, ConstantExpr_1getICmp)(ENV, jint pred, ARG(a), ARG(b)) { return J(LLVMConstICmp(pred, V(a), V(b))); }
JNIF(jlong, ConstantExpr_1getFCmp)(ENV, jint pred, ARG(a), ARG(b)) { return J(LLVMConstFCmp(pred, V(a), V(b))); }
JNIF(jlong, ConstantExpr_1getGetElementPtr_1_1SWIG_10)(ENV, ARG(c), ARG(v)) { return J(gep(V(c), VALS(v), NVALS(v), 0)); }
JNIF(jlong, ConstantExpr_1getGetElementPtr_1_1SWIG_11)(ENV, ARG(c), jlong a, jlong n) { return J(gep(V(c), P(a), n, 0)); }
JNIF(jlong, ConstantExpr_1getGetElementPtr_1_1SWIG_12)(ENV, ARG(c), jlong a, jlong n) { return J(gep(V(c), P(a), n, 0)); }
JNIF(jlong, ConstantExpr_1getInBoundsGetElementPtr_1_1SWIG_10)(ENV, ARG(c), jlong a, jlong n) { return J(gep(V(c), P(a), n, 1)); }
JNIF(jlong, ConstantExpr_1getInBoundsGetElementPtr_1_1SWIG_11)(ENV, ARG(c), jlong a, jlong n) { return J(gep(V(c), P(a), n, 1)); }
JNIF(jlong, ConstantExpr_1getOperand)(ENV, ARG(v), jlong i) { return J(LLVMGetOperand(V(v), i)); }
JNIF(jlong, ConstantExpr_1getNumOperands)(ENV, ARG(v)) { return LLVMGetNumOperands(V(v)); }
JNIF(jlong, ConstantExpr_1getOpcode)(ENV, ARG(v)) { return LLVMGetConstOpcode(V(v)); }
JNIF(jboolean, ConstantExpr_1isNullValue)(ENV, ARG(v)) { return 0; }

JNIF(jboolean, ConstantExpr_1isCast)(ENV, ARG(v)) {
	int op = LLVMGetConstOpcode(V(v));
	return (op >= LLVMTrunc && op <= LLVMBitCast) || op == LLVMAddrSpaceCast;
}

JNIF(jboolean, ConstantExpr_1isCompare)(ENV, ARG(v)) { int op = LLVMGetConstOpcode(V(v)); return op == LLVMICmp || op == LLVMFCmp; }
JNIF(jboolean, ConstantExpr_1hasIndices)(ENV, ARG(v)) { int op = LLVMGetConstOpcode(V(v)); return op == LLVMExtractValue || op == LLVMInsertValue; }

JNIF(jlong, ConstantExpr_1getPredicate)(ENV, ARG(v)) {
	int op = LLVMGetConstOpcode(V(v));
	return op == LLVMICmp ? (jlong)LLVMGetICmpPredicate(V(v)) : op == LLVMFCmp ? (jlong)LLVMGetFCmpPredicate(V(v)) : 0;
}

/* Instruction::getOpcodeName of 2.6, by LLVMOpcode (the same numbers up to InsertValue) */
static const char *const opnames[] = {
	"<Invalid operator> ", "ret", "br", "switch", "indirectbr", "invoke", "unwind", "unreachable",
	"add", "fadd", "sub", "fsub", "mul", "fmul", "udiv", "sdiv", "fdiv", "urem", "srem", "frem",
	"shl", "lshr", "ashr", "and", "or", "xor", "alloca", "load", "store", "getelementptr",
	"trunc", "zext", "sext", "fptoui", "fptosi", "uitofp", "sitofp", "fptrunc", "fpext",
	"ptrtoint", "inttoptr", "bitcast", "icmp", "fcmp", "phi", "call", "select", "", "", "va_arg",
	"extractelement", "insertelement", "shufflevector", "extractvalue", "insertvalue"};

const char *jni_opcode_name(unsigned op) {
	return op < sizeof opnames / sizeof *opnames ? opnames[op] : opnames[0];
}

JNIF(jstring, ConstantExpr_1getOpcodeName)(ENV, ARG(v)) {
	return (*env)->NewStringUTF(env, jni_opcode_name(LLVMGetConstOpcode(V(v))));
}

CE_BIN(getExtractElement, LLVMConstExtractElement)
JNIF(jlong, ConstantExpr_1getInsertElement)(ENV, ARG(a), ARG(b), ARG(c)) { return J(LLVMConstInsertElement(V(a), V(b), V(c))); }
JNIF(jlong, ConstantExpr_1getShuffleVector)(ENV, ARG(a), ARG(b), ARG(c)) { return J(LLVMConstShuffleVector(V(a), V(b), V(c))); }
JNIF(jlong, ConstantExpr_1getExtractValue)(ENV, ARG(a), jlong idx, jlong n) { return J(LLVMConstExtractValue(V(a), P(idx), n)); }
JNIF(jlong, ConstantExpr_1getInsertValue)(ENV, ARG(a), ARG(b), jlong idx, jlong n) { return J(LLVMConstInsertValue(V(a), V(b), P(idx), n)); }

/* the index array itself (a SmallVector in 2.6); null for an expression without indices */
JNIF(jlong, ConstantExpr_1getIndices)(ENV, ARG(v)) {
	int op = LLVMGetConstOpcode(V(v));
	return op == LLVMExtractValue || op == LLVMInsertValue ? J(LLVMGetIndices(V(v))) : 0;
}

/* an inbounds GEP whose indices after the first are constant and within their array types */
JNIF(jboolean, ConstantExpr_1isGEPWithNoNotionalOverIndexing)(ENV, ARG(v)) {
	LLVMValueRef c = V(v);
	if (LLVMGetConstOpcode(c) != LLVMGetElementPtr || !LLVMIsInBounds(c)) return 0;
	LLVMTypeRef t = LLVMGetGEPSourceElementType(c);
	for (unsigned i = 2, n = LLVMGetNumOperands(c); i < n; i++) {
		LLVMValueRef x = LLVMGetOperand(c, i);
		LLVMTypeKind k = LLVMGetTypeKind(t);
		if (!LLVMIsAConstantInt(x) || (k == LLVMArrayTypeKind && int_limited(x, ~0ULL) >= LLVMGetArrayLength(t))) return 0;
		t = k == LLVMStructTypeKind ? LLVMStructGetTypeAtIndex(t, LLVMConstIntGetZExtValue(x)) : LLVMGetElementType(t);
	}
	return 1;
}

/* the expression over other operands, in 2.6's operand layout (a shufflevector's mask is its
   third operand; LLVM 14 keeps it apart); NULL when LLVM 14 builds none */
static LLVMValueRef with_ops(LLVMValueRef ce, LLVMValueRef *ops, unsigned n) {
	int opc = LLVMGetConstOpcode(ce), pred = 0;
	unsigned *idx = opc == LLVMExtractValue || opc == LLVMInsertValue ? (unsigned *)LLVMGetIndices(ce) : NULL;
	switch (opc) {
	case LLVMGetElementPtr: return n ? (LLVMIsInBounds(ce) ? LLVMConstInBoundsGEP2 : LLVMConstGEP2)(LLVMGetGEPSourceElementType(ce), ops[0], ops + 1, n - 1) : NULL;
	case LLVMExtractElement: return n == 2 ? LLVMConstExtractElement(ops[0], ops[1]) : NULL;
	case LLVMInsertElement: return n == 3 ? LLVMConstInsertElement(ops[0], ops[1], ops[2]) : NULL;
	case LLVMShuffleVector: return n == 3 ? LLVMConstShuffleVector(ops[0], ops[1], ops[2]) : NULL;
	case LLVMExtractValue: return n == 1 ? LLVMConstExtractValue(ops[0], idx, LLVMGetNumIndices(ce)) : NULL;
	case LLVMInsertValue: return n == 2 ? LLVMConstInsertValue(ops[0], ops[1], idx, LLVMGetNumIndices(ce)) : NULL;
	case LLVMICmp: pred = LLVMGetICmpPredicate(ce); break;
	case LLVMFCmp: pred = LLVMGetFCmpPredicate(ce); break;
	}
	return fold_ops(opc, LLVMTypeOf(ce), ops, n, pred);
}

static jlong rebuilt(JNIEnv *env, LLVMValueRef r) {
	if (!r) jni_throw(env, "java/lang/IllegalArgumentException", "LLVM 14 builds no such expression from these operands");
	return J(r);
}

JNIF(jlong, ConstantExpr_1getWithOperands_1_1SWIG_10)(ENV, ARG(v), ARG(ops)) { return rebuilt(env, with_ops(V(v), VALS(ops), NVALS(ops))); }
JNIF(jlong, ConstantExpr_1getWithOperands_1_1SWIG_11)(ENV, ARG(v), jlong a, jlong n) { return rebuilt(env, with_ops(V(v), P(a), n)); }

JNIF(jlong, ConstantExpr_1getWithOperandReplaced)(ENV, ARG(v), jlong i, ARG(c)) {
	unsigned n = LLVMGetNumOperands(V(v));
	LLVMValueRef ops[n + 1];
	for (unsigned k = 0; k < n; k++) ops[k] = k == i ? V(c) : LLVMGetOperand(V(v), k);
	return rebuilt(env, with_ops(V(v), ops, n));
}

/* ---- UndefValue, ConstantPointerNull, ConstantAggregateZero, BlockAddress ---- */

JNIF(jlong, UndefValue_1get)(ENV, ARG(t)) { return J(LLVMGetUndef(T(t))); }
JNIF(jlong, ConstantPointerNull_1get)(ENV, ARG(t)) { return J(LLVMConstPointerNull(T(t))); }
JNIF(jlong, ConstantPointerNull_1getType)(ENV, ARG(v)) { return J(LLVMTypeOf(V(v))); }
JNIF(jlong, ConstantAggregateZero_1get)(ENV, ARG(t)) { return J(LLVMConstNull(T(t))); }
JNIF(jlong, BlockAddress_1get_1_1SWIG_10)(ENV, ARG(f), ARG(b)) { return J(LLVMBlockAddress(V(f), BB(b))); }
JNIF(jlong, BlockAddress_1get_1_1SWIG_11)(ENV, ARG(b)) { return J(LLVMBlockAddress(LLVMGetBasicBlockParent(BB(b)), BB(b))); }
JNIF(jlong, BlockAddress_1getOperand)(ENV, ARG(v), jlong i) { return J(LLVMGetOperand(V(v), i)); }
JNIF(jlong, BlockAddress_1getNumOperands)(ENV, ARG(v)) { return LLVMGetNumOperands(V(v)); }
JNIF(jlong, BlockAddress_1getFunction)(ENV, ARG(v)) { return J(LLVMGetOperand(V(v), 0)); }
JNIF(jlong, BlockAddress_1getBasicBlock)(ENV, ARG(v)) { return J(LLVMValueAsBasicBlock(LLVMGetOperand(V(v), 1))); }

#define IS_NULL(X) JNIF(jboolean, X##_1isNullValue)(ENV, ARG(v)) { return LLVMIsNull(V(v)); }
IS_NULL(UndefValue)
IS_NULL(ConstantPointerNull)
IS_NULL(ConstantAggregateZero)
IS_NULL(ConstantVector)
IS_NULL(BlockAddress)

/* ---- what the constant classes share: operands as Uses, replaceUsesOfWithOnConstant, freeing ---- */

/* LLVM 14 keeps a ConstantDataArray's or ConstantDataVector's elements as data, not operands */
static int has_uses(JNIEnv *env, LLVMValueRef c) {
	if (!LLVMIsAConstantDataSequential(c)) return 1;
	jni_throw(env, "java/lang/UnsupportedOperationException", "LLVM 14 keeps these elements as data, without Uses");
	return 0;
}

/* the first operand's Use, or (end) one past the last: the operands sit just before the constant,
   in 2.6 as in 14 */
static jlong op_use(JNIEnv *env, LLVMValueRef c, int end) {
	if (!has_uses(env, c)) return 0;
	return end || !LLVMGetNumOperands(c) ? J(c) : J(LLVMGetOperandUse(c, 0));
}

/* c with its operands (elements) ops: NULL for a constant without operands */
static LLVMValueRef rebuild(LLVMValueRef c, LLVMValueRef *ops, unsigned n) {
	LLVMTypeRef t = LLVMTypeOf(c);
	if (LLVMIsAConstantExpr(c)) return with_ops(c, ops, n);
	if (LLVMIsABlockAddress(c)) return LLVMBlockAddress(ops[0], LLVMValueAsBasicBlock(ops[1]));
	if (LLVMIsAConstantStruct(c)) return LLVMConstNamedStruct(t, ops, n);
	if (is_array(c)) return LLVMConstArray(LLVMGetElementType(t), ops, n);
	return is_vector(c) ? LLVMConstVector(ops, n) : NULL;
}

/* as 2.6: the constant with From replaced by To takes over c's uses; 2.6 then destroys c, which
   LLVM 14's C API cannot (c stays, unused) */
static void replace_on(JNIEnv *env, LLVMValueRef c, LLVMValueRef from, LLVMValueRef to) {
	LLVMTypeRef t = LLVMTypeOf(c);
	unsigned n = !LLVMIsAConstantDataSequential(c) ? (unsigned)LLVMGetNumOperands(c) : is_array(c) ? LLVMGetArrayLength(t) : LLVMGetVectorSize(t);
	LLVMValueRef *ops = malloc((n + 1) * sizeof *ops), r;
	for (unsigned i = 0; i < n; i++) ops[i] = (r = element(c, i)) == from ? to : r;
	r = rebuild(c, ops, n);
	free(ops);
	if (!r) jni_throw(env, "java/lang/UnsupportedOperationException", "LLVM 14 cannot rebuild this constant");
	else if (r != c) LLVMReplaceAllUsesWith(c, r);
}

static void no_free(JNIEnv *env) { jni_throw(env, "java/lang/UnsupportedOperationException", "LLVM 14's C API frees constants only with their context"); }

#define NO_DELETE(X) JNIF(void, delete_1##X)(ENV, jlong v) { no_free(env); }
#define NO_DESTROY(X) NO_DELETE(X) JNIF(void, X##_1destroyConstant)(ENV, ARG(v)) { no_free(env); }
#define REPLACE_ON(X) NO_DESTROY(X) \
	JNIF(void, X##_1replaceUsesOfWithOnConstant)(ENV, ARG(v), ARG(from), ARG(to), ARG(u)) { replace_on(env, V(v), V(from), V(to)); }
#define OPERANDS(X) REPLACE_ON(X) \
	JNIF(void, X##_1setOperand)(ENV, ARG(v), jlong i, ARG(c)) { if (has_uses(env, V(v))) LLVMSetOperand(V(v), i, V(c)); } \
	JNIF(jlong, X##_1op_1begin_1_1SWIG_10)(ENV, ARG(v)) { return op_use(env, V(v), 0); } \
	JNIF(jlong, X##_1op_1end_1_1SWIG_10)(ENV, ARG(v)) { return op_use(env, V(v), 1); }

NO_DELETE(ConstantInt)
NO_DELETE(ConstantFP)
NO_DESTROY(UndefValue)
NO_DESTROY(ConstantPointerNull)
NO_DESTROY(ConstantAggregateZero)
REPLACE_ON(Constant)
OPERANDS(ConstantArray)
OPERANDS(ConstantStruct)
OPERANDS(ConstantVector)
OPERANDS(ConstantExpr)
OPERANDS(BlockAddress)

/* ---- ConstantFolder: folds through the same LLVM-C constant builders ---- */

JNIF(jlong, new_1ConstantFolder)(ENV, ARG(c)) {
	LLVMContextRef *f = malloc(sizeof *f);
	*f = P(c);
	return J(f);
}

JNIF(void, delete_1ConstantFolder)(ENV, jlong f) { free(P(f)); }

/* TargetFolder: its TargetData can only be null from Java, and with none it folds as ConstantFolder */
JNIF(jlong, new_1TargetFolder)(ENV, jlong td) {
	void **f = malloc(sizeof *f);
	*f = P(td);
	return J(f);
}

JNIF(void, delete_1TargetFolder)(ENV, jlong f) { free(P(f)); }

/* a method of both folders */
#define FOLDERS(name, params, expr) \
	JNIF(jlong, ConstantFolder_1##name) params { return J(expr); } \
	JNIF(jlong, TargetFolder_1##name) params { return J(expr); }
#define CF_BIN(name, fn) FOLDERS(name, (ENV, ARG(f), ARG(a), ARG(b)), fn(V(a), V(b)))
#define CF_UN(name, fn) FOLDERS(name, (ENV, ARG(f), ARG(a)), fn(V(a)))
#define CF_CAST(name, fn) FOLDERS(name, (ENV, ARG(f), ARG(a), ARG(t)), fn(V(a), T(t)))

CF_BIN(CreateAdd, LLVMConstAdd)
CF_BIN(CreateNSWAdd, LLVMConstNSWAdd)
CF_BIN(CreateFAdd, LLVMConstFAdd)
CF_BIN(CreateSub, LLVMConstSub)
CF_BIN(CreateNSWSub, LLVMConstNSWSub)
CF_BIN(CreateFSub, LLVMConstFSub)
CF_BIN(CreateMul, LLVMConstMul)
CF_BIN(CreateFMul, LLVMConstFMul)
CF_BIN(CreateUDiv, LLVMConstUDiv)
CF_BIN(CreateSDiv, LLVMConstSDiv)
CF_BIN(CreateExactSDiv, LLVMConstExactSDiv)
CF_BIN(CreateFDiv, LLVMConstFDiv)
CF_BIN(CreateURem, LLVMConstURem)
CF_BIN(CreateSRem, LLVMConstSRem)
CF_BIN(CreateFRem, LLVMConstFRem)
CF_BIN(CreateShl, LLVMConstShl)
CF_BIN(CreateLShr, LLVMConstLShr)
CF_BIN(CreateAShr, LLVMConstAShr)
CF_BIN(CreateAnd, LLVMConstAnd)
CF_BIN(CreateOr, LLVMConstOr)
CF_BIN(CreateXor, LLVMConstXor)
CF_UN(CreateNeg, LLVMConstNeg)
CF_UN(CreateFNeg, LLVMConstFNeg)
CF_UN(CreateNot, LLVMConstNot)
JNIF(jlong, ConstantFolder_1CreatePointerCast)(ENV, ARG(f), ARG(a), ARG(t)) { return J(LLVMConstPointerCast(V(a), T(t))); }
JNIF(jlong, ConstantFolder_1CreateFPCast)(ENV, ARG(f), ARG(a), ARG(t)) { return J(LLVMConstFPCast(V(a), T(t))); }
CF_CAST(CreateBitCast, LLVMConstBitCast)
CF_CAST(CreateIntToPtr, LLVMConstIntToPtr)
CF_CAST(CreatePtrToInt, LLVMConstPtrToInt)
CF_CAST(CreateZExtOrBitCast, LLVMConstZExtOrBitCast)
CF_CAST(CreateSExtOrBitCast, LLVMConstSExtOrBitCast)
CF_CAST(CreateTruncOrBitCast, LLVMConstTruncOrBitCast)

FOLDERS(CreateBinOp, (ENV, ARG(f), jint opc, ARG(a), ARG(b)), binop(opc, V(a), V(b)))
FOLDERS(CreateCast, (ENV, ARG(f), jint opc, ARG(a), ARG(t)), castop(opc, V(a), T(t)))
FOLDERS(CreateIntCast, (ENV, ARG(f), ARG(a), ARG(t), jboolean s), LLVMConstIntCast(V(a), T(t), s))
FOLDERS(CreateICmp, (ENV, ARG(f), jint p, ARG(a), ARG(b)), LLVMConstICmp(p, V(a), V(b)))
FOLDERS(CreateFCmp, (ENV, ARG(f), jint p, ARG(a), ARG(b)), LLVMConstFCmp(p, V(a), V(b)))
FOLDERS(CreateSelect, (ENV, ARG(f), ARG(c), ARG(a), ARG(b)), LLVMConstSelect(V(c), V(a), V(b)))
FOLDERS(CreateGetElementPtr_1_1SWIG_10, (ENV, ARG(f), ARG(c), jlong a, jlong n), gep(V(c), P(a), n, 0))
FOLDERS(CreateGetElementPtr_1_1SWIG_11, (ENV, ARG(f), ARG(c), jlong a, jlong n), gep(V(c), P(a), n, 0))
FOLDERS(CreateInBoundsGetElementPtr_1_1SWIG_10, (ENV, ARG(f), ARG(c), jlong a, jlong n), gep(V(c), P(a), n, 1))
FOLDERS(CreateInBoundsGetElementPtr_1_1SWIG_11, (ENV, ARG(f), ARG(c), jlong a, jlong n), gep(V(c), P(a), n, 1))
CF_BIN(CreateExtractElement, LLVMConstExtractElement)
FOLDERS(CreateInsertElement, (ENV, ARG(f), ARG(a), ARG(b), ARG(c)), LLVMConstInsertElement(V(a), V(b), V(c)))
FOLDERS(CreateShuffleVector, (ENV, ARG(f), ARG(a), ARG(b), ARG(c)), LLVMConstShuffleVector(V(a), V(b), V(c)))
FOLDERS(CreateExtractValue, (ENV, ARG(f), ARG(a), jlong idx, jlong n), LLVMConstExtractValue(V(a), P(idx), n))
FOLDERS(CreateInsertValue, (ENV, ARG(f), ARG(a), ARG(b), jlong idx, jlong n), LLVMConstInsertValue(V(a), V(b), P(idx), n))

/* ---- LLVM.ConstantFold* (the TargetData argument can only be null from Java) ---- */

static LLVMValueRef fold_inst(LLVMValueRef I) {
	int opc = LLVMGetInstructionOpcode(I);
	unsigned n = LLVMGetNumOperands(I);
	if (opc == LLVMPHI) {
		/* all incoming values the same constant */
		LLVMValueRef c = n ? LLVMGetIncomingValue(I, 0) : NULL;
		for (unsigned i = 1; c && i < n; i++)
			if (LLVMGetIncomingValue(I, i) != c) c = NULL;
		return c && LLVMIsAConstant(c) ? c : NULL;
	}
	LLVMValueRef ops[8];
	if (n > 8) return NULL;
	for (unsigned i = 0; i < n; i++) ops[i] = LLVMGetOperand(I, i);
	int pred = opc == LLVMICmp ? (int)LLVMGetICmpPredicate(I) : opc == LLVMFCmp ? (int)LLVMGetFCmpPredicate(I) : 0;
	if (opc == LLVMGetElementPtr) {
		for (unsigned i = 0; i < n; i++)
			if (!LLVMIsAConstant(ops[i])) return NULL;
		return LLVMConstGEP2(LLVMGetGEPSourceElementType(I), ops[0], ops + 1, n - 1);
	}
	return fold_ops(opc, LLVMTypeOf(I), ops, n, pred);
}

JNIF(jlong, ConstantFoldInstruction_1_1SWIG_10)(ENV, ARG(i), jlong td) { return J(fold_inst(V(i))); }
JNIF(jlong, ConstantFoldInstruction_1_1SWIG_11)(ENV, ARG(i)) { return J(fold_inst(V(i))); }

/* rebuild the expression from its operands, folding what folds */
static LLVMValueRef fold_ce(LLVMValueRef ce) {
	unsigned n = LLVMGetNumOperands(ce);
	LLVMValueRef ops[8];
	if (n > 8) return NULL;
	for (unsigned i = 0; i < n; i++) ops[i] = LLVMGetOperand(ce, i);
	LLVMValueRef r = with_ops(ce, ops, n);
	return r ? r : ce;
}

JNIF(jlong, ConstantFoldConstantExpression_1_1SWIG_10)(ENV, ARG(c), jlong td) { return J(fold_ce(V(c))); }
JNIF(jlong, ConstantFoldConstantExpression_1_1SWIG_11)(ENV, ARG(c)) { return J(fold_ce(V(c))); }
JNIF(jlong, ConstantFoldInstOperands_1_1SWIG_10)(ENV, jlong opc, ARG(t), jlong a, jlong n, jlong td) { return J(fold_ops(opc, T(t), P(a), n, 0)); }
JNIF(jlong, ConstantFoldInstOperands_1_1SWIG_11)(ENV, jlong opc, ARG(t), jlong a, jlong n) { return J(fold_ops(opc, T(t), P(a), n, 0)); }
JNIF(jlong, ConstantFoldCompareInstOperands_1_1SWIG_10)(ENV, jlong p, ARG(a), ARG(b), jlong td) { return J(cmpop(p, V(a), V(b))); }
JNIF(jlong, ConstantFoldCompareInstOperands_1_1SWIG_11)(ENV, jlong p, ARG(a), ARG(b)) { return J(cmpop(p, V(a), V(b))); }

/* calls to libm functions and bit intrinsics with constant arguments */
static const char *const fp1[] = {"acos", "asin", "atan", "ceil", "cos", "cosh", "exp", "fabs", "floor", "log", "log10", "sin", "sinh", "sqrt", "tan", "tanh"};
static double (*const fp1fn[])(double) = {acos, asin, atan, ceil, cos, cosh, exp, fabs, floor, log, log10, sin, sinh, sqrt, tan, tanh};

static int fold_kind(LLVMValueRef f, int *idx) {
	size_t len;
	const char *n = LLVMGetValueName2(f, &len);
	if (!strncmp(n, "llvm.sqrt.", 10)) return *idx = 13, 1;
	if (!strncmp(n, "llvm.pow.", 9) || !strcmp(n, "pow")) return 2;
	if (!strcmp(n, "fmod")) return 3;
	if (!strcmp(n, "atan2")) return 4;
	if (!strncmp(n, "llvm.bswap.", 11)) return 5;
	if (!strncmp(n, "llvm.ctpop.", 11)) return 6;
	if (!strncmp(n, "llvm.ctlz.", 10)) return 7;
	if (!strncmp(n, "llvm.cttz.", 10)) return 8;
	for (unsigned i = 0; i < sizeof fp1 / sizeof *fp1; i++)
		if (!strcmp(n, fp1[i])) return *idx = i, 1;
	return 0;
}

JNIF(jboolean, canConstantFoldCallTo)(ENV, ARG(f)) { int i; return fold_kind(V(f), &i) != 0; }

JNIF(jlong, ConstantFoldCall)(ENV, ARG(f), jlong a, jlong n) {
	LLVMValueRef *ops = P(a);
	int i = 0, k = fold_kind(V(f), &i);
	if (!k || !n || ((k <= 4) != (LLVMIsAConstantFP(ops[0]) != NULL))) return 0;
	LLVMTypeRef rt = LLVMGetReturnType(LLVMGlobalGetValueType(V(f)));
	if (k <= 4) {
		double x = fp_value(ops[0]), y = 0, r;
		if (k > 1) {
			if (n < 2 || !LLVMIsAConstantFP(ops[1])) return 0;
			y = fp_value(ops[1]);
		}
		r = k == 1 ? fp1fn[i](x) : k == 2 ? pow(x, y) : k == 3 ? fmod(x, y) : atan2(x, y);
		return isfinite(r) ? J(LLVMConstReal(rt, r)) : 0;
	}
	if (!LLVMIsAConstantInt(ops[0]) || int_width(ops[0]) > 64) return 0;
	unsigned w = int_width(ops[0]);
	uint64_t x = LLVMConstIntGetZExtValue(ops[0]), r = 0;
	if (k == 5)
		for (unsigned b = 0; b < w / 8; b++) r |= ((x >> (8 * b)) & 0xff) << (w - 8 - 8 * b);
	else if (k == 6) r = __builtin_popcountll(x);
	else if (k == 7) r = x ? __builtin_clzll(x) - (64 - w) : w;
	else r = x ? __builtin_ctzll(x) : w;
	return J(LLVMConstInt(rt, r, 0));
}

/* loads from a constant global's initializer, directly or through a gep (0, i, j, ...) */
static LLVMValueRef through_gep(LLVMValueRef init, LLVMValueRef ce) {
	unsigned n = LLVMGetNumOperands(ce);
	LLVMValueRef first = n > 1 ? LLVMGetOperand(ce, 1) : NULL;
	if (!first || !LLVMIsAConstantInt(first) || !LLVMIsNull(first)) return NULL;
	for (unsigned i = 2; init && i < n; i++) {
		LLVMValueRef idx = LLVMGetOperand(ce, i);
		LLVMTypeRef t = LLVMTypeOf(init);
		LLVMTypeKind k = LLVMGetTypeKind(t);
		if (!LLVMIsAConstantInt(idx)) return NULL;
		uint64_t j = LLVMConstIntGetZExtValue(idx);
		unsigned count = k == LLVMStructTypeKind ? LLVMCountStructElementTypes(t) : k == LLVMArrayTypeKind ? LLVMGetArrayLength(t) : k == LLVMVectorTypeKind ? LLVMGetVectorSize(t) : 0;
		if (j >= count) return NULL;
		if (LLVMIsAConstantAggregateZero(init) || LLVMIsAUndefValue(init)) {
			LLVMTypeRef e = k == LLVMStructTypeKind ? LLVMStructGetTypeAtIndex(t, j) : LLVMGetElementType(t);
			init = LLVMIsAUndefValue(init) ? LLVMGetUndef(e) : LLVMConstNull(e);
		} else init = element(init, j);
	}
	return init;
}

static LLVMValueRef load_from(LLVMValueRef c) {
	LLVMValueRef g = c;
	int is_gep = LLVMIsAConstantExpr(c) && LLVMGetConstOpcode(c) == LLVMGetElementPtr;
	if (is_gep) g = LLVMGetOperand(c, 0);
	if (!LLVMIsAGlobalVariable(g) || !LLVMIsGlobalConstant(g) || LLVMIsDeclaration(g)) return NULL;
	return is_gep ? through_gep(LLVMGetInitializer(g), c) : LLVMGetInitializer(g);
}

JNIF(jlong, ConstantFoldLoadFromConstPtr_1_1SWIG_10)(ENV, ARG(c), jlong td) { return J(load_from(V(c))); }
JNIF(jlong, ConstantFoldLoadFromConstPtr_1_1SWIG_11)(ENV, ARG(c)) { return J(load_from(V(c))); }
JNIF(jlong, ConstantFoldLoadThroughGEPConstantExpr)(ENV, ARG(c), ARG(ce)) { return J(through_gep(V(c), V(ce))); }
