/*
 * Stand-in for LLVM 2.6's APInt (llvm/ADT/APInt.h, with its tc* functions on arrays of 64-bit parts)
 * and the APIntOps functions, which LLVM's C API does not offer: arbitrary-width integers in 64-bit
 * words, as own C code. Results of the arithmetic are new owned APInts; trunc/zext/sext/set/clear/
 * flip change the value in place and return it, as in 2.6.
 */
#include <stdio.h>
#include "ap.h"

#define NW(bits) (((bits) + 63) / 64)

apint *apint_new(unsigned bits) {
	apint *a = malloc(sizeof(apint));
	a->bits = bits ? bits : 1;
	a->nw = NW(a->bits);
	a->w = calloc(a->nw, sizeof(uint64_t));
	return a;
}

static void mask(apint *a) {
	unsigned r = a->bits % 64;
	if (r) a->w[a->nw - 1] &= (~0ULL) >> (64 - r);
}

apint *apint_from_u64(unsigned bits, uint64_t v, int is_signed) {
	apint *a = apint_new(bits);
	a->w[0] = v;
	if (is_signed && (int64_t)v < 0)
		for (unsigned i = 1; i < a->nw; i++) a->w[i] = ~0ULL;
	mask(a);
	return a;
}

apint *apint_dup(const apint *a) {
	apint *r = apint_new(a->bits);
	memcpy(r->w, a->w, a->nw * sizeof(uint64_t));
	return r;
}

void apint_free(apint *a) {
	if (a) {
		free(a->w);
		free(a);
	}
}

void apint_resize(apint *a, unsigned bits, int sext);

static int bit(const apint *a, unsigned i) { return (a->w[i / 64] >> (i % 64)) & 1; }
static void setbit(apint *a, unsigned i) { a->w[i / 64] |= 1ULL << (i % 64); }
int apint_neg(const apint *a) { return bit(a, a->bits - 1); }

static int64_t apint_sext64(const apint *a) {
	if (a->bits >= 64) return (int64_t)a->w[0];
	uint64_t v = a->w[0];
	if (apint_neg(a)) v |= ~0ULL << a->bits;
	return (int64_t)v;
}

static int is_zero(const apint *a) {
	for (unsigned i = 0; i < a->nw; i++)
		if (a->w[i]) return 0;
	return 1;
}

/* word i of b, zero beyond its width (mixed widths are read as b zero-extended) */
static uint64_t wd(const apint *b, unsigned i) { return i < b->nw ? b->w[i] : 0; }

int apint_ucmp(const apint *a, const apint *b) {
	unsigned n = a->nw > b->nw ? a->nw : b->nw;
	for (unsigned i = n; i-- > 0;) {
		uint64_t x = wd(a, i), y = wd(b, i);
		if (x != y) return x < y ? -1 : 1;
	}
	return 0;
}

int apint_scmp(const apint *a, const apint *b) {
	int na = apint_neg(a), nb = apint_neg(b);
	if (na != nb) return na ? -1 : 1;
	return apint_ucmp(a, b);
}

static void negate(apint *a) {
	uint64_t c = 1;
	for (unsigned i = 0; i < a->nw; i++) {
		a->w[i] = ~a->w[i] + c;
		c = c && a->w[i] == 0;
	}
	mask(a);
}

apint *apint_add(const apint *a, const apint *b, int sub) {
	apint *r = apint_new(a->bits);
	uint64_t c = 0;
	for (unsigned i = 0; i < r->nw; i++) {
		uint64_t x = a->w[i], y = wd(b, i);
		if (sub) {
			uint64_t d = x - y - c;
			c = (x < y) || (x == y && c);
			r->w[i] = d;
		} else {
			uint64_t s = x + y + c;
			c = (s < x) || (c && s == x);
			r->w[i] = s;
		}
	}
	mask(r);
	return r;
}

apint *apint_mul(const apint *a, const apint *b) {
	apint *r = apint_new(a->bits);
	for (unsigned i = 0; i < r->nw; i++) {
		unsigned __int128 c = 0;
		for (unsigned j = 0; i + j < r->nw; j++) {
			c += (unsigned __int128)a->w[i] * wd(b, j) + r->w[i + j];
			r->w[i + j] = (uint64_t)c;
			c >>= 64;
		}
	}
	mask(r);
	return r;
}

apint *apint_shl(const apint *a, uint64_t n) {
	apint *r = apint_new(a->bits);
	if (n >= a->bits) return r;
	unsigned ws = n / 64, bs = n % 64;
	for (unsigned i = r->nw; i-- > ws;) {
		uint64_t v = a->w[i - ws] << bs;
		if (bs && i - ws > 0) v |= a->w[i - ws - 1] >> (64 - bs);
		r->w[i] = v;
	}
	mask(r);
	return r;
}

apint *apint_shr(const apint *a, uint64_t n, int arith) {
	int fill = arith && apint_neg(a);
	apint *r = apint_new(a->bits);
	if (n >= a->bits) n = a->bits;
	for (unsigned i = 0; i + n < a->bits; i++)
		if (bit(a, i + n)) setbit(r, i);
	if (fill)
		for (unsigned i = a->bits - n; i < a->bits; i++) setbit(r, i);
	return r;
}

/* unsigned division: q = a / b, r = a % b (either may be NULL) */
int apint_udivrem(const apint *a, const apint *b, apint **q, apint **r) {
	if (is_zero(b)) return 0;
	/* the running remainder has one bit more, so that doubling it cannot overflow */
	apint *qq = apint_new(a->bits), *rr = apint_new(a->bits + 1);
	for (unsigned i = a->bits; i-- > 0;) {
		apint *t = apint_shl(rr, 1);
		apint_free(rr);
		rr = t;
		if (bit(a, i)) rr->w[0] |= 1;
		if (apint_ucmp(rr, b) >= 0) {
			t = apint_add(rr, b, 1);
			apint_free(rr);
			rr = t;
			setbit(qq, i);
		}
	}
	apint_resize(rr, a->bits, 0);
	if (q) *q = qq; else apint_free(qq);
	if (r) *r = rr; else apint_free(rr);
	return 1;
}

static int sdivrem(const apint *a, const apint *b, apint **q, apint **r) {
	int na = apint_neg(a), nb = apint_neg(b);
	apint *x = apint_dup(a), *y = apint_dup(b), *qq, *rr;
	if (na) negate(x);
	if (nb) negate(y);
	int ok = apint_udivrem(x, y, &qq, &rr);
	apint_free(x);
	apint_free(y);
	if (!ok) return 0;
	if (na != nb) negate(qq);
	if (na) negate(rr);
	if (q) *q = qq; else apint_free(qq);
	if (r) *r = rr; else apint_free(rr);
	return 1;
}

static apint *logic(const apint *a, const apint *b, char op) {
	apint *r = apint_new(a->bits);
	for (unsigned i = 0; i < r->nw; i++)
		r->w[i] = op == '&' ? a->w[i] & wd(b, i) : op == '|' ? a->w[i] | wd(b, i) : a->w[i] ^ wd(b, i);
	return r;
}

static apint *not(const apint *a) {
	apint *r = apint_new(a->bits);
	for (unsigned i = 0; i < r->nw; i++) r->w[i] = ~a->w[i];
	mask(r);
	return r;
}

void apint_resize(apint *a, unsigned bits, int sext) {
	int neg = sext && apint_neg(a);
	unsigned old = a->bits, nw = NW(bits);
	if (nw != a->nw) {
		a->w = realloc(a->w, nw * sizeof(uint64_t));
		for (unsigned i = a->nw; i < nw; i++) a->w[i] = 0;
	}
	a->bits = bits;
	a->nw = nw;
	if (bits > old && neg)
		for (unsigned i = old; i < bits; i++) setbit(a, i);
	mask(a);
}

static unsigned clz(const apint *a) {
	unsigned n = 0;
	for (unsigned i = a->bits; i-- > 0 && !bit(a, i);) n++;
	return n;
}

static unsigned clo(const apint *a) {
	unsigned n = 0;
	for (unsigned i = a->bits; i-- > 0 && bit(a, i);) n++;
	return n;
}

static unsigned ctz(const apint *a) {
	unsigned n = 0;
	while (n < a->bits && !bit(a, n)) n++;
	return n;
}

static unsigned cto(const apint *a) {
	unsigned n = 0;
	while (n < a->bits && bit(a, n)) n++;
	return n;
}

static unsigned popcount(const apint *a) {
	unsigned n = 0;
	for (unsigned i = 0; i < a->nw; i++) n += __builtin_popcountll(a->w[i]);
	return n;
}

static int is_pow2(const apint *a) { return popcount(a) == 1; }

/* a / d and the remainder, for a small divisor d (in place) */
static unsigned divsmall(apint *a, unsigned d) {
	unsigned __int128 r = 0;
	for (unsigned i = a->nw; i-- > 0;) {
		r = (r << 64) | a->w[i];
		a->w[i] = (uint64_t)(r / d);
		r %= d;
	}
	return (unsigned)r;
}

char *apint_str(const apint *a, int radix, int is_signed) {
	apint *x = apint_dup(a);
	int neg = is_signed && apint_neg(x);
	if (neg) negate(x);
	char *buf = malloc(x->bits + 3), *p = buf + x->bits + 2;
	*p = 0;
	do {
		unsigned d = divsmall(x, radix);
		*--p = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"[d];
	} while (!is_zero(x));
	if (neg) *--p = '-';
	memmove(buf, p, strlen(p) + 1);
	apint_free(x);
	return buf;
}

int apint_parse(apint *a, const char *s, size_t len, int radix) {
	size_t i = 0;
	int neg = 0;
	memset(a->w, 0, a->nw * sizeof(uint64_t));
	if (len && (s[0] == '-' || s[0] == '+')) {
		neg = s[0] == '-';
		i++;
	}
	for (; i < len; i++) {
		int c = s[i], d = c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'z' ? c - 'a' + 10 : c >= 'A' && c <= 'Z' ? c - 'A' + 10 : 99;
		if (d >= radix) return 0;
		unsigned __int128 carry = d;
		for (unsigned k = 0; k < a->nw; k++) {
			carry += (unsigned __int128)a->w[k] * radix;
			a->w[k] = (uint64_t)carry;
			carry >>= 64;
		}
		mask(a);
	}
	if (neg) negate(a);
	return 1;
}

/* ---- JNI: construction ---- */

JNIF(jlong, new_1APInt_1_1SWIG_10)(ENV, jlong bits, jobject v, jboolean s) {
	return J(apint_from_u64(bits, jni_u64(env, v), s));
}

JNIF(jlong, new_1APInt_1_1SWIG_11)(ENV, jlong bits, jobject v) {
	return J(apint_from_u64(bits, jni_u64(env, v), 0));
}

JNIF(jlong, new_1APInt_1_1SWIG_13)(ENV, jlong bits, ARG(str), jshort radix) {
	apint *a = apint_new(bits);
	if (!apint_parse(a, STR_DATA(str), STR_LEN(str), radix)) {
		apint_free(a);
		jni_throw(env, "java/lang/IllegalArgumentException", "invalid digit for the radix");
		return 0;
	}
	return J(a);
}

JNIF(jlong, new_1APInt_1_1SWIG_14)(ENV, ARG(a)) { return J(apint_dup(AI(a))); }
JNIF(jlong, new_1APInt_1_1SWIG_15)(ENV) { return J(apint_new(1)); }
JNIF(void, delete_1APInt)(ENV, jlong a) { apint_free(AI(a)); }

/* ---- JNI: queries ---- */

#define Q(name, expr) JNIF(jboolean, APInt_1##name)(ENV, ARG(a)) { apint *x = AI(a); return (expr); }
Q(isNegative, apint_neg(x))
Q(isNonNegative, !apint_neg(x))
Q(isStrictlyPositive, !apint_neg(x) && !is_zero(x))
Q(isAllOnesValue, cto(x) == x->bits)
Q(isMaxValue, cto(x) == x->bits)
Q(isMaxSignedValue, !apint_neg(x) && cto(x) == x->bits - 1)
Q(isMinValue, is_zero(x))
Q(isMinSignedValue, apint_neg(x) && ctz(x) == x->bits - 1)
Q(isPowerOf2, is_pow2(x))
Q(isSignBit, apint_neg(x) && ctz(x) == x->bits - 1)
Q(getBoolValue, !is_zero(x))

static int active_bits(const apint *a) { return a->bits - clz(a); }
static int min_signed_bits(const apint *a) { return a->bits - (apint_neg(a) ? clo(a) : clz(a)) + 1; }

JNIF(jboolean, APInt_1isIntN)(ENV, ARG(a), jlong n) { return active_bits(AI(a)) <= n; }
JNIF(jboolean, APInt_1isSignedIntN)(ENV, ARG(a), jlong n) { return min_signed_bits(AI(a)) <= n; }

uint64_t apint_limited(const apint *a, uint64_t lim) {
	return active_bits(a) > 64 || a->w[0] > lim ? lim : a->w[0];
}

JNIF(jobject, APInt_1getLimitedValue_1_1SWIG_10)(ENV, ARG(a), jobject lim) { return jni_big(env, apint_limited(AI(a), jni_u64(env, lim))); }
JNIF(jobject, APInt_1getLimitedValue_1_1SWIG_11)(ENV, ARG(a)) { return jni_big(env, apint_limited(AI(a), ~0ULL)); }

JNIF(jlong, APInt_1getBitWidth)(ENV, ARG(a)) { return AI(a)->bits; }
JNIF(jlong, APInt_1getNumWords_1_1SWIG_10)(ENV, ARG(a)) { return AI(a)->nw; }
JNIF(jlong, APInt_1getNumWords_1_1SWIG_11)(ENV, jlong bits) { return NW(bits); }
JNIF(jlong, APInt_1getActiveBits)(ENV, ARG(a)) { return active_bits(AI(a)); }
JNIF(jlong, APInt_1getActiveWords)(ENV, ARG(a)) { int b = active_bits(AI(a)); return b ? NW(b) : 1; }
JNIF(jlong, APInt_1getMinSignedBits)(ENV, ARG(a)) { return min_signed_bits(AI(a)); }
JNIF(jobject, APInt_1getZExtValue)(ENV, ARG(a)) { return jni_big(env, AI(a)->w[0]); }
JNIF(jlong, APInt_1getSExtValue)(ENV, ARG(a)) { return apint_sext64(AI(a)); }
JNIF(jlong, APInt_1countLeadingZeros)(ENV, ARG(a)) { return clz(AI(a)); }
JNIF(jlong, APInt_1countLeadingOnes)(ENV, ARG(a)) { return clo(AI(a)); }
JNIF(jlong, APInt_1countTrailingZeros)(ENV, ARG(a)) { return ctz(AI(a)); }
JNIF(jlong, APInt_1countTrailingOnes)(ENV, ARG(a)) { return cto(AI(a)); }
JNIF(jlong, APInt_1countPopulation)(ENV, ARG(a)) { return popcount(AI(a)); }
JNIF(jlong, APInt_1logBase2)(ENV, ARG(a)) { return (unsigned)(AI(a)->bits - 1 - clz(AI(a))); }
JNIF(jint, APInt_1exactLogBase2)(ENV, ARG(a)) { return is_pow2(AI(a)) ? (jint)ctz(AI(a)) : -1; }

JNIF(jlong, APInt_1ceilLogBase2)(ENV, ARG(a)) {
	apint *one = apint_from_u64(AI(a)->bits, 1, 0), *m = apint_add(AI(a), one, 1);
	jlong r = AI(a)->bits - clz(m);
	apint_free(one);
	apint_free(m);
	return r;
}

JNIF(jstring, APInt_1toString_1_1SWIG_11)(ENV, ARG(a), jlong radix, jboolean s) {
	char *t = apint_str(AI(a), radix, s);
	jstring r = (*env)->NewStringUTF(env, t);
	free(t);
	return r;
}

static double to_double(const apint *a, int is_signed) {
	int neg = is_signed && apint_neg(a);
	apint *x = apint_dup(a);
	if (neg) negate(x);
	double d = 0;
	for (unsigned i = x->nw; i-- > 0;) d = d * 18446744073709551616.0 + (double)x->w[i];
	apint_free(x);
	return neg ? -d : d;
}

JNIF(jdouble, APInt_1roundToDouble_1_1SWIG_10)(ENV, ARG(a), jboolean s) { return to_double(AI(a), s); }
JNIF(jdouble, APInt_1roundToDouble_1_1SWIG_11)(ENV, ARG(a)) { return to_double(AI(a), 0); }
JNIF(jdouble, APInt_1signedRoundToDouble)(ENV, ARG(a)) { return to_double(AI(a), 1); }

JNIF(jdouble, APInt_1bitsToDouble)(ENV, ARG(a)) {
	double d;
	memcpy(&d, AI(a)->w, 8);
	return d;
}

JNIF(jfloat, APInt_1bitsToFloat)(ENV, ARG(a)) {
	uint32_t u = (uint32_t)AI(a)->w[0];
	float f;
	memcpy(&f, &u, 4);
	return f;
}

JNIF(jlong, APInt_1doubleToBits)(ENV, ARG(a), jdouble d) {
	apint *x = AI(a);
	apint_resize(x, 64, 0);
	memcpy(x->w, &d, 8);
	return a;
}

JNIF(jlong, APInt_1floatToBits)(ENV, ARG(a), jfloat f) {
	apint *x = AI(a);
	uint32_t u;
	memcpy(&u, &f, 4);
	apint_resize(x, 32, 0);
	x->w[0] = u;
	return a;
}

/* ---- JNI: static makers ---- */

static apint *bits_set(unsigned bits, unsigned lo, unsigned hi) {
	apint *r = apint_new(bits);
	for (unsigned i = lo; i < hi && i < bits; i++) setbit(r, i);
	return r;
}

JNIF(jlong, APInt_1getMaxValue)(ENV, jlong n) { return J(bits_set(n, 0, n)); }
JNIF(jlong, APInt_1getSignedMaxValue)(ENV, jlong n) { return J(bits_set(n, 0, n - 1)); }
JNIF(jlong, APInt_1getMinValue)(ENV, jlong n) { return J(apint_new(n)); }
JNIF(jlong, APInt_1getSignedMinValue)(ENV, jlong n) { return J(bits_set(n, n - 1, n)); }
JNIF(jlong, APInt_1getSignBit)(ENV, jlong n) { return J(bits_set(n, n - 1, n)); }
JNIF(jlong, APInt_1getAllOnesValue)(ENV, jlong n) { return J(bits_set(n, 0, n)); }
JNIF(jlong, APInt_1getNullValue)(ENV, jlong n) { return J(apint_new(n)); }
JNIF(jlong, APInt_1getBitsSet)(ENV, jlong n, jlong lo, jlong hi) { return J(bits_set(n, lo, hi)); }
JNIF(jlong, APInt_1getHighBitsSet)(ENV, jlong n, jlong k) { return J(bits_set(n, n - k, n)); }
JNIF(jlong, APInt_1getLowBitsSet)(ENV, jlong n, jlong k) { return J(bits_set(n, 0, k)); }
JNIF(jlong, APInt_1getHiBits)(ENV, ARG(a), jlong n) { return J(apint_shr(AI(a), AI(a)->bits - n, 0)); }

JNIF(jlong, APInt_1getLoBits)(ENV, ARG(a), jlong n) {
	apint *m = bits_set(AI(a)->bits, 0, n), *r = logic(AI(a), m, '&');
	apint_free(m);
	return J(r);
}

/* ---- JNI: arithmetic, new owned results ---- */

static apint *rot(const apint *a, uint64_t n, int left) {
	n %= a->bits;
	if (!n) return apint_dup(a);
	apint *x = left ? apint_shl(a, n) : apint_shr(a, n, 0), *y = left ? apint_shr(a, a->bits - n, 0) : apint_shl(a, a->bits - n);
	apint *r = logic(x, y, '|');
	apint_free(x);
	apint_free(y);
	return r;
}

#define BIN(name, expr) JNIF(jlong, APInt_1##name)(ENV, ARG(a), ARG(b)) { apint *x = AI(a), *y = AI(b); return J(expr); }
#define SH(name, expr) \
	JNIF(jlong, APInt_1##name##_1_1SWIG_10)(ENV, ARG(a), jlong n) { apint *x = AI(a); return J(expr); } \
	JNIF(jlong, APInt_1##name##_1_1SWIG_11)(ENV, ARG(a), ARG(b)) { apint *x = AI(a); uint64_t n = apint_limited(AI(b), ~0ULL); return J(expr); }

BIN(And, logic(x, y, '&'))
BIN(Or, logic(x, y, '|'))
BIN(Xor, logic(x, y, '^'))
SH(shl, apint_shl(x, n))
SH(lshr, apint_shr(x, n, 0))
SH(ashr, apint_shr(x, n, 1))
SH(rotl, rot(x, n, 1))
SH(rotr, rot(x, n, 0))

static jlong divide(JNIEnv *env, jlong a, jlong b, int sgn, int rem) {
	apint *q = NULL, *r = NULL;
	if (!(sgn ? sdivrem : apint_udivrem)(AI(a), AI(b), &q, &r)) {
		jni_throw(env, "java/lang/ArithmeticException", "Divide by zero?");
		return 0;
	}
	apint_free(rem ? q : r);
	return J(rem ? r : q);
}

JNIF(jlong, APInt_1udiv)(ENV, ARG(a), ARG(b)) { return divide(env, a, b, 0, 0); }
JNIF(jlong, APInt_1sdiv)(ENV, ARG(a), ARG(b)) { return divide(env, a, b, 1, 0); }
JNIF(jlong, APInt_1urem)(ENV, ARG(a), ARG(b)) { return divide(env, a, b, 0, 1); }
JNIF(jlong, APInt_1srem)(ENV, ARG(a), ARG(b)) { return divide(env, a, b, 1, 1); }

static void divrem_into(JNIEnv *env, jlong a, jlong b, jlong q, jlong r, int sgn) {
	apint *qq, *rr;
	if (!(sgn ? sdivrem : apint_udivrem)(AI(a), AI(b), &qq, &rr)) {
		jni_throw(env, "java/lang/ArithmeticException", "Divide by zero?");
		return;
	}
	apint *dst[2] = {AI(q), AI(r)}, *src[2] = {qq, rr};
	for (int i = 0; i < 2; i++) {
		free(dst[i]->w);
		*dst[i] = *src[i];
		free(src[i]);
	}
}

JNIF(void, APInt_1udivrem)(ENV, ARG(a), ARG(b), ARG(q), ARG(r)) { divrem_into(env, a, b, q, r, 0); }
JNIF(void, APInt_1sdivrem)(ENV, ARG(a), ARG(b), ARG(q), ARG(r)) { divrem_into(env, a, b, q, r, 1); }

#define CMP(name, expr) JNIF(jboolean, APInt_1##name)(ENV, ARG(a), ARG(b)) { apint *x = AI(a), *y = AI(b); return (expr); }
CMP(eq, apint_ucmp(x, y) == 0)
CMP(ne, apint_ucmp(x, y) != 0)
CMP(ult, apint_ucmp(x, y) < 0)
CMP(ule, apint_ucmp(x, y) <= 0)
CMP(ugt, apint_ucmp(x, y) > 0)
CMP(uge, apint_ucmp(x, y) >= 0)
CMP(slt, apint_scmp(x, y) < 0)
CMP(sle, apint_scmp(x, y) <= 0)
CMP(sgt, apint_scmp(x, y) > 0)
CMP(sge, apint_scmp(x, y) >= 0)

JNIF(jboolean, APInt_1intersects)(ENV, ARG(a), ARG(b)) {
	apint *r = logic(AI(a), AI(b), '&');
	int z = is_zero(r);
	apint_free(r);
	return !z;
}

static apint *byteswap(const apint *a) {
	apint *r = apint_new(a->bits);
	unsigned n = a->bits / 8;
	for (unsigned i = 0; i < n; i++)
		for (unsigned k = 0; k < 8; k++)
			if (bit(a, i * 8 + k)) setbit(r, (n - 1 - i) * 8 + k);
	return r;
}

JNIF(jlong, APInt_1byteSwap)(ENV, ARG(a)) { return J(byteswap(AI(a))); }

JNIF(jlong, APInt_1abs)(ENV, ARG(a)) {
	apint *r = apint_dup(AI(a));
	if (apint_neg(r)) negate(r);
	return J(r);
}

/* ---- JNI: in place (the result is this APInt itself, not owned) ---- */

JNIF(jlong, APInt_1trunc)(ENV, ARG(a), jlong n) { apint_resize(AI(a), n, 0); return a; }
JNIF(jlong, APInt_1zext)(ENV, ARG(a), jlong n) { apint_resize(AI(a), n, 0); return a; }
JNIF(jlong, APInt_1sext)(ENV, ARG(a), jlong n) { apint_resize(AI(a), n, 1); return a; }
JNIF(jlong, APInt_1zextOrTrunc)(ENV, ARG(a), jlong n) { apint_resize(AI(a), n, 0); return a; }
JNIF(jlong, APInt_1sextOrTrunc)(ENV, ARG(a), jlong n) { apint_resize(AI(a), n, 1); return a; }

JNIF(jlong, APInt_1set_1_1SWIG_10)(ENV, ARG(a)) {
	apint *x = AI(a);
	memset(x->w, 0xff, x->nw * 8);
	mask(x);
	return a;
}

JNIF(jlong, APInt_1set_1_1SWIG_11)(ENV, ARG(a), jlong i) { setbit(AI(a), i); return a; }
JNIF(jlong, APInt_1clear_1_1SWIG_10)(ENV, ARG(a)) { memset(AI(a)->w, 0, AI(a)->nw * 8); return a; }
JNIF(jlong, APInt_1clear_1_1SWIG_11)(ENV, ARG(a), jlong i) { AI(a)->w[i / 64] &= ~(1ULL << (i % 64)); return a; }

JNIF(jlong, APInt_1flip_1_1SWIG_10)(ENV, ARG(a)) {
	apint *x = AI(a);
	for (unsigned i = 0; i < x->nw; i++) x->w[i] = ~x->w[i];
	mask(x);
	return a;
}

JNIF(jlong, APInt_1flip_1_1SWIG_11)(ENV, ARG(a), jlong i) { AI(a)->w[i / 64] ^= 1ULL << (i % 64); return a; }

/* ---- JNI: APIntOps (LLVM.java) ---- */

#define OP(name, expr) JNIF(jlong, name)(ENV, ARG(a), ARG(b)) { apint *x = AI(a), *y = AI(b); return J(expr); }
OP(add, apint_add(x, y, 0))
OP(sub, apint_add(x, y, 1))
OP(mul, apint_mul(x, y))
OP(And, logic(x, y, '&'))
OP(Or, logic(x, y, '|'))
OP(Xor, logic(x, y, '^'))
OP(smin, apint_dup(apint_scmp(x, y) < 0 ? x : y))
OP(smax, apint_dup(apint_scmp(x, y) > 0 ? x : y))
OP(umin, apint_dup(apint_ucmp(x, y) < 0 ? x : y))
OP(umax, apint_dup(apint_ucmp(x, y) > 0 ? x : y))

JNIF(jlong, udiv)(ENV, ARG(a), ARG(b)) { return divide(env, a, b, 0, 0); }
JNIF(jlong, sdiv)(ENV, ARG(a), ARG(b)) { return divide(env, a, b, 1, 0); }
JNIF(jlong, urem)(ENV, ARG(a), ARG(b)) { return divide(env, a, b, 0, 1); }
JNIF(jlong, srem)(ENV, ARG(a), ARG(b)) { return divide(env, a, b, 1, 1); }
JNIF(jlong, shl)(ENV, ARG(a), jlong n) { return J(apint_shl(AI(a), n)); }
JNIF(jlong, lshr)(ENV, ARG(a), jlong n) { return J(apint_shr(AI(a), n, 0)); }
JNIF(jlong, ashr)(ENV, ARG(a), jlong n) { return J(apint_shr(AI(a), n, 1)); }
JNIF(jlong, Not)(ENV, ARG(a)) { return J(not(AI(a))); }
JNIF(jlong, byteSwap)(ENV, ARG(a)) { return J(byteswap(AI(a))); }
JNIF(jlong, logBase2)(ENV, ARG(a)) { return (unsigned)(AI(a)->bits - 1 - clz(AI(a))); }
JNIF(jboolean, isIntN)(ENV, jlong n, ARG(a)) { return active_bits(AI(a)) <= n; }
JNIF(jboolean, isSignedIntN)(ENV, jlong n, ARG(a)) { return min_signed_bits(AI(a)) <= n; }

/* a run of ones from bit 0 (isMask) or anywhere (isShiftedMask), within the low numBits */
static int run_of_ones(unsigned n, const apint *a, int shifted) {
	apint *x = apint_dup(a);
	if (n < x->bits) apint_resize(x, n, 0);
	unsigned lo = ctz(x), ones = popcount(x);
	int ok = ones && (shifted || lo == 0);
	for (unsigned i = lo; ok && i < lo + ones; i++) ok = bit(x, i);
	apint_free(x);
	return ok;
}

JNIF(jboolean, isMask)(ENV, jlong n, ARG(a)) { return run_of_ones(n, AI(a), 0); }
JNIF(jboolean, isShiftedMask)(ENV, jlong n, ARG(a)) { return run_of_ones(n, AI(a), 1); }

JNIF(jlong, GreatestCommonDivisor)(ENV, ARG(a), ARG(b)) {
	apint *x = apint_dup(AI(a)), *y = apint_dup(AI(b)), *r;
	while (!is_zero(y)) {
		apint_udivrem(x, y, NULL, &r);
		apint_free(x);
		x = y;
		y = r;
	}
	apint_free(y);
	return J(x);
}

JNIF(jdouble, RoundAPIntToDouble)(ENV, ARG(a)) { return to_double(AI(a), 0); }
JNIF(jdouble, RoundSignedAPIntToDouble)(ENV, ARG(a)) { return to_double(AI(a), 1); }
JNIF(jfloat, RoundAPIntToFloat)(ENV, ARG(a)) { return (float)to_double(AI(a), 0); }
JNIF(jfloat, RoundSignedAPIntToFloat)(ENV, ARG(a)) { return (float)to_double(AI(a), 1); }

apint *apint_from_float(_Float128 d, unsigned width) {
	apint *r = apint_new(width);
	int neg = d < 0;
	d = __builtin_truncf128(neg ? -d : d);
	for (unsigned i = 0; i < r->nw && d >= 1; i++) {
		_Float128 q = __builtin_truncf128(d / 18446744073709551616.0);
		r->w[i] = (uint64_t)(d - q * 18446744073709551616.0);
		d = q;
	}
	mask(r);
	if (neg) negate(r);
	return r;
}

JNIF(jlong, RoundDoubleToAPInt)(ENV, jdouble d, jlong width) { return J(apint_from_float(d, width)); }
JNIF(jlong, RoundFloatToAPInt)(ENV, jfloat f, jlong width) { return J(apint_from_float(f, width)); }

JNIF(void, APInt_1print)(ENV, ARG(a), ARG(os), jboolean s) {
	char *t = apint_str(AI(a), 10, s);
	jni_os_write(P(os), t, strlen(t));
	free(t);
}

/* ---- JNI: the rest of APInt ---- */

apint *apint_from_words(unsigned bits, const uint64_t *w, unsigned n) {
	apint *a = apint_new(bits);
	memcpy(a->w, w, (n < a->nw ? n : a->nw) * sizeof(uint64_t));
	mask(a);
	return a;
}

JNIF(jlong, new_1APInt_1_1SWIG_12)(ENV, jlong bits, jlong n, jlong w) { return J(apint_from_words(bits, P(w), n)); }
JNIF(jlong, APInt_1getRawData)(ENV, ARG(a)) { return J(AI(a)->w); }

JNIF(jobject, APInt_1getHashValue)(ENV, ARG(a)) {
	uint64_t h = AI(a)->bits;
	for (unsigned i = 0; i < AI(a)->nw; i++) h += AI(a)->w[i] << 6;
	return jni_big(env, h);
}

/* bits for the text: exact for radix 2, 8 and 16 (a sign bit more when negative), else of its value */
JNIF(jlong, APInt_1getBitsNeeded)(ENV, ARG(str), jshort radix) {
	const char *s = STR_DATA(str);
	size_t n = STR_LEN(str);
	int neg = n && *s == '-', sgn = n && (*s == '-' || *s == '+');
	if (radix == 2 || radix == 8 || radix == 16) return (n - sgn) * __builtin_ctz(radix) + neg;
	apint *a = apint_new((n - sgn) * 6 + 1);
	apint_parse(a, s + sgn, n - sgn, radix);
	jlong r = neg + active_bits(a);
	apint_free(a);
	return r;
}

/* toString appends to the SmallVectorImpl<char> (a jni_buf) as 2.6 does */
static void to_chars(jlong v, const apint *a, int radix, int s) {
	char *t = apint_str(a, radix, s);
	jni_buf_add(P(v), t, strlen(t));
	free(t);
}

JNIF(void, APInt_1toString_1_1SWIG_10)(ENV, ARG(a), jlong v, jlong radix, jboolean s) { to_chars(v, AI(a), radix, s); }
JNIF(void, APInt_1toStringUnsigned_1_1SWIG_10)(ENV, ARG(a), jlong v, jlong radix) { to_chars(v, AI(a), radix, 0); }
JNIF(void, APInt_1toStringUnsigned_1_1SWIG_11)(ENV, ARG(a), jlong v) { to_chars(v, AI(a), 10, 0); }
JNIF(void, APInt_1toStringSigned_1_1SWIG_10)(ENV, ARG(a), jlong v, jlong radix) { to_chars(v, AI(a), radix, 1); }
JNIF(void, APInt_1toStringSigned_1_1SWIG_11)(ENV, ARG(a), jlong v) { to_chars(v, AI(a), 10, 1); }

JNIF(void, APInt_1dump)(ENV, ARG(a)) {
	char *u = apint_str(AI(a), 10, 0), *s = apint_str(AI(a), 10, 1);
	fprintf(stderr, "APInt(%ub, %su %ss)", AI(a)->bits, u, s);
	free(u);
	free(s);
}

/* *x = v, freeing the old value */
static void put(apint **x, apint *v) {
	apint_free(*x);
	*x = v;
}

/* the square root rounded to the nearest integer, as 2.6 */
JNIF(jlong, APInt_1sqrt)(ENV, ARG(a)) {
	unsigned bits = AI(a)->bits;
	apint *n = apint_dup(AI(a)), *r = apint_new(bits + 2), *one = apint_from_u64(bits + 2, 1, 0), *r1, *t;
	apint_resize(n, bits + 2, 0);
	for (unsigned i = (bits + 1) / 2; i-- > 0;) {
		setbit(r, i);
		t = apint_mul(r, r);
		if (apint_ucmp(t, n) > 0) r->w[i / 64] ^= 1ULL << i % 64;
		apint_free(t);
	}
	/* r = floor(sqrt(n)); n > r (r + 1) is nearer r + 1 */
	r1 = apint_add(r, one, 0);
	t = apint_mul(r, r1);
	if (apint_ucmp(n, t) > 0) put(&r, r1);
	else apint_free(r1);
	apint_resize(r, bits, 0);
	apint_free(n);
	apint_free(one);
	apint_free(t);
	return J(r);
}

/* extended Euclid, as 2.6: 0 when this and the modulo are not coprime */
JNIF(jlong, APInt_1multiplicativeInverse)(ENV, ARG(a), ARG(m)) {
	unsigned bits = AI(a)->bits, i = 0;
	apint *r[2] = {apint_dup(AI(m)), apint_dup(AI(a))}, *t[2] = {apint_new(bits), apint_from_u64(bits, 1, 0)}, *q, *rem, *p;
	for (; !is_zero(r[i ^ 1]); i ^= 1) {
		apint_udivrem(r[i], r[i ^ 1], &q, &rem);
		put(&r[i], rem);
		p = apint_mul(t[i ^ 1], q);
		put(&t[i], apint_add(t[i], p, 1));
		apint_free(p);
		apint_free(q);
	}
	apint *res = active_bits(r[i]) != 1 ? apint_new(bits) : apint_neg(t[i]) ? apint_add(t[i], AI(m), 0) : apint_dup(t[i]);
	for (i = 0; i < 2; i++) {
		apint_free(r[i]);
		apint_free(t[i]);
	}
	return J(res);
}

/* Hacker's Delight's doubling step, mod 2^w: c = 2r + plus >= x; q = 2q + c; r = 2r + plus - c x */
static int step(apint **q, apint **r, const apint *x, const apint *plus) {
	apint *l = plus ? apint_add(*r, plus, 0) : apint_dup(*r), *h = apint_add(x, *r, 1);
	int c = apint_ucmp(l, h) >= 0;
	apint_free(l);
	apint_free(h);
	put(q, apint_shl(*q, 1));
	put(r, apint_shl(*r, 1));
	(*q)->w[0] |= c;
	if (plus) (*r)->w[0] |= 1;
	if (c) put(r, apint_add(*r, x, 1));
	return c;
}

/* 2.6's ms {m, s} (magic) and mu {m, a, s} (magicu): multiplier and shift dividing by the value */
typedef struct {
	apint *m;
	int a;
	unsigned s;
} magic_t;

/* Hacker's Delight's magic numbers for signed (u 0) or unsigned (u 1) division by d */
static jlong magic(const apint *d, int u) {
	unsigned w = d->bits, p = w - 1;
	int a = 0;
	apint *one = apint_from_u64(w, 1, 0), *smin = bits_set(w, w - 1, w), *x1, *x2 = apint_dup(d), *t, *q1, *r1, *q2, *r2, *delta = NULL;
	if (u) {
		t = apint_dup(d);
		negate(t);
		apint_udivrem(t, d, NULL, &r1);
		x1 = not(r1);                    /* nc = allOnes - (-d) % d */
		put(&t, not(smin));              /* signed max */
	} else {
		if (apint_neg(x2)) negate(x2);   /* ad = |d| */
		t = apint_dup(smin);
		t->w[0] |= apint_neg(d);
		apint_udivrem(t, x2, NULL, &r1);
		x1 = apint_add(t, r1, 1);              /* anc = t - 1 - t % ad, t = 2^(w-1) + (d < 0) */
		put(&x1, apint_add(x1, one, 1));
		put(&t, apint_dup(smin));
	}
	apint_free(r1);
	apint_udivrem(smin, x1, &q1, &r1);
	apint_udivrem(t, x2, &q2, &r2);
	do {
		p++;
		step(&q1, &r1, x1, NULL);
		int hi = apint_ucmp(q2, t) >= 0, top = apint_neg(q2);
		a |= step(&q2, &r2, x2, u ? one : NULL) ? hi : top;
		put(&delta, apint_add(x2, r2, 1));
		if (u) put(&delta, apint_add(delta, one, 1));
	} while ((!u || p < 2 * w) && (apint_ucmp(q1, delta) < 0 || (!apint_ucmp(q1, delta) && is_zero(r1))));
	magic_t *m = malloc(sizeof *m);
	m->m = apint_add(q2, one, 0);
	if (!u && apint_neg(d)) negate(m->m);
	m->a = u && a;
	m->s = p - w;
	apint *f[] = {one, smin, x1, x2, t, q1, r1, q2, r2, delta};
	for (unsigned i = 0; i < sizeof f / sizeof *f; i++) apint_free(f[i]);
	return J(m);
}

JNIF(jlong, APInt_1magic)(ENV, ARG(a)) { return magic(AI(a), 0); }
JNIF(jlong, APInt_1magicu)(ENV, ARG(a)) { return magic(AI(a), 1); }

/* ---- JNI: the tc* functions on arrays of 64-bit parts ---- */

#define TC(p) ((uint64_t *)P(p))
/* an APInt over n parts of the caller's array */
#define VIEW(x, p, n) apint x = {(n) * 64, (n), TC(p)}

JNIF(void, APInt_1tcSet)(ENV, jlong d, jobject v, jlong n) {
	for (jlong i = 0; i < n; i++) TC(d)[i] = i ? 0 : jni_u64(env, v);
}

JNIF(void, APInt_1tcAssign)(ENV, jlong d, jlong s, jlong n) { memcpy(TC(d), TC(s), n * sizeof(uint64_t)); }
JNIF(jboolean, APInt_1tcIsZero)(ENV, jlong s, jlong n) { VIEW(x, s, n); return is_zero(&x); }
JNIF(jint, APInt_1tcExtractBit)(ENV, jlong s, jlong b) { return TC(s)[b / 64] >> b % 64 & 1; }
JNIF(void, APInt_1tcSetBit)(ENV, jlong d, jlong b) { TC(d)[b / 64] |= 1ULL << b % 64; }

/* the bits [lsb, lsb + bits) of src, zero-extended into dst's parts */
JNIF(void, APInt_1tcExtract)(ENV, jlong d, jlong n, jlong s, jlong bits, jlong lsb) {
	memset(TC(d), 0, n * sizeof(uint64_t));
	for (jlong i = 0; i < bits; i++)
		if (TC(s)[(lsb + i) / 64] >> (lsb + i) % 64 & 1) TC(d)[i / 64] |= 1ULL << i % 64;
}

/* -1U when no bit is set */
JNIF(jlong, APInt_1tcLSB)(ENV, jlong s, jlong n) { VIEW(x, s, n); unsigned z = ctz(&x); return z == x.bits ? UINT32_MAX : z; }
JNIF(jlong, APInt_1tcMSB)(ENV, jlong s, jlong n) { VIEW(x, s, n); unsigned z = clz(&x); return z == x.bits ? UINT32_MAX : x.bits - 1 - z; }
JNIF(void, APInt_1tcNegate)(ENV, jlong d, jlong n) { VIEW(x, d, n); negate(&x); }
JNIF(void, APInt_1tcComplement)(ENV, jlong d, jlong n) { for (jlong i = 0; i < n; i++) TC(d)[i] = ~TC(d)[i]; }
JNIF(jint, APInt_1tcCompare)(ENV, jlong a, jlong b, jlong n) { VIEW(x, a, n); VIEW(y, b, n); return apint_ucmp(&x, &y); }

/* dst +/-= rhs + c; the carry (borrow) out */
static uint64_t addsub(uint64_t *d, const uint64_t *r, uint64_t c, unsigned n, int sub) {
	for (unsigned i = 0; i < n; i++) {
		unsigned __int128 v = sub ? (unsigned __int128)d[i] - r[i] - c : (unsigned __int128)d[i] + r[i] + c;
		d[i] = (uint64_t)v;
		c = (uint64_t)(v >> 64) & 1;
	}
	return c;
}

JNIF(jobject, APInt_1tcAdd)(ENV, jlong d, jlong r, jobject c, jlong n) { return jni_big(env, addsub(TC(d), TC(r), jni_u64(env, c), n, 0)); }
JNIF(jobject, APInt_1tcSubtract)(ENV, jlong d, jlong r, jobject c, jlong n) { return jni_big(env, addsub(TC(d), TC(r), jni_u64(env, c), n, 1)); }

JNIF(jobject, APInt_1tcIncrement)(ENV, jlong d, jlong n) {
	jlong i = 0;
	while (i < n && !++TC(d)[i]) i++;
	return jni_big(env, i == n);
}

#define TCLOGIC(name, op) JNIF(void, APInt_1tc##name)(ENV, jlong d, jlong r, jlong n) { for (jlong i = 0; i < n; i++) TC(d)[i] = TC(d)[i] op TC(r)[i]; }
TCLOGIC(And, &)
TCLOGIC(Or, |)
TCLOGIC(Xor, ^)

static void tc_shift(jlong d, jlong n, jlong count, int right) {
	VIEW(x, d, n);
	apint *r = right ? apint_shr(&x, count, 0) : apint_shl(&x, count);
	memcpy(x.w, r->w, n * sizeof(uint64_t));
	apint_free(r);
}

JNIF(void, APInt_1tcShiftLeft)(ENV, jlong d, jlong n, jlong count) { tc_shift(d, n, count, 0); }
JNIF(void, APInt_1tcShiftRight)(ENV, jlong d, jlong n, jlong count) { tc_shift(d, n, count, 1); }

JNIF(void, APInt_1tcSetLeastSignificantBits)(ENV, jlong d, jlong n, jlong bits) {
	memset(TC(d), 0, n * sizeof(uint64_t));
	for (jlong i = 0; i < bits; i++) TC(d)[i / 64] |= 1ULL << i % 64;
}

/* dst (+)= src * m + c in dn parts (dn is sn or sn + 1; with sn + 1 the top part is set, not added);
   1 when a part of the result is lost */
static int mulpart(uint64_t *d, const uint64_t *s, uint64_t m, uint64_t c, unsigned sn, unsigned dn, int add) {
	unsigned i = 0;
	for (; i < sn && i < dn; i++) {
		unsigned __int128 v = (unsigned __int128)s[i] * m + c + (add ? d[i] : 0);
		d[i] = (uint64_t)v;
		c = (uint64_t)(v >> 64);
	}
	if (i < dn) {
		d[i] = c;
		return 0;
	}
	for (; m && i < sn; i++) c |= s[i];
	return c != 0;
}

JNIF(jint, APInt_1tcMultiplyPart)(ENV, jlong d, jlong s, jobject m, jobject c, jlong sn, jlong dn, jboolean add) {
	return mulpart(TC(d), TC(s), jni_u64(env, m), jni_u64(env, c), sn, dn, add);
}

/* dst = lhs * rhs in n parts; 1 on overflow */
JNIF(jint, APInt_1tcMultiply)(ENV, jlong d, jlong l, jlong r, jlong n) {
	int over = 0;
	memset(TC(d), 0, n * sizeof(uint64_t));
	for (jlong i = 0; i < n; i++) over |= mulpart(TC(d) + i, TC(l), TC(r)[i], 0, n, n - i, 1);
	return over;
}

/* dst = lhs * rhs in ln + rn parts; the number of parts in use */
JNIF(jlong, APInt_1tcFullMultiply)(ENV, jlong d, jlong l, jlong r, jlong ln, jlong rn) {
	if (ln > rn) return Java_llvm_llvmJNI_APInt_1tcFullMultiply(env, cls, d, r, l, rn, ln);
	memset(TC(d), 0, rn * sizeof(uint64_t));
	for (jlong i = 0; i < ln; i++) mulpart(TC(d) + i, TC(r), TC(l)[i], 0, rn, rn + 1, 1);
	return ln + rn - (TC(d)[ln + rn - 1] == 0);
}

/* as 2.6: lhs becomes the quotient and the third array (the proxy's "quotient") the remainder; the
   fourth is 2.6's scratch, unused here; 1, and nothing changed, for a zero divisor */
JNIF(jint, APInt_1tcDivide)(ENV, jlong l, jlong r, jlong rem, jlong scratch, jlong n) {
	VIEW(x, l, n);
	VIEW(y, r, n);
	apint *q, *m;
	if (!apint_udivrem(&x, &y, &q, &m)) return 1;
	memcpy(TC(l), q->w, n * sizeof(uint64_t));
	memcpy(TC(rem), m->w, n * sizeof(uint64_t));
	apint_free(q);
	apint_free(m);
	return 0;
}
