/*
 * Stand-in for LLVM 2.6's APInt and APFloat value classes (llvm/ADT/APInt.h, APFloat.h), which
 * LLVM's C API does not offer: the representations shared by apint.c, apfloat.c and constants.c.
 */
#ifndef LLVMJNI_AP_H
#define LLVMJNI_AP_H

#include "llvmjni.h"

/* APInt: BitWidth bits in little-endian 64-bit words; bits above BitWidth are kept zero */
typedef struct {
	unsigned bits, nw;
	uint64_t *w;
} apint;

#define AI(j) ((apint *)P(j))

apint *apint_new(unsigned bits);
apint *apint_from_u64(unsigned bits, uint64_t v, int is_signed);
void apint_free(apint *a);
/* the low words of w (n of them) as a bits-wide value */
apint *apint_from_words(unsigned bits, const uint64_t *w, unsigned n);
/* d truncated toward zero, modulo 2^width */
apint *apint_from_float(_Float128 d, unsigned width);
/* parse text in radix 2, 8, 10, 16 or 36 (optional sign) into a; 0 on a bad digit */
int apint_parse(apint *a, const char *s, size_t len, int radix);
/* decimal/other radix text, malloc'd */
char *apint_str(const apint *a, int radix, int is_signed);
int apint_neg(const apint *a);
/* apint.c helpers that range.c uses too (see apint.c) */
apint *apint_dup(const apint *a);
int apint_ucmp(const apint *a, const apint *b);
int apint_scmp(const apint *a, const apint *b);
apint *apint_add(const apint *a, const apint *b, int sub);
apint *apint_mul(const apint *a, const apint *b);
apint *apint_shl(const apint *a, uint64_t n);
apint *apint_shr(const apint *a, uint64_t n, int arith);
int apint_udivrem(const apint *a, const apint *b, apint **q, apint **r);
void apint_resize(apint *a, unsigned bits, int sext);
uint64_t apint_limited(const apint *a, uint64_t lim);

/* APFloat: a value of one of the IEEE semantics, computed with the host's _Float16, float, double
   or _Float128 (x87 and PPC double-double are carried as double) */
typedef struct {
	int kind;        /* 0 half, 1 single, 2 double, 3 x87, 4 quad, 5 PPC double-double, 6 bogus */
	int precision;   /* significand bits, as fltSemantics::precision */
	int emin;        /* the least normal exponent, as fltSemantics::minExponent */
} fltsem;

typedef struct {
	const fltsem *sem;
	_Float128 v;     /* the value, exactly one of sem's format */
} apfloat;

#define AF(j) ((apfloat *)P(j))

extern const fltsem apf_sems[7];
apfloat *apfloat_new(const fltsem *sem, _Float128 v);

#endif
