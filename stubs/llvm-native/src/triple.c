/*
 * Stand-in for LLVM 2.6's Triple (llvm/ADT/Triple.h), which LLVM's C API does not offer (it only
 * normalizes triples): own C code keeping the triple text, splitting it into arch-vendor-os-
 * environment and parsing the parts into LLVM 2.6's ArchType, VendorType and OSType numbering, the
 * order of the constants in Triple.java.
 */
#include "llvmjni.h"

typedef struct {
	char *data;
} triple;

#define TR(j) ((triple *)P(j))

/* ArchType: UnknownArch 0 ... xcore 17, InvalidArch 18 */
static const char *const arch_names[] = {"unknown", "alpha", "arm", "bfin", "cellspu", "mips", "mipsel", "msp430", "pic16",
	"powerpc", "powerpc64", "sparc", "s390x", "tce", "thumb", "i386", "x86_64", "xcore", "<invalid>"};
/* names taken by llc -march */
static const char *const arch_llvm_names[] = {"", "alpha", "arm", "bfin", "cellspu", "mips", "mipsel", "msp430", "pic16",
	"ppc", "ppc64", "sparc", "systemz", "tce", "thumb", "x86", "x86-64", "xcore"};
static const char *const vendor_names[] = {"unknown", "apple", "pc"};
static const char *const os_names[] = {"unknown", "auroraux", "cygwin", "darwin", "dragonfly", "freebsd", "linux", "lv2",
	"mingw32", "mingw64", "netbsd", "openbsd", "psp", "solaris", "win32", "haiku"};
#define COUNT(a) ((int)(sizeof a / sizeof *a))
enum { UnknownArch, alpha, arm, bfin, cellspu, mips, mipsel, msp430, pic16, ppc, ppc64, sparc, systemz, tce, thumb, x86, x86_64, xcore, InvalidArch };

/* part i of the triple (0 arch, 1 vendor, 2 os, 3 environment; 4 is os-environment) */
static const char *part(const triple *t, int i, size_t *len) {
	const char *s = t->data;
	for (int k = 0; k < (i == 4 ? 2 : i); k++) {
		const char *d = strchr(s, '-');
		if (!d) {
			*len = 0;
			return s + strlen(s);
		}
		s = d + 1;
	}
	const char *e = i >= 3 ? NULL : strchr(s, '-');
	*len = e ? (size_t)(e - s) : strlen(s);
	return s;
}

static int is(const char *s, size_t n, const char *w) { return strlen(w) == n && !strncmp(s, w, n); }
static int starts(const char *s, size_t n, const char *w) { return n >= strlen(w) && !strncmp(s, w, strlen(w)); }

static int parse_arch(const char *s, size_t n) {
	if (n == 4 && s[0] == 'i' && s[2] == '8' && s[3] == '6' && s[1] >= '3' && s[1] <= '8') return x86;
	if (is(s, n, "amd64") || is(s, n, "x86_64")) return x86_64;
	if (is(s, n, "bfin")) return bfin;
	if (is(s, n, "pic16")) return pic16;
	if (is(s, n, "powerpc")) return ppc;
	if (is(s, n, "powerpc64")) return ppc64;
	if (is(s, n, "arm") || starts(s, n, "armv") || is(s, n, "xscale")) return arm;
	if (is(s, n, "thumb") || starts(s, n, "thumbv")) return thumb;
	if (starts(s, n, "alpha")) return alpha;
	if (is(s, n, "spu") || is(s, n, "cellspu")) return cellspu;
	if (is(s, n, "msp430")) return msp430;
	if (is(s, n, "mips") || is(s, n, "mipsallegrex")) return mips;
	if (is(s, n, "mipsel") || is(s, n, "mipsallegrexel") || is(s, n, "psp")) return mipsel;
	if (is(s, n, "sparc")) return sparc;
	if (is(s, n, "s390x")) return systemz;
	if (is(s, n, "tce")) return tce;
	if (is(s, n, "xcore")) return xcore;
	return UnknownArch;
}

/* "arch-mingw32..." (one '-'): 2.6 takes the second part as vendor PC, OS MinGW32 */
static int mingw(const triple *t) {
	const char *d = strchr(t->data, '-');
	return d && !strchr(d + 1, '-') && !strncmp(d + 1, "mingw32", 7);
}

/* VendorType: UnknownVendor 0, Apple 1, PC 2 */
static int vendor(const triple *t) {
	size_t n;
	const char *s = part(t, 1, &n);
	return mingw(t) || is(s, n, "pc") ? 2 : is(s, n, "apple");
}

/* OSType in os_names' order */
static int os(const triple *t) {
	size_t n;
	const char *s = part(t, 2, &n);
	if (mingw(t)) return 8;
	for (int i = 1; i < COUNT(os_names); i++)
		if (starts(s, n, os_names[i])) return i;
	return 0;
}

/* s is one of the words of list (" w1 w2 ... ") */
static int one_of(const char *s, size_t n, const char *list) {
	char w[24];
	return n && n < 20 && !memchr(s, ' ', n) && snprintf(w, sizeof w, " %.*s ", (int)n, s) && strstr(list, w);
}

static triple *make(const char *s, size_t n) {
	triple *t = malloc(sizeof *t);
	t->data = strndup(s, n);
	return t;
}

/* replace the text by a-b-c (each part given as pointer and length) */
static void set3(triple *t, const char *a, size_t na, const char *b, size_t nb, const char *c, size_t nc) {
	char *d = malloc(na + nb + nc + 3);
	sprintf(d, "%.*s-%.*s-%.*s", (int)na, a, (int)nb, b, (int)nc, c);
	free(t->data);
	t->data = d;
}

JNIF(jlong, new_1Triple_1_1SWIG_10)(ENV) { return J(make("", 0)); }
JNIF(jlong, new_1Triple_1_1SWIG_11)(ENV, ARG(s)) { return J(make(STR_DATA(s), STR_LEN(s))); }

JNIF(jlong, new_1Triple_1_1SWIG_12)(ENV, ARG(a), ARG(v), ARG(o)) {
	triple *t = make("", 0);
	set3(t, STR_DATA(a), STR_LEN(a), STR_DATA(v), STR_LEN(v), STR_DATA(o), STR_LEN(o));
	return J(t);
}

JNIF(void, delete_1Triple)(ENV, jlong t) {
	free(TR(t)->data);
	free(TR(t));
}

#define PART(i) size_t n; const char *s = part(TR(t), i, &n)

JNIF(jint, Triple_1getArch)(ENV, ARG(t)) { PART(0); return parse_arch(s, n); }
JNIF(jint, Triple_1getVendor)(ENV, ARG(t)) { return vendor(TR(t)); }
JNIF(jint, Triple_1getOS)(ENV, ARG(t)) { return os(TR(t)); }
JNIF(jboolean, Triple_1hasEnvironment)(ENV, ARG(t)) { size_t n; part(TR(t), 3, &n); return n != 0; }
JNIF(jstring, Triple_1str)(ENV, ARG(t)) { return (*env)->NewStringUTF(env, TR(t)->data); }
JNIF(jstring, Triple_1getTriple)(ENV, ARG(t)) { return (*env)->NewStringUTF(env, TR(t)->data); }
JNIF(jlong, Triple_1getArchName)(ENV, ARG(t)) { PART(0); return J(jni_str_new(s, n)); }
JNIF(jlong, Triple_1getVendorName)(ENV, ARG(t)) { PART(1); return J(jni_str_new(s, n)); }
JNIF(jlong, Triple_1getOSName)(ENV, ARG(t)) { PART(2); return J(jni_str_new(s, n)); }
JNIF(jlong, Triple_1getEnvironmentName)(ENV, ARG(t)) { PART(3); return J(jni_str_new(s, n)); }
JNIF(jlong, Triple_1getOSAndEnvironmentName)(ENV, ARG(t)) { PART(4); return J(jni_str_new(s, n)); }

/* darwinN[.M[.K]]: the numbers, 0 where missing */
static void darwin(const triple *t, unsigned v[3]) {
	size_t n;
	const char *s = part(t, 2, &n), *e = s + n;
	v[0] = v[1] = v[2] = 0;
	if (!starts(s, n, "darwin")) return;
	s += 6;
	for (int i = 0; i < 3 && s < e && *s >= '0' && *s <= '9'; i++) {
		while (s < e && *s >= '0' && *s <= '9') v[i] = v[i] * 10 + (*s++ - '0');
		if (s < e && *s == '.') s++;
	}
}

JNIF(void, Triple_1getDarwinNumber)(ENV, ARG(t), jlong maj, jlong min, jlong micro) {
	unsigned v[3];
	darwin(TR(t), v);
	unsigned *out[3] = {P(maj), P(min), P(micro)};
	for (int i = 0; i < 3; i++)
		if (out[i]) *out[i] = v[i];
}

JNIF(jlong, Triple_1getDarwinMajorNumber)(ENV, ARG(t)) {
	unsigned v[3];
	darwin(TR(t), v);
	return v[0];
}

/* the setters rewrite the text from its parts */
static void set_part(triple *t, int i, const char *x, size_t nx) {
	size_t n[5];
	const char *p[5];
	char *old = t->data, *d = malloc(strlen(old) + nx + 4);
	for (int k = 0; k < 5; k++) p[k] = part(t, k, &n[k]);
	if (i == 0) sprintf(d, "%.*s-%.*s-%.*s", (int)nx, x, (int)n[1], p[1], (int)n[4], p[4]);
	else if (i == 1) sprintf(d, "%.*s-%.*s-%.*s", (int)n[0], p[0], (int)nx, x, (int)n[4], p[4]);
	else if (i == 4 || (i == 2 && !n[3])) sprintf(d, "%.*s-%.*s-%.*s", (int)n[0], p[0], (int)n[1], p[1], (int)nx, x);
	else if (i == 2) sprintf(d, "%.*s-%.*s-%.*s-%.*s", (int)n[0], p[0], (int)n[1], p[1], (int)nx, x, (int)n[3], p[3]);
	else sprintf(d, "%.*s-%.*s-%.*s-%.*s", (int)n[0], p[0], (int)n[1], p[1], (int)n[2], p[2], (int)nx, x);
	t->data = d;
	free(old);
}

JNIF(void, Triple_1setArch)(ENV, ARG(t), jint k) { set_part(TR(t), 0, arch_names[k], strlen(arch_names[k])); }
JNIF(void, Triple_1setVendor)(ENV, ARG(t), jint k) { set_part(TR(t), 1, vendor_names[k], strlen(vendor_names[k])); }
JNIF(void, Triple_1setOS)(ENV, ARG(t), jint k) { set_part(TR(t), 2, os_names[k], strlen(os_names[k])); }
JNIF(void, Triple_1setArchName)(ENV, ARG(t), ARG(s)) { set_part(TR(t), 0, STR_DATA(s), STR_LEN(s)); }
JNIF(void, Triple_1setVendorName)(ENV, ARG(t), ARG(s)) { set_part(TR(t), 1, STR_DATA(s), STR_LEN(s)); }
JNIF(void, Triple_1setOSName)(ENV, ARG(t), ARG(s)) { set_part(TR(t), 2, STR_DATA(s), STR_LEN(s)); }
JNIF(void, Triple_1setEnvironmentName)(ENV, ARG(t), ARG(s)) { set_part(TR(t), 3, STR_DATA(s), STR_LEN(s)); }
JNIF(void, Triple_1setOSAndEnvironmentName)(ENV, ARG(t), ARG(s)) { set_part(TR(t), 4, STR_DATA(s), STR_LEN(s)); }

JNIF(void, Triple_1setTriple)(ENV, ARG(t), ARG(s)) {
	free(TR(t)->data);
	TR(t)->data = strndup(STR_DATA(s), STR_LEN(s));
}

static jstring str_or_null(JNIEnv *env, const char *s) { return s ? (*env)->NewStringUTF(env, s) : NULL; }

/* Darwin's assembler's name of the arch name; null unless the OS is Darwin or the vendor Apple */
JNIF(jstring, Triple_1getArchNameForAssembler)(ENV, ARG(t)) {
	static const char *const names[][2] = {{"i386", " i386 "}, {"x86_64", " x86_64 "}, {"ppc", " powerpc "},
		{"ppc64", " powerpc64 "}, {"arm", " arm "}, {"armv4t", " armv4t thumbv4t "},
		{"armv5", " armv5 armv5e thumbv5 thumbv5e "}, {"armv6", " armv6 thumbv6 "}, {"armv7", " armv7 thumbv7 "}};
	PART(0);
	if (os(TR(t)) != 3 && vendor(TR(t)) != 1) return NULL;
	for (int i = 0; i < COUNT(names); i++)
		if (one_of(s, n, names[i][1])) return str_or_null(env, names[i][0]);
	return NULL;
}

JNIF(jstring, Triple_1getArchTypeName)(ENV, jint k) { return str_or_null(env, k >= 0 && k < COUNT(arch_names) ? arch_names[k] : "unknown"); }
JNIF(jstring, Triple_1getVendorTypeName)(ENV, jint k) { return str_or_null(env, k >= 0 && k < COUNT(vendor_names) ? vendor_names[k] : "unknown"); }
JNIF(jstring, Triple_1getOSTypeName)(ENV, jint k) { return str_or_null(env, k >= 0 && k < COUNT(os_names) ? os_names[k] : "unknown"); }

/* the common prefix of the arch's intrinsic names, or null */
JNIF(jstring, Triple_1getArchTypePrefix)(ENV, jint k) {
	switch (k) {
	case alpha: return str_or_null(env, "alpha");
	case arm: case thumb: return str_or_null(env, "arm");
	case bfin: return str_or_null(env, "bfin");
	case cellspu: return str_or_null(env, "spu");
	case ppc: case ppc64: return str_or_null(env, "ppc");
	case sparc: return str_or_null(env, "sparc");
	case x86: case x86_64: return str_or_null(env, "x86");
	case xcore: return str_or_null(env, "xcore");
	default: return NULL;
	}
}

JNIF(jint, Triple_1getArchTypeForLLVMName)(ENV, ARG(s)) {
	const char *p = STR_DATA(s);
	size_t n = STR_LEN(s);
	if (is(p, n, "ppc32")) return ppc;
	for (int i = 1; i < COUNT(arch_llvm_names); i++)
		if (is(p, n, arch_llvm_names[i])) return i;
	return UnknownArch;
}

/* 2.6's table of Darwin's arch names */
JNIF(jint, Triple_1getArchTypeForDarwinArchName)(ENV, ARG(s)) {
	static const struct { int arch; const char *names; } darwin_archs[] = {
		{ppc, " ppc ppc601 ppc603 ppc604 ppc604e ppc750 ppc7400 ppc7450 ppc970 "}, {ppc64, " ppc64 "},
		{x86, " i386 i486 i486SX pentium i586 pentpro i686 pentIIm3 pentIIm5 pentium4 "}, {x86_64, " x86_64 "},
		{arm, " arm armv4t armv5 xscale armv6 armv7 "}};
	for (int i = 0; i < COUNT(darwin_archs); i++)
		if (one_of(STR_DATA(s), STR_LEN(s), darwin_archs[i].names)) return darwin_archs[i].arch;
	return UnknownArch;
}
