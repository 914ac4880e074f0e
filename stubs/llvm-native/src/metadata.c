/*
 * Stand-in for LLVM 2.6's metadata classes (llvm/Metadata.h): MDString, MDNode, NamedMDNode and
 * LLVMContext::getMetadata()'s MetadataContext. Strings and nodes are LLVM 14's metadata values
 * (LLVMMDStringInContext, LLVMMDNodeInContext); a NamedMDNode is its module and name over LLVM
 * 14's named metadata (an element that is not a node is put in a one-element node, as LLVM 14
 * holds only nodes there; without a module the elements are kept here). The MetadataContext's
 * kind registry, which LLVM's C API does not offer, is own C code: kinds are numbered from 1 in
 * registration order per context, getMDKind gives 0 for an unknown name, and attaching goes
 * through LLVM 14's kind of the same name (getMDs reports the registered kinds; copyMD and
 * removeAllMetadata take every kind but the debug location).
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

/* char * results: the text from its start, or from its end (LLVM 14 ends an MDString's text with a NUL) */
static jstring md_text(JNIEnv *env, jlong v, int end) {
	unsigned n;
	const char *s = LLVMGetMDString(V(v), &n);
	return (*env)->NewStringUTF(env, s + (end ? n : 0));
}

JNIF(jstring, MDString_1begin)(ENV, ARG(v)) { return md_text(env, v, 0); }
JNIF(jstring, MDString_1end)(ENV, ARG(v)) { return md_text(env, v, 1); }

/* LLVM 14's metadata is its context's: delete throws as Value's does */
JNIF(void, delete_1Value)(ENV, jlong v);
JNIF(void, delete_1MetadataBase)(ENV, jlong v) { Java_llvm_llvmJNI_delete_1Value(env, cls, v); }
JNIF(void, delete_1MDString)(ENV, jlong v) { Java_llvm_llvmJNI_delete_1Value(env, cls, v); }
JNIF(void, delete_1MDNode)(ENV, jlong v) { Java_llvm_llvmJNI_delete_1Value(env, cls, v); }

/* ---- NamedMDNode ---- */

typedef struct named {
	LLVMModuleRef M;
	LLVMContextRef C;
	char *name;
	jni_vec *own; /* the elements, while there is no module */
	LLVMValueRef *arr; /* else the elements last read, in cap */
	size_t cap;
	struct named *next;
} named;

static named *nameds;

#define NM(j) ((named *)P(j))

/* v when it is a NamedMDNode handle (no LLVM value), which the metadata tests below must not read */
static LLVMValueRef is_named(LLVMValueRef v) {
	for (named *n = nameds; n; n = n->next)
		if ((void *)n == v) return v;
	return NULL;
}

static LLVMValueRef md_string(LLVMValueRef v) { return is_named(v) ? NULL : LLVMIsAMDString(v); }
static LLVMValueRef md_node(LLVMValueRef v) { return is_named(v) ? NULL : LLVMIsAMDNode(v); }
static LLVMValueRef is_md(LLVMValueRef v) { return is_named(v) || md_node(v) ? v : LLVMIsAMDString(v); }

ISA2(MDString, md_string)
ISA2(MDNode, md_node)
ISA2(MetadataBase, is_md)
ISA2(NamedMDNode, is_named)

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

/* the elements, *n of them (valid until the node grows) */
static LLVMValueRef *elems(named *x, size_t *n) {
	if (!x->M) return *n = x->own->n, (LLVMValueRef *)x->own->v;
	*n = LLVMGetNamedMetadataNumOperands(x->M, x->name);
	if (*n > x->cap) x->arr = realloc(x->arr, (x->cap = *n) * sizeof *x->arr);
	LLVMGetNamedMetadataOperands(x->M, x->name, x->arr);
	return x->arr;
}

JNIF(jlong, NamedMDNode_1getElement)(ENV, ARG(n), jlong i) {
	size_t k;
	LLVMValueRef *a = elems(NM(n), &k);
	return i >= 0 && (size_t)i < k ? J(a[i]) : 0;
}

JNIF(jlong, NamedMDNode_1elem_1begin_1_1SWIG_10)(ENV, ARG(n)) {
	size_t k;
	return J(elems(NM(n), &k));
}

JNIF(jlong, NamedMDNode_1elem_1end_1_1SWIG_10)(ENV, ARG(n)) {
	size_t k;
	return J(elems(NM(n), &k) + k);
}

/* a node of the same name and elements, in module m or none */
static jlong copy(jlong n, jlong m) {
	size_t k;
	LLVMValueRef *a = elems(NM(n), &k);
	jni_str name = { NM(n)->name, strlen(NM(n)->name) };
	return create(J(NM(n)->C), J(&name), m, a, k);
}

JNIF(jlong, NamedMDNode_1Create_1_1SWIG_12)(ENV, ARG(n), ARG(m)) { return copy(n, m); }
JNIF(jlong, NamedMDNode_1Create_1_1SWIG_13)(ENV, ARG(n)) { return copy(n, 0); }

/* LLVM 14's C API has no call that takes named metadata or its elements out of a module */
JNIF(void, NamedMDNode_1dropAllReferences)(ENV, ARG(n)) {
	if (NM(n)->M) jni_throw(env, "java/lang/UnsupportedOperationException", "LLVM 14's C API cannot drop a module's named metadata");
	else NM(n)->own->n = 0;
}

JNIF(void, NamedMDNode_1eraseFromParent)(ENV, ARG(n)) {
	if (NM(n)->M) jni_throw(env, "java/lang/UnsupportedOperationException", "LLVM 14's C API cannot erase a module's named metadata");
}

/* handed out unowned only: named metadata is its module's, or kept for its context */
JNIF(void, delete_1NamedMDNode)(ENV, jlong n) {}

JNIF(jlong, Module_1getNamedMetadata)(ENV, ARG(m), ARG(name)) {
	if (!LLVMGetNamedMetadata(P(m), STR_DATA(name), STR_LEN(name))) return 0;
	return J(named_of(P(m), NULL, STR_DATA(name), STR_LEN(name)));
}

JNIF(jlong, Module_1getOrInsertNamedMetadata)(ENV, ARG(m), ARG(name)) { return J(named_of(P(m), NULL, STR_DATA(name), STR_LEN(name))); }

/* ---- a NamedMDNode as 2.6's Value: its name, the metadata type of its context, its line of the
 * module's text, and no uses ---- */

int jni_is_named(LLVMValueRef v) { return is_named(v) != NULL; }

const char *jni_name(LLVMValueRef v, size_t *len) {
	if (!is_named(v)) return LLVMGetValueName2(v, len);
	*len = strlen(((named *)v)->name);
	return ((named *)v)->name;
}

/* LLVM 14's C API renames no named metadata of a module (it takes none out) */
void jni_set_name(JNIEnv *env, LLVMValueRef v, const char *s, size_t len) {
	named *x = (named *)is_named(v);
	if (!x) LLVMSetValueName2(v, s, len);
	else if (x->M) jni_throw(env, "java/lang/UnsupportedOperationException", "LLVM 14's C API cannot rename a module's named metadata");
	else {
		free(x->name);
		x->name = strndup(s, len);
	}
}

LLVMTypeRef jni_type(LLVMValueRef v) { return is_named(v) ? LLVMMetadataTypeInContext(((named *)v)->C) : LLVMTypeOf(v); }

/* "!name = !{!0, ...}" and a line break, as LLVM 14 prints named metadata (the name escaped as
 * there), taken from its module's text, or from a module made for one without */
static char *named_text(named *x) {
	LLVMModuleRef M = x->M ? x->M : LLVMModuleCreateWithNameInContext("", x->C);
	size_t n, len = strlen(x->name);
	if (!x->M) {
		named t = { M, x->C, x->name };
		LLVMValueRef *a = elems(x, &n);
		LLVMGetOrInsertNamedMetadata(M, x->name, len);
		for (size_t i = 0; i < n; i++) add_element(&t, a[i]);
	}
	char *key = malloc(3 * len + 6), *k = key + sprintf(key, "\n!");
	for (size_t i = 0; i < len; i++) {
		unsigned char c = x->name[i];
		if (isalpha(c) || (i && isdigit(c)) || strchr("-$._", c)) *k++ = c;
		else k += sprintf(k, "\\%02X", c);
	}
	strcpy(k, " = ");
	char *all = LLVMPrintModuleToString(M), *s = strstr(all, key);
	char *r = s ? strndup(s + 1, strcspn(s + 1, "\n") + 1) : strdup("");
	LLVMDisposeMessage(all);
	free(key);
	if (!x->M) LLVMDisposeModule(M);
	return r;
}

char *jni_print(LLVMValueRef v) { return is_named(v) ? named_text((named *)v) : LLVMPrintValueToString(v); }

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
	return LLVMGetMDKindIDInContext(jni_ctx(inst), s, strlen(s));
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

JNIF(jlong, new_1MetadataContext)(ENV) {
	mdctx *m = calloc(1, sizeof *m);
	m->kinds = jni_vec_new(0);
	return J(m);
}

/* only a context made by new MetadataContext() is owned */
JNIF(void, delete_1MetadataContext)(ENV, jlong m) {
	for (size_t i = 0; i < MC(m)->kinds->n; i++) free(MC(m)->kinds->v[i]);
	jni_vec_free(MC(m)->kinds);
	free(MC(m));
}

/* the (kind, node) pairs attached to the instruction, each pair's two members in turn in the jni_vec */
JNIF(void, MetadataContext_1getMDs)(ENV, ARG(m), ARG(i), jlong out) {
	for (size_t k = 1; k <= MC(m)->kinds->n; k++) {
		LLVMValueRef md = LLVMGetMetadata(V(i), llvm_kind(MC(m), k, V(i)));
		if (md) jni_vec_add(VEC(out), (void *)k), jni_vec_add(VEC(out), md);
	}
}

/* the registered (kind, name) pairs, in turn, the names as StringRefs */
JNIF(void, MetadataContext_1getHandlerNames)(ENV, ARG(m), jlong out) {
	for (size_t k = 1; k <= MC(m)->kinds->n; k++) {
		const char *s = MC(m)->kinds->v[k - 1];
		jni_vec_add(VEC(out), (void *)k);
		jni_vec_add(VEC(out), jni_str_new(s, strlen(s)));
	}
}

/* every LLVM 14 metadata of `from` onto `to`, or off `from` when to is NULL */
static void copy_md(LLVMValueRef from, LLVMValueRef to) {
	size_t n;
	LLVMValueMetadataEntry *e = LLVMInstructionGetAllMetadataOtherThanDebugLoc(from, &n);
	LLVMContextRef c = jni_ctx(from);
	for (unsigned i = 0; i < n; i++)
		LLVMSetMetadata(to ? to : from, LLVMValueMetadataEntriesGetKind(e, i), to ? LLVMMetadataAsValue(c, LLVMValueMetadataEntriesGetMetadata(e, i)) : NULL);
	LLVMDisposeValueMetadataEntries(e);
}

JNIF(void, MetadataContext_1removeAllMetadata)(ENV, ARG(m), ARG(i)) { copy_md(V(i), NULL); }
JNIF(void, MetadataContext_1copyMD)(ENV, ARG(m), ARG(a), ARG(b)) { copy_md(V(a), V(b)); }
JNIF(void, MetadataContext_1ValueIsCloned)(ENV, ARG(m), ARG(a), ARG(b)) { copy_md(V(a), V(b)); }
JNIF(void, MetadataContext_1ValueIsDeleted_1_1SWIG_10)(ENV, ARG(m), ARG(v)) {}
JNIF(void, MetadataContext_1ValueIsDeleted_1_1SWIG_11)(ENV, ARG(m), ARG(i)) { copy_md(V(i), NULL); }

/* an instruction replaced by another hands it its metadata */
JNIF(void, MetadataContext_1ValueIsRAUWd)(ENV, ARG(m), ARG(a), ARG(b)) {
	if (LLVMIsAInstruction(V(a)) && LLVMIsAInstruction(V(b))) copy_md(V(a), V(b));
}
