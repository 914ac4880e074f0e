/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * contexts, modules, types, functions, basic blocks, values and instructions (build, walk,
 * inspect and edit IR), handed to LLVM 14's C API. The iplist handles (getFunctionList,
 * getArgumentList, getBasicBlockList, getInstList, ...) and the symbol tables are their owner's
 * own handle; toVector copies the list into a jni_vec. Where LLVM 14's C API cannot do what
 * 2.6 did (make a function, alias or argument outside a module, unlink or erase an alias,
 * destroy a constant) the native throws UnsupportedOperationException.
 */
#include "llvmjni.h"
#include <llvm-c/Analysis.h>

/* natives of other files that 2.6's methods here call */
JNIF(void, Function_1setAttributes)(ENV, ARG(f), ARG(a));
JNIF(jlong, PHINode_1removeIncomingValue_1_1SWIG_12)(ENV, ARG(p), ARG(b), jboolean del);
JNIF(jlong, PHINode_1hasConstantValue_1_1SWIG_11)(ENV, ARG(p));
JNIF(jlong, User_1op_1begin_1_1SWIG_10)(ENV, ARG(u));
JNIF(jlong, User_1op_1end_1_1SWIG_10)(ENV, ARG(u));
JNIF(jlong, Module_1getNamedMetadata)(ENV, ARG(m), ARG(name));

static jlong no14(JNIEnv *env, const char *what) {
	jni_throw(env, "java/lang/UnsupportedOperationException", what);
	return 0;
}

/* ---- the *_vector classes (std::vector<X*>) and the X* arrays (LLVM.new_X_array...) ---- */

/* whether i indexes vector v; else throw as std::vector's range check does */
static int vec_ok(JNIEnv *env, jlong v, jint i) {
	if (i >= 0 && (size_t)i < VEC(v)->n) return 1;
	jni_throw(env, "java/lang/IndexOutOfBoundsException", "vector index out of range");
	return 0;
}

/* std::vector(n): n null (for string_vector empty) elements */
static jni_vec *vec_sized(jlong n) {
	jni_vec *x = jni_vec_new(n);
	x->n = n;
	return x;
}

static void vec_reserve(jni_vec *x, jlong n) {
	if ((size_t)n > x->cap) x->v = realloc(x->v, (x->cap = n) * sizeof(void *));
}

#define VEC_COMMON(X) \
	JNIF(jlong, new_1##X##_1vector_1_1SWIG_10)(ENV) { return J(jni_vec_new(0)); } \
	JNIF(jlong, new_1##X##_1vector_1_1SWIG_11)(ENV, jlong n) { return J(vec_sized(n)); } \
	JNIF(jlong, X##_1vector_1size)(ENV, ARG(v)) { return VEC(v)->n; } \
	JNIF(jlong, X##_1vector_1capacity)(ENV, ARG(v)) { return VEC(v)->cap; } \
	JNIF(void, X##_1vector_1reserve)(ENV, ARG(v), jlong n) { vec_reserve(VEC(v), n); } \
	JNIF(jboolean, X##_1vector_1isEmpty)(ENV, ARG(v)) { return !VEC(v)->n; }
#define VEC_PTR(X) VEC_COMMON(X) \
	JNIF(void, delete_1##X##_1vector)(ENV, jlong v) { jni_vec_free(VEC(v)); } \
	JNIF(void, X##_1vector_1clear)(ENV, ARG(v)) { VEC(v)->n = 0; } \
	JNIF(void, X##_1vector_1add)(ENV, ARG(v), ARG(x)) { jni_vec_add(VEC(v), P(x)); } \
	JNIF(jlong, X##_1vector_1get)(ENV, ARG(v), jint i) { return vec_ok(env, v, i) ? J(VEC(v)->v[i]) : 0; } \
	JNIF(void, X##_1vector_1set)(ENV, ARG(v), jint i, ARG(x)) { if (vec_ok(env, v, i)) VEC(v)->v[i] = P(x); }
#define PTR_ARRAY(X) \
	JNIF(jlong, new_1##X##_1array)(ENV, jint n) { return J(calloc(n > 0 ? n : 1, sizeof(void *))); } \
	JNIF(void, delete_1##X##_1array)(ENV, jlong a) { free(P(a)); } \
	JNIF(jlong, X##_1array_1getitem)(ENV, jlong a, jint i) { return J(((void **)P(a))[i]); } \
	JNIF(void, X##_1array_1setitem)(ENV, jlong a, jint i, ARG(x)) { ((void **)P(a))[i] = P(x); }

VEC_PTR(Argument)
VEC_PTR(BasicBlock)
VEC_PTR(Function)
VEC_PTR(Instruction)
VEC_PTR(GlobalVariable)
VEC_PTR(GlobalAlias)
VEC_PTR(Type)
VEC_PTR(Value)
VEC_PTR(User)
VEC_PTR(Use)
VEC_PTR(Constant)
VEC_PTR(MetadataBase)
VEC_PTR(MDNode)
PTR_ARRAY(Type)
PTR_ARRAY(Constant)
PTR_ARRAY(Value)

/* string_vector: a jni_vec of malloc'd UTF-8 copies (NULL for an empty string) */
VEC_COMMON(string)

static void str_clear(jni_vec *x) {
	while (x->n) free(x->v[--x->n]);
}

JNIF(void, delete_1string_1vector)(ENV, jlong v) {
	str_clear(VEC(v));
	jni_vec_free(VEC(v));
}

JNIF(void, string_1vector_1clear)(ENV, ARG(v)) { str_clear(VEC(v)); }
JNIF(void, string_1vector_1add)(ENV, ARG(v), jstring s) { jni_vec_add(VEC(v), jni_cstr(env, s)); }

JNIF(jstring, string_1vector_1get)(ENV, ARG(v), jint i) {
	return vec_ok(env, v, i) ? (*env)->NewStringUTF(env, VEC(v)->v[i] ? VEC(v)->v[i] : "") : NULL;
}

JNIF(void, string_1vector_1set)(ENV, ARG(v), jint i, jstring s) {
	if (!vec_ok(env, v, i)) return;
	free(VEC(v)->v[i]);
	VEC(v)->v[i] = jni_cstr(env, s);
}

/* ---- linkage: 2.6's GlobalValue::LinkageTypes ---- */

enum { External26, AvailableExternally26, LinkOnceAny26, LinkOnceODR26, WeakAny26, WeakODR26, Appending26,
	Internal26, Private26, LinkerPrivate26, DLLImport26, DLLExport26, ExternalWeak26, Ghost26, Common26 };

/* each 2.6 linkage as LLVM 14 stores it: DLLImport/DLLExport as external with that DLL storage
   class, LinkerPrivate as private, Ghost (a function not yet read from bitcode) as external */
static const LLVMLinkage link14[] = {
	LLVMExternalLinkage, LLVMAvailableExternallyLinkage, LLVMLinkOnceAnyLinkage,
	LLVMLinkOnceODRLinkage, LLVMWeakAnyLinkage, LLVMWeakODRLinkage, LLVMAppendingLinkage,
	LLVMInternalLinkage, LLVMPrivateLinkage, LLVMPrivateLinkage, LLVMExternalLinkage,
	LLVMExternalLinkage, LLVMExternalWeakLinkage, LLVMExternalLinkage, LLVMCommonLinkage
};

/* the globals given LinkerPrivate or Ghost, which LLVM 14 cannot tell from private or external:
   the 2.6 linkage, while LLVM 14's stays what it was set to */
typedef struct kept {
	LLVMValueRef v;
	LLVMModuleRef M;
	int l26;
	struct kept *next;
} kept;

static kept *kepts;

/* drop the entries of global v, or of all globals of module M */
static void forget(LLVMValueRef v, LLVMModuleRef M) {
	for (kept **k = &kepts, *d; (d = *k);)
		if (d->v == v || d->M == M) {
			*k = d->next;
			free(d);
		} else
			k = &d->next;
}

static void set_linkage(LLVMValueRef v, int l26) {
	forget(v, NULL);
	LLVMSetLinkage(v, link14[l26]);
	LLVMSetDLLStorageClass(v, l26 == DLLImport26 ? LLVMDLLImportStorageClass : l26 == DLLExport26 ? LLVMDLLExportStorageClass : LLVMDefaultStorageClass);
	if (l26 != LinkerPrivate26 && l26 != Ghost26) return;
	kept *k = malloc(sizeof *k);
	*k = (kept){ v, LLVMGetGlobalParent(v), l26, kepts };
	kepts = k;
}

int jni_linkage26(LLVMValueRef v) {
	LLVMLinkage l = LLVMGetLinkage(v);
	for (kept *k = kepts; k; k = k->next)
		if (k->v == v && link14[k->l26] == l) return k->l26;
	if (l == LLVMExternalLinkage) {
		LLVMDLLStorageClass c = LLVMGetDLLStorageClass(v);
		return c == LLVMDLLImportStorageClass ? DLLImport26 : c == LLVMDLLExportStorageClass ? DLLExport26 : External26;
	}
	int l26 = 0;
	while (link14[l26] != l) l26++;
	return l26;
}

static int is_local(LLVMValueRef v) {
	int l = jni_linkage26(v);
	return l == Internal26 || l == Private26 || l == LinkerPrivate26;
}

static int may_be_overridden(LLVMValueRef v) {
	int l = jni_linkage26(v);
	return l == WeakAny26 || l == LinkOnceAny26 || l == Common26 || l == ExternalWeak26;
}

/* ---- context and module ---- */

JNIF(jlong, new_1LLVMContext)(JNIEnv *env, jclass cls) {
	return J(LLVMContextCreate());
}

JNIF(void, delete_1LLVMContext)(JNIEnv *env, jclass cls, jlong c) {
	LLVMContextDispose(P(c));
}

JNIF(jlong, getGlobalContext)(JNIEnv *env, jclass cls) {
	return J(LLVMGetGlobalContext());
}

JNIF(jlong, new_1Module)(JNIEnv *env, jclass cls, jlong id, jobject ido, jlong c, jobject co) {
	return J(LLVMModuleCreateWithNameInContext(STR_DATA(id), P(c)));
}

/* what a 2.6 Module held and LLVM 14's does not: the dependent libraries (2.6 wrote them to
   bitcode; LLVM 14 has no such list) and the type symbol table (LLVM 14 names identified structs
   only, context-wide: those names are looked up too, but names given here are not printed) */
typedef struct modx {
	LLVMModuleRef M;
	jni_vec *libs, *tnames, *types;
	struct modx *next;
} modx;

static modx *modxs;

static modx *modx_of(LLVMModuleRef M) {
	for (modx *x = modxs; x; x = x->next)
		if (x->M == M) return x;
	modx *x = malloc(sizeof *x);
	*x = (modx){ M, jni_vec_new(0), jni_vec_new(0), jni_vec_new(0), modxs };
	return modxs = x;
}

JNIF(void, delete_1Module)(JNIEnv *env, jclass cls, jlong m) {
	for (modx **k = &modxs, *x; (x = *k); k = &x->next)
		if (x->M == P(m)) {
			*k = x->next;
			str_clear(x->libs);
			str_clear(x->tnames);
			jni_vec_free(x->libs);
			jni_vec_free(x->tnames);
			jni_vec_free(x->types);
			free(x);
			break;
		}
	forget(NULL, P(m));
	LLVMDisposeModule(P(m));
}

JNIF(jstring, Module_1getModuleIdentifier)(JNIEnv *env, jclass cls, jlong m, jobject o) {
	size_t len;
	const char *s = LLVMGetModuleIdentifier(P(m), &len);
	return jni_jstr(env, s, len);
}

JNIF(jlong, Module_1getContext)(JNIEnv *env, jclass cls, jlong m, jobject o) {
	return J(LLVMGetModuleContext(P(m)));
}

JNIF(jlong, Module_1getFunction)(JNIEnv *env, jclass cls, jlong m, jobject o, jlong name, jobject no) {
	return J(LLVMGetNamedFunction(P(m), STR_DATA(name)));
}

JNIF(void, Module_1dump)(JNIEnv *env, jclass cls, jlong m, jobject o) {
	LLVMDumpModule(P(m));
}

JNIF(jlong, Module_1getFunctionList_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong m, jobject o) {
	return m;
}

JNIF(jlong, toVector_1_1SWIG_15)(JNIEnv *env, jclass cls, jlong m) {
	jni_vec *x = jni_vec_new(0);
	for (LLVMValueRef f = LLVMGetFirstFunction(P(m)); f; f = LLVMGetNextFunction(f))
		jni_vec_add(x, f);
	return J(x);
}

static jlong walk(LLVMValueRef v, LLVMValueRef (*next)(LLVMValueRef)) {
	jni_vec *x = jni_vec_new(0);
	for (; v; v = next(v)) jni_vec_add(x, v);
	return J(x);
}

static jlong count(LLVMValueRef v, LLVMValueRef (*next)(LLVMValueRef)) {
	jlong n = 0;
	for (; v; v = next(v)) n++;
	return n;
}

JNIF(jlong, toVector_1_1SWIG_16)(ENV, jlong m) { return walk(LLVMGetFirstGlobalAlias(P(m)), LLVMGetNextGlobalAlias); }
JNIF(jlong, toVector_1_1SWIG_17)(ENV, jlong m) { return walk(LLVMGetFirstGlobal(P(m)), LLVMGetNextGlobal); }

#define OWN(name) JNIF(jlong, name)(ENV, ARG(x)) { return x; }
OWN(Module_1getGlobalList_1_1SWIG_10)
OWN(Module_1getAliasList_1_1SWIG_10)
OWN(Module_1getNamedMDList_1_1SWIG_10)
OWN(Module_1getValueSymbolTable_1_1SWIG_10)
OWN(Module_1getTypeSymbolTable_1_1SWIG_10)
OWN(Function_1getValueSymbolTable_1_1SWIG_10)

/* getSublistAccess: 2.6's pointer to the owner's list member; here the list's name */
static const char *const sublists[] = { "GlobalList", "FunctionList", "AliasList", "NamedMDList", "ArgumentList", "BasicBlockList", "InstList" };
#define SUBLIST(name, k) JNIF(jlong, name)(ENV, ARG(x)) { return J(&sublists[k]); }
SUBLIST(Module_1getSublistAccess_1_1SWIG_10, 0)
SUBLIST(Module_1getSublistAccess_1_1SWIG_11, 1)
SUBLIST(Module_1getSublistAccess_1_1SWIG_12, 2)
SUBLIST(Module_1getSublistAccess_1_1SWIG_13, 3)
SUBLIST(Function_1getSublistAccess_1_1SWIG_10, 4)
SUBLIST(Function_1getSublistAccess_1_1SWIG_11, 5)
SUBLIST(BasicBlock_1getSublistAccess, 6)

JNIF(jboolean, Module_1global_1empty)(ENV, ARG(m)) { return !LLVMGetFirstGlobal(P(m)); }
JNIF(jlong, Module_1size)(ENV, ARG(m)) { return count(LLVMGetFirstFunction(P(m)), LLVMGetNextFunction); }
JNIF(jboolean, Module_1empty)(ENV, ARG(m)) { return !LLVMGetFirstFunction(P(m)); }
JNIF(jlong, Module_1alias_1size)(ENV, ARG(m)) { return count(LLVMGetFirstGlobalAlias(P(m)), LLVMGetNextGlobalAlias); }
JNIF(jboolean, Module_1alias_1empty)(ENV, ARG(m)) { return !LLVMGetFirstGlobalAlias(P(m)); }

JNIF(jstring, Module_1getDataLayout)(ENV, ARG(m)) { return (*env)->NewStringUTF(env, LLVMGetDataLayoutStr(P(m))); }
JNIF(jstring, Module_1getTargetTriple)(ENV, ARG(m)) { return (*env)->NewStringUTF(env, LLVMGetTarget(P(m))); }
JNIF(void, Module_1setModuleIdentifier)(ENV, ARG(m), ARG(s)) { LLVMSetModuleIdentifier(P(m), STR_DATA(s), STR_LEN(s)); }
JNIF(void, Module_1setDataLayout)(ENV, ARG(m), ARG(s)) { LLVMSetDataLayout(P(m), STR_DATA(s)); }
JNIF(void, Module_1setTargetTriple)(ENV, ARG(m), ARG(s)) { LLVMSetTarget(P(m), STR_DATA(s)); }

/* 2.6's getEndianness and getPointerSize read the data layout string: the last "e" or "E"
   token (1 little, 2 big), the last "p..:<bits>" token of 32 or 64 bits (1, 2); 0 for any */
static jint layout_says(LLVMModuleRef M, char what) {
	char *s = strdup(LLVMGetDataLayoutStr(M)), *save, *c;
	jint r = 0;
	for (char *t = strtok_r(s, "-", &save); t; t = strtok_r(NULL, "-", &save))
		if (what == 'e' && (*t == 'e' || *t == 'E')) r = *t == 'e' ? 1 : 2;
		else if (what == 'p' && *t == 'p' && (c = strchr(t, ':')) && (atoi(c + 1) == 32 || atoi(c + 1) == 64)) r = atoi(c + 1) / 32;
	free(s);
	return r;
}

JNIF(jint, Module_1getEndianness)(ENV, ARG(m)) { return layout_says(P(m), 'e'); }
JNIF(jint, Module_1getPointerSize)(ENV, ARG(m)) { return layout_says(P(m), 'p'); }

JNIF(jstring, Module_1getModuleInlineAsm)(ENV, ARG(m)) {
	size_t n;
	const char *s = LLVMGetModuleInlineAsm(P(m), &n);
	return jni_jstr(env, s, n);
}

/* LLVM 14 ends the text with a newline when it has none (2.6 kept it as given) */
JNIF(void, Module_1setModuleInlineAsm)(ENV, ARG(m), ARG(s)) { LLVMSetModuleInlineAsm2(P(m), STR_DATA(s), STR_LEN(s)); }
JNIF(void, Module_1appendModuleInlineAsm)(ENV, ARG(m), ARG(s)) { LLVMAppendModuleInlineAsm(P(m), STR_DATA(s), STR_LEN(s)); }

/* the function, variable or alias of that name */
static LLVMValueRef named_value(LLVMModuleRef M, jlong name) {
	LLVMValueRef v = LLVMGetNamedFunction(M, STR_DATA(name));
	if (!v) v = LLVMGetNamedGlobal(M, STR_DATA(name));
	return v ? v : LLVMGetNamedGlobalAlias(M, STR_DATA(name), STR_LEN(name));
}

JNIF(jlong, Module_1getNamedValue)(ENV, ARG(m), ARG(n)) { return J(named_value(P(m), n)); }
JNIF(jlong, Module_1getNamedAlias)(ENV, ARG(m), ARG(n)) { return J(LLVMGetNamedGlobalAlias(P(m), STR_DATA(n), STR_LEN(n))); }

/* global g as a pointer to ty: itself, or a bitcast when its type differs */
static jlong as_ptr_to(LLVMValueRef g, LLVMTypeRef ty) {
	LLVMTypeRef pt = LLVMPointerType(ty, 0);
	return J(LLVMTypeOf(g) == pt ? g : LLVMConstBitCast(g, pt));
}

/* 2.6's getOrInsertFunction: a new declaration (with the attributes, unless an intrinsic) when
   the name is free; while a local holds the name it is renamed and the two-argument form runs */
static jlong get_or_insert_fn(JNIEnv *env, jclass cls, LLVMModuleRef M, jlong name, LLVMTypeRef ft, jlong attrs) {
	LLVMValueRef f = named_value(M, name);
	if (!f) {
		f = LLVMAddFunction(M, STR_DATA(name), ft);
		if (attrs && !LLVMGetIntrinsicID(f)) Java_llvm_llvmJNI_Function_1setAttributes(env, cls, J(f), NULL, attrs, NULL);
		return J(f);
	}
	if (!is_local(f)) return as_ptr_to(f, ft);
	LLVMSetValueName2(f, "", 0);
	jlong r = get_or_insert_fn(env, cls, M, name, ft, 0);
	LLVMSetValueName2(f, STR_DATA(name), STR_LEN(name));
	return r;
}

JNIF(jlong, Module_1getOrInsertFunction_1_1SWIG_10)(ENV, ARG(m), ARG(n), ARG(t), ARG(a)) { return get_or_insert_fn(env, cls, P(m), n, T(t), a); }
JNIF(jlong, Module_1getOrInsertFunction_1_1SWIG_11)(ENV, ARG(m), ARG(n), ARG(t)) { return get_or_insert_fn(env, cls, P(m), n, T(t), 0); }
/* the C varargs forms: SWIG passes no argument types, so the type is RetTy () */
JNIF(jlong, Module_1getOrInsertFunction_1_1SWIG_12)(ENV, ARG(m), ARG(n), ARG(a), ARG(r)) { return get_or_insert_fn(env, cls, P(m), n, LLVMFunctionType(T(r), NULL, 0, 0), a); }
JNIF(jlong, Module_1getOrInsertFunction_1_1SWIG_13)(ENV, ARG(m), ARG(n), ARG(r)) { return get_or_insert_fn(env, cls, P(m), n, LLVMFunctionType(T(r), NULL, 0, 0), 0); }

JNIF(jlong, Module_1getOrInsertTargetIntrinsic)(ENV, ARG(m), ARG(n), ARG(t), ARG(a)) {
	LLVMValueRef f = named_value(P(m), n);
	if (f) return J(f);
	f = LLVMAddFunction(P(m), STR_DATA(n), T(t));
	Java_llvm_llvmJNI_Function_1setAttributes(env, cls, J(f), NULL, a, NULL);
	return J(f);
}

static jlong global_var(LLVMModuleRef M, jlong name, int local) {
	LLVMValueRef g = LLVMGetNamedGlobal(M, STR_DATA(name));
	return J(g && (local || !is_local(g)) ? g : NULL);
}

JNIF(jlong, Module_1getGlobalVariable_1_1SWIG_10)(ENV, ARG(m), ARG(n), jboolean local) { return global_var(P(m), n, local); }
JNIF(jlong, Module_1getGlobalVariable_1_1SWIG_11)(ENV, ARG(m), ARG(n)) { return global_var(P(m), n, 0); }
JNIF(jlong, Module_1getNamedGlobal)(ENV, ARG(m), ARG(n)) { return global_var(P(m), n, 1); }

JNIF(jlong, Module_1getOrInsertGlobal)(ENV, ARG(m), ARG(n), ARG(t)) {
	LLVMValueRef g = LLVMIsAGlobalVariable(named_value(P(m), n));
	return g ? as_ptr_to(g, T(t)) : J(LLVMAddGlobal(P(m), T(t), STR_DATA(n)));
}

static long find_str(jni_vec *x, const char *s) {
	for (size_t i = 0; i < x->n; i++)
		if (!strcmp(x->v[i], s)) return i;
	return -1;
}

JNIF(jlong, Module_1lib_1size)(ENV, ARG(m)) { return modx_of(P(m))->libs->n; }
JNIF(jlong, Module_1getLibraries)(ENV, ARG(m)) { return J(modx_of(P(m))->libs); }

JNIF(void, Module_1addLibrary)(ENV, ARG(m), ARG(s)) {
	jni_vec *x = modx_of(P(m))->libs;
	if (find_str(x, STR_DATA(s)) < 0) jni_vec_add(x, strdup(STR_DATA(s)));
}

JNIF(void, Module_1removeLibrary)(ENV, ARG(m), ARG(s)) {
	jni_vec *x = modx_of(P(m))->libs;
	long i = find_str(x, STR_DATA(s));
	if (i < 0) return;
	free(x->v[i]);
	memmove(x->v + i, x->v + i + 1, (--x->n - i) * sizeof(void *));
}

static LLVMTypeRef type_named(LLVMModuleRef M, const char *s) {
	modx *x = modx_of(M);
	long i = find_str(x->tnames, s);
	return i >= 0 ? x->types->v[i] : LLVMGetTypeByName2(LLVMGetModuleContext(M), s);
}

JNIF(jboolean, Module_1addTypeName)(ENV, ARG(m), ARG(s), ARG(t)) {
	if (type_named(P(m), STR_DATA(s))) return 1;
	modx *x = modx_of(P(m));
	jni_vec_add(x->tnames, strdup(STR_DATA(s)));
	jni_vec_add(x->types, P(t));
	return 0;
}

JNIF(jlong, Module_1getTypeByName)(ENV, ARG(m), ARG(s)) { return J(type_named(P(m), STR_DATA(s))); }

/* the first of the type's names in name order, as 2.6's sorted table gives; else its struct name */
JNIF(jstring, Module_1getTypeName)(ENV, ARG(m), ARG(t)) {
	modx *x = modx_of(P(m));
	const char *r = NULL;
	for (size_t i = 0; i < x->types->n; i++)
		if (x->types->v[i] == P(t) && (!r || strcmp(x->tnames->v[i], r) < 0)) r = x->tnames->v[i];
	if (!r && LLVMGetTypeKind(T(t)) == LLVMStructTypeKind) r = LLVMGetStructName(T(t));
	return (*env)->NewStringUTF(env, r ? r : "");
}

/* named metadata iterators: the NamedMDNode handle (metadata.c) of the element, 0 at the end */
JNIF(jlong, Module_1named_1metadata_1begin_1_1SWIG_10)(ENV, ARG(m)) {
	LLVMNamedMDNodeRef n = LLVMGetFirstNamedMetadata(P(m));
	if (!n) return 0;
	size_t len;
	const char *s = LLVMGetNamedMetadataName(n, &len);
	jni_str *name = jni_str_new(s, len);
	jlong r = Java_llvm_llvmJNI_Module_1getNamedMetadata(env, cls, m, m_o, J(name), NULL);
	free(name);
	return r;
}

JNIF(jlong, Module_1named_1metadata_1end_1_1SWIG_10)(ENV, ARG(m)) { return 0; }

JNIF(jlong, Module_1named_1metadata_1size)(ENV, ARG(m)) {
	jlong k = 0;
	for (LLVMNamedMDNodeRef n = LLVMGetFirstNamedMetadata(P(m)); n; n = LLVMGetNextNamedMetadata(n)) k++;
	return k;
}

JNIF(jboolean, Module_1named_1metadata_1empty)(ENV, ARG(m)) { return !LLVMGetFirstNamedMetadata(P(m)); }

/* dropAllReferences as 2.6: operands become null; a function also loses its blocks */
static void drop_refs(LLVMValueRef u) {
	for (int k = LLVMGetNumOperands(u); k--;) LLVMSetOperand(u, k, NULL);
}

static void drop_block(LLVMBasicBlockRef b) {
	for (LLVMValueRef i = LLVMGetFirstInstruction(b); i; i = LLVMGetNextInstruction(i)) drop_refs(i);
}

static void drop_function(LLVMValueRef f) {
	for (LLVMBasicBlockRef b = LLVMGetFirstBasicBlock(f); b; b = LLVMGetNextBasicBlock(b)) drop_block(b);
	while (LLVMGetFirstBasicBlock(f)) LLVMDeleteBasicBlock(LLVMGetFirstBasicBlock(f));
}

JNIF(void, Module_1dropAllReferences)(ENV, ARG(m)) {
	for (LLVMValueRef f = LLVMGetFirstFunction(P(m)); f; f = LLVMGetNextFunction(f)) drop_function(f);
	for (LLVMValueRef g = LLVMGetFirstGlobal(P(m)); g; g = LLVMGetNextGlobal(g)) drop_refs(g);
	for (LLVMValueRef a = LLVMGetFirstGlobalAlias(P(m)); a; a = LLVMGetNextGlobalAlias(a)) drop_refs(a);
}

/* LLVMContext's first member is its pImpl, in LLVM 14 as in 2.6 */
JNIF(jlong, LLVMContext_1pImpl_1get)(ENV, ARG(c)) { return J(*(void **)P(c)); }

/* ---- types ---- */

/* LLVM 2.6 Type::TypeID numbers */
enum { Void26, Float26, Double26, X86_FP80_26, FP128_26, PPC_FP128_26, Label26, Metadata26,
	Integer26, Function26, Struct26, Array26, Pointer26, Opaque26, Vector26, NumTypeIDs26 };

static int typeid26(LLVMTypeRef t) {
	switch (LLVMGetTypeKind(t)) {
	case LLVMVoidTypeKind: return Void26;
	case LLVMFloatTypeKind: return Float26;
	case LLVMDoubleTypeKind: return Double26;
	case LLVMX86_FP80TypeKind: return X86_FP80_26;
	case LLVMFP128TypeKind: return FP128_26;
	case LLVMPPC_FP128TypeKind: return PPC_FP128_26;
	case LLVMLabelTypeKind: return Label26;
	case LLVMMetadataTypeKind: return Metadata26;
	case LLVMIntegerTypeKind: return Integer26;
	case LLVMFunctionTypeKind: return Function26;
	case LLVMStructTypeKind: return LLVMIsOpaqueStruct(t) ? Opaque26 : Struct26;
	case LLVMArrayTypeKind: return Array26;
	case LLVMPointerTypeKind: return Pointer26;
	case LLVMVectorTypeKind: return Vector26;
	default: return NumTypeIDs26; /* kinds 2.6 did not have (half, token, ...) */
	}
}

#define CTX_TYPE(name, fn) \
	JNIF(jlong, Type_1##name)(JNIEnv *env, jclass cls, jlong c, jobject o) { return J(fn(P(c))); }

CTX_TYPE(getVoidTy, LLVMVoidTypeInContext)
CTX_TYPE(getFloatTy, LLVMFloatTypeInContext)
CTX_TYPE(getDoubleTy, LLVMDoubleTypeInContext)
CTX_TYPE(getInt1Ty, LLVMInt1TypeInContext)
CTX_TYPE(getInt8Ty, LLVMInt8TypeInContext)
CTX_TYPE(getInt16Ty, LLVMInt16TypeInContext)
CTX_TYPE(getInt32Ty, LLVMInt32TypeInContext)
CTX_TYPE(getInt64Ty, LLVMInt64TypeInContext)

JNIF(jint, Type_1getTypeID)(JNIEnv *env, jclass cls, jlong t, jobject o) {
	return typeid26(T(t));
}

JNIF(jstring, Type_1getDescription)(JNIEnv *env, jclass cls, jlong t, jobject o) {
	char *s = LLVMPrintTypeToString(T(t));
	jstring r = (*env)->NewStringUTF(env, s);
	LLVMDisposeMessage(s);
	return r;
}

JNIF(jlong, IntegerType_1get)(JNIEnv *env, jclass cls, jlong c, jobject o, jlong bits) {
	return J(LLVMIntTypeInContext(P(c), (unsigned)bits));
}

JNIF(jlong, IntegerType_1getBitWidth)(JNIEnv *env, jclass cls, jlong t, jobject o) {
	return LLVMGetIntTypeWidth(T(t));
}

JNIF(jlong, PointerType_1get)(JNIEnv *env, jclass cls, jlong t, jobject o, jlong as) {
	return J(LLVMPointerType(T(t), (unsigned)as));
}

JNIF(jlong, PointerType_1getUnqual)(JNIEnv *env, jclass cls, jlong t, jobject o) {
	return J(LLVMPointerType(T(t), 0));
}

JNIF(jlong, ArrayType_1get)(JNIEnv *env, jclass cls, jlong t, jobject o, jobject n) {
	return J(LLVMArrayType(T(t), (unsigned)jni_u64(env, n)));
}

JNIF(jlong, StructType_1get_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong c, jobject co, jlong v, jobject vo, jboolean packed) {
	jni_vec *x = P(v);
	return J(LLVMStructTypeInContext(P(c), (LLVMTypeRef *)x->v, x->n, packed));
}

JNIF(jlong, FunctionType_1get_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong r, jobject ro, jlong v, jobject vo, jboolean vararg) {
	jni_vec *x = P(v);
	return J(LLVMFunctionType(T(r), (LLVMTypeRef *)x->v, x->n, vararg));
}

/* ---- functions and basic blocks ---- */

JNIF(jlong, Function_1Create_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong ft, jobject fto, jint linkage, jlong name, jobject no, jlong m, jobject mo) {
	LLVMValueRef f = LLVMAddFunction(P(m), STR_DATA(name), T(ft));
	set_linkage(f, linkage);
	return J(f);
}

JNIF(jlong, Function_1getArgumentList_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong f, jobject o) {
	return f;
}

JNIF(jlong, toVector_1_1SWIG_13)(JNIEnv *env, jclass cls, jlong f) {
	jni_vec *x = jni_vec_new(0);
	for (LLVMValueRef a = LLVMGetFirstParam(V(f)); a; a = LLVMGetNextParam(a))
		jni_vec_add(x, a);
	return J(x);
}

JNIF(jlong, Function_1getBasicBlockList_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong f, jobject o) {
	return f;
}

JNIF(jlong, toVector_1_1SWIG_14)(JNIEnv *env, jclass cls, jlong f) {
	jni_vec *x = jni_vec_new(0);
	for (LLVMBasicBlockRef b = LLVMGetFirstBasicBlock(V(f)); b; b = LLVMGetNextBasicBlock(b))
		jni_vec_add(x, b);
	return J(x);
}

JNIF(jlong, Function_1getEntryBlock_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong f, jobject o) {
	return J(LLVMGetEntryBasicBlock(V(f)));
}

JNIF(jlong, BasicBlock_1Create_1_1SWIG_11)(JNIEnv *env, jclass cls, jlong c, jobject co, jlong name, jobject no, jlong f, jobject fo) {
	return J(LLVMAppendBasicBlockInContext(P(c), V(f), STR_DATA(name)));
}

JNIF(jlong, BasicBlock_1getParent_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong b, jobject o) {
	return J(LLVMGetBasicBlockParent(BB(b)));
}

JNIF(jlong, BasicBlock_1getTerminator_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong b, jobject o) {
	return J(LLVMGetBasicBlockTerminator(BB(b)));
}

JNIF(jlong, BasicBlock_1getInstList_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong b, jobject o) {
	return b;
}

JNIF(jlong, toVector_1_1SWIG_18)(JNIEnv *env, jclass cls, jlong b) {
	jni_vec *x = jni_vec_new(0);
	for (LLVMValueRef i = LLVMGetFirstInstruction(BB(b)); i; i = LLVMGetNextInstruction(i))
		jni_vec_add(x, i);
	return J(x);
}

#define NO_MODULE "LLVM 14's C API makes functions, aliases and arguments only in a module or function"

JNIF(jlong, Function_1Create_1_1SWIG_11)(ENV, ARG(t), jint l, ARG(n)) { return no14(env, NO_MODULE); }
JNIF(jlong, Function_1Create_1_1SWIG_12)(ENV, ARG(t), jint l) { return no14(env, NO_MODULE); }

#define FTY(f) LLVMGlobalGetValueType(V(f))
JNIF(jlong, Function_1getReturnType)(ENV, ARG(f)) { return J(LLVMGetReturnType(FTY(f))); }
JNIF(jlong, Function_1getFunctionType)(ENV, ARG(f)) { return J(FTY(f)); }
JNIF(jlong, Function_1getContext)(ENV, ARG(f)) { return J(jni_ctx(V(f))); }
JNIF(jboolean, Function_1isVarArg)(ENV, ARG(f)) { return LLVMIsFunctionVarArg(FTY(f)); }
JNIF(jboolean, Function_1isDeclaration)(ENV, ARG(f)) { return LLVMIsDeclaration(V(f)); }
JNIF(jlong, Function_1size)(ENV, ARG(f)) { return LLVMCountBasicBlocks(V(f)); }
JNIF(jboolean, Function_1empty)(ENV, ARG(f)) { return !LLVMGetFirstBasicBlock(V(f)); }
JNIF(jlong, Function_1front_1_1SWIG_10)(ENV, ARG(f)) { return J(LLVMGetFirstBasicBlock(V(f))); }
JNIF(jlong, Function_1back_1_1SWIG_10)(ENV, ARG(f)) { return J(LLVMGetLastBasicBlock(V(f))); }
JNIF(jlong, Function_1arg_1size)(ENV, ARG(f)) { return LLVMCountParams(V(f)); }
JNIF(jboolean, Function_1arg_1empty)(ENV, ARG(f)) { return !LLVMCountParams(V(f)); }
JNIF(void, Function_1viewCFG)(ENV, ARG(f)) { LLVMViewFunctionCFG(V(f)); }
JNIF(void, Function_1viewCFGOnly)(ENV, ARG(f)) { LLVMViewFunctionCFGOnly(V(f)); }
JNIF(void, Function_1dropAllReferences)(ENV, ARG(f)) { drop_function(V(f)); }
JNIF(jboolean, Function_1hasGC)(ENV, ARG(f)) { return LLVMGetGC(V(f)) != NULL; }
JNIF(void, Function_1clearGC)(ENV, ARG(f)) { LLVMSetGC(V(f), NULL); }

JNIF(jstring, Function_1getGC)(ENV, ARG(f)) {
	const char *s = LLVMGetGC(V(f));
	return s ? (*env)->NewStringUTF(env, s) : NULL;
}

JNIF(void, Function_1setGC)(ENV, ARG(f), jstring s) {
	char *c = jni_cstr(env, s);
	LLVMSetGC(V(f), c);
	free(c);
}

JNIF(void, Function_1deleteBody)(ENV, ARG(f)) {
	drop_function(V(f));
	set_linkage(V(f), External26);
}

/* 2.6: a use other than as the callee of a call or invoke (LLVM 14's callee is the last operand) */
JNIF(jboolean, Function_1hasAddressTaken)(ENV, ARG(f)) {
	for (LLVMUseRef u = LLVMGetFirstUse(V(f)); u; u = LLVMGetNextUse(u)) {
		LLVMValueRef c = LLVMGetUser(u);
		if (!(LLVMIsACallInst(c) || LLVMIsAInvokeInst(c)) || LLVMGetOperandUse(c, LLVMGetNumOperands(c) - 1) != u) return 1;
	}
	return 0;
}

JNIF(jlong, new_1Argument_1_1SWIG_10)(ENV, ARG(t), ARG(n), ARG(f)) { return no14(env, NO_MODULE); }
JNIF(jlong, new_1Argument_1_1SWIG_11)(ENV, ARG(t), ARG(n)) { return no14(env, NO_MODULE); }
JNIF(jlong, new_1Argument_1_1SWIG_12)(ENV, ARG(t)) { return no14(env, NO_MODULE); }
/* no caller owns an argument: new_Argument makes none */
JNIF(void, delete_1Argument)(ENV, jlong a) {}
JNIF(jlong, Argument_1getParent_1_1SWIG_10)(ENV, ARG(a)) { return J(LLVMGetParamParent(V(a))); }

JNIF(jlong, Argument_1getArgNo)(ENV, ARG(a)) {
	jlong n = 0;
	for (LLVMValueRef p = LLVMGetFirstParam(LLVMGetParamParent(V(a))); p != V(a); p = LLVMGetNextParam(p)) n++;
	return n;
}

JNIF(jlong, BasicBlock_1getContext)(ENV, ARG(b)) { return J(LLVMGetTypeContext(LLVMTypeOf(LLVMBasicBlockAsValue(BB(b))))); }

JNIF(jlong, BasicBlock_1Create_1_1SWIG_10)(ENV, ARG(c), ARG(n), ARG(f), ARG(before)) {
	if (before) return J(LLVMInsertBasicBlockInContext(P(c), BB(before), STR_DATA(n)));
	return J(f ? LLVMAppendBasicBlockInContext(P(c), V(f), STR_DATA(n)) : LLVMCreateBasicBlockInContext(P(c), STR_DATA(n)));
}

JNIF(jlong, BasicBlock_1Create_1_1SWIG_12)(ENV, ARG(c), ARG(n)) { return J(LLVMCreateBasicBlockInContext(P(c), STR_DATA(n))); }
JNIF(jlong, BasicBlock_1Create_1_1SWIG_13)(ENV, ARG(c)) { return J(LLVMCreateBasicBlockInContext(P(c), "")); }
/* a block without a function is left: LLVM 14's C API frees blocks only through their function */
JNIF(void, delete_1BasicBlock)(ENV, jlong b) { if (LLVMGetBasicBlockParent(BB(b))) LLVMDeleteBasicBlock(BB(b)); }
JNIF(void, BasicBlock_1removeFromParent)(ENV, ARG(b)) { LLVMRemoveBasicBlockFromParent(BB(b)); }
JNIF(void, BasicBlock_1eraseFromParent)(ENV, ARG(b)) { LLVMDeleteBasicBlock(BB(b)); }
JNIF(void, BasicBlock_1moveBefore)(ENV, ARG(b), ARG(p)) { LLVMMoveBasicBlockBefore(BB(b), BB(p)); }
JNIF(void, BasicBlock_1moveAfter)(ENV, ARG(b), ARG(p)) { LLVMMoveBasicBlockAfter(BB(b), BB(p)); }
JNIF(jlong, BasicBlock_1size)(ENV, ARG(b)) { return count(LLVMGetFirstInstruction(BB(b)), LLVMGetNextInstruction); }
JNIF(jboolean, BasicBlock_1empty)(ENV, ARG(b)) { return !LLVMGetFirstInstruction(BB(b)); }
JNIF(jlong, BasicBlock_1front_1_1SWIG_10)(ENV, ARG(b)) { return J(LLVMGetFirstInstruction(BB(b))); }
JNIF(jlong, BasicBlock_1back_1_1SWIG_10)(ENV, ARG(b)) { return J(LLVMGetLastInstruction(BB(b))); }
JNIF(jlong, BasicBlock_1getValueSymbolTable)(ENV, ARG(b)) { return J(LLVMGetBasicBlockParent(BB(b))); }
JNIF(void, BasicBlock_1dropAllReferences)(ENV, ARG(b)) { drop_block(BB(b)); }

JNIF(jlong, BasicBlock_1use_1back_1_1SWIG_10)(ENV, ARG(b)) {
	LLVMUseRef u = LLVMGetFirstUse(LLVMBasicBlockAsValue(BB(b)));
	return u ? J(LLVMGetUser(u)) : 0;
}

JNIF(jlong, BasicBlock_1getFirstNonPHI_1_1SWIG_10)(ENV, ARG(b)) {
	LLVMValueRef i = LLVMGetFirstInstruction(BB(b));
	while (LLVMIsAPHINode(i)) i = LLVMGetNextInstruction(i);
	return J(i);
}

/* 2.6's predecessors: the blocks of the terminators using the block, once per use; the one
   there is (unique: however often it is there), else null */
static jlong pred(LLVMBasicBlockRef b, int unique) {
	LLVMBasicBlockRef p = NULL, q;
	for (LLVMUseRef u = LLVMGetFirstUse(LLVMBasicBlockAsValue(b)); u; u = LLVMGetNextUse(u)) {
		if (!LLVMIsATerminatorInst(LLVMGetUser(u))) continue;
		q = LLVMGetInstructionParent(LLVMGetUser(u));
		if (p && (!unique || q != p)) return 0;
		p = q;
	}
	return J(p);
}

JNIF(jlong, BasicBlock_1getSinglePredecessor_1_1SWIG_10)(ENV, ARG(b)) { return pred(BB(b), 0); }
JNIF(jlong, BasicBlock_1getUniquePredecessor_1_1SWIG_10)(ENV, ARG(b)) { return pred(BB(b), 1); }

/* 2.6: the PHI nodes lose pred's entry; from two entries (unless a self loop) they give way to
   the other value, else (unless kept) a PHI of one value gives way to it */
static void remove_pred(JNIEnv *env, jclass cls, LLVMBasicBlockRef b, LLVMBasicBlockRef p, int keep) {
	LLVMValueRef pn = LLVMIsAPHINode(LLVMGetFirstInstruction(b)), next, v;
	if (!pn) return;
	unsigned max = LLVMCountIncoming(pn);
	if (max == 2 && LLVMGetIncomingBlock(pn, LLVMGetIncomingBlock(pn, 0) == p) == b) max = 3;
	if (max <= 2 && !keep)
		while ((pn = LLVMIsAPHINode(LLVMGetFirstInstruction(b)))) {
			Java_llvm_llvmJNI_PHINode_1removeIncomingValue_1_1SWIG_12(env, cls, J(pn), NULL, J(p), NULL, 1);
			if (max < 2) continue;
			pn = LLVMGetFirstInstruction(b);
			v = LLVMGetOperand(pn, 0);
			LLVMReplaceAllUsesWith(pn, v != pn ? v : LLVMGetUndef(LLVMTypeOf(pn)));
			LLVMInstructionEraseFromParent(pn);
		}
	else
		for (; pn; pn = LLVMIsAPHINode(next)) {
			next = LLVMGetNextInstruction(pn);
			Java_llvm_llvmJNI_PHINode_1removeIncomingValue_1_1SWIG_12(env, cls, J(pn), NULL, J(p), NULL, 0);
			pn = next ? LLVMGetPreviousInstruction(next) : LLVMGetLastInstruction(b);
			if (keep || !(v = V(Java_llvm_llvmJNI_PHINode_1hasConstantValue_1_1SWIG_11(env, cls, J(pn), NULL)))) continue;
			LLVMReplaceAllUsesWith(pn, v);
			LLVMInstructionEraseFromParent(pn);
		}
}

JNIF(void, BasicBlock_1removePredecessor_1_1SWIG_10)(ENV, ARG(b), ARG(p), jboolean keep) { remove_pred(env, cls, BB(b), BB(p), keep); }
JNIF(void, BasicBlock_1removePredecessor_1_1SWIG_11)(ENV, ARG(b), ARG(p)) { remove_pred(env, cls, BB(b), BB(p), 0); }

/* 2.6: a blockaddress of the block exists */
JNIF(jboolean, BasicBlock_1hasAddressTaken)(ENV, ARG(b)) {
	for (LLVMUseRef u = LLVMGetFirstUse(LLVMBasicBlockAsValue(BB(b))); u; u = LLVMGetNextUse(u))
		if (LLVMIsABlockAddress(LLVMGetUser(u))) return 1;
	return 0;
}

/* the binding's insert: the instruction, in no block yet, goes to the end of the block */
JNIF(void, BasicBlock_1insert)(ENV, ARG(b), ARG(i)) {
	LLVMBuilderRef r = LLVMCreateBuilderInContext(jni_ctx(V(i)));
	size_t n;
	LLVMPositionBuilderAtEnd(r, BB(b));
	LLVMInsertIntoBuilderWithName(r, V(i), LLVMGetValueName2(V(i), &n));
	LLVMDisposeBuilder(r);
}

/* ---- global values, variables and aliases ---- */

/* 2.6's getAliasedGlobal: the aliasee, or what its bitcast or GEP is of, if a global */
static LLVMValueRef aliased(LLVMValueRef a) {
	LLVMValueRef c = LLVMAliasGetAliasee(a);
	if (LLVMIsAConstantExpr(c) && (LLVMGetConstOpcode(c) == LLVMBitCast || LLVMGetConstOpcode(c) == LLVMGetElementPtr)) c = LLVMGetOperand(c, 0);
	return LLVMIsAGlobalValue(c);
}

/* 2.6: an alias is a declaration when what it aliases is (LLVM 14: never) */
static jint is_decl(LLVMValueRef v) {
	if (!LLVMIsAGlobalAlias(v)) return LLVMIsDeclaration(v);
	v = aliased(v);
	return v && is_decl(v);
}

/* 2.6's resolveAliasedGlobal: along the aliases (stopping at one that may be overridden), null on a cycle */
static jlong resolve(LLVMValueRef a, int stop) {
	if (stop && may_be_overridden(a)) return J(a);
	jni_vec *seen = jni_vec_new(0);
	LLVMValueRef g = aliased(a);
	for (size_t i = 0; g && LLVMIsAGlobalAlias(g) && !(stop && may_be_overridden(g)); i = 0) {
		jni_vec_add(seen, g);
		g = aliased(g);
		while (i < seen->n && seen->v[i] != g) i++;
		if (i < seen->n) g = NULL;
	}
	jni_vec_free(seen);
	return J(g);
}

#define NO_UNLINK "LLVM 14's C API cannot unlink a global from its module"

static void gv_erase(JNIEnv *env, LLVMValueRef v) {
	if (LLVMIsAGlobalAlias(v)) {
		no14(env, "LLVM 14's C API cannot erase a global alias");
		return;
	}
	forget(v, NULL);
	if (LLVMIsAFunction(v)) LLVMDeleteFunction(v);
	else LLVMDeleteGlobal(v);
}

#define GLOBAL_ERASE(X) \
	JNIF(void, X##_1removeFromParent)(ENV, ARG(g)) { no14(env, NO_UNLINK); } \
	JNIF(void, X##_1eraseFromParent)(ENV, ARG(g)) { gv_erase(env, V(g)); } \
	JNIF(void, delete_1##X)(ENV, jlong g) { gv_erase(env, V(g)); }
/* the User members GlobalVariable and GlobalAlias declare again */
#define GLOBAL_USER(X) GLOBAL_ERASE(X) \
	JNIF(jlong, X##_1getOperand)(ENV, ARG(g), jlong i) { return J(LLVMGetOperand(V(g), i)); } \
	JNIF(void, X##_1setOperand)(ENV, ARG(g), jlong i, ARG(v)) { LLVMSetOperand(V(g), i, V(v)); } \
	JNIF(jlong, X##_1op_1begin_1_1SWIG_10)(ENV, ARG(g)) { return Java_llvm_llvmJNI_User_1op_1begin_1_1SWIG_10(env, cls, g, g_o); } \
	JNIF(jlong, X##_1op_1end_1_1SWIG_10)(ENV, ARG(g)) { return Java_llvm_llvmJNI_User_1op_1end_1_1SWIG_10(env, cls, g, g_o); } \
	JNIF(jlong, X##_1getNumOperands)(ENV, ARG(g)) { return LLVMGetNumOperands(V(g)); } \
	JNIF(jboolean, X##_1isDeclaration)(ENV, ARG(g)) { return is_decl(V(g)); }

GLOBAL_ERASE(GlobalValue)
GLOBAL_ERASE(Function)
GLOBAL_USER(GlobalVariable)
GLOBAL_USER(GlobalAlias)

JNIF(jboolean, GlobalValue_1isDeclaration)(ENV, ARG(g)) { return is_decl(V(g)); }
JNIF(jlong, GlobalValue_1getParent_1_1SWIG_10)(ENV, ARG(g)) { return J(LLVMGetGlobalParent(V(g))); }
JNIF(jlong, GlobalValue_1getType)(ENV, ARG(g)) { return J(LLVMTypeOf(V(g))); }
JNIF(jboolean, GlobalValue_1isNullValue)(ENV, ARG(g)) { return LLVMIsNull(V(g)); }
JNIF(void, GlobalValue_1destroyConstant)(ENV, ARG(g)) { no14(env, "You can't GV->destroyConstant()!"); }
JNIF(void, GlobalValue_1removeDeadConstantUsers)(ENV, ARG(g)) { no14(env, "LLVM 14's C API cannot destroy a constant"); }

JNIF(void, GlobalValue_1setLinkage)(ENV, ARG(g), jint l) { set_linkage(V(g), l); }
JNIF(jint, GlobalValue_1getLinkage)(ENV, ARG(g)) { return jni_linkage26(V(g)); }
JNIF(jint, GlobalValue_1getLinkOnceLinkage)(ENV, jboolean odr) { return odr ? LinkOnceODR26 : LinkOnceAny26; }
JNIF(jint, GlobalValue_1getWeakLinkage)(ENV, jboolean odr) { return odr ? WeakODR26 : WeakAny26; }
JNIF(jboolean, GlobalValue_1mayBeOverridden)(ENV, ARG(g)) { return may_be_overridden(V(g)); }

JNIF(jboolean, GlobalValue_1isWeakForLinker)(ENV, ARG(g)) {
	int l = jni_linkage26(V(g));
	return may_be_overridden(V(g)) || l == WeakODR26 || l == LinkOnceODR26;
}

#define HAS_LINKAGE(name, test) JNIF(jboolean, GlobalValue_1has##name##Linkage)(ENV, ARG(g)) { int l = jni_linkage26(V(g)); return test; }
HAS_LINKAGE(External, l == External26)
HAS_LINKAGE(AvailableExternally, l == AvailableExternally26)
HAS_LINKAGE(LinkOnce, l == LinkOnceAny26 || l == LinkOnceODR26)
HAS_LINKAGE(Weak, l == WeakAny26 || l == WeakODR26)
HAS_LINKAGE(Appending, l == Appending26)
HAS_LINKAGE(Internal, l == Internal26)
HAS_LINKAGE(Private, l == Private26)
HAS_LINKAGE(LinkerPrivate, l == LinkerPrivate26)
HAS_LINKAGE(Local, l == Internal26 || l == Private26 || l == LinkerPrivate26)
HAS_LINKAGE(DLLImport, l == DLLImport26)
HAS_LINKAGE(DLLExport, l == DLLExport26)
HAS_LINKAGE(ExternalWeak, l == ExternalWeak26)
HAS_LINKAGE(Ghost, l == Ghost26)
HAS_LINKAGE(Common, l == Common26)

/* 2.6: Ghost linkage; LLVM 14: a function whose body is still in the bitcode */
JNIF(jboolean, GlobalValue_1hasNotBeenReadFromBitcode)(ENV, ARG(g)) {
	return jni_linkage26(V(g)) == Ghost26 || (LLVMIsAFunction(V(g)) && !LLVMIsDeclaration(V(g)) && !LLVMGetFirstBasicBlock(V(g)));
}

CONST_GET(jint, GlobalValue_1DefaultVisibility_1get, LLVMDefaultVisibility)
JNIF(jint, GlobalValue_1getVisibility)(ENV, ARG(g)) { return LLVMGetVisibility(V(g)); }
JNIF(void, GlobalValue_1setVisibility)(ENV, ARG(g), jint k) { LLVMSetVisibility(V(g), k); }
JNIF(jboolean, GlobalValue_1hasDefaultVisibility)(ENV, ARG(g)) { return LLVMGetVisibility(V(g)) == LLVMDefaultVisibility; }
JNIF(jboolean, GlobalValue_1hasHiddenVisibility)(ENV, ARG(g)) { return LLVMGetVisibility(V(g)) == LLVMHiddenVisibility; }
JNIF(jboolean, GlobalValue_1hasProtectedVisibility)(ENV, ARG(g)) { return LLVMGetVisibility(V(g)) == LLVMProtectedVisibility; }

/* alignment and section: LLVM 14 keeps them on functions and variables only; an alias has none
   (setting one throws) */
static int gobj(JNIEnv *env, LLVMValueRef g, int set) {
	if (LLVMIsAGlobalObject(g)) return 1;
	if (set) no14(env, "LLVM 14's global aliases have no alignment or section");
	return 0;
}

static const char *section(JNIEnv *env, LLVMValueRef g) {
	const char *s = gobj(env, g, 0) ? LLVMGetSection(g) : NULL;
	return s ? s : "";
}

static void set_align(JNIEnv *env, LLVMValueRef g, unsigned a) {
	if (gobj(env, g, a != 0)) LLVMSetAlignment(g, a);
}

static void set_section(JNIEnv *env, LLVMValueRef g, const char *s) {
	if (gobj(env, g, *s != 0)) LLVMSetSection(g, s);
}

JNIF(jlong, GlobalValue_1getAlignment)(ENV, ARG(g)) { return gobj(env, V(g), 0) ? LLVMGetAlignment(V(g)) : 0; }
JNIF(void, GlobalValue_1setAlignment)(ENV, ARG(g), jlong a) { set_align(env, V(g), a); }
JNIF(jboolean, GlobalValue_1hasSection)(ENV, ARG(g)) { return *section(env, V(g)) != 0; }
JNIF(jstring, GlobalValue_1getSection)(ENV, ARG(g)) { return (*env)->NewStringUTF(env, section(env, V(g))); }
JNIF(void, GlobalValue_1setSection)(ENV, ARG(g), ARG(s)) { set_section(env, V(g), STR_DATA(s)); }

static void copy_attrs(JNIEnv *env, LLVMValueRef g, LLVMValueRef src) {
	set_align(env, g, gobj(env, src, 0) ? LLVMGetAlignment(src) : 0);
	set_section(env, g, section(env, src));
	LLVMSetVisibility(g, LLVMGetVisibility(src));
}

JNIF(void, GlobalValue_1copyAttributesFrom)(ENV, ARG(g), ARG(src)) { copy_attrs(env, V(g), V(src)); }

JNIF(void, GlobalVariable_1copyAttributesFrom)(ENV, ARG(g), ARG(src)) {
	copy_attrs(env, V(g), V(src));
	LLVMSetThreadLocal(V(g), LLVMIsThreadLocal(V(src)));
}

/* LLVM 14's C API appends every new global: InsertBefore is not honoured */
static jlong gv_create(JNIEnv *env, jlong m, jlong ty, jboolean c, jint l, jlong init, jstring name, jboolean tl, jlong as) {
	char *s = jni_cstr(env, name);
	LLVMValueRef g = LLVMAddGlobalInAddressSpace(P(m), T(ty), s ? s : "", as);
	free(s);
	LLVMSetGlobalConstant(g, c);
	set_linkage(g, l);
	if (init) LLVMSetInitializer(g, V(init));
	LLVMSetThreadLocal(g, tl);
	return J(g);
}

JNIF(jlong, GlobalVariable_1Create_1_1SWIG_10)(ENV, ARG(m), ARG(t), jboolean c, jint l, ARG(i), jstring n, ARG(before), jboolean tl, jlong as) { return gv_create(env, m, t, c, l, i, n, tl, as); }
JNIF(jlong, GlobalVariable_1Create_1_1SWIG_11)(ENV, ARG(m), ARG(t), jboolean c, jint l, ARG(i), jstring n, ARG(before), jboolean tl) { return gv_create(env, m, t, c, l, i, n, tl, 0); }
JNIF(jlong, GlobalVariable_1Create_1_1SWIG_12)(ENV, ARG(m), ARG(t), jboolean c, jint l, ARG(i), jstring n, ARG(before)) { return gv_create(env, m, t, c, l, i, n, 0, 0); }
JNIF(jlong, GlobalVariable_1Create_1_1SWIG_13)(ENV, ARG(m), ARG(t), jboolean c, jint l, ARG(i), jstring n) { return gv_create(env, m, t, c, l, i, n, 0, 0); }
JNIF(jboolean, GlobalVariable_1hasInitializer)(ENV, ARG(g)) { return LLVMGetInitializer(V(g)) != NULL; }
JNIF(jboolean, GlobalVariable_1hasDefinitiveInitializer)(ENV, ARG(g)) { return LLVMGetInitializer(V(g)) && !may_be_overridden(V(g)); }
JNIF(jlong, GlobalVariable_1getInitializer_1_1SWIG_10)(ENV, ARG(g)) { return J(LLVMGetInitializer(V(g))); }
JNIF(void, GlobalVariable_1setInitializer)(ENV, ARG(g), ARG(c)) { LLVMSetInitializer(V(g), V(c)); }
JNIF(jboolean, GlobalVariable_1isConstant)(ENV, ARG(g)) { return LLVMIsGlobalConstant(V(g)); }
JNIF(void, GlobalVariable_1setConstant)(ENV, ARG(g), jboolean c) { LLVMSetGlobalConstant(V(g), c); }
JNIF(jboolean, GlobalVariable_1isThreadLocal)(ENV, ARG(g)) { return LLVMIsThreadLocal(V(g)); }
JNIF(void, GlobalVariable_1setThreadLocal)(ENV, ARG(g), jboolean t) { LLVMSetThreadLocal(V(g), t); }
/* 2.6: the initializer From becomes the constant To */
JNIF(void, GlobalVariable_1replaceUsesOfWithOnConstant)(ENV, ARG(g), ARG(from), ARG(to), ARG(u)) { LLVMSetOperand(V(g), 0, V(to)); }

/* Ty is the alias's pointer type, as in 2.6 */
static jlong alias_new(JNIEnv *env, jlong ty, jint l, jlong name, jlong aliasee, jlong m) {
	if (!m) return no14(env, NO_MODULE);
	LLVMValueRef a = LLVMAddAlias2(P(m), LLVMGetElementType(T(ty)), LLVMGetPointerAddressSpace(T(ty)), V(aliasee), STR_DATA(name));
	set_linkage(a, l);
	return J(a);
}

JNIF(jlong, new_1GlobalAlias_1_1SWIG_10)(ENV, ARG(t), jint l, ARG(n), ARG(a), ARG(m)) { return alias_new(env, t, l, n, a, m); }
JNIF(jlong, new_1GlobalAlias_1_1SWIG_11)(ENV, ARG(t), jint l, ARG(n), ARG(a)) { return alias_new(env, t, l, n, a, 0); }
JNIF(jlong, new_1GlobalAlias_1_1SWIG_12)(ENV, ARG(t), jint l, ARG(n)) { return alias_new(env, t, l, n, 0, 0); }
JNIF(jlong, new_1GlobalAlias_1_1SWIG_13)(ENV, ARG(t), jint l) { return alias_new(env, t, l, 0, 0, 0); }
JNIF(void, GlobalAlias_1setAliasee)(ENV, ARG(a), ARG(c)) { LLVMAliasSetAliasee(V(a), V(c)); }
JNIF(jlong, GlobalAlias_1getAliasee_1_1SWIG_10)(ENV, ARG(a)) { return J(LLVMAliasGetAliasee(V(a))); }
JNIF(jlong, GlobalAlias_1getAliasedGlobal)(ENV, ARG(a)) { return J(aliased(V(a))); }
JNIF(jlong, GlobalAlias_1resolveAliasedGlobal_1_1SWIG_10)(ENV, ARG(a), jboolean stop) { return resolve(V(a), stop); }
JNIF(jlong, GlobalAlias_1resolveAliasedGlobal_1_1SWIG_11)(ENV, ARG(a)) { return resolve(V(a), 1); }

/* ---- values, users, instructions ---- */

JNIF(jlong, Value_1getType)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	return J(jni_type(V(v)));
}

JNIF(void, Value_1setName)(JNIEnv *env, jclass cls, jlong v, jobject o, jlong name, jobject no) {
	jni_set_name(env, V(v), STR_DATA(name), STR_LEN(name));
}

JNIF(jlong, Value_1getName)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	size_t len;
	const char *s = jni_name(V(v), &len);
	return J(jni_str_new(s, len));
}

JNIF(jstring, Value_1getNameStr)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	size_t len;
	const char *s = jni_name(V(v), &len);
	return jni_jstr(env, s, len);
}

JNIF(void, Value_1dump)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	char *s = jni_is_named(V(v)) ? jni_print(V(v)) : NULL;
	if (s) fputs(s, stderr), free(s);
	else LLVMDumpValue(V(v));
}

JNIF(void, Value_1replaceAllUsesWith)(JNIEnv *env, jclass cls, jlong v, jobject o, jlong w, jobject wo) {
	if (!jni_is_named(V(v))) LLVMReplaceAllUsesWith(V(v), V(w));
}

JNIF(jboolean, Value_1use_1empty)(JNIEnv *env, jclass cls, jlong v, jobject o) {
	return jni_is_named(V(v)) || LLVMGetFirstUse(V(v)) == NULL;
}

JNIF(jlong, User_1getOperand)(JNIEnv *env, jclass cls, jlong u, jobject o, jlong i) {
	return J(LLVMGetOperand(V(u), (unsigned)i));
}

JNIF(void, User_1setOperand)(JNIEnv *env, jclass cls, jlong u, jobject o, jlong i, jlong v, jobject vo) {
	LLVMSetOperand(V(u), (unsigned)i, V(v));
}

JNIF(jlong, User_1getNumOperands)(JNIEnv *env, jclass cls, jlong u, jobject o) {
	return LLVMGetNumOperands(V(u));
}

JNIF(jlong, Instruction_1getOpcode)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMGetInstructionOpcode(V(i));
}

/* getOpcode of the subclasses: LLVMOpcode has the 2.6 numbers */
JNIF(jint, BinaryOperator_1getOpcode)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMGetInstructionOpcode(V(i));
}

JNIF(jint, CastInst_1getOpcode)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMGetInstructionOpcode(V(i));
}

JNIF(jint, CmpInst_1getOpcode)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMGetInstructionOpcode(V(i));
}

/* LLVMIntPredicate and LLVMRealPredicate have the 2.6 CmpInst::Predicate numbers */
JNIF(jint, CmpInst_1getPredicate)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return LLVMIsAICmpInst(V(i)) ? (jint)LLVMGetICmpPredicate(V(i)) : (jint)LLVMGetFCmpPredicate(V(i));
}

JNIF(jlong, Instruction_1getParent_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	return J(LLVMGetInstructionParent(V(i)));
}

JNIF(void, Instruction_1eraseFromParent)(JNIEnv *env, jclass cls, jlong i, jobject o) {
	LLVMInstructionEraseFromParent(V(i));
}
