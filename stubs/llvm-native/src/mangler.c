/*
 * Stand-in for LLVM 2.6's Mangler (llvm/Support/Mangler.h), which LLVM's C API does not offer:
 * own C code turning global names into assembler symbols. Characters outside the acceptable set
 * (letters, digits, '_', '$', '.', '@' unless marked otherwise) become _XX_ with their hex code, a
 * leading digit too unless allowed, names starting with \1 get no prefix, private and
 * linker-private globals (by the 2.6 linkage core.c keeps) get their prefix, and unnamed globals
 * get __unnamed_<n>, numbered per Mangler.
 */
#include <stdio.h>
#include "llvmjni.h"

typedef struct {
	LLVMModuleRef M;
	char *prefix, *priv, *lpriv;
	int quotes, digits;
	unsigned char ok[256];
	jni_vec *anon; /* unnamed globals, numbered by position + 1 */
} mangler;

#define MG(j) ((mangler *)P(j))

static jlong make(JNIEnv *env, jlong m, jstring p, jstring pp, jstring lp) {
	mangler *g = calloc(1, sizeof *g);
	g->M = P(m);
	g->prefix = p ? jni_cstr(env, p) : strdup("");
	g->priv = pp ? jni_cstr(env, pp) : strdup("");
	g->lpriv = lp ? jni_cstr(env, lp) : strdup("");
	for (int c = 0; c < 256; c++)
		g->ok[c] = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '$' || c == '.' || c == '@';
	g->anon = jni_vec_new(0);
	return J(g);
}

JNIF(jlong, new_1Mangler_1_1SWIG_10)(ENV, ARG(m), jstring p, jstring pp, jstring lp) { return make(env, m, p, pp, lp); }
JNIF(jlong, new_1Mangler_1_1SWIG_11)(ENV, ARG(m), jstring p, jstring pp) { return make(env, m, p, pp, NULL); }
JNIF(jlong, new_1Mangler_1_1SWIG_12)(ENV, ARG(m), jstring p) { return make(env, m, p, NULL, NULL); }
JNIF(jlong, new_1Mangler_1_1SWIG_13)(ENV, ARG(m)) { return make(env, m, NULL, NULL, NULL); }

JNIF(void, delete_1Mangler)(ENV, jlong m) {
	mangler *g = MG(m);
	free(g->prefix);
	free(g->priv);
	free(g->lpriv);
	jni_vec_free(g->anon);
	free(g);
}

JNIF(void, Mangler_1setUseQuotes)(ENV, ARG(m), jboolean v) { MG(m)->quotes = v; }
JNIF(void, Mangler_1setSymbolsCanStartWithDigit)(ENV, ARG(m), jboolean v) { MG(m)->digits = v; }
JNIF(void, Mangler_1markCharAcceptable)(ENV, ARG(m), jshort c) { MG(m)->ok[(unsigned char)c] = 1; }
JNIF(void, Mangler_1markCharUnacceptable)(ENV, ARG(m), jshort c) { MG(m)->ok[(unsigned char)c] = 0; }
JNIF(jboolean, Mangler_1isCharAcceptable)(ENV, ARG(m), jshort c) { return MG(m)->ok[(unsigned char)c]; }

/* ManglerPrefixTy: Default 0, Private 1, LinkerPrivate 2 */
static char *proper(const mangler *g, const char *x, int kind) {
	size_t n = strlen(x);
	char *r = malloc(strlen(g->prefix) + strlen(g->priv) + strlen(g->lpriv) + 4 * n + 3), *o = r;
	int need_prefix = 1;
	if (*x == 1) {
		need_prefix = 0;
		x++;
	}
	if (need_prefix) {
		o += sprintf(o, "%s", kind == 1 ? g->priv : kind == 2 ? g->lpriv : "");
		o += sprintf(o, "%s", g->prefix);
	}
	if (g->quotes) {
		/* quoted: the name as it is, escaping quote and newline */
		int need = !g->digits && *x >= '0' && *x <= '9';
		for (const char *p = x; *p; p++) {
			need |= !g->ok[(unsigned char)*p];
			if (*p == '"') o += sprintf(o, "_QQ_");
			else if (*p == '\n') o += sprintf(o, "_NL_");
			else *o++ = *p;
		}
		*o = 0;
		if (need) {
			memmove(r + 1, r, strlen(r) + 1);
			r[0] = '"';
			strcat(r, "\"");
		}
		return r;
	}
	for (const char *p = x; *p; p++) {
		unsigned char c = *p;
		if (!g->ok[c] || (p == x && !g->digits && c >= '0' && c <= '9')) o += sprintf(o, "_%02X_", c);
		else *o++ = c;
	}
	*o = 0;
	return r;
}

static jstring jstr_free(JNIEnv *env, char *s) {
	jstring r = (*env)->NewStringUTF(env, s);
	free(s);
	return r;
}

static jstring name_proper(JNIEnv *env, mangler *g, jstring name, int kind) {
	char *x = jni_cstr(env, name), *r = proper(g, x, kind);
	free(x);
	return jstr_free(env, r);
}

JNIF(jstring, Mangler_1makeNameProper_1_1SWIG_10)(ENV, ARG(m), jstring name, jint kind) { return name_proper(env, MG(m), name, kind); }
JNIF(jstring, Mangler_1makeNameProper_1_1SWIG_11)(ENV, ARG(m), jstring name) { return name_proper(env, MG(m), name, 0); }

static jstring mangled(JNIEnv *env, mangler *g, LLVMValueRef gv, jstring suffix, int force_private) {
	char *sfx = suffix ? jni_cstr(env, suffix) : strdup("");
	size_t len;
	const char *name = LLVMGetValueName2(gv, &len);
	int l = jni_linkage26(gv); /* 2.6: PrivateLinkage 8, LinkerPrivateLinkage 9 */
	int kind = force_private || l == 8 ? 1 : l == 9 ? 2 : 0;
	char *x = malloc(len + strlen(sfx) + 32);
	if (!len) {
		size_t id = 0;
		while (id < g->anon->n && g->anon->v[id] != gv) id++;
		if (id == g->anon->n) jni_vec_add(g->anon, gv);
		sprintf(x, "__unnamed_%zu%s", id + 1, sfx);
	} else
		sprintf(x, "%.*s%s", (int)len, name, sfx);
	char *r = proper(g, x, kind);
	free(x);
	free(sfx);
	return jstr_free(env, r);
}

JNIF(jstring, Mangler_1getMangledName_1_1SWIG_10)(ENV, ARG(m), ARG(gv), jstring s, jboolean fp) { return mangled(env, MG(m), V(gv), s, fp); }
JNIF(jstring, Mangler_1getMangledName_1_1SWIG_11)(ENV, ARG(m), ARG(gv), jstring s) { return mangled(env, MG(m), V(gv), s, 0); }
JNIF(jstring, Mangler_1getMangledName_1_1SWIG_12)(ENV, ARG(m), ARG(gv)) { return mangled(env, MG(m), V(gv), NULL, 0); }
