/*
 * Stand-in for LLVM 2.6's metadata classes (llvm/Metadata.h): MDString, MDNode, NamedMDNode and
 * LLVMContext::getMetadata()'s MetadataContext. Strings and nodes are LLVM 14's metadata values
 * (LLVMMDStringInContext, LLVMMDNodeInContext); a NamedMDNode is its module and name over LLVM
 * 14's named metadata (an element that is not a node is put in a one-element node, as LLVM 14
 * holds only nodes there; without a module the elements are kept here). The MetadataContext's
 * kind registry, which LLVM's C API does not offer, is own C code: kinds are numbered from 1 in
 * registration order per context, getMDKind gives 0 for an unknown name, and attaching goes
 * through LLVM 14's kind of the same name.
 */
#include <ctype.h>
#include "llvmjni.h"

/* ---- MDString, MDNode, MetadataBase ---- */

JNIF(jlong, MDString_1get_1_1SWIG_10)(ENV, ARG(c), ARG(s)) { return J(LLVMMDStringInContext(P(c), STR_DATA(s), STR_LEN(s))); }

JNIF(jlong, MDString_1get_1_1SWIG_11)(ENV, ARG(c), jstring s) {
	jni_str *t = jni_str_from(env, s);
	LLVMValueRef r = LLVMMDStringInContext(P(c), t->data, t->len);
	free(t);
	return J(r);
}

JNIF(jlong, MDString_1getString)(ENV, ARG(v)) {
	unsigned n;
	const char *s = LLVMGetMDString(V(v), &n);
	return J(jni_str_new(s, n));
}

JNIF(jlong, MDString_1getLength)(ENV, ARG(v)) {
	unsigned n;
	LLVMGetMDString(V(v), &n);
	return n;
}

JNIF(jlong, MDNode_1get_1_1SWIG_10)(ENV, ARG(c), jlong a, jlong n) { return J(LLVMMDNodeInContext(P(c), P(a), n)); }
JNIF(jlong, MDNode_1get_1_1SWIG_11)(ENV, ARG(c), ARG(v)) { return J(LLVMMDNodeInContext(P(c), (LLVMValueRef *)VEC(v)->v, VEC(v)->n)); }
JNIF(jlong, MDNode_1getNumElements)(ENV, ARG(v)) { return LLVMGetMDNodeNumOperands(V(v)); }

JNIF(jlong, MDNode_1getElement)(ENV, ARG(v), jlong i) {
	unsigned n = LLVMGetMDNodeNumOperands(V(v));
	if (i < 0 || i >= n) return 0;
	LLVMValueRef *ops = malloc(n * sizeof *ops), r;
	LLVMGetMDNodeOperands(V(v), ops);
	r = ops[i];
	free(ops);
	return J(r);
}

static LLVMValueRef is_md(LLVMValueRef v) { return LLVMIsAMDNode(v) ? v : LLVMIsAMDString(v); }

ISA2(MDString, LLVMIsAMDString)
ISA2(MDNode, LLVMIsAMDNode)
ISA2(MetadataBase, is_md)

/* ---- NamedMDNode ---- */

typedef struct named {
	LLVMModuleRef M;
	LLVMContextRef C;
	char *name;
	jni_vec *own; /* the elements, while there is no module */
	struct named *next;
} named;

static named *nameds;

#define NM(j) ((named *)P(j))

/* the one handle of (M, name) for a module's named metadata */
static named *named_of(LLVMModuleRef M, LLVMContextRef C, const char *s, size_t len) {
	for (named *n = nameds; n; n = n->next)
		if (M && n->M == M && strlen(n->name) == len && !strncmp(n->name, s, len)) return n;
	named *n = calloc(1, sizeof *n);
	n->M = M;
	n->C = M ? LLVMGetModuleContext(M) : C;
	n->name = strndup(s, len);
	if (M) LLVMGetOrInsertNamedMetadata(M, s, len);
	else n->own = jni_vec_new(0);
	n->next = nameds;
	nameds = n;
	return n;
}

static void add_element(named *n, LLVMValueRef md) {
	if (!n->M) {
		jni_vec_add(n->own, md);
		return;
	}
	if (!LLVMIsAMDNode(md)) md = LLVMMDNodeInContext(n->C, &md, 1);
	LLVMAddNamedMetadataOperand(n->M, n->name, md);
}

static jlong create(jlong c, jlong name, jlong m, LLVMValueRef *mds, size_t count) {
	named *n = named_of(P(m), P(c), STR_DATA(name), STR_LEN(name));
	for (size_t i = 0; i < count; i++) add_element(n, mds[i]);
	return J(n);
}

JNIF(jlong, NamedMDNode_1Create_1_1SWIG_10)(ENV, ARG(c), ARG(name), jlong a, jlong count, ARG(m)) { return create(c, name, m, P(a), count); }
JNIF(jlong, NamedMDNode_1Create_1_1SWIG_11)(ENV, ARG(c), ARG(name), jlong a, jlong count) { return create(c, name, 0, P(a), count); }
JNIF(jlong, NamedMDNode_1Create_1_1SWIG_14)(ENV, ARG(c), ARG(m), ARG(name), ARG(v)) { return create(c, name, m, (LLVMValueRef *)VEC(v)->v, VEC(v)->n); }
JNIF(jlong, NamedMDNode_1getParent_1_1SWIG_10)(ENV, ARG(n)) { return J(NM(n)->M); }
JNIF(void, NamedMDNode_1addElement)(ENV, ARG(n), ARG(md)) { add_element(NM(n), V(md)); }

JNIF(jlong, NamedMDNode_1getNumElements)(ENV, ARG(n)) {
	named *x = NM(n);
	return x->M ? LLVMGetNamedMetadataNumOperands(x->M, x->name) : x->own->n;
}

JNIF(jboolean, NamedMDNode_1elem_1empty)(ENV, ARG(n)) {
	named *x = NM(n);
	return (x->M ? LLVMGetNamedMetadataNumOperands(x->M, x->name) : x->own->n) == 0;
}

JNIF(jlong, NamedMDNode_1getElement)(ENV, ARG(n), jlong i) {
	named *x = NM(n);
	if (!x->M) return i >= 0 && (size_t)i < x->own->n ? J(x->own->v[i]) : 0;
	unsigned k = LLVMGetNamedMetadataNumOperands(x->M, x->name);
	if (i < 0 || i >= k) return 0;
	LLVMValueRef *ops = malloc(k * sizeof *ops), r;
	LLVMGetNamedMetadataOperands(x->M, x->name, ops);
	r = ops[i];
	free(ops);
	return J(r);
}

JNIF(jlong, Module_1getNamedMetadata)(ENV, ARG(m), ARG(name)) {
	if (!LLVMGetNamedMetadata(P(m), STR_DATA(name), STR_LEN(name))) return 0;
	return J(named_of(P(m), NULL, STR_DATA(name), STR_LEN(name)));
}

JNIF(jlong, Module_1getOrInsertNamedMetadata)(ENV, ARG(m), ARG(name)) { return J(named_of(P(m), NULL, STR_DATA(name), STR_LEN(name))); }

/* ---- MetadataContext: the kind registry ---- */

typedef struct mdctx {
	LLVMContextRef C;
	jni_vec *kinds; /* kind k is the name at k - 1 */
	struct mdctx *next;
} mdctx;

static mdctx *mdctxs;

#define MC(j) ((mdctx *)P(j))

JNIF(jlong, LLVMContext_1getMetadata)(ENV, ARG(c)) {
	for (mdctx *m = mdctxs; m; m = m->next)
		if (m->C == P(c)) return J(m);
	mdctx *m = calloc(1, sizeof *m);
	m->C = P(c);
	m->kinds = jni_vec_new(0);
	m->next = mdctxs;
	mdctxs = m;
	return J(m);
}

static unsigned kind_of(mdctx *m, const char *s, size_t len) {
	for (size_t i = 0; i < m->kinds->n; i++)
		if (strlen(m->kinds->v[i]) == len && !strncmp(m->kinds->v[i], s, len)) return i + 1;
	return 0;
}

JNIF(jlong, MetadataContext_1getMDKind)(ENV, ARG(m), ARG(name)) { return kind_of(MC(m), STR_DATA(name), STR_LEN(name)); }

JNIF(jlong, MetadataContext_1registerMDKind)(ENV, ARG(m), ARG(name)) {
	unsigned k = kind_of(MC(m), STR_DATA(name), STR_LEN(name));
	if (k) return k;
	jni_vec_add(MC(m)->kinds, strndup(STR_DATA(name), STR_LEN(name)));
	return MC(m)->kinds->n;
}

/* a letter, then letters, digits, '_', '-' or '.' */
JNIF(jboolean, MetadataContext_1isValidName)(ENV, ARG(name)) {
	const char *s = STR_DATA(name);
	size_t n = STR_LEN(name);
	if (!n || !isalpha((unsigned char)s[0])) return 0;
	for (size_t i = 1; i < n; i++)
		if (!isalnum((unsigned char)s[i]) && s[i] != '_' && s[i] != '-' && s[i] != '.') return 0;
	return 1;
}

/* LLVM 14's kind for registered kind k of the instruction's context; -1 for an unknown kind */
static long llvm_kind(mdctx *m, jlong k, LLVMValueRef inst) {
	if (k < 1 || (size_t)k > m->kinds->n) return -1;
	const char *s = m->kinds->v[k - 1];
	return LLVMGetMDKindIDInContext(LLVMGetTypeContext(LLVMTypeOf(inst)), s, strlen(s));
}

JNIF(void, MetadataContext_1addMD)(ENV, ARG(m), jlong k, ARG(md), ARG(i)) {
	long lk = llvm_kind(MC(m), k, V(i));
	if (lk >= 0) LLVMSetMetadata(V(i), lk, V(md));
}

JNIF(jlong, MetadataContext_1getMD)(ENV, ARG(m), jlong k, ARG(i)) {
	long lk = llvm_kind(MC(m), k, V(i));
	return lk >= 0 ? J(LLVMGetMetadata(V(i), lk)) : 0;
}

JNIF(void, MetadataContext_1removeMD)(ENV, ARG(m), jlong k, ARG(i)) {
	long lk = llvm_kind(MC(m), k, V(i));
	if (lk >= 0) LLVMSetMetadata(V(i), lk, NULL);
}
