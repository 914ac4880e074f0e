/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * StringRef, JNIStringRef and Twine. Each keeps its own copy of the text (a jni_str), since the
 * Java String handed over is only valid during the call.
 */
#include <ctype.h>
#include <stdio.h>
#include "llvmjni.h"

JNIF(jlong, new_1StringRef_1_1SWIG_10)(JNIEnv *env, jclass cls) {
	return J(jni_str_new("", 0));
}

JNIF(jlong, new_1StringRef_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring s) {
	return J(jni_str_from(env, s));
}

JNIF(void, delete_1StringRef)(JNIEnv *env, jclass cls, jlong p) {
	free(P(p));
}

JNIF(jstring, StringRef_1str)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return jni_jstr(env, STR_DATA(p), STR_LEN(p));
}

JNIF(jlong, StringRef_1size)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return STR_LEN(p);
}

JNIF(jboolean, StringRef_1empty)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	return STR_LEN(p) == 0;
}

JNIF(jlong, new_1Twine_1_1SWIG_10)(JNIEnv *env, jclass cls) {
	return J(jni_str_new("", 0));
}

JNIF(jlong, new_1Twine_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring s) {
	return J(jni_str_from(env, s));
}

JNIF(jlong, new_1Twine_1_1SWIG_13)(JNIEnv *env, jclass cls, jlong sr, jobject o) {
	return J(jni_str_new(STR_DATA(sr), STR_LEN(sr)));
}

JNIF(void, delete_1Twine)(JNIEnv *env, jclass cls, jlong p) {
	free(P(p));
}

/* ---- the rest of StringRef (2.6's StringRef.h and StringRef.cpp); results are new StringRefs
 * with their own copy. A std::pair of StringRefs is two StringRef handles side by side, a
 * SmallVectorImpl<StringRef> a jni_vec of StringRef handles. ---- */

#define SD(j) STR_DATA(j)
#define SL(j) STR_LEN(j)
#define NPOS ((size_t)-1)

JNIF(jlong, new_1StringRef_1_1SWIG_12)(ENV, jstring s, jlong n) {
	jni_str *r = jni_str_from(env, s);
	if ((size_t)n < r->len) r->len = n;
	return J(r);
}

JNIF(jlong, new_1JNIStringRef)(ENV, jstring s) { return J(jni_str_from(env, s)); }
JNIF(void, delete_1JNIStringRef)(ENV, jlong p) { free(P(p)); }

/* const char * results: the text from that point to its NUL */
JNIF(jstring, StringRef_1begin)(ENV, ARG(p)) { return (*env)->NewStringUTF(env, SD(p)); }
JNIF(jstring, StringRef_1data)(ENV, ARG(p)) { return (*env)->NewStringUTF(env, SD(p)); }
JNIF(jstring, StringRef_1end)(ENV, ARG(p)) { return (*env)->NewStringUTF(env, SD(p) + SL(p)); }
JNIF(jchar, StringRef_1front)(ENV, ARG(p)) { return (unsigned char)SD(p)[0]; }
JNIF(jchar, StringRef_1back)(ENV, ARG(p)) { return (unsigned char)SD(p)[SL(p) - 1]; }

/* -1, 0 or 1, comparing bytes (lowercased when low), then lengths */
static int cmp(jlong a, jlong b, int low) {
	for (size_t i = 0; i < SL(a) && i < SL(b); i++) {
		int x = (unsigned char)SD(a)[i], y = (unsigned char)SD(b)[i];
		if (low) x = tolower(x), y = tolower(y);
		if (x != y) return x < y ? -1 : 1;
	}
	return SL(a) == SL(b) ? 0 : SL(a) < SL(b) ? -1 : 1;
}

static int at(jlong s, size_t i, jlong t) { return !memcmp(SD(s) + i, SD(t), SL(t)); }

JNIF(jboolean, StringRef_1equals)(ENV, ARG(a), ARG(b)) { return !cmp(a, b, 0); }
JNIF(jboolean, StringRef_1equals_1lower)(ENV, ARG(a), ARG(b)) { return !cmp(a, b, 1); }
JNIF(jint, StringRef_1compare)(ENV, ARG(a), ARG(b)) { return cmp(a, b, 0); }
JNIF(jint, StringRef_1compare_1lower)(ENV, ARG(a), ARG(b)) { return cmp(a, b, 1); }
JNIF(jboolean, StringRef_1startswith)(ENV, ARG(a), ARG(b)) { return SL(a) >= SL(b) && at(a, 0, b); }
JNIF(jboolean, StringRef_1endswith)(ENV, ARG(a), ARG(b)) { return SL(a) >= SL(b) && at(a, SL(a) - SL(b), b); }

/* the first index from `from` whose byte is in set (of n bytes) == in, else npos */
static size_t find_set(jlong s, const char *set, size_t n, size_t from, int in) {
	for (size_t i = from; i < SL(s); i++)
		if ((memchr(set, SD(s)[i], n) != NULL) == in) return i;
	return NPOS;
}

static size_t find_str(jlong s, jlong t, size_t from) {
	for (size_t i = from; SL(t) <= SL(s) && i <= SL(s) - SL(t); i++)
		if (at(s, i, t)) return i;
	return NPOS;
}

/* the last index before `from` of byte c, or the last of t */
static size_t rfind_c(jlong s, char c, size_t from) {
	for (size_t i = from < SL(s) ? from : SL(s); i-- > 0;)
		if (SD(s)[i] == c) return i;
	return NPOS;
}

static size_t rfind_str(jlong s, jlong t) {
	for (size_t i = SL(t) <= SL(s) ? SL(s) - SL(t) + 1 : 0; i-- > 0;)
		if (at(s, i, t)) return i;
	return NPOS;
}

#define FIND(X, C, S) \
	JNIF(jlong, StringRef_1##X##_1_1SWIG_10)(ENV, ARG(s), jchar c, jlong from) { char b = c; return find_set(s, &b, 1, from, C); } \
	JNIF(jlong, StringRef_1##X##_1_1SWIG_11)(ENV, ARG(s), jchar c) { char b = c; return find_set(s, &b, 1, 0, C); } \
	JNIF(jlong, StringRef_1##X##_1_1SWIG_12)(ENV, ARG(s), ARG(t), jlong from) { return S; } \
	JNIF(jlong, StringRef_1##X##_1_1SWIG_13)(ENV, ARG(s), ARG(t)) { jlong from = 0; return S; }
FIND(find, 1, find_str(s, t, from))
FIND(find_1first_1of, 1, find_set(s, SD(t), SL(t), from, 1))
FIND(find_1first_1not_1of, 0, find_set(s, SD(t), SL(t), from, 0))
JNIF(jlong, StringRef_1rfind_1_1SWIG_10)(ENV, ARG(s), jchar c, jlong from) { return rfind_c(s, c, from); }
JNIF(jlong, StringRef_1rfind_1_1SWIG_11)(ENV, ARG(s), jchar c) { return rfind_c(s, c, NPOS); }
JNIF(jlong, StringRef_1rfind_1_1SWIG_12)(ENV, ARG(s), ARG(t)) { return rfind_str(s, t); }

JNIF(jlong, StringRef_1count_1_1SWIG_10)(ENV, ARG(s), jchar c) {
	size_t n = 0;
	for (size_t i = 0; i < SL(s); i++) n += SD(s)[i] == (char)c;
	return n;
}

/* overlapping occurrences, as 2.6 counts them */
JNIF(jlong, StringRef_1count_1_1SWIG_11)(ENV, ARG(s), ARG(t)) {
	size_t n = 0;
	for (size_t i = 0; SL(t) <= SL(s) && i <= SL(s) - SL(t); i++) n += at(s, i, t);
	return n;
}

/* 2.6's GetAsUnsignedInteger: true on error; radix 0 senses 0x, 0b, 0 (octal) or decimal */
static int as_unsigned(const char *s, size_t n, unsigned radix, unsigned long long *r) {
	if (!radix) {
		int two = n >= 2 && s[0] == '0' && (s[1] == 'x' || s[1] == 'b');
		radix = !two ? (n && s[0] == '0' ? 8 : 10) : s[1] == 'x' ? 16 : 2;
		s += 2 * two, n -= 2 * two;
	}
	if (!n) return 1;
	for (*r = 0; n; s++, n--) {
		unsigned d = *s >= '0' && *s <= '9' ? *s - '0' : *s >= 'a' && *s <= 'z' ? *s - 'a' + 10 : *s >= 'A' && *s <= 'Z' ? *s - 'A' + 10 : 99;
		unsigned long long prev = *r;
		if (d >= radix || (*r = *r * radix + d) < prev) return 1;
	}
	return 0;
}

/* the signed form: a leading '-', and the result must fit in long long */
static int as_signed(jlong p, unsigned radix, long long *r) {
	unsigned long long u;
	int neg = SL(p) && SD(p)[0] == '-';
	if (as_unsigned(SD(p) + neg, SL(p) - neg, radix, &u) || (neg ? (long long)-u > 0 : (long long)u < 0)) return 1;
	*r = neg ? -u : u;
	return 0;
}

#define AS_INT(n, T, OUT, PARSE, FITS) \
	JNIF(jboolean, StringRef_1getAsInteger_1_1SWIG_1##n)(ENV, ARG(p), jlong radix, jlong r) { \
		T v; \
		if (!r) jni_throw(env, "java/lang/NullPointerException", #OUT " & reference is null"); \
		if (!r || PARSE || !(FITS)) return 1; \
		*(OUT *)P(r) = v; \
		return 0; \
	}
AS_INT(0, long long, long long, as_signed(p, radix, &v), 1)
AS_INT(1, unsigned long long, unsigned long long, as_unsigned(SD(p), SL(p), radix, &v), 1)
AS_INT(2, long long, int, as_signed(p, radix, &v), v == (int)v)
AS_INT(3, unsigned long long, unsigned, as_unsigned(SD(p), SL(p), radix, &v), v == (unsigned)v)

/* [start, start + n) within the string */
static jni_str *sub(jlong p, size_t start, size_t n) {
	if (start > SL(p)) start = SL(p);
	return jni_str_new(SD(p) + start, n < SL(p) - start ? n : SL(p) - start);
}

JNIF(jlong, StringRef_1substr_1_1SWIG_10)(ENV, ARG(p), jlong start, jlong n) { return J(sub(p, start, n)); }
JNIF(jlong, StringRef_1substr_1_1SWIG_11)(ENV, ARG(p), jlong start) { return J(sub(p, start, NPOS)); }
JNIF(jlong, StringRef_1slice)(ENV, ARG(p), jlong start, jlong end) { return J(sub(p, start, (size_t)end > (size_t)start ? (size_t)end - start : 0)); }

/* (before, after) the separator of n bytes at i; (whole, "") when i is npos */
static jlong pair(jlong p, size_t i, size_t n) {
	jni_str **r = malloc(2 * sizeof *r);
	r[0] = sub(p, 0, i);
	r[1] = sub(p, i == NPOS ? NPOS : i + n, NPOS);
	return J(r);
}

JNIF(jlong, StringRef_1split_1_1SWIG_10)(ENV, ARG(p), jchar c) { char b = c; return pair(p, find_set(p, &b, 1, 0, 1), 1); }
JNIF(jlong, StringRef_1split_1_1SWIG_11)(ENV, ARG(p), ARG(t)) { return pair(p, find_str(p, t, 0), SL(t)); }
JNIF(jlong, StringRef_1rsplit)(ENV, ARG(p), jchar c) { return pair(p, rfind_c(p, c, NPOS), 1); }

/* the pieces between separators into the vector, at most max splits (all when negative), empty ones when keep */
static void split_all(jlong p, jlong a, jlong t, int max, int keep) {
	size_t from = 0, i;
	for (int n = 0; (max < 0 || n < max) && (i = find_str(p, t, from)) != NPOS; n++, from = i + SL(t))
		if (i > from || keep) jni_vec_add(VEC(a), sub(p, from, i - from));
	if (from < SL(p) || keep) jni_vec_add(VEC(a), sub(p, from, NPOS));
}

JNIF(void, StringRef_1split_1_1SWIG_12)(ENV, ARG(p), jlong a, ARG(t), jint max, jboolean keep) { split_all(p, a, t, max, keep); }
JNIF(void, StringRef_1split_1_1SWIG_13)(ENV, ARG(p), jlong a, ARG(t), jint max) { split_all(p, a, t, max, 1); }
JNIF(void, StringRef_1split_1_1SWIG_14)(ENV, ARG(p), jlong a, ARG(t)) { split_all(p, a, t, -1, 1); }

/* ---- the rest of Twine: kept flat, as its text; the null twine's text is null_twine ---- */

static const char null_twine[1];

static jlong text(const char *a, size_t an, const char *b, size_t bn) {
	char *t = malloc(an + bn + 1);
	memcpy(t, a, an);
	memcpy(t + an, b, bn);
	jni_str *r = jni_str_new(t, an + bn);
	free(t);
	return J(r);
}

static jlong number(const char *fmt, unsigned long long v) {
	char b[24];
	return text(b, snprintf(b, sizeof b, fmt, v), "", 0);
}

/* SWIG's Twine(long) is 2.6's Twine(const unsigned &) */
JNIF(jlong, new_1Twine_1_1SWIG_14)(ENV, jlong v) { return number("%llu", (unsigned)v); }
JNIF(jlong, new_1Twine_1_1SWIG_15)(ENV, jint v) { return number("%lld", v); }
JNIF(jlong, new_1Twine_1_1SWIG_18)(ENV, jobject v) { return number("%llu", jni_u64(env, v)); }
JNIF(jlong, Twine_1utohexstr)(ENV, jobject v) { return number("%llx", jni_u64(env, v)); }

JNIF(jlong, new_1Twine_1_1SWIG_110)(ENV, jstring a, ARG(b)) {
	jni_str *s = jni_str_from(env, a);
	jlong r = text(s->data, s->len, SD(b), SL(b));
	free(s);
	return r;
}

JNIF(jlong, new_1Twine_1_1SWIG_111)(ENV, ARG(a), jstring b) {
	jni_str *s = jni_str_from(env, b);
	jlong r = text(SD(a), SL(a), s->data, s->len);
	free(s);
	return r;
}

JNIF(jlong, Twine_1createNull)(ENV) {
	jni_str *s = malloc(sizeof *s);
	*s = (jni_str){ null_twine, 0 };
	return J(s);
}

/* null or empty (2.6 also keeps a twine of an empty StringRef from being trivially so) */
JNIF(jboolean, Twine_1isTriviallyEmpty)(ENV, ARG(t)) { return !SL(t); }

/* null when either is */
JNIF(jlong, Twine_1concat)(ENV, ARG(a), ARG(b)) {
	return SD(a) == null_twine || SD(b) == null_twine ? Java_llvm_llvmJNI_Twine_1createNull(env, cls) : text(SD(a), SL(a), SD(b), SL(b));
}

JNIF(jstring, Twine_1str)(ENV, ARG(t)) { return jni_jstr(env, SD(t), SL(t)); }
JNIF(void, Twine_1toVector)(ENV, ARG(t), jlong out) { jni_buf_add(P(out), SD(t), SL(t)); }
JNIF(void, Twine_1print)(ENV, ARG(t), ARG(os)) { jni_os_write(P(os), SD(t), SL(t)); }
JNIF(void, Twine_1dump)(ENV, ARG(t)) { fwrite(SD(t), 1, SL(t), stderr); }

/* 2.6's form with the flat text as the one child */
static char *repr(jlong t) {
	char *r = malloc(SL(t) + 40);
	if (!SL(t)) sprintf(r, "(Twine %s empty)", SD(t) == null_twine ? "null" : "empty");
	else sprintf(r, "(Twine cstring:\"%.*s\" empty)", (int)SL(t), SD(t));
	return r;
}

JNIF(void, Twine_1printRepr)(ENV, ARG(t), ARG(os)) {
	char *r = repr(t);
	jni_os_write(P(os), r, strlen(r));
	free(r);
}

JNIF(void, Twine_1dumpRepr)(ENV, ARG(t)) {
	char *r = repr(t);
	fputs(r, stderr);
	free(r);
}
