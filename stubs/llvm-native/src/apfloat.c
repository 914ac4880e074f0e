/*
 * Stand-in for LLVM 2.6's APFloat (llvm/ADT/APFloat.h), which LLVM's C API does not offer: own C
 * code computing with the host's IEEE _Float16 (IEEEhalf), float (IEEEsingle), double
 * (IEEEdouble) or _Float128 (IEEEquad); x87DoubleExtended and PPCDoubleDouble are carried with
 * double precision. Rounding modes and the opStatus bit flags (opInvalidOp 1, opDivByZero 2,
 * opOverflow 4, opUnderflow 8, opInexact 16) come from the floating-point environment (fenv.h)
 * of each operation.
 */
#define _GNU_SOURCE
#include <fenv.h>
#include <math.h>
#include <stdio.h>
#include "ap.h"

const fltsem apf_sems[7] = {{0, 11, -14}, {1, 24, -126}, {2, 53, -1022}, {3, 64, -16382}, {4, 113, -16382}, {5, 106, -1022}, {6, 0, 0}};
#define SEM(j) ((const fltsem *)P(j))

/* v rounded to sem's format */
static _Float128 fit(const fltsem *sem, _Float128 v) {
	switch (sem->kind) {
	case 0: return (_Float16)v;
	case 1: return (float)v;
	case 4: return v;
	default: return (double)v;
	}
}

apfloat *apfloat_new(const fltsem *sem, _Float128 v) {
	apfloat *a = malloc(sizeof(apfloat));
	a->sem = sem ? sem : &apf_sems[2];
	a->v = fit(a->sem, v);
	return a;
}

/* decimal or hexadecimal text in sem's format (half: read as _Float128, then rounded) */
static _Float128 parse(const fltsem *sem, const char *t) {
	return sem->kind == 1 ? strtof(t, NULL) : sem->kind % 4 ? strtod(t, NULL) : fit(sem, strtof128(t, NULL));
}

/* fltSemantics objects */
JNIF(jlong, APFloat_1IEEEhalf_1get)(ENV) { return J(&apf_sems[0]); }
JNIF(jlong, APFloat_1IEEEsingle_1get)(ENV) { return J(&apf_sems[1]); }
JNIF(jlong, APFloat_1IEEEdouble_1get)(ENV) { return J(&apf_sems[2]); }
JNIF(jlong, APFloat_1x87DoubleExtended_1get)(ENV) { return J(&apf_sems[3]); }
JNIF(jlong, APFloat_1IEEEquad_1get)(ENV) { return J(&apf_sems[4]); }
JNIF(jlong, APFloat_1PPCDoubleDouble_1get)(ENV) { return J(&apf_sems[5]); }
JNIF(jlong, APFloat_1Bogus_1get)(ENV) { return J(&apf_sems[6]); }
JNIF(jlong, APFloat_1semanticsPrecision)(ENV, jlong s) { return SEM(s)->precision; }
JNIF(jlong, APFloat_1getSemantics)(ENV, ARG(a)) { return J(AF(a)->sem); }

/* ---- construction ---- */

JNIF(jlong, new_1APFloat_1_1SWIG_10)(ENV, jlong s) { return J(apfloat_new(SEM(s), 0.0)); }

JNIF(jlong, new_1APFloat_1_1SWIG_11)(ENV, jlong s, ARG(str)) {
	char *t = strndup(STR_DATA(str), STR_LEN(str));
	apfloat *a = apfloat_new(SEM(s), 0);
	a->v = parse(a->sem, t);
	free(t);
	return J(a);
}

JNIF(jlong, new_1APFloat_1_1SWIG_12)(ENV, jlong s, jobject v) { return J(apfloat_new(SEM(s), jni_u64(env, v))); }

/* fltCategory: fcInfinity 0, fcNaN 1, fcNormal 2, fcZero 3 */
static double of_category(int cat, int neg) {
	double v = cat == 0 ? INFINITY : cat == 1 ? NAN : cat == 2 ? 1.0 : 0.0;
	return neg ? -v : v;
}

JNIF(jlong, new_1APFloat_1_1SWIG_13)(ENV, jlong s, jint cat, jboolean neg, jlong type) { return J(apfloat_new(SEM(s), of_category(cat, neg))); }
JNIF(jlong, new_1APFloat_1_1SWIG_14)(ENV, jlong s, jint cat, jboolean neg) { return J(apfloat_new(SEM(s), of_category(cat, neg))); }
JNIF(jlong, new_1APFloat_1_1SWIG_15)(ENV, jdouble d) { return J(apfloat_new(&apf_sems[2], d)); }
JNIF(jlong, new_1APFloat_1_1SWIG_16)(ENV, jfloat f) { return J(apfloat_new(&apf_sems[1], f)); }

/* a value's bits, the low ones first */
typedef union {
	_Float16 h;
	float f;
	double d;
	_Float128 q;
	uint64_t w[2];
} fbits;

/* from the bits of an APInt: 16 bits are an IEEE half, 32 a single, 128 a quad when ieee, else
   the low 64 an IEEE double */
static apfloat *of_bits(const apint *a, int ieee) {
	fbits u = {.w = {0, 0}};
	int k = a->bits == 16 ? 0 : a->bits == 32 ? 1 : a->bits == 128 && ieee ? 4 : 2;
	memcpy(u.w, a->w, (a->nw < 2 ? a->nw : 2) * sizeof(uint64_t));
	return apfloat_new(&apf_sems[k], k == 0 ? u.h : k == 1 ? u.f : k == 4 ? u.q : u.d);
}

JNIF(jlong, new_1APFloat_1_1SWIG_17)(ENV, ARG(a), jboolean ieee) { return J(of_bits(AI(a), ieee)); }
JNIF(jlong, new_1APFloat_1_1SWIG_18)(ENV, ARG(a)) { return J(of_bits(AI(a), 0)); }
JNIF(jlong, new_1APFloat_1_1SWIG_19)(ENV, ARG(a)) { return J(apfloat_new(AF(a)->sem, AF(a)->v)); }
JNIF(void, delete_1APFloat)(ENV, jlong a) { free(AF(a)); }

JNIF(jlong, APFloat_1getZero_1_1SWIG_10)(ENV, jlong s, jboolean neg) { return J(apfloat_new(SEM(s), neg ? -0.0 : 0.0)); }
JNIF(jlong, APFloat_1getZero_1_1SWIG_11)(ENV, jlong s) { return J(apfloat_new(SEM(s), 0.0)); }
JNIF(jlong, APFloat_1getInf_1_1SWIG_10)(ENV, jlong s, jboolean neg) { return J(apfloat_new(SEM(s), neg ? -INFINITY : INFINITY)); }
JNIF(jlong, APFloat_1getInf_1_1SWIG_11)(ENV, jlong s) { return J(apfloat_new(SEM(s), INFINITY)); }
JNIF(jlong, APFloat_1getNaN_1_1SWIG_10)(ENV, jlong s, jboolean neg, jlong payload) { return J(apfloat_new(SEM(s), neg ? -NAN : NAN)); }
JNIF(jlong, APFloat_1getNaN_1_1SWIG_11)(ENV, jlong s, jboolean neg) { return J(apfloat_new(SEM(s), neg ? -NAN : NAN)); }
JNIF(jlong, APFloat_1getNaN_1_1SWIG_12)(ENV, jlong s) { return J(apfloat_new(SEM(s), NAN)); }

/* ---- arithmetic with status ---- */

/* roundingMode: rmNearestTiesToEven 0, rmTowardPositive 1, rmTowardNegative 2, rmTowardZero 3,
   rmNearestTiesToAway 4 (the host has no ties-away mode: done as ties-to-even) */
static const int fe_mode[5] = {FE_TONEAREST, FE_UPWARD, FE_DOWNWARD, FE_TOWARDZERO, FE_TONEAREST};

/* an operation runs between these two: fresh flags and rounding mode rm, then its opStatus */
static void round_by(fenv_t *saved, int rm) {
	feholdexcept(saved);
	fesetround(fe_mode[rm >= 0 && rm < 5 ? rm : 0]);
}

static int status(fenv_t *saved) {
	int f = fetestexcept(FE_ALL_EXCEPT);
	fesetenv(saved);
	return (f & FE_INVALID ? 1 : 0) | (f & FE_DIVBYZERO ? 2 : 0) | (f & FE_OVERFLOW ? 4 : 0) |
	       (f & FE_UNDERFLOW ? 8 : 0) | (f & FE_INEXACT ? 16 : 0);
}

/* op in type T with the math functions of suffix S, the result rounded to a's format */
#define ARITH(T, S) { \
		volatile T x = a->v, y = b->v, r; \
		switch (op) { \
		case '+': r = x + y; break; \
		case '-': r = x - y; break; \
		case '*': r = x * y; break; \
		case '/': r = x / y; break; \
		case '%': r = fmod##S(x, y); break; \
		case 'r': r = remainder##S(x, y); break; \
		default: r = fma##S(x, y, c->v); break; \
		} \
		a->v = fit(a->sem, r); \
	}

/* op: + - * / fmod remainder fma, in the precision of a's semantics (half: in float, then rounded
   to half), under rounding mode rm */
static jint arith(apfloat *a, const apfloat *b, const apfloat *c, char op, int rm) {
	fenv_t saved;
	round_by(&saved, rm);
	switch (a->sem->kind) {
	case 0: case 1: ARITH(float, f) break;
	case 4: ARITH(_Float128, f128) break;
	default: ARITH(double, ) break;
	}
	return status(&saved);
}

JNIF(jint, APFloat_1add)(ENV, ARG(a), ARG(b), jint rm) { return arith(AF(a), AF(b), NULL, '+', rm); }
JNIF(jint, APFloat_1subtract)(ENV, ARG(a), ARG(b), jint rm) { return arith(AF(a), AF(b), NULL, '-', rm); }
JNIF(jint, APFloat_1multiply)(ENV, ARG(a), ARG(b), jint rm) { return arith(AF(a), AF(b), NULL, '*', rm); }
JNIF(jint, APFloat_1divide)(ENV, ARG(a), ARG(b), jint rm) { return arith(AF(a), AF(b), NULL, '/', rm); }
JNIF(jint, APFloat_1mod)(ENV, ARG(a), ARG(b), jint rm) { return arith(AF(a), AF(b), NULL, '%', rm); }
JNIF(jint, APFloat_1remainder)(ENV, ARG(a), ARG(b)) { return arith(AF(a), AF(b), NULL, 'r', 0); }
JNIF(jint, APFloat_1fusedMultiplyAdd)(ENV, ARG(a), ARG(b), ARG(c), jint rm) { return arith(AF(a), AF(b), AF(c), 'f', rm); }

JNIF(void, APFloat_1changeSign)(ENV, ARG(a)) { AF(a)->v = -AF(a)->v; }
JNIF(void, APFloat_1clearSign)(ENV, ARG(a)) { AF(a)->v = fabsf128(AF(a)->v); }
JNIF(void, APFloat_1copySign)(ENV, ARG(a), ARG(b)) { AF(a)->v = copysignf128(AF(a)->v, AF(b)->v); }

/* to other semantics: the value rounded to the target's format */
JNIF(jint, APFloat_1convert)(ENV, ARG(a), jlong s, jint rm, jlong loses) {
	apfloat *x = AF(a);
	fenv_t saved;
	_Float128 d = x->v;
	round_by(&saved, rm);
	x->sem = SEM(s);
	x->v = fit(x->sem, d);
	int st = status(&saved);
	if (loses) *(jboolean *)P(loses) = x->v != d && !(isnan(d) && isnan(x->v));
	return st;
}

/* the value of decimal text t (freed here), rounded by rm */
static jint from_text(apfloat *a, char *t, int rm) {
	fenv_t saved;
	round_by(&saved, rm);
	a->v = parse(a->sem, t);
	free(t);
	return status(&saved);
}

JNIF(jint, APFloat_1convertFromAPInt)(ENV, ARG(a), ARG(i), jboolean s, jint rm) { return from_text(AF(a), apint_str(AI(i), 10, s), rm); }
JNIF(jint, APFloat_1convertFromString)(ENV, ARG(a), ARG(str), jint rm) { return from_text(AF(a), strndup(STR_DATA(str), STR_LEN(str)), rm); }

/* the bits of x's format: 16 (half), 32 (single), 128 (quad) or 64 (a double; x87 and PPC
   double-double as carried) */
static apint *bitcast(const apfloat *x) {
	fbits u = {.w = {0, 0}};
	int k = x->sem->kind;
	if (k == 0) u.h = x->v;
	else if (k == 1) u.f = x->v;
	else if (k == 4) u.q = x->v;
	else u.d = x->v;
	return apint_from_words(k == 0 ? 16 : k == 1 ? 32 : k == 4 ? 128 : 64, u.w, 2);
}

JNIF(jlong, APFloat_1bitcastToAPInt)(ENV, ARG(a)) { return J(bitcast(AF(a))); }

JNIF(jdouble, APFloat_1convertToDouble)(ENV, ARG(a)) { return AF(a)->v; }
JNIF(jfloat, APFloat_1convertToFloat)(ENV, ARG(a)) { return (float)AF(a)->v; }

/* cmpResult: cmpLessThan 0, cmpEqual 1, cmpGreaterThan 2, cmpUnordered 3 */
JNIF(jint, APFloat_1compare)(ENV, ARG(a), ARG(b)) {
	_Float128 x = AF(a)->v, y = AF(b)->v;
	return isnan(x) || isnan(y) ? 3 : x < y ? 0 : x == y ? 1 : 2;
}

JNIF(jboolean, APFloat_1bitwiseIsEqual)(ENV, ARG(a), ARG(b)) {
	return AF(a)->sem == AF(b)->sem && memcmp(&AF(a)->v, &AF(b)->v, sizeof(_Float128)) == 0;
}

JNIF(jint, APFloat_1getCategory)(ENV, ARG(a)) {
	_Float128 v = AF(a)->v;
	return isinf(v) ? 0 : isnan(v) ? 1 : v == 0 ? 3 : 2;
}

JNIF(jboolean, APFloat_1isZero)(ENV, ARG(a)) { return AF(a)->v == 0; }
JNIF(jboolean, APFloat_1isNonZero)(ENV, ARG(a)) { return AF(a)->v != 0; }
JNIF(jboolean, APFloat_1isNaN)(ENV, ARG(a)) { return isnan(AF(a)->v) != 0; }
JNIF(jboolean, APFloat_1isInfinity)(ENV, ARG(a)) { return isinf(AF(a)->v) != 0; }
JNIF(jboolean, APFloat_1isNegative)(ENV, ARG(a)) { return signbit(AF(a)->v) != 0; }
JNIF(jboolean, APFloat_1isPosZero)(ENV, ARG(a)) { return AF(a)->v == 0 && !signbit(AF(a)->v); }
JNIF(jboolean, APFloat_1isNegZero)(ENV, ARG(a)) { return AF(a)->v == 0 && signbit(AF(a)->v); }

/* to an integer of width bits in parts, rounded by rm; out of range (or NaN) is opInvalidOp with
   the nearest end of the range (0 for NaN) written, as 2.6 */
JNIF(jint, APFloat_1convertToInteger)(ENV, ARG(a), jlong parts, jlong width, jboolean s, jint rm, jlong exact) {
	_Float128 v = AF(a)->v, r, lim = ldexpf128(1, width - s);
	fenv_t saved;
	round_by(&saved, rm);
	r = rm == 4 ? roundf128(v) : rintf128(v);
	status(&saved); /* back to the caller's environment; the status follows from r */
	int st = isnan(v) || r >= lim || r < (s ? -lim : 0) ? 1 : r != v ? 16 : 0;
	uint64_t *p = P(parts);
	if (st == 1) {
		memset(p, 0, (width + 63) / 64 * sizeof(uint64_t));
		for (jlong i = 0; i < width; i++)
			if (v < 0 ? s && i == width - 1 : !isnan(v) && i < width - s) p[i / 64] |= 1ULL << i % 64;
	} else {
		apint *x = apint_from_float(r, width);
		memcpy(p, x->w, x->nw * sizeof(uint64_t));
		apint_free(x);
	}
	if (exact) *(jboolean *)P(exact) = st == 0;
	return st;
}

/* from the integer in parts, bits wide (negative when s and its top bit is set) */
static jint from_parts(apfloat *a, jlong parts, unsigned bits, int s, int rm) {
	apint *x = apint_from_words(bits, P(parts), (bits + 63) / 64);
	jint st = from_text(a, apint_str(x, 10, s), rm);
	apint_free(x);
	return st;
}

JNIF(jint, APFloat_1convertFromSignExtendedInteger)(ENV, ARG(a), jlong p, jlong n, jboolean s, jint rm) { return from_parts(AF(a), p, n * 64, s, rm); }
JNIF(jint, APFloat_1convertFromZeroExtendedInteger)(ENV, ARG(a), jlong p, jlong w, jboolean s, jint rm) { return from_parts(AF(a), p, w, s, rm); }

/* 2.6 writes [-]0xh.hhhp[+-]d (hexDigits digits in all, or as many as the value needs when 0),
   "infinity" or "nan" to DST. DST is a copy of a Java String here, so only the length returned
   reaches the caller, and neither the case nor the rounding changes it. */
JNIF(jlong, APFloat_1convertToHexString)(ENV, ARG(a), jstring dst, jlong digits, jboolean up, jint rm) {
	_Float128 v = fabsf128(AF(a)->v);
	int neg = signbit(AF(a)->v) != 0, e = 0, n = 1;
	if (isinf(v) || isnan(v)) return neg + (isinf(v) ? 8 : 3);
	if (v != 0) {
		e = ilogbf128(v);
		if (e < AF(a)->sem->emin) e = AF(a)->sem->emin;
		for (v = scalbnf128(v, -e); v != truncf128(v); n++) v = (v - truncf128(v)) * 16;
	}
	if (digits) n = digits;
	return neg + 2 + n + (n > 1) + 1 + snprintf(NULL, 0, "%+d", e);
}

/* equal for bitwise equal values of the same semantics */
JNIF(jlong, APFloat_1getHashValue)(ENV, ARG(a)) {
	apint *b = bitcast(AF(a));
	uint32_t h = AF(a)->sem->precision;
	for (unsigned i = 0; i < b->nw; i++) h ^= (uint32_t)b->w[i] ^ (uint32_t)(b->w[i] >> 32);
	apint_free(b);
	return h;
}
