/*
 * Stand-in for LLVM 2.6's APFloat (llvm/ADT/APFloat.h), which LLVM's C API does not offer: own C
 * code computing with the host's IEEE float (IEEEsingle) or double (IEEEdouble; the other
 * semantics are carried with double precision too). Rounding modes and the opStatus bit flags
 * (opInvalidOp 1, opDivByZero 2, opOverflow 4, opUnderflow 8, opInexact 16) come from the
 * floating-point environment (fenv.h) of each operation.
 */
#include <fenv.h>
#include <math.h>
#include "ap.h"

const fltsem apf_sems[7] = {{0, 11}, {1, 24}, {2, 53}, {3, 64}, {4, 113}, {5, 106}, {6, 0}};
#define SEM(j) ((const fltsem *)P(j))
#define SINGLE(a) ((a)->sem->kind == 1)

apfloat *apfloat_new(const fltsem *sem, double v) {
	apfloat *a = malloc(sizeof(apfloat));
	a->sem = sem ? sem : &apf_sems[2];
	a->v = SINGLE(a) ? (double)(float)v : v;
	return a;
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
	apfloat *a = apfloat_new(SEM(s), strtod(t, NULL));
	free(t);
	return J(a);
}

JNIF(jlong, new_1APFloat_1_1SWIG_12)(ENV, jlong s, jobject v) { return J(apfloat_new(SEM(s), (double)jni_u64(env, v))); }

/* fltCategory: fcInfinity 0, fcNaN 1, fcNormal 2, fcZero 3 */
static double of_category(int cat, int neg) {
	double v = cat == 0 ? INFINITY : cat == 1 ? NAN : cat == 2 ? 1.0 : 0.0;
	return neg ? -v : v;
}

JNIF(jlong, new_1APFloat_1_1SWIG_13)(ENV, jlong s, jint cat, jboolean neg, jlong type) { return J(apfloat_new(SEM(s), of_category(cat, neg))); }
JNIF(jlong, new_1APFloat_1_1SWIG_14)(ENV, jlong s, jint cat, jboolean neg) { return J(apfloat_new(SEM(s), of_category(cat, neg))); }
JNIF(jlong, new_1APFloat_1_1SWIG_15)(ENV, jdouble d) { return J(apfloat_new(&apf_sems[2], d)); }
JNIF(jlong, new_1APFloat_1_1SWIG_16)(ENV, jfloat f) { return J(apfloat_new(&apf_sems[1], f)); }

/* from the bits of an APInt: 32 bits are an IEEE single, 64 an IEEE double */
static apfloat *of_bits(const apint *a) {
	if (a->bits == 32) {
		uint32_t u = (uint32_t)a->w[0];
		float f;
		memcpy(&f, &u, 4);
		return apfloat_new(&apf_sems[1], f);
	}
	double d;
	memcpy(&d, a->w, 8);
	return apfloat_new(&apf_sems[2], d);
}

JNIF(jlong, new_1APFloat_1_1SWIG_17)(ENV, ARG(a), jboolean ieee) { return J(of_bits(AI(a))); }
JNIF(jlong, new_1APFloat_1_1SWIG_18)(ENV, ARG(a)) { return J(of_bits(AI(a))); }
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

/* op: + - * / fmod remainder fma, in the precision of a's semantics, under rounding mode rm */
static jint arith(apfloat *a, const apfloat *b, const apfloat *c, char op, int rm) {
	fenv_t saved;
	round_by(&saved, rm);
	if (SINGLE(a)) {
		volatile float x = (float)a->v, y = (float)b->v, r;
		switch (op) {
		case '+': r = x + y; break;
		case '-': r = x - y; break;
		case '*': r = x * y; break;
		case '/': r = x / y; break;
		case '%': r = fmodf(x, y); break;
		case 'r': r = remainderf(x, y); break;
		default: r = fmaf(x, y, (float)c->v); break;
		}
		a->v = r;
	} else {
		volatile double x = a->v, y = b->v, r;
		switch (op) {
		case '+': r = x + y; break;
		case '-': r = x - y; break;
		case '*': r = x * y; break;
		case '/': r = x / y; break;
		case '%': r = fmod(x, y); break;
		case 'r': r = remainder(x, y); break;
		default: r = fma(x, y, c->v); break;
		}
		a->v = r;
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
JNIF(void, APFloat_1clearSign)(ENV, ARG(a)) { AF(a)->v = fabs(AF(a)->v); }
JNIF(void, APFloat_1copySign)(ENV, ARG(a), ARG(b)) { AF(a)->v = copysign(AF(a)->v, AF(b)->v); }

/* to other semantics: rounding to float when the target is IEEEsingle */
JNIF(jint, APFloat_1convert)(ENV, ARG(a), jlong s, jint rm, jlong loses) {
	apfloat *x = AF(a);
	fenv_t saved;
	round_by(&saved, rm);
	volatile double d = x->v;
	volatile float f = (float)d;
	x->sem = SEM(s);
	if (SINGLE(x)) x->v = f;
	int st = status(&saved);
	if (loses) *(jboolean *)P(loses) = x->v != d && !(isnan(d) && isnan(x->v));
	return st;
}

/* the value of decimal text t (freed here), rounded by rm */
static jint from_text(apfloat *a, char *t, int rm) {
	fenv_t saved;
	round_by(&saved, rm);
	if (SINGLE(a)) a->v = strtof(t, NULL);
	else a->v = strtod(t, NULL);
	free(t);
	return status(&saved);
}

JNIF(jint, APFloat_1convertFromAPInt)(ENV, ARG(a), ARG(i), jboolean s, jint rm) { return from_text(AF(a), apint_str(AI(i), 10, s), rm); }
JNIF(jint, APFloat_1convertFromString)(ENV, ARG(a), ARG(str), jint rm) { return from_text(AF(a), strndup(STR_DATA(str), STR_LEN(str)), rm); }

JNIF(jlong, APFloat_1bitcastToAPInt)(ENV, ARG(a)) {
	apfloat *x = AF(a);
	if (SINGLE(x)) {
		float f = (float)x->v;
		uint32_t u;
		memcpy(&u, &f, 4);
		return J(apint_from_u64(32, u, 0));
	}
	uint64_t u;
	memcpy(&u, &x->v, 8);
	return J(apint_from_u64(64, u, 0));
}

JNIF(jdouble, APFloat_1convertToDouble)(ENV, ARG(a)) { return AF(a)->v; }
JNIF(jfloat, APFloat_1convertToFloat)(ENV, ARG(a)) { return (float)AF(a)->v; }

/* cmpResult: cmpLessThan 0, cmpEqual 1, cmpGreaterThan 2, cmpUnordered 3 */
JNIF(jint, APFloat_1compare)(ENV, ARG(a), ARG(b)) {
	double x = AF(a)->v, y = AF(b)->v;
	return isnan(x) || isnan(y) ? 3 : x < y ? 0 : x == y ? 1 : 2;
}

JNIF(jboolean, APFloat_1bitwiseIsEqual)(ENV, ARG(a), ARG(b)) {
	return AF(a)->sem == AF(b)->sem && memcmp(&AF(a)->v, &AF(b)->v, sizeof(double)) == 0;
}

JNIF(jint, APFloat_1getCategory)(ENV, ARG(a)) {
	double v = AF(a)->v;
	return isinf(v) ? 0 : isnan(v) ? 1 : v == 0 ? 3 : 2;
}

JNIF(jboolean, APFloat_1isZero)(ENV, ARG(a)) { return AF(a)->v == 0; }
JNIF(jboolean, APFloat_1isNonZero)(ENV, ARG(a)) { return AF(a)->v != 0; }
JNIF(jboolean, APFloat_1isNaN)(ENV, ARG(a)) { return isnan(AF(a)->v) != 0; }
JNIF(jboolean, APFloat_1isInfinity)(ENV, ARG(a)) { return isinf(AF(a)->v) != 0; }
JNIF(jboolean, APFloat_1isNegative)(ENV, ARG(a)) { return signbit(AF(a)->v) != 0; }
JNIF(jboolean, APFloat_1isPosZero)(ENV, ARG(a)) { return AF(a)->v == 0 && !signbit(AF(a)->v); }
JNIF(jboolean, APFloat_1isNegZero)(ENV, ARG(a)) { return AF(a)->v == 0 && signbit(AF(a)->v); }
