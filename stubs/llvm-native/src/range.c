/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * ConstantRange (llvm/Support/ConstantRange.h), which LLVM's C API does not offer, as own C over
 * the APInt code (apint.c). A range is [Lower, Upper) of BitWidth-bit values, wrapping past the
 * largest value when Lower > Upper; Lower == Upper is the full set when both are all ones and the
 * empty set when both are 0. Results are new owned ranges and APInts, except
 * getLower, getUpper and getSingleElement, which point into the range.
 */
#include "ap.h"

typedef struct {
	apint *lo, *hi;
} crange;

#define CR(j) ((crange *)P(j))

static crange *mk(apint *lo, apint *hi) {
	crange *r = malloc(sizeof *r);
	r->lo = lo;
	r->hi = hi;
	return r;
}

static crange *full(unsigned bits, int f) { return mk(apint_from_u64(bits, -f, 1), apint_from_u64(bits, -f, 1)); }
static crange *copy(const crange *r) { return mk(apint_dup(r->lo), apint_dup(r->hi)); }
static unsigned width(const crange *r) { return r->lo->bits; }

/* the signed minimum of n bits */
static apint *smin(unsigned n) {
	apint *one = apint_from_u64(n, 1, 0), *r = apint_shl(one, n - 1);
	apint_free(one);
	return r;
}

/* a + k, and whether a is k (k sign-extended) */
static apint *plus(const apint *a, int64_t k) {
	apint *b = apint_from_u64(a->bits, k, 1), *r = apint_add(a, b, 0);
	apint_free(b);
	return r;
}

static int is(const apint *a, int64_t k) {
	apint *b = apint_from_u64(a->bits, k, 1);
	int r = !apint_ucmp(a, b);
	apint_free(b);
	return r;
}

/* [lo, hi), taking both; lo == hi is the full set when eq_full, else the empty one */
static crange *arc(apint *lo, apint *hi, int eq_full) {
	if (apint_ucmp(lo, hi)) return mk(lo, hi);
	unsigned n = lo->bits;
	apint_free(lo);
	apint_free(hi);
	return full(n, eq_full);
}

static int is_full(const crange *r) { return !apint_ucmp(r->lo, r->hi) && is(r->lo, -1); }
static int is_empty(const crange *r) { return !apint_ucmp(r->lo, r->hi) && is(r->lo, 0); }
static int wrapped(const crange *r) { return apint_ucmp(r->lo, r->hi) > 0; }
/* Upper - Lower: the number of elements of a range neither empty nor full */
static apint *size(const crange *r) { return apint_add(r->hi, r->lo, 1); }

static int has(const crange *r, const apint *v) {
	if (!apint_ucmp(r->lo, r->hi)) return is_full(r);
	int a = apint_ucmp(r->lo, v) <= 0, b = apint_ucmp(v, r->hi) < 0;
	return wrapped(r) ? a || b : a && b;
}

static int has_range(const crange *a, const crange *b) {
	if (is_full(a) || is_empty(b)) return 1;
	if (is_full(b) || is_empty(a)) return 0;
	int lo = apint_ucmp(a->lo, b->lo) <= 0, hi = apint_ucmp(b->hi, a->hi) <= 0;
	if (!wrapped(a)) return !wrapped(b) && lo && hi;
	return wrapped(b) ? lo && hi : lo || hi;
}

/* apint_ucmp(size(a), size(b)) */
static int cmp_size(const crange *a, const crange *b) {
	apint *x = size(a), *y = size(b);
	int r = apint_ucmp(x, y);
	apint_free(x);
	apint_free(y);
	return r;
}

/* k: 0 unsigned min, 1 unsigned max, 2 signed min, 3 signed max (the edge value itself when the
   range holds it, and for an empty range's signed bounds, as 2.6 gives) */
static apint *bound(const crange *r, int k) {
	unsigned n = width(r);
	apint *e = k < 2 ? apint_from_u64(n, -k, 1) : smin(n), *t;
	if (k == 3) {
		t = e;
		e = plus(t, -1);
		apint_free(t);
	}
	if (has(r, e) || (k > 1 && is_empty(r))) return e;
	apint_free(e);
	return k & 1 ? plus(r->hi, -1) : apint_dup(r->lo);
}

static crange *intersect(const crange *a, const crange *b) {
	if (is_empty(a) || is_full(b)) return copy(a);
	if (is_empty(b) || is_full(a)) return copy(b);
	int la = has(b, a->lo), lb = has(a, b->lo);
	if (!la && !lb) return full(width(a), 0);
	/* each lower bound in the other range: two pieces (one when the bounds meet), held by the smaller range */
	if (la && lb) return copy(cmp_size(a, b) < 0 ? a : b);
	/* one piece, from y's lower bound (inside x) to the first upper bound after it */
	const crange *x = la ? b : a, *y = la ? a : b;
	apint *dx = apint_add(x->hi, y->lo, 1), *dy = size(y);
	int xfirst = apint_ucmp(dx, dy) < 0;
	apint_free(dx);
	apint_free(dy);
	return mk(apint_dup(y->lo), apint_dup(xfirst ? x->hi : y->hi));
}

/* the smallest range holding both */
static crange *unite(const crange *a, const crange *b) {
	if (is_full(a) || is_empty(b)) return copy(a);
	if (is_full(b) || is_empty(a)) return copy(b);
	int la = has(b, a->lo), lb = has(a, b->lo);
	if (la && lb) return apint_ucmp(a->lo, b->lo) ? full(width(a), 1) : copy(cmp_size(a, b) > 0 ? a : b);
	if (!la && !lb) {
		/* disjoint: bridge the smaller gap */
		apint *g1 = apint_add(b->lo, a->hi, 1), *g2 = apint_add(a->lo, b->hi, 1);
		int first = apint_ucmp(g1, g2) < 0;
		apint_free(g1);
		apint_free(g2);
		return arc(apint_dup(first ? a->lo : b->lo), apint_dup(first ? b->hi : a->hi), 1);
	}
	/* y starts inside x: from x's lower bound to the farther upper bound */
	const crange *x = la ? b : a, *y = la ? a : b;
	apint *dx = size(x), *dy = apint_add(y->hi, x->lo, 1);
	int yfar = is(dy, 0) || apint_ucmp(dy, dx) > 0;
	apint_free(dx);
	apint_free(dy);
	return arc(apint_dup(x->lo), apint_dup(yfar ? y->hi : x->hi), 1);
}

/* zero or sign extension: [min, max + 1) extended */
static crange *ext(const crange *r, unsigned n, int sgn) {
	if (is_empty(r)) return full(n, 0);
	apint *lo = bound(r, 2 * sgn), *hi = bound(r, 2 * sgn + 1), *t;
	apint_resize(lo, n, sgn);
	apint_resize(hi, n, sgn);
	t = plus(hi, 1);
	apint_free(hi);
	return mk(lo, t);
}

static crange *trunc_to(const crange *r, unsigned n) {
	if (is_empty(r)) return full(n, 0);
	apint *s = size(r), *big = apint_shr(s, n, 0);
	int all = is_full(r) || !is(big, 0);
	apint_free(s);
	apint_free(big);
	if (all) return full(n, 1);
	crange *x = copy(r);
	apint_resize(x->lo, n, 0);
	apint_resize(x->hi, n, 0);
	return x;
}

static crange *resized(const crange *r, unsigned n, int sgn) {
	return n > width(r) ? ext(r, n, sgn) : n < width(r) ? trunc_to(r, n) : copy(r);
}

static crange *sum(const crange *a, const crange *b) {
	if (is_empty(a) || is_empty(b)) return full(width(a), 0);
	if (is_full(a) || is_full(b)) return full(width(a), 1);
	apint *t = apint_add(a->hi, b->hi, 0), *hi = plus(t, -1);
	apint_free(t);
	crange *x = arc(apint_add(a->lo, b->lo, 0), hi, 1);
	if (cmp_size(x, a) >= 0 && cmp_size(x, b) >= 0) return x;
	/* wrapped around */
	apint_free(x->lo);
	apint_free(x->hi);
	free(x);
	return full(width(a), 1);
}

/* [umin * umin, umax * umax + 1) at twice the width, truncated */
static crange *product(const crange *a, const crange *b) {
	unsigned n = width(a);
	if (is_empty(a) || is_empty(b)) return full(n, 0);
	if (is_full(a) || is_full(b)) return full(n, 1);
	apint *v[4] = {bound(a, 0), bound(b, 0), bound(a, 1), bound(b, 1)};
	for (int i = 0; i < 4; i++) apint_resize(v[i], 2 * n, 0);
	apint *t = apint_mul(v[2], v[3]);
	crange *w = mk(apint_mul(v[0], v[1]), plus(t, 1)), *r = trunc_to(w, n);
	apint_free(t);
	for (int i = 0; i < 4; i++) apint_free(v[i]);
	apint_free(w->lo);
	apint_free(w->hi);
	free(w);
	return r;
}

/* [max(min a, min b), max(max a, max b) + 1) */
static crange *max_of(const crange *a, const crange *b, int sgn) {
	if (is_empty(a) || is_empty(b)) return full(width(a), 0);
	apint *v[4];
	for (int i = 0; i < 4; i++) v[i] = bound(i & 1 ? b : a, 2 * sgn + i / 2);
	int (*cmp)(const apint *, const apint *) = sgn ? apint_scmp : apint_ucmp;
	apint *lo = apint_dup(cmp(v[0], v[1]) > 0 ? v[0] : v[1]), *hi = plus(cmp(v[2], v[3]) > 0 ? v[2] : v[3], 1);
	for (int i = 0; i < 4; i++) apint_free(v[i]);
	return arc(lo, hi, 1);
}

static crange *quotient(const crange *a, const crange *b) {
	unsigned n = width(a);
	apint *bmax = bound(b, 1), *bmin = bound(b, 0), *amin = bound(a, 0), *amax = bound(a, 1), *lo, *q;
	crange *r = NULL;
	if (is_empty(a) || is_empty(b) || is(bmax, 0)) r = full(n, 0);
	else if (is_full(b)) r = full(n, 1);
	if (!r) {
		/* the least divisor but zero */
		if (is(bmin, 0)) {
			apint_free(bmin);
			bmin = is(b->hi, 1) ? apint_dup(b->lo) : apint_from_u64(n, 1, 0);
		}
		apint_udivrem(amin, bmax, &lo, NULL);
		apint_udivrem(amax, bmin, &q, NULL);
		r = arc(lo, plus(q, 1), 1);
		apint_free(q);
	}
	apint_free(bmax);
	apint_free(bmin);
	apint_free(amin);
	apint_free(amax);
	return r;
}

/* shifts by an amount in range s; k: 0 shl, 1 lshr, 2 ashr */
static crange *shift(const crange *r, const crange *s, int k) {
	if (is_empty(r)) return copy(r);
	apint *v[4] = {bound(r, k == 2 ? 2 : 0), bound(r, k == 2 ? 3 : 1), bound(s, 0), bound(s, 1)}, *lo, *hi, *t;
	uint64_t amin = apint_limited(v[2], ~0ULL), amax = apint_limited(v[3], ~0ULL);
	crange *x = NULL;
	if (k == 0) {
		/* no bit of the largest value shifted out */
		lo = apint_shl(v[0], amin);
		hi = apint_shl(v[1], amax);
		t = apint_shr(hi, amax, 0);
		if (amax < v[1]->bits && !apint_ucmp(t, v[1])) x = arc(lo, plus(hi, 1), 1);
		else {
			apint_free(lo);
			x = full(width(r), 1);
		}
		apint_free(t);
	} else {
		/* the least value shifted most (or least, when negative), the largest the other way */
		int neg0 = k == 2 && apint_neg(v[0]), neg1 = k == 2 && apint_neg(v[1]);
		lo = apint_shr(v[0], neg0 ? amin : amax, k == 2);
		hi = apint_shr(v[1], neg1 ? amax : amin, k == 2);
		x = arc(lo, plus(hi, 1), 1);
	}
	apint_free(hi);
	for (int i = 0; i < 4; i++) apint_free(v[i]);
	return x;
}

/* the values that compare by CmpInst predicate pred (ICMP_EQ 32 ... ICMP_SLE 41) with some value of c */
static crange *icmp_region(int pred, const crange *c) {
	unsigned n = width(c);
	int k = pred == 36 || pred == 37 ? 1 : pred == 40 || pred == 41 ? 3 : pred == 34 || pred == 35 ? 0 : 2;
	apint *b = bound(c, k), *sm = smin(n), *t;
	crange *r;
	switch (pred) {
	case 32: r = copy(c); break;
	case 33:
		t = plus(c->lo, 1);
		r = apint_ucmp(t, c->hi) ? full(n, 1) : mk(apint_dup(c->hi), apint_dup(c->lo));
		apint_free(t);
		break;
	case 36: case 40: r = arc(k == 1 ? apint_new(n) : apint_dup(sm), apint_dup(b), 0); break;
	case 34: case 38: r = arc(plus(b, 1), k == 0 ? apint_new(n) : apint_dup(sm), 0); break;
	case 37: case 41: r = arc(k == 1 ? apint_new(n) : apint_dup(sm), plus(b, 1), 1); break;
	default: r = arc(apint_dup(b), k == 0 ? apint_new(n) : apint_dup(sm), 1); break;
	}
	apint_free(b);
	apint_free(sm);
	return r;
}

/* ICmpInst::makeConstantRange: the values X for which X pred C holds, the region of {C} */
JNIF(jlong, ICmpInst_1makeConstantRange)(ENV, jint pred, ARG(c)) {
	crange one = {AI(c), plus(AI(c), 1)}, *r = icmp_region(pred, &one);
	apint_free(one.hi);
	return J(r);
}

JNIF(jlong, new_1ConstantRange_1_1SWIG_10)(ENV, jint bits, jboolean f) { return J(full(bits, f)); }
JNIF(jlong, new_1ConstantRange_1_1SWIG_11)(ENV, jint bits) { return J(full(bits, 1)); }
JNIF(jlong, new_1ConstantRange_1_1SWIG_12)(ENV, ARG(v)) { return J(mk(apint_dup(AI(v)), plus(AI(v), 1))); }
JNIF(jlong, new_1ConstantRange_1_1SWIG_13)(ENV, ARG(l), ARG(u)) { return J(mk(apint_dup(AI(l)), apint_dup(AI(u)))); }

JNIF(void, delete_1ConstantRange)(ENV, jlong r) {
	apint_free(CR(r)->lo);
	apint_free(CR(r)->hi);
	free(CR(r));
}

JNIF(jlong, ConstantRange_1makeICmpRegion)(ENV, jlong pred, ARG(c)) { return J(icmp_region(pred, CR(c))); }

#define Q(ret, name, expr) JNIF(ret, ConstantRange_1##name)(ENV, ARG(r)) { crange *x = CR(r); return (expr); }
Q(jlong, getLower, J(x->lo))
Q(jlong, getUpper, J(x->hi))
Q(jlong, getBitWidth, width(x))
Q(jboolean, isFullSet, is_full(x))
Q(jboolean, isEmptySet, is_empty(x))
Q(jboolean, isWrappedSet, wrapped(x))
Q(jlong, getUnsignedMin, J(bound(x, 0)))
Q(jlong, getUnsignedMax, J(bound(x, 1)))
Q(jlong, getSignedMin, J(bound(x, 2)))
Q(jlong, getSignedMax, J(bound(x, 3)))

JNIF(jboolean, ConstantRange_1contains_1_1SWIG_10)(ENV, ARG(r), ARG(v)) { return has(CR(r), AI(v)); }
JNIF(jboolean, ConstantRange_1contains_1_1SWIG_11)(ENV, ARG(r), ARG(o)) { return has_range(CR(r), CR(o)); }

static apint *single(const crange *r) {
	apint *t = plus(r->lo, 1);
	int one = !apint_ucmp(t, r->hi);
	apint_free(t);
	return one ? r->lo : NULL;
}

Q(jlong, getSingleElement, J(single(x)))
Q(jboolean, isSingleElement, single(x) != NULL)

/* as 2.6: 0 for the empty set, Upper - Lower otherwise (0 for a full set but of width 1, which
   gives 2 as a 2-bit value) */
JNIF(jlong, ConstantRange_1getSetSize)(ENV, ARG(r)) {
	crange *x = CR(r);
	if (is_empty(x)) return J(apint_new(width(x)));
	if (width(x) == 1) return J(apint_from_u64(2, apint_ucmp(x->lo, x->hi) ? 1 : 2, 0));
	return J(size(x));
}

JNIF(jlong, ConstantRange_1subtract)(ENV, ARG(r), ARG(v)) {
	crange *x = CR(r);
	return J(!apint_ucmp(x->lo, x->hi) ? copy(x) : mk(apint_add(x->lo, AI(v), 1), apint_add(x->hi, AI(v), 1)));
}

#define OP(name, expr) JNIF(jlong, ConstantRange_1##name)(ENV, ARG(r), ARG(o)) { crange *a = CR(r), *b = CR(o); return J(expr); }
OP(intersectWith, intersect(a, b))
OP(unionWith, unite(a, b))
OP(add, sum(a, b))
OP(multiply, product(a, b))
OP(smax, max_of(a, b, 1))
OP(umax, max_of(a, b, 0))
OP(udiv, quotient(a, b))
OP(shl, shift(a, b, 0))
OP(lshr, shift(a, b, 1))
OP(ashr, shift(a, b, 2))

#define CAST(name, expr) JNIF(jlong, ConstantRange_1##name)(ENV, ARG(r), jint n) { crange *x = CR(r); return J(expr); }
CAST(zeroExtend, ext(x, n, 0))
CAST(signExtend, ext(x, n, 1))
CAST(truncate, trunc_to(x, n))
CAST(zextOrTrunc, resized(x, n, 0))
CAST(sextOrTrunc, resized(x, n, 1))

/* "[Lower,Upper)" with signed decimal bounds */
static void print(crange *x, jni_ostream *os) {
	char *l = apint_str(x->lo, 10, 1), *u = apint_str(x->hi, 10, 1);
	jni_os_write(os, "[", 1);
	jni_os_write(os, l, strlen(l));
	jni_os_write(os, ",", 1);
	jni_os_write(os, u, strlen(u));
	jni_os_write(os, ")", 1);
	free(l);
	free(u);
}

JNIF(void, ConstantRange_1print)(ENV, ARG(r), ARG(os)) { print(CR(r), P(os)); }

JNIF(void, ConstantRange_1dump)(ENV, ARG(r)) {
	jni_ostream err = {2, 0};
	print(CR(r), &err);
}
