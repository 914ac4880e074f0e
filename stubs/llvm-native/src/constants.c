/*
 * Stand-in for LLVM 2.6's constants and constant folding (llvm/Constants.h, Support/ConstantFolder.h,
 * Analysis/ConstantFolding.h): ConstantInt, ConstantFP, ConstantArray, ConstantStruct,
 * ConstantExpr, ConstantFolder and LLVM.ConstantFold*, handed to LLVM 14's C API (LLVMConst*,
 * which folds constant operands as 2.6 did). Folding a whole instruction or a call to a math
 * function, which LLVM's C API does not offer, is own C code on top.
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

ISA2(ConstantInt, LLVMIsAConstantInt)
ISA2(ConstantFP, LLVMIsAConstantFP)
ISA2(ConstantArray, is_array)
ISA2(ConstantStruct, LLVMIsAConstantStruct)
ISA2(ConstantExpr, LLVMIsAConstantExpr)
ISA3(Constant, LLVMIsAConstant)

/* ---- ConstantFP ---- */

static int is_single(LLVMTypeRef t) { return LLVMGetTypeKind(t) == LLVMFloatTypeKind; }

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
	return J(apfloat_new(&apf_sems[is_single(LLVMTypeOf(V(v))) ? 1 : 2], fp_value(V(v))));
}

JNIF(jboolean, ConstantFP_1isNullValue)(ENV, ARG(v)) { return LLVMIsNull(V(v)); }
JNIF(jboolean, ConstantFP_1isNegativeZeroValue)(ENV, ARG(v)) { double d = fp_value(V(v)); return d == 0 && signbit(d); }

static int same_bits(double a, double b) { return memcmp(&a, &b, sizeof a) == 0; }
JNIF(jboolean, ConstantFP_1isExactlyValue_1_1SWIG_10)(ENV, ARG(v), ARG(f)) { return same_bits(fp_value(V(v)), AF(f)->v); }
JNIF(jboolean, ConstantFP_1isExactlyValue_1_1SWIG_11)(ENV, ARG(v), jdouble d) { return same_bits(fp_value(V(v)), d); }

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

JNIF(jstring, ConstantExpr_1getOpcodeName)(ENV, ARG(v)) {
	unsigned op = LLVMGetConstOpcode(V(v));
	return (*env)->NewStringUTF(env, op < sizeof opnames / sizeof *opnames ? opnames[op] : opnames[0]);
}

/* ---- ConstantFolder: folds through the same LLVM-C constant builders ---- */

JNIF(jlong, new_1ConstantFolder)(ENV, ARG(c)) {
	LLVMContextRef *f = malloc(sizeof *f);
	*f = P(c);
	return J(f);
}

JNIF(void, delete_1ConstantFolder)(ENV, jlong f) { free(P(f)); }

#define CF_BIN(name, fn) JNIF(jlong, ConstantFolder_1##name)(ENV, ARG(f), ARG(a), ARG(b)) { return J(fn(V(a), V(b))); }
#define CF_UN(name, fn) JNIF(jlong, ConstantFolder_1##name)(ENV, ARG(f), ARG(a)) { return J(fn(V(a))); }
#define CF_CAST(name, fn) JNIF(jlong, ConstantFolder_1##name)(ENV, ARG(f), ARG(a), ARG(t)) { return J(fn(V(a), T(t))); }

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
CF_CAST(CreatePointerCast, LLVMConstPointerCast)
CF_CAST(CreateFPCast, LLVMConstFPCast)
CF_CAST(CreateBitCast, LLVMConstBitCast)
CF_CAST(CreateIntToPtr, LLVMConstIntToPtr)
CF_CAST(CreatePtrToInt, LLVMConstPtrToInt)
CF_CAST(CreateZExtOrBitCast, LLVMConstZExtOrBitCast)
CF_CAST(CreateSExtOrBitCast, LLVMConstSExtOrBitCast)
CF_CAST(CreateTruncOrBitCast, LLVMConstTruncOrBitCast)

JNIF(jlong, ConstantFolder_1CreateBinOp)(ENV, ARG(f), jint opc, ARG(a), ARG(b)) { return J(binop(opc, V(a), V(b))); }
JNIF(jlong, ConstantFolder_1CreateCast)(ENV, ARG(f), jint opc, ARG(a), ARG(t)) { return J(castop(opc, V(a), T(t))); }
JNIF(jlong, ConstantFolder_1CreateIntCast)(ENV, ARG(f), ARG(a), ARG(t), jboolean s) { return J(LLVMConstIntCast(V(a), T(t), s)); }
JNIF(jlong, ConstantFolder_1CreateICmp)(ENV, ARG(f), jint p, ARG(a), ARG(b)) { return J(LLVMConstICmp(p, V(a), V(b))); }
JNIF(jlong, ConstantFolder_1CreateFCmp)(ENV, ARG(f), jint p, ARG(a), ARG(b)) { return J(LLVMConstFCmp(p, V(a), V(b))); }
JNIF(jlong, ConstantFolder_1CreateSelect)(ENV, ARG(f), ARG(c), ARG(a), ARG(b)) { return J(LLVMConstSelect(V(c), V(a), V(b))); }
JNIF(jlong, ConstantFolder_1CreateGetElementPtr_1_1SWIG_10)(ENV, ARG(f), ARG(c), jlong a, jlong n) { return J(gep(V(c), P(a), n, 0)); }
JNIF(jlong, ConstantFolder_1CreateGetElementPtr_1_1SWIG_11)(ENV, ARG(f), ARG(c), jlong a, jlong n) { return J(gep(V(c), P(a), n, 0)); }
JNIF(jlong, ConstantFolder_1CreateInBoundsGetElementPtr_1_1SWIG_10)(ENV, ARG(f), ARG(c), jlong a, jlong n) { return J(gep(V(c), P(a), n, 1)); }
JNIF(jlong, ConstantFolder_1CreateInBoundsGetElementPtr_1_1SWIG_11)(ENV, ARG(f), ARG(c), jlong a, jlong n) { return J(gep(V(c), P(a), n, 1)); }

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
	int opc = LLVMGetConstOpcode(ce);
	unsigned n = LLVMGetNumOperands(ce);
	LLVMValueRef ops[8];
	if (n > 8) return NULL;
	for (unsigned i = 0; i < n; i++) ops[i] = LLVMGetOperand(ce, i);
	int pred = opc == LLVMICmp ? (int)LLVMGetICmpPredicate(ce) : opc == LLVMFCmp ? (int)LLVMGetFCmpPredicate(ce) : 0;
	LLVMValueRef r = fold_ops(opc, LLVMTypeOf(ce), ops, n, pred);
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
