/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * calls and their attributes (llvm/Attributes.h, CallingConv.h, Support/CallSite.h): CallInst,
 * InvokeInst, CallSite, AttrListPtr, AttributeWithIndex, the Attribute:: constants and the
 * attribute and calling-convention members of Function and Argument, over LLVM 14's C API.
 * 2.6's Attributes are bit flags, LLVM 14's are enum kinds: the table below maps one to the other.
 * Calling conventions have the same numbers in both. A CallSite is a malloc'd cell holding its
 * call or invoke instruction.
 */
#include <stdio.h>
#include "llvmjni.h"

/* 2.6's Attribute:: bits; alignment is bits 16-20, log2 of the alignment plus one */
enum { ZExt = 1, SExt = 1 << 1, NoReturn = 1 << 2, InReg = 1 << 3, StructRet = 1 << 4, NoUnwind = 1 << 5,
	NoAlias = 1 << 6, ByVal = 1 << 7, Nest = 1 << 8, ReadNone = 1 << 9, ReadOnly = 1 << 10, NoInline = 1 << 11,
	AlwaysInline = 1 << 12, OptimizeForSize = 1 << 13, StackProtect = 1 << 14, StackProtectReq = 1 << 15,
	Alignment = 31 << 16, NoCapture = 1 << 21, NoRedZone = 1 << 22, NoImplicitFloat = 1 << 23, Naked = 1 << 24,
	InlineHint = 1 << 25 };

CONST_GET(jlong, None_1get, 0)
CONST_GET(jlong, ZExt_1get, ZExt)
CONST_GET(jlong, SExt_1get, SExt)
CONST_GET(jlong, NoReturn_1get, NoReturn)
CONST_GET(jlong, InReg_1get, InReg)
CONST_GET(jlong, StructRet_1get, StructRet)
CONST_GET(jlong, NoUnwind_1get, NoUnwind)
CONST_GET(jlong, NoAlias_1get, NoAlias)
CONST_GET(jlong, ByVal_1get, ByVal)
CONST_GET(jlong, Nest_1get, Nest)
CONST_GET(jlong, ReadNone_1get, ReadNone)
CONST_GET(jlong, ReadOnly_1get, ReadOnly)
CONST_GET(jlong, NoInline_1get, NoInline)
CONST_GET(jlong, AlwaysInline_1get, AlwaysInline)
CONST_GET(jlong, OptimizeForSize_1get, OptimizeForSize)
CONST_GET(jlong, StackProtect_1get, StackProtect)
CONST_GET(jlong, StackProtectReq_1get, StackProtectReq)
CONST_GET(jlong, Alignment_1get, Alignment)
CONST_GET(jlong, NoCapture_1get, NoCapture)
CONST_GET(jlong, NoRedZone_1get, NoRedZone)
CONST_GET(jlong, NoImplicitFloat_1get, NoImplicitFloat)
CONST_GET(jlong, Naked_1get, Naked)
CONST_GET(jlong, InlineHint_1get, InlineHint)
CONST_GET(jlong, ParameterOnly_1get, ByVal | Nest | StructRet | NoCapture)
CONST_GET(jlong, FunctionOnly_1get, NoReturn | NoUnwind | ReadNone | ReadOnly | NoInline | AlwaysInline |
	OptimizeForSize | StackProtect | StackProtectReq | NoRedZone | NoImplicitFloat | Naked | InlineHint)
CONST_GET(jlong, VarArgsIncompatible_1get, StructRet)

static const unsigned incompatible[4] = { ByVal | InReg | Nest | StructRet, ZExt | SExt, ReadNone | ReadOnly,
	NoInline | AlwaysInline };
CONST_GET(jlong, MutuallyIncompatible_1get, J(incompatible))

JNIF(jlong, typeIncompatible)(ENV, ARG(t)) {
	LLVMTypeKind k = LLVMGetTypeKind(T(t));
	return (k != LLVMIntegerTypeKind ? SExt | ZExt : 0) | (k != LLVMPointerTypeKind ? ByVal | Nest | NoAlias | StructRet | NoCapture : 0);
}

static unsigned align_bits(unsigned i) { return i ? (unsigned)(32 - __builtin_clz(i)) << 16 : 0; }
static unsigned align_of(unsigned a) { return a & Alignment ? 1u << (((a & Alignment) >> 16) - 1) : 0; }
JNIF(jlong, constructAlignmentFromInt)(ENV, jlong i) { return align_bits(i); }
JNIF(jlong, getAlignmentFromAttrs)(ENV, jlong a) { return align_of(a); }

/* ---- 2.6 bits <-> LLVM 14 attributes of a function or a call/invoke (index 0 return, i parameter i,
 * ~0 function). Only the kinds 2.6 knew are read or replaced; LLVM 14's others stay as they are. ---- */

/* LLVM 14's name of each 2.6 bit ("align" for the alignment field, an int attribute in bytes) */
static const char *const kinds[26] = { "zeroext", "signext", "noreturn", "inreg", "sret", "nounwind", "noalias",
	"byval", "nest", "readnone", "readonly", "noinline", "alwaysinline", "optsize", "ssp", "sspreq", "align",
	NULL, NULL, NULL, NULL, "nocapture", "noredzone", "noimplicitfloat", "naked", "inlinehint" };

static unsigned mask(int b) { return b == 16 ? Alignment : 1u << b; }

/* Attribute::getAsString: the names of the attributes set, "align N" for the alignment, space-separated */
JNIF(jstring, getAsString)(ENV, jlong a) {
	char buf[512] = "", *e = buf;
	for (int b = 0; b < 26; b++)
		if (kinds[b] && (a & mask(b)))
			e += b == 16 ? sprintf(e, "align %u ", align_of(a)) : sprintf(e, "%s ", kinds[b]);
	if (e > buf) e[-1] = 0;
	return (*env)->NewStringUTF(env, buf);
}

static unsigned kind(int b) { return LLVMGetEnumAttributeKindForName(kinds[b], strlen(kinds[b])); }
#define IS_FN(v) (LLVMIsAFunction(v) != NULL)

static unsigned nargs(LLVMValueRef v) { return IS_FN(v) ? LLVMCountParams(v) : LLVMGetNumArgOperands(v); }

static unsigned attrs_at(LLVMValueRef v, unsigned idx) {
	unsigned r = 0;
	for (int b = 0; b < 26; b++) {
		LLVMAttributeRef a = !kinds[b] ? NULL : IS_FN(v) ? LLVMGetEnumAttributeAtIndex(v, idx, kind(b)) : LLVMGetCallSiteEnumAttribute(v, idx, kind(b));
		if (a) r |= b == 16 ? align_bits(LLVMGetEnumAttributeValue(a)) : mask(b);
	}
	return r;
}

/* LLVM 14's sret and byval name a type: what the parameter points to (at the return or function
 * index, which 2.6's verifier refused too, the value's own type) */
static LLVMTypeRef pointee_at(LLVMValueRef v, unsigned idx) {
	LLVMTypeRef t = LLVMTypeOf(idx - 1 >= nargs(v) ? v : IS_FN(v) ? LLVMGetParam(v, idx - 1) : LLVMGetOperand(v, idx - 1));
	return LLVMGetTypeKind(t) == LLVMPointerTypeKind ? LLVMGetElementType(t) : t;
}

static void set_attrs(LLVMValueRef v, unsigned idx, unsigned attrs) {
	LLVMContextRef c = jni_ctx(v);
	for (int b = 0; b < 26; b++) {
		if (!kinds[b]) continue;
		if (IS_FN(v)) LLVMRemoveEnumAttributeAtIndex(v, idx, kind(b));
		else LLVMRemoveCallSiteEnumAttribute(v, idx, kind(b));
		if (!(attrs & mask(b))) continue;
		LLVMAttributeRef a = mask(b) & (StructRet | ByVal) ? LLVMCreateTypeAttribute(c, kind(b), pointee_at(v, idx))
			: LLVMCreateEnumAttribute(c, kind(b), b == 16 ? align_of(attrs) : 0);
		if (IS_FN(v)) LLVMAddAttributeAtIndex(v, idx, a);
		else LLVMAddCallSiteAttribute(v, idx, a);
	}
}

static void change(LLVMValueRef v, unsigned idx, unsigned a, int on) {
	unsigned old = attrs_at(v, idx);
	set_attrs(v, idx, on ? old | a : old & ~a);
}

/* 2.6's paramHasAttr: a call's own attributes, then those of the function it calls */
static int has(LLVMValueRef v, unsigned idx, unsigned a) {
	LLVMValueRef f = IS_FN(v) ? NULL : LLVMIsAFunction(LLVMGetCalledValue(v));
	return (attrs_at(v, idx) & a) || (f && (attrs_at(f, idx) & a));
}

static unsigned cc_get(LLVMValueRef v) { return IS_FN(v) ? LLVMGetFunctionCallConv(v) : LLVMGetInstructionCallConv(v); }

static void cc_set(LLVMValueRef v, unsigned cc) {
	if (IS_FN(v)) LLVMSetFunctionCallConv(v, cc);
	else LLVMSetInstructionCallConv(v, cc);
}

/* ---- AttributeWithIndex and AttrListPtr. An AttrListPtr is a pointer to an interned, never freed
 * list (NULL when empty), as 2.6's uniqued AttributeListImpl: equal lists share one pointer. ---- */

typedef struct { unsigned Attrs, Index; } awi;
typedef struct attr_list { struct attr_list *next; unsigned n; awi a[]; } attr_list;
static attr_list *interned;

static attr_list *intern(const awi *a, unsigned n) {
	if (!n) return NULL;
	for (attr_list *l = interned; l; l = l->next)
		if (l->n == n && !memcmp(l->a, a, n * sizeof *a)) return l;
	attr_list *l = malloc(sizeof *l + n * sizeof *a);
	l->next = interned;
	l->n = n;
	memcpy(l->a, a, n * sizeof *a);
	return interned = l;
}

#define AL(j) ((attr_list *)P(j))
static unsigned list_get(attr_list *l, unsigned idx) {
	for (unsigned i = 0; l && i < l->n; i++)
		if (l->a[i].Index == idx) return l->a[i].Attrs;
	return 0;
}

/* 2.6's addAttr (on) and removeAttr: a new list, still sorted by index */
static attr_list *list_change(attr_list *l, unsigned idx, unsigned attrs, int on) {
	unsigned n = l ? l->n : 0, m = 0, i = 0;
	awi a[n + 1];
	for (; i < n && l->a[i].Index < idx; i++) a[m++] = l->a[i];
	unsigned x = i < n && l->a[i].Index == idx ? l->a[i++].Attrs : 0;
	x = on ? x | attrs : x & ~attrs;
	if (x) a[m++] = (awi){ x, idx };
	for (; i < n; i++) a[m++] = l->a[i];
	return intern(a, m);
}

/* the list of a function or call/invoke, and its replacement */
static attr_list *list_of(LLVMValueRef v) {
	unsigned n = nargs(v), m = 0;
	awi a[n + 2];
	for (unsigned i = 0; i <= n + 1; i++) {
		unsigned idx = i <= n ? i : ~0u, x = attrs_at(v, idx);
		if (x) a[m++] = (awi){ x, idx };
	}
	return intern(a, m);
}

static void set_list(LLVMValueRef v, attr_list *l) {
	for (unsigned i = 0, n = nargs(v); i <= n + 1; i++)
		set_attrs(v, i <= n ? i : ~0u, list_get(l, i <= n ? i : ~0u));
}

#define AWI(j) ((awi *)P(j))
JNIF(jlong, new_1AttributeWithIndex)(ENV) { return J(calloc(1, sizeof(awi))); }
JNIF(void, delete_1AttributeWithIndex)(ENV, jlong p) { free(P(p)); }
JNIF(void, AttributeWithIndex_1Attrs_1set)(ENV, ARG(p), jlong a) { AWI(p)->Attrs = a; }
JNIF(jlong, AttributeWithIndex_1Attrs_1get)(ENV, ARG(p)) { return AWI(p)->Attrs; }
JNIF(void, AttributeWithIndex_1Index_1set)(ENV, ARG(p), jlong i) { AWI(p)->Index = i; }
JNIF(jlong, AttributeWithIndex_1Index_1get)(ENV, ARG(p)) { return AWI(p)->Index; }

JNIF(jlong, AttributeWithIndex_1get)(ENV, jlong i, jlong a) {
	awi *x = malloc(sizeof *x);
	*x = (awi){ a, i };
	return J(x);
}

JNIF(jlong, new_1AttrListPtr_1_1SWIG_10)(ENV) { return 0; }
JNIF(jlong, new_1AttrListPtr_1_1SWIG_11)(ENV, ARG(l)) { return l; }
JNIF(void, delete_1AttrListPtr)(ENV, jlong l) {}
JNIF(jlong, AttrListPtr_1get)(ENV, ARG(a), jlong n) { return J(intern(AWI(a), n)); }
JNIF(jlong, AttrListPtr_1addAttr)(ENV, ARG(l), jlong i, jlong a) { return J(list_change(AL(l), i, a, 1)); }
JNIF(jlong, AttrListPtr_1removeAttr)(ENV, ARG(l), jlong i, jlong a) { return J(list_change(AL(l), i, a, 0)); }
JNIF(jlong, AttrListPtr_1getParamAttributes)(ENV, ARG(l), jlong i) { return list_get(AL(l), i); }
JNIF(jlong, AttrListPtr_1getRetAttributes)(ENV, ARG(l)) { return list_get(AL(l), 0); }
JNIF(jlong, AttrListPtr_1getFnAttributes)(ENV, ARG(l)) { return list_get(AL(l), ~0u); }
JNIF(jboolean, AttrListPtr_1paramHasAttr)(ENV, ARG(l), jlong i, jlong a) { return (list_get(AL(l), i) & a) != 0; }
JNIF(jlong, AttrListPtr_1getParamAlignment)(ENV, ARG(l), jlong i) { return align_of(list_get(AL(l), i)); }
JNIF(jlong, AttrListPtr_1getRawPointer)(ENV, ARG(l)) { return l; }
JNIF(jboolean, AttrListPtr_1isEmpty)(ENV, ARG(l)) { return !l; }
JNIF(jlong, AttrListPtr_1getNumSlots)(ENV, ARG(l)) { return l ? AL(l)->n : 0; }
JNIF(jlong, AttrListPtr_1getSlot)(ENV, ARG(l), jlong i) { return J(&AL(l)->a[i]); }

static int somewhere(attr_list *l, unsigned a) {
	for (unsigned i = 0; l && i < l->n; i++)
		if (l->a[i].Attrs & a) return 1;
	return 0;
}

JNIF(jboolean, AttrListPtr_1hasAttrSomewhere)(ENV, ARG(l), jlong a) { return somewhere(AL(l), a); }

JNIF(void, AttrListPtr_1dump)(ENV, ARG(l)) {
	fprintf(stderr, "PAL[ ");
	for (unsigned i = 0; l && i < AL(l)->n; i++) fprintf(stderr, "{%u,%u} ", AL(l)->a[i].Index, AL(l)->a[i].Attrs);
	fprintf(stderr, "]\n");
}

/* ---- members of Function, CallInst, InvokeInst and CallSite; R is the function or the instruction ---- */

#define FLAG(X, R, get, set, any, bit) \
	JNIF(jboolean, X##_1##get)(ENV, ARG(p)) { return has(R, ~0u, any); } \
	JNIF(void, X##_1##set##_1_1SWIG_10)(ENV, ARG(p), jboolean on) { change(R, ~0u, bit, on); } \
	JNIF(void, X##_1##set##_1_1SWIG_11)(ENV, ARG(p)) { change(R, ~0u, bit, 1); }
#define COMMON(X, R) \
	JNIF(jint, X##_1getCallingConv)(ENV, ARG(p)) { return cc_get(R); } \
	JNIF(void, X##_1setCallingConv)(ENV, ARG(p), jint cc) { cc_set(R, cc); } \
	JNIF(jlong, X##_1getAttributes)(ENV, ARG(p)) { return J(list_of(R)); } \
	JNIF(void, X##_1setAttributes)(ENV, ARG(p), ARG(l)) { set_list(R, AL(l)); } \
	FLAG(X, R, doesNotAccessMemory, setDoesNotAccessMemory, ReadNone, ReadNone) \
	FLAG(X, R, onlyReadsMemory, setOnlyReadsMemory, ReadNone | ReadOnly, ReadOnly) \
	FLAG(X, R, doesNotReturn, setDoesNotReturn, NoReturn, NoReturn) \
	FLAG(X, R, doesNotThrow, setDoesNotThrow, NoUnwind, NoUnwind)
/* members of Function, CallInst and InvokeInst with an attribute index */
#define INDEXED(X) COMMON(X, V(p)) \
	JNIF(jboolean, X##_1paramHasAttr)(ENV, ARG(p), jlong i, jlong a) { return has(V(p), i, a); } \
	JNIF(void, X##_1addAttribute)(ENV, ARG(p), jlong i, jlong a) { change(V(p), i, a, 1); } \
	JNIF(void, X##_1removeAttribute)(ENV, ARG(p), jlong i, jlong a) { change(V(p), i, a, 0); } \
	JNIF(jlong, X##_1getParamAlignment)(ENV, ARG(p), jlong i) { return align_of(attrs_at(V(p), i)); } \
	JNIF(jboolean, X##_1hasStructRetAttr)(ENV, ARG(p)) { return has(V(p), 1, StructRet); }

INDEXED(Function)

#define PARAM_FLAG(get, set, bit) \
	JNIF(jboolean, Function_1##get)(ENV, ARG(p), jlong i) { return has(V(p), i, bit); } \
	JNIF(void, Function_1##set##_1_1SWIG_10)(ENV, ARG(p), jlong i, jboolean on) { change(V(p), i, bit, on); } \
	JNIF(void, Function_1##set##_1_1SWIG_11)(ENV, ARG(p), jlong i) { change(V(p), i, bit, 1); }

PARAM_FLAG(doesNotAlias, setDoesNotAlias, NoAlias)
PARAM_FLAG(doesNotCapture, setDoesNotCapture, NoCapture)

JNIF(jboolean, Function_1hasFnAttr)(ENV, ARG(p), jlong a) { return has(V(p), ~0u, a); }
JNIF(void, Function_1addFnAttr)(ENV, ARG(p), jlong a) { change(V(p), ~0u, a, 1); }
JNIF(void, Function_1removeFnAttr)(ENV, ARG(p), jlong a) { change(V(p), ~0u, a, 0); }

/* 2.6: GlobalValue's alignment, section and visibility, then the calling convention, attributes and GC */
JNIF(void, Function_1copyAttributesFrom)(ENV, ARG(p), ARG(s)) {
	LLVMSetAlignment(V(p), LLVMGetAlignment(V(s)));
	LLVMSetSection(V(p), LLVMGetSection(V(s)));
	LLVMSetVisibility(V(p), LLVMGetVisibility(V(s)));
	cc_set(V(p), cc_get(V(s)));
	set_list(V(p), list_of(V(s)));
	LLVMSetGC(V(p), LLVMGetGC(V(s)));
}

static unsigned arg_no(LLVMValueRef a) {
	unsigned i = 0;
	for (LLVMValueRef p = LLVMGetFirstParam(LLVMGetParamParent(a)); p != a; p = LLVMGetNextParam(p)) i++;
	return i;
}

/* 2.6: only a pointer argument has these */
static int arg_has(LLVMValueRef a, unsigned attr) {
	return LLVMGetTypeKind(LLVMTypeOf(a)) == LLVMPointerTypeKind && has(LLVMGetParamParent(a), arg_no(a) + 1, attr);
}

JNIF(jboolean, Argument_1hasByValAttr)(ENV, ARG(a)) { return arg_has(V(a), ByVal); }
JNIF(jboolean, Argument_1hasNoAliasAttr)(ENV, ARG(a)) { return arg_has(V(a), NoAlias); }
JNIF(jboolean, Argument_1hasNoCaptureAttr)(ENV, ARG(a)) { return arg_has(V(a), NoCapture); }
JNIF(jboolean, Argument_1hasStructRetAttr)(ENV, ARG(a)) { return arg_no(V(a)) == 0 && arg_has(V(a), StructRet); }
JNIF(void, Argument_1addAttr)(ENV, ARG(a), jlong x) { change(LLVMGetParamParent(V(a)), arg_no(V(a)) + 1, x, 1); }
JNIF(void, Argument_1removeAttr)(ENV, ARG(a), jlong x) { change(LLVMGetParamParent(V(a)), arg_no(V(a)) + 1, x, 0); }

/* LLVM.set_calling_convention_c/arm: CallingConv::C, and ARM_APCS (66), the ARM convention of Apple's targets */
#define SET_CC(name, n, cc) JNIF(void, set_1calling_1convention_1##name##_1_1SWIG_1##n)(ENV, ARG(p)) { cc_set(V(p), cc); }
SET_CC(c, 0, 0) SET_CC(c, 1, 0) SET_CC(c, 2, 0)
SET_CC(arm, 0, 66) SET_CC(arm, 1, 66) SET_CC(arm, 2, 66)

/* ---- creating calls and invokes ---- */

/* a builder at 2.6's place: before an instruction, else at the end of a block, else nowhere (an
 * unpositioned builder leaves the new instruction unlinked, as 2.6's Create without a place does) */
/* typed pointers (LLVM 14): the function type a callee points to */
static LLVMTypeRef fn_type(LLVMValueRef f) { return LLVMGetElementType(LLVMTypeOf(f)); }

/* a call, or an invoke when normal is given */
static LLVMValueRef make(LLVMValueRef f, LLVMValueRef *a, unsigned n, const char *name, LLVMValueRef before,
		LLVMBasicBlockRef end, LLVMBasicBlockRef normal, LLVMBasicBlockRef unwind) {
	LLVMBuilderRef b = jni_builder_at(jni_ctx(f), before, end);
	LLVMValueRef r = normal ? LLVMBuildInvoke2(b, fn_type(f), f, a, n, normal, unwind, name) : LLVMBuildCall2(b, fn_type(f), f, a, n, name);
	LLVMDisposeBuilder(b);
	return r;
}

/* the forms with a Value_vector and a String name */
static jlong make_v(JNIEnv *env, jlong f, jlong normal, jlong unwind, jlong args, jstring name, jlong before) {
	char *s = jni_cstr(env, name);
	LLVMValueRef r = make(V(f), (LLVMValueRef *)VEC(args)->v, VEC(args)->n, s ? s : "", V(before), NULL, BB(normal), BB(unwind));
	free(s);
	return J(r);
}

/* the forms with one argument or none (a NULL) and a Twine name */
static jlong make_1(LLVMValueRef f, LLVMValueRef a, jlong name, LLVMValueRef before, LLVMBasicBlockRef end) {
	return J(make(f, &a, a != NULL, STR_DATA(name), before, end, NULL, NULL));
}

#define CALL(n, ...) JNIF(jlong, CallInst_1Create_1_1SWIG_1##n)(ENV, ARG(f), __VA_ARGS__)
CALL(0, ARG(a), jstring name, ARG(before)) { return make_v(env, f, 0, 0, a, name, before); }
CALL(1, ARG(a), jstring name) { return make_v(env, f, 0, 0, a, name, 0); }
CALL(2, ARG(a)) { return make_v(env, f, 0, 0, a, NULL, 0); }
CALL(7, ARG(a), ARG(name), ARG(before)) { return make_1(V(f), V(a), name, V(before), NULL); }
CALL(8, ARG(a), ARG(name)) { return make_1(V(f), V(a), name, NULL, NULL); }
CALL(9, ARG(a)) { return make_1(V(f), V(a), 0, NULL, NULL); }
CALL(10, ARG(a), ARG(name), ARG(end)) { return make_1(V(f), V(a), name, NULL, BB(end)); }
CALL(11, ARG(name), ARG(before)) { return make_1(V(f), NULL, name, V(before), NULL); }
CALL(12, ARG(name)) { return make_1(V(f), NULL, name, NULL, NULL); }
JNIF(jlong, CallInst_1Create_1_1SWIG_113)(ENV, ARG(f)) { return make_1(V(f), NULL, 0, NULL, NULL); }
CALL(14, ARG(name), ARG(end)) { return make_1(V(f), NULL, name, NULL, BB(end)); }

#define INVOKE(n, ...) JNIF(jlong, InvokeInst_1Create_1_1SWIG_1##n)(ENV, ARG(f), ARG(normal), ARG(unwind), ARG(a), __VA_ARGS__)
INVOKE(0, jstring name, ARG(before)) { return make_v(env, f, normal, unwind, a, name, before); }
INVOKE(1, jstring name) { return make_v(env, f, normal, unwind, a, name, 0); }
JNIF(jlong, InvokeInst_1Create_1_1SWIG_12)(ENV, ARG(f), ARG(normal), ARG(unwind), ARG(a)) { return make_v(env, f, normal, unwind, a, NULL, 0); }

/* 2.6's Module::getOrInsertFunction: the function, cast to the wanted type when it has another */
static LLVMValueRef get_or_insert(LLVMBasicBlockRef bb, const char *name, LLVMTypeRef ft) {
	LLVMModuleRef m = LLVMGetGlobalParent(LLVMGetBasicBlockParent(bb));
	LLVMValueRef f = LLVMGetNamedFunction(m, name);
	return !f ? LLVMAddFunction(m, name, ft) : fn_type(f) == ft ? f : LLVMConstBitCast(f, LLVMPointerType(ft, 0));
}

static int is_one(LLVMValueRef v) { return LLVMIsAConstantInt(v) && LLVMConstIntGetZExtValue(v) == 1; }

/* 2.6's CreateMalloc: (AllocTy *)malloc(AllocSize * ArraySize), malloc declared i8 *(IntPtrTy) when the
 * module lacks it. At the end of a block, 2.6 leaves the result (the cast, or the call when no cast
 * is needed) unlinked for the caller to insert. Constant operands fold, as LLVM 14's builder does. */
static jlong malloc_(LLVMValueRef before, LLVMBasicBlockRef end, LLVMTypeRef ity, LLVMTypeRef ty, LLVMValueRef size,
		LLVMValueRef n, LLVMValueRef f, const char *name) {
	LLVMContextRef c = LLVMGetTypeContext(ity);
	LLVMBuilderRef b = jni_builder_at(c, before, end);
	if (n && LLVMTypeOf(n) != ity) n = LLVMBuildIntCast2(b, n, ity, 0, "");
	if (n && !is_one(n)) size = is_one(size) ? n : LLVMBuildMul(b, n, size, "mallocsize");
	if (!f) f = get_or_insert(before ? LLVMGetInstructionParent(before) : end, "malloc",
		LLVMFunctionType(LLVMPointerType(LLVMInt8TypeInContext(c), 0), &ity, 1, 0));
	LLVMValueRef call = LLVMBuildCall2(b, fn_type(f), f, &size, 1, "malloccall"), r = call;
	LLVMSetTailCall(call, 1);
	if (LLVMIsAFunction(f)) {
		LLVMSetInstructionCallConv(call, LLVMGetFunctionCallConv(f));
		change(f, 0, NoAlias, 1);
	}
	if (LLVMTypeOf(call) != LLVMPointerType(ty, 0)) r = LLVMBuildBitCast(b, call, LLVMPointerType(ty, 0), name);
	if (!before) LLVMInstructionRemoveFromParent(r);
	LLVMDisposeBuilder(b);
	return J(r);
}

#define MALLOC(n, ...) JNIF(jlong, CallInst_1CreateMalloc_1_1SWIG_1##n)(ENV, ARG(w), ARG(ity), ARG(ty), ARG(size), __VA_ARGS__)
MALLOC(0, ARG(n), ARG(name)) { return malloc_(V(w), NULL, T(ity), T(ty), V(size), V(n), NULL, STR_DATA(name)); }
MALLOC(1, ARG(n)) { return malloc_(V(w), NULL, T(ity), T(ty), V(size), V(n), NULL, ""); }
JNIF(jlong, CallInst_1CreateMalloc_1_1SWIG_12)(ENV, ARG(w), ARG(ity), ARG(ty), ARG(size)) { return malloc_(V(w), NULL, T(ity), T(ty), V(size), NULL, NULL, ""); }
MALLOC(3, ARG(n), ARG(f), ARG(name)) { return malloc_(NULL, BB(w), T(ity), T(ty), V(size), V(n), V(f), STR_DATA(name)); }
MALLOC(4, ARG(n), ARG(f)) { return malloc_(NULL, BB(w), T(ity), T(ty), V(size), V(n), V(f), ""); }
MALLOC(5, ARG(n)) { return malloc_(NULL, BB(w), T(ity), T(ty), V(size), V(n), NULL, ""); }
JNIF(jlong, CallInst_1CreateMalloc_1_1SWIG_16)(ENV, ARG(w), ARG(ity), ARG(ty), ARG(size)) { return malloc_(NULL, BB(w), T(ity), T(ty), V(size), NULL, NULL, ""); }

/* 2.6's CreateFree: free((i8 *)Source), free declared void(i8 *) when the module lacks it. At the end
 * of a block, 2.6 leaves the call unlinked for the caller to insert. */
static LLVMValueRef free_(LLVMValueRef p, LLVMValueRef before, LLVMBasicBlockRef end) {
	LLVMContextRef c = jni_ctx(p);
	LLVMBuilderRef b = jni_builder_at(c, before, end);
	LLVMTypeRef i8p = LLVMPointerType(LLVMInt8TypeInContext(c), 0);
	LLVMValueRef f = get_or_insert(before ? LLVMGetInstructionParent(before) : end, "free", LLVMFunctionType(LLVMVoidTypeInContext(c), &i8p, 1, 0));
	if (LLVMTypeOf(p) != i8p) p = LLVMBuildBitCast(b, p, i8p, "");
	LLVMValueRef call = LLVMBuildCall2(b, fn_type(f), f, &p, 1, "");
	LLVMSetTailCall(call, 1);
	if (LLVMIsAFunction(f)) LLVMSetInstructionCallConv(call, LLVMGetFunctionCallConv(f));
	if (!before) LLVMInstructionRemoveFromParent(call);
	LLVMDisposeBuilder(b);
	return call;
}

JNIF(void, CallInst_1CreateFree_1_1SWIG_10)(ENV, ARG(p), ARG(before)) { free_(V(p), V(before), NULL); }
JNIF(jlong, CallInst_1CreateFree_1_1SWIG_11)(ENV, ARG(p), ARG(end)) { return J(free_(V(p), NULL, BB(end))); }

/* ---- members of CallInst and InvokeInst ---- */

/* 2.6's operand numbers (the callee first, then an invoke's normal and unwind destinations, then the
 * arguments) to LLVM 14's (the arguments first, then the destinations, the callee last) */
static unsigned op14(LLVMValueRef v, unsigned i) {
	unsigned n = LLVMGetNumOperands(v), k = LLVMIsAInvokeInst(v) ? 3 : 1;
	return i >= k ? i - k : i == 0 ? n - 1 : n - 4 + i;
}

/* User's op_begin/op_end: the Use array is in LLVM 14's order */
JNIF(jlong, User_1op_1begin_1_1SWIG_10)(ENV, ARG(u));
JNIF(jlong, User_1op_1end_1_1SWIG_10)(ENV, ARG(u));

#define INST(X) INDEXED(X) \
	JNIF(void, delete_1##X)(ENV, jlong p) { jni_delete_inst(V(p)); } \
	JNIF(jboolean, X##_1hasByValArgument)(ENV, ARG(p)) { return somewhere(list_of(V(p)), ByVal); } \
	JNIF(jlong, X##_1getCalledFunction)(ENV, ARG(p)) { return J(LLVMIsAFunction(LLVMGetCalledValue(V(p)))); } \
	JNIF(jlong, X##_1getCalledValue_1_1SWIG_10)(ENV, ARG(p)) { return J(LLVMGetCalledValue(V(p))); } \
	JNIF(jlong, X##_1getOperand)(ENV, ARG(p), jlong i) { return J(LLVMGetOperand(V(p), op14(V(p), i))); } \
	JNIF(void, X##_1setOperand)(ENV, ARG(p), jlong i, ARG(v)) { LLVMSetOperand(V(p), op14(V(p), i), V(v)); } \
	JNIF(jlong, X##_1getNumOperands)(ENV, ARG(p)) { return LLVMGetNumOperands(V(p)); } \
	JNIF(jlong, X##_1op_1begin_1_1SWIG_10)(ENV, ARG(p)) { return Java_llvm_llvmJNI_User_1op_1begin_1_1SWIG_10(env, cls, p, p_o); } \
	JNIF(jlong, X##_1op_1end_1_1SWIG_10)(ENV, ARG(p)) { return Java_llvm_llvmJNI_User_1op_1end_1_1SWIG_10(env, cls, p, p_o); }

INST(CallInst)
INST(InvokeInst)

JNIF(jboolean, CallInst_1isTailCall)(ENV, ARG(p)) { return LLVMIsTailCall(V(p)); }
JNIF(void, CallInst_1setTailCall_1_1SWIG_10)(ENV, ARG(p), jboolean on) { LLVMSetTailCall(V(p), on); }
JNIF(void, CallInst_1setTailCall_1_1SWIG_11)(ENV, ARG(p)) { LLVMSetTailCall(V(p), 1); }
JNIF(void, CallInst_1setCalledFunction)(ENV, ARG(p), ARG(f)) { LLVMSetOperand(V(p), op14(V(p), 0), V(f)); }

JNIF(jlong, InvokeInst_1getNormalDest)(ENV, ARG(p)) { return J(LLVMGetNormalDest(V(p))); }
JNIF(jlong, InvokeInst_1getUnwindDest)(ENV, ARG(p)) { return J(LLVMGetUnwindDest(V(p))); }
JNIF(void, InvokeInst_1setNormalDest)(ENV, ARG(p), ARG(b)) { LLVMSetNormalDest(V(p), BB(b)); }
JNIF(void, InvokeInst_1setUnwindDest)(ENV, ARG(p), ARG(b)) { LLVMSetUnwindDest(V(p), BB(b)); }
JNIF(jlong, InvokeInst_1getSuccessor)(ENV, ARG(p), jlong i) { return J(LLVMGetSuccessor(V(p), i)); }
JNIF(void, InvokeInst_1setSuccessor)(ENV, ARG(p), jlong i, ARG(b)) { LLVMSetSuccessor(V(p), i, BB(b)); }
JNIF(jlong, InvokeInst_1getNumSuccessors)(ENV, ARG(p)) { return LLVMGetNumSuccessors(V(p)); }

/* ---- CallSite ---- */

#define CS(j) (*(LLVMValueRef *)P(j))

static jlong cs_new(LLVMValueRef i) {
	LLVMValueRef *c = malloc(sizeof *c);
	*c = i;
	return J(c);
}

JNIF(jlong, new_1CallSite_1_1SWIG_10)(ENV) { return cs_new(NULL); }
JNIF(jlong, new_1CallSite_1_1SWIG_11)(ENV, ARG(i)) { return cs_new(V(i)); }
JNIF(jlong, new_1CallSite_1_1SWIG_12)(ENV, ARG(i)) { return cs_new(V(i)); }
JNIF(jlong, new_1CallSite_1_1SWIG_13)(ENV, ARG(i)) { return cs_new(V(i)); }
JNIF(void, delete_1CallSite)(ENV, jlong p) { free(P(p)); }
JNIF(jlong, CallSite_1get)(ENV, ARG(v)) { return cs_new(LLVMIsACallInst(V(v)) || LLVMIsAInvokeInst(V(v)) ? V(v) : NULL); }

COMMON(CallSite, CS(p))
JNIF(jboolean, CallSite_1paramHasAttr)(ENV, ARG(p), jint i, jlong a) { return has(CS(p), i, a); }
JNIF(jint, CallSite_1getParamAlignment)(ENV, ARG(p), jint i) { return align_of(attrs_at(CS(p), i)); }
JNIF(jlong, CallSite_1getType)(ENV, ARG(p)) { return J(LLVMTypeOf(CS(p))); }
JNIF(jboolean, CallSite_1isCall)(ENV, ARG(p)) { return CS(p) && LLVMIsACallInst(CS(p)); }
JNIF(jboolean, CallSite_1isInvoke)(ENV, ARG(p)) { return CS(p) && LLVMIsAInvokeInst(CS(p)); }
JNIF(jlong, CallSite_1getInstruction)(ENV, ARG(p)) { return J(CS(p)); }
JNIF(jlong, CallSite_1getCaller)(ENV, ARG(p)) { return J(LLVMGetBasicBlockParent(LLVMGetInstructionParent(CS(p)))); }
JNIF(jlong, CallSite_1getCalledValue)(ENV, ARG(p)) { return J(LLVMGetCalledValue(CS(p))); }
JNIF(jlong, CallSite_1getCalledFunction)(ENV, ARG(p)) { return J(LLVMIsAFunction(LLVMGetCalledValue(CS(p)))); }
JNIF(void, CallSite_1setCalledFunction)(ENV, ARG(p), ARG(f)) { LLVMSetOperand(CS(p), op14(CS(p), 0), V(f)); }
JNIF(jlong, CallSite_1getArgument)(ENV, ARG(p), jlong i) { return J(LLVMGetOperand(CS(p), i)); }
JNIF(void, CallSite_1setArgument)(ENV, ARG(p), jlong i, ARG(v)) { LLVMSetOperand(CS(p), i, V(v)); }
/* from 2.6's operand number */
JNIF(jlong, CallSite_1getArgumentNo)(ENV, ARG(p), jlong i) { return i - (LLVMIsAInvokeInst(CS(p)) ? 3 : 1); }
JNIF(jlong, CallSite_1arg_1size)(ENV, ARG(p)) { return nargs(CS(p)); }
JNIF(jboolean, CallSite_1arg_1empty)(ENV, ARG(p)) { return !nargs(CS(p)); }
/* the arguments lead LLVM 14's operands */
JNIF(jlong, CallSite_1arg_1begin)(ENV, ARG(p)) { return J(LLVMGetOperandUse(CS(p), 0)); }
JNIF(jlong, CallSite_1arg_1end)(ENV, ARG(p)) { return J(LLVMGetOperandUse(CS(p), nargs(CS(p)))); }
/* a use_iterator holds its Use * */
JNIF(jboolean, CallSite_1isCallee)(ENV, ARG(p), jlong ui) { return *(LLVMUseRef *)P(ui) == LLVMGetOperandUse(CS(p), op14(CS(p), 0)); }

JNIF(jboolean, CallSite_1hasArgument)(ENV, ARG(p), ARG(v)) {
	for (unsigned i = 0, n = nargs(CS(p)); i < n; i++)
		if (LLVMGetOperand(CS(p), i) == V(v)) return 1;
	return 0;
}
