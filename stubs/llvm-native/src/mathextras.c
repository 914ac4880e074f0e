/*
 * Stand-in for LLVM 2.6's llvm/Support/MathExtras.h bit helpers (LLVM.java: Hi_32, isInt8,
 * isPowerOf2_32, CountLeadingZeros_32, Log2_32, ...) and the APInt.h globals host_char_bit and
 * integerPartWidth, as own C code (LLVM's C API has none of them).
 */
#include <math.h>
#include "ap.h"

#define B64(x) jni_u64(env, x)

static unsigned clz32(uint32_t v) { return v ? __builtin_clz(v) : 32; }
static unsigned clz64(uint64_t v) { return v ? __builtin_clzll(v) : 64; }
static unsigned ctz32(uint32_t v) { return v ? __builtin_ctz(v) : 32; }
static unsigned ctz64(uint64_t v) { return v ? __builtin_ctzll(v) : 64; }
static int mask64(uint64_t v) { return v && ((v + 1) & v) == 0; }
static int shifted_mask64(uint64_t v) { return v && mask64((v - 1) | v); }

JNIF(jlong, Hi_132)(ENV, jobject v) { return (uint32_t)(B64(v) >> 32); }
JNIF(jlong, Lo_132)(ENV, jobject v) { return (uint32_t)B64(v); }
JNIF(jboolean, isInt8)(ENV, jlong x) { return (int8_t)x == x; }
JNIF(jboolean, isUInt8)(ENV, jlong x) { return (uint8_t)x == x; }
JNIF(jboolean, isInt16)(ENV, jlong x) { return (int16_t)x == x; }
JNIF(jboolean, isUInt16)(ENV, jlong x) { return (uint16_t)x == x; }
JNIF(jboolean, isInt32)(ENV, jlong x) { return (int32_t)x == x; }
JNIF(jboolean, isUInt32)(ENV, jlong x) { return (uint32_t)x == x; }
JNIF(jboolean, isMask_132)(ENV, jlong v) { return mask64((uint32_t)v); }
JNIF(jboolean, isMask_164)(ENV, jobject v) { return mask64(B64(v)); }
JNIF(jboolean, isShiftedMask_132)(ENV, jlong v) { return shifted_mask64((uint32_t)v); }
JNIF(jboolean, isShiftedMask_164)(ENV, jobject v) { return shifted_mask64(B64(v)); }
JNIF(jboolean, isPowerOf2_132)(ENV, jlong v) { uint32_t x = v; return x && !(x & (x - 1)); }
JNIF(jboolean, isPowerOf2_164)(ENV, jobject v) { uint64_t x = B64(v); return x && !(x & (x - 1)); }
JNIF(jint, ByteSwap_116)(ENV, jint v) { return __builtin_bswap16((uint16_t)v); }
JNIF(jlong, ByteSwap_132)(ENV, jlong v) { return __builtin_bswap32((uint32_t)v); }
JNIF(jobject, ByteSwap_164)(ENV, jobject v) { return jni_big(env, __builtin_bswap64(B64(v))); }
JNIF(jlong, CountLeadingZeros_132)(ENV, jlong v) { return clz32(v); }
JNIF(jlong, CountLeadingOnes_132)(ENV, jlong v) { return clz32(~(uint32_t)v); }
JNIF(jlong, CountLeadingZeros_164)(ENV, jobject v) { return clz64(B64(v)); }
JNIF(jlong, CountLeadingOnes_164)(ENV, jobject v) { return clz64(~B64(v)); }
JNIF(jlong, CountTrailingZeros_132)(ENV, jlong v) { return ctz32(v); }
JNIF(jlong, CountTrailingOnes_132)(ENV, jlong v) { return ctz32(~(uint32_t)v); }
JNIF(jlong, CountTrailingZeros_164)(ENV, jobject v) { return ctz64(B64(v)); }
JNIF(jlong, CountTrailingOnes_164)(ENV, jobject v) { return ctz64(~B64(v)); }
JNIF(jlong, CountPopulation_132)(ENV, jlong v) { return __builtin_popcount((uint32_t)v); }
JNIF(jlong, CountPopulation_164)(ENV, jobject v) { return __builtin_popcountll(B64(v)); }
/* Log2 of 0 is -1 as an unsigned */
JNIF(jlong, Log2_132)(ENV, jlong v) { return (uint32_t)(31 - clz32(v)); }
JNIF(jlong, Log2_164)(ENV, jobject v) { return (uint32_t)(63 - clz64(B64(v))); }
JNIF(jlong, Log2_132_1Ceil)(ENV, jlong v) { return 32 - clz32((uint32_t)v - 1); }
JNIF(jlong, Log2_164_1Ceil)(ENV, jobject v) { return 64 - clz64(B64(v) - 1); }

JNIF(jobject, GreatestCommonDivisor64)(ENV, jobject a, jobject b) {
	uint64_t x = B64(a), y = B64(b);
	while (y) {
		uint64_t t = y;
		y = x % y;
		x = t;
	}
	return jni_big(env, x);
}

JNIF(jdouble, BitsToDouble)(ENV, jobject b) {
	uint64_t u = B64(b);
	double d;
	memcpy(&d, &u, 8);
	return d;
}

JNIF(jfloat, BitsToFloat)(ENV, jlong b) {
	uint32_t u = b;
	float f;
	memcpy(&f, &u, 4);
	return f;
}

JNIF(jobject, DoubleToBits)(ENV, jdouble d) {
	uint64_t u;
	memcpy(&u, &d, 8);
	return jni_big(env, u);
}

JNIF(jlong, FloatToBits)(ENV, jfloat f) {
	uint32_t u;
	memcpy(&u, &f, 4);
	return u;
}

JNIF(jint, IsNAN_1_1SWIG_10)(ENV, jfloat f) { return isnan(f) != 0; }
JNIF(jint, IsNAN_1_1SWIG_11)(ENV, jdouble d) { return isnan(d) != 0; }
JNIF(jint, IsInf_1_1SWIG_10)(ENV, jfloat f) { return isinf(f) != 0; }
JNIF(jint, IsInf_1_1SWIG_11)(ENV, jdouble d) { return isinf(d) != 0; }

/* the largest power of two dividing both */
JNIF(jobject, MinAlign)(ENV, jobject a, jobject b) {
	uint64_t x = B64(a) | B64(b);
	return jni_big(env, x & (1 + ~x));
}

/* the next power of two strictly greater than A */
JNIF(jobject, NextPowerOf2)(ENV, jobject a) {
	uint64_t x = B64(a);
	x |= x >> 1;
	x |= x >> 2;
	x |= x >> 4;
	x |= x >> 8;
	x |= x >> 16;
	x |= x >> 32;
	return jni_big(env, x + 1);
}

JNIF(jobject, RoundUpToAlignment)(ENV, jobject v, jobject a) {
	uint64_t al = B64(a);
	return jni_big(env, (B64(v) + al - 1) / al * al);
}

JNIF(jobject, OffsetToAlignment)(ENV, jobject v, jobject a) {
	uint64_t x = B64(v), al = B64(a);
	return jni_big(env, (x + al - 1) / al * al - x);
}

JNIF(jlong, abs64)(ENV, jlong x) { return x < 0 ? -x : x; }
JNIF(jlong, host_1char_1bit_1get)(ENV) { return 8; }
JNIF(jlong, integerPartWidth_1get)(ENV) { return 64; }
