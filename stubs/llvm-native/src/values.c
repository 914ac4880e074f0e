/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * Value, User and Use (a Use* is LLVM-C's LLVMUseRef; 2.6's Use hands the Value members to its
 * value) and the terminators TerminatorInst, BranchInst, SwitchInst, IndirectBrInst, ReturnInst
 * and UnreachableInst, handed to LLVM 14's C API.
 */
#include "llvmjni.h"

#define U(j) ((LLVMUseRef)P(j))
#define UV(j) J(LLVMGetUsedValue(U(j)))
#define UNPACK(...) __VA_ARGS__
/* LLVM 14 lays a user's Uses out contiguously, each sizeof(Use) = 4 pointers (checked) */
#define USE_SIZE (4 * sizeof(void *))
/* LLVM 14 keeps Value::SubclassOptionalData in the 7 high bits of the byte after SubclassID
 * (checked); its nuw (1), nsw (2), exact (1) and inbounds (1) bits are 2.6's */
#define OPT_BYTE(v) (((unsigned char *)(v))[17])
#define OPT_DATA(v) (jni_is_named(v) ? 0 : OPT_BYTE(v) >> 1)

static void unsupported(JNIEnv *env, const char *msg) {
	jni_throw(env, "java/lang/UnsupportedOperationException", msg);
}

static LLVMContextRef bb_ctx(jlong bb) {
	return jni_ctx(LLVMBasicBlockAsValue(BB(bb)));
}

static LLVMUseRef op_at(LLVMValueRef u, unsigned i) {
	return (LLVMUseRef)((char *)LLVMGetOperandUse(u, 0) + i * USE_SIZE);
}

static unsigned use_index(LLVMUseRef u) {
	return ((char *)u - (char *)LLVMGetOperandUse(LLVMGetUser(u), 0)) / USE_SIZE;
}

static void use_set(LLVMUseRef u, LLVMValueRef v) {
	LLVMSetOperand(LLVMGetUser(u), use_index(u), v);
}

/* a value's first Use; none for a NamedMDNode */
static LLVMUseRef first_use(LLVMValueRef v) {
	return jni_is_named(v) ? NULL : LLVMGetFirstUse(v);
}

static unsigned long num_uses(LLVMValueRef v) {
	unsigned long n = 0;
	for (LLVMUseRef u = first_use(v); u; u = LLVMGetNextUse(u)) n++;
	return n;
}

/* Operator::getOpcode: an instruction's or a constant expression's opcode, else 0 */
static LLVMOpcode opcode(LLVMValueRef v) {
	return LLVMIsAInstruction(v) ? LLVMGetInstructionOpcode(v) : LLVMIsAConstantExpr(v) ? LLVMGetConstOpcode(v) : 0;
}

/* 2.6's stripPointerCasts (anygep 0: through bitcasts and all-zero GEPs) and getUnderlyingObject
 * (anygep 1, at most 6 steps: through bitcasts and any GEP) */
static jlong strip(LLVMValueRef v, int anygep, unsigned max) {
	if (jni_is_named(v) || LLVMGetTypeKind(LLVMTypeOf(v)) != LLVMPointerTypeKind) return J(v);
	for (; max; max--) {
		LLVMOpcode o = opcode(v);
		if (o == LLVMGetElementPtr && !anygep)
			for (int i = 1, n = LLVMGetNumOperands(v); i < n; i++)
				if (!LLVMIsNull(LLVMGetOperand(v, i))) return J(v);
		if (o != LLVMBitCast && o != LLVMGetElementPtr) break;
		v = LLVMGetOperand(v, 0);
	}
	return J(v);
}

/* 2.6's delete frees a value with no parent; LLVM-C frees instructions only with their function,
 * so a detached one is moved into a scratch function that is then disposed */
void jni_delete_inst(LLVMValueRef v) {
	if (LLVMGetInstructionParent(v)) {
		LLVMInstructionEraseFromParent(v);
		return;
	}
	LLVMContextRef c = jni_ctx(v);
	LLVMModuleRef m = LLVMModuleCreateWithNameInContext("", c);
	LLVMValueRef f = LLVMAddFunction(m, "", LLVMFunctionType(LLVMVoidTypeInContext(c), NULL, 0, 0));
	LLVMBuilderRef b = LLVMCreateBuilderInContext(c);
	LLVMPositionBuilderAtEnd(b, LLVMAppendBasicBlockInContext(c, f, ""));
	LLVMInsertIntoBuilder(b, v);
	LLVMDisposeBuilder(b);
	LLVMDisposeModule(m);
}

static void del(JNIEnv *env, jlong v) {
	if (LLVMIsAInstruction(V(v))) jni_delete_inst(V(v));
	else unsupported(env, "LLVM 14's C API frees only instructions");
}

#define DELETE(X) JNIF(void, delete_1##X)(ENV, jlong v) { del(env, v); }
DELETE(Value)
DELETE(User)
DELETE(TerminatorInst)
DELETE(BranchInst)
DELETE(SwitchInst)
DELETE(IndirectBrInst)
DELETE(ReturnInst)
DELETE(UnreachableInst)

/* ---- Value, and the Use members that 2.6 forwards to the used value ---- */

/* the Use form of Value member X (as UX): declares Value_X, defines Use_UX calling it on the value */
#define USE_CALL(X, ARGS) Java_llvm_llvmJNI_Value_1##X(env, cls, UV(u), NULL UNPACK ARGS)
#define USE_FWD(ret, X, UX, PARAMS, ARGS) \
	JNIF(ret, Value_1##X)(ENV, ARG(v) UNPACK PARAMS); \
	JNIF(ret, Use_1##UX)(ENV, ARG(u) UNPACK PARAMS) { return USE_CALL(X, ARGS); }
#define USE_FWD_VOID(X, PARAMS, ARGS) \
	JNIF(void, Value_1##X)(ENV, ARG(v) UNPACK PARAMS); \
	JNIF(void, Use_1##X)(ENV, ARG(u) UNPACK PARAMS) { USE_CALL(X, ARGS); }
/* the same, then the head of Value_X, whose body follows */
#define VALUE(ret, X, UX, PARAMS, ARGS) USE_FWD(ret, X, UX, PARAMS, ARGS) JNIF(ret, Value_1##X)(ENV, ARG(v) UNPACK PARAMS)

/* Value members in core.c and io.c */
USE_FWD(jlong, getType, getType, (), ())
USE_FWD(jlong, getName, getName, (), ())
USE_FWD(jstring, getNameStr, getNameStr, (), ())
USE_FWD(jboolean, use_1empty, use_1empty, (), ())
USE_FWD_VOID(dump, (), ())
USE_FWD_VOID(print_1_1SWIG_11, (, ARG(os)), (, os, os_o))
USE_FWD_VOID(print_1_1SWIG_10, (, ARG(os), jlong aaw), (, os, os_o, aaw))

/* no native makes an AssemblyAnnotationWriter: the value prints without one */
JNIF(void, Value_1print_1_1SWIG_10)(ENV, ARG(v), ARG(os), jlong aaw) {
	Java_llvm_llvmJNI_Value_1print_1_1SWIG_11(env, cls, v, v_o, os, os_o);
}

VALUE(jlong, getContext, getContext, (), ()) { return J(LLVMGetTypeContext(jni_type(V(v)))); }
VALUE(jlong, getRawType, getRawType, (), ()) { return J(jni_type(V(v))); }
VALUE(jboolean, hasOneUse, hasOneUse, (), ()) { return num_uses(V(v)) == 1; }
VALUE(jboolean, hasNUses, hasNUses, (, jlong n), (, n)) { return num_uses(V(v)) == (unsigned long)n; }
VALUE(jboolean, hasNUsesOrMore, hasNUsesOrMore, (, jlong n), (, n)) { return num_uses(V(v)) >= (unsigned long)n; }
VALUE(jlong, getNumUses, getNumUses, (), ()) { return num_uses(V(v)); }
VALUE(jlong, stripPointerCasts_1_1SWIG_10, stripPointerCasts_1_1SWIG_11, (), ()) { return strip(V(v), 0, -1); }
VALUE(jlong, getUnderlyingObject_1_1SWIG_10, getUnderlyingObject_1_1SWIG_11, (), ()) { return strip(V(v), 1, 6); }
VALUE(jboolean, hasMetadata, hasMetadata, (), ()) { return !jni_is_named(V(v)) && LLVMIsAInstruction(V(v)) && LLVMHasMetadata(V(v)); }
VALUE(jlong, getRawSubclassOptionalData, getRawSubclassOptionalData, (), ()) { return OPT_DATA(V(v)); }

VALUE(jboolean, hasSameSubclassOptionalData, hasSameSubclassOptionalData, (, ARG(w)), (, w, w_o)) {
	return OPT_DATA(V(v)) == OPT_DATA(V(w));
}

VALUE(jboolean, hasName, hasName, (), ()) {
	size_t len;
	jni_name(V(v), &len);
	return len > 0;
}

/* a ValueName (StringMapEntry<Value*>) is the named value's own handle: LLVM 14's C API reaches
 * no symbol-table entry; null when unnamed, as 2.6 */
VALUE(jlong, getValueName, getValueName, (), ()) {
	return Java_llvm_llvmJNI_Value_1hasName(env, cls, v, v_o) ? v : 0;
}

JNIF(jlong, getValue)(ENV, jlong e) {
	return e;
}

VALUE(jlong, use_1back_1_1SWIG_10, use_1back_1_1SWIG_11, (), ()) {
	LLVMUseRef u = first_use(V(v));
	return u ? J(LLVMGetUser(u)) : 0;
}

VALUE(jboolean, isUsedInBasicBlock, isUsedInBasicBlock, (, ARG(bb)), (, bb, bb_o)) {
	for (LLVMUseRef u = first_use(V(v)); u; u = LLVMGetNextUse(u))
		if (LLVMIsAInstruction(LLVMGetUser(u)) && LLVMGetInstructionParent(LLVMGetUser(u)) == BB(bb)) return 1;
	return 0;
}

VALUE(jlong, DoPHITranslation_1_1SWIG_10, DoPHITranslation_1_1SWIG_11, (, ARG(cur), ARG(pred)), (, cur, cur_o, pred, pred_o)) {
	if (!jni_is_named(V(v)) && LLVMIsAPHINode(V(v)) && LLVMGetInstructionParent(V(v)) == BB(cur))
		for (unsigned i = 0, n = LLVMCountIncoming(V(v)); i < n; i++)
			if (LLVMGetIncomingBlock(V(v), i) == BB(pred)) return J(LLVMGetIncomingValue(V(v), i));
	return v;
}

/* LLVM 2.6 ValueTy per LLVMValueKind (-1: none in 2.6); 14's ConstantData* and poison take
 * 2.6's ConstantArray/ConstantVector and UndefValue, an instruction InstructionVal + opcode */
static const signed char vty26[] = { 0, 1, -1, -1, -1, 2, 3, -1, 4, 6, 7, 11, 12, 13, 5, 8, 11, 13, 9, 10, 14, -1, -1, 18, 21, 5 };

VALUE(jlong, getValueID, getValueID, (), ()) {
	if (jni_is_named(V(v))) return 17; /* NamedMDNodeVal */
	LLVMValueKind k = LLVMGetValueKind(V(v));
	int id = k < sizeof vty26 ? vty26[k] : -1;
	if (k == LLVMMetadataAsValueValueKind) id = LLVMIsAMDNode(V(v)) ? 15 : LLVMIsAMDString(V(v)) ? 16 : -1;
	if (k == LLVMInstructionValueKind) id += LLVMGetInstructionOpcode(V(v));
	if (id < 0) jni_throw(env, "java/lang/IllegalArgumentException", "a kind of value LLVM 2.6 did not have");
	return id;
}

CONST_GET(jint, Value_1ConstantFirstVal_1get, 2)
CONST_GET(jint, Value_1ConstantLastVal_1get, 14)

JNIF(jboolean, Value_1classof)(ENV, ARG(v)) {
	return 1;
}

JNIF(jlong, new_1Value)(ENV, ARG(t), jlong vty) {
	unsupported(env, "LLVM 14's C API makes no bare Value");
	return 0;
}

JNIF(void, Value_1addUse)(ENV, ARG(v), ARG(u)) {
	unsupported(env, "LLVM 14's C API links no Use into a use list by hand");
}

JNIF(void, Value_1takeName)(ENV, ARG(v), ARG(w)) {
	size_t len;
	const char *s = jni_name(V(w), &len);
	char *name = strndup(s, len);
	jni_set_name(env, V(w), "", 0);
	if (!(*env)->ExceptionCheck(env)) jni_set_name(env, V(v), name, len);
	free(name);
}

/* Debian's LLVM 14 is built without assertions: its replaceAllUsesWith checks no types either */
JNIF(void, Value_1uncheckedReplaceAllUsesWith)(ENV, ARG(v), ARG(w)) {
	if (!jni_is_named(V(v))) LLVMReplaceAllUsesWith(V(v), V(w));
}

JNIF(void, Value_1intersectOptionalDataWith)(ENV, ARG(v), ARG(w)) {
	if (!jni_is_named(V(v))) OPT_BYTE(P(v)) &= OPT_DATA(V(w)) << 1 | 1;
}

/* ---- User and Use ---- */

JNIF(jlong, User_1getOperandUse_1_1SWIG_10)(ENV, ARG(u), jlong i) {
	return J(LLVMGetOperandUse(V(u), i));
}

JNIF(void, User_1dropAllReferences)(ENV, ARG(u)) {
	for (int i = 0, n = LLVMGetNumOperands(V(u)); i < n; i++) LLVMSetOperand(V(u), i, NULL);
}

JNIF(void, User_1replaceUsesOfWith)(ENV, ARG(u), ARG(from), ARG(to)) {
	for (int i = 0, n = LLVMGetNumOperands(V(u)); i < n; i++)
		if (LLVMGetOperand(V(u), i) == V(from)) LLVMSetOperand(V(u), i, V(to));
}

/* a Use range [begin, end) */
JNIF(jlong, toVector_1_1SWIG_11)(ENV, ARG(b), ARG(e)) {
	jni_vec *x = jni_vec_new(0);
	for (char *u = P(b); u < (char *)P(e); u += USE_SIZE) jni_vec_add(x, u);
	return J(x);
}

JNIF(jlong, Use_1get)(ENV, ARG(u)) { return UV(u); }
JNIF(jlong, Use_1_1_1deref_1_1_1_1SWIG_10)(ENV, ARG(u)) { return UV(u); }
JNIF(jlong, Use_1getUser)(ENV, ARG(u)) { return J(LLVMGetUser(U(u))); }
JNIF(jlong, Use_1getNext)(ENV, ARG(u)) { return J(LLVMGetNextUse(U(u))); }
JNIF(void, Use_1set)(ENV, ARG(u), ARG(v)) { use_set(U(u), V(v)); }

JNIF(void, Use_1swap)(ENV, ARG(u), ARG(w)) {
	LLVMValueRef a = LLVMGetUsedValue(U(u));
	use_set(U(u), LLVMGetUsedValue(U(w)));
	use_set(U(w), a);
}

/* ~Use on each Use of [start, stop) takes it off its value's use list; LLVM 14's user owns the
 * Uses' memory, so 2.6's freeing it (del) has no counterpart */
static void zap(JNIEnv *env, jlong start, jlong stop, int del) {
	if (del) unsupported(env, "an LLVM 14 user frees its own Uses");
	else for (char *u = P(stop); u > (char *)P(start);) use_set((LLVMUseRef)(u -= USE_SIZE), NULL);
}

JNIF(void, Use_1zap_1_1SWIG_10)(ENV, ARG(s), ARG(e), jboolean del) { zap(env, s, e, del); }
JNIF(void, Use_1zap_1_1SWIG_11)(ENV, ARG(s), ARG(e)) { zap(env, s, e, 0); }

JNIF(jlong, Use_1getPrefix)(ENV, ARG(u)) {
	unsupported(env, "LLVM 14's Uses carry no 2.6 waymarking prefix");
	return 0;
}

/* ---- terminators ---- */

/* a builder before instruction `before`, else at the end of block `end`, else nowhere: LLVM 14's
 * IRBuilder then inserts nothing, and the instruction has no parent, as 2.6's Create without a place */
static jlong made(LLVMBuilderRef b, LLVMValueRef i) {
	LLVMDisposeBuilder(b);
	return J(i);
}

#define MAKE(c, before, end, call) { LLVMBuilderRef b = jni_builder_at(c, V(before), BB(end)); return made(b, call); }

#define NSUCC(X) JNIF(jlong, X##_1getNumSuccessors)(ENV, ARG(t)) { return LLVMGetNumSuccessors(V(t)); }
#define SUCC(X) NSUCC(X) \
	JNIF(jlong, X##_1getSuccessor)(ENV, ARG(t), jlong i) { return J(LLVMGetSuccessor(V(t), i)); } \
	JNIF(void, X##_1setSuccessor)(ENV, ARG(t), jlong i, ARG(b)) { LLVMSetSuccessor(V(t), i, BB(b)); }
#define RANGE(X) \
	JNIF(jlong, X##_1op_1begin_1_1SWIG_10)(ENV, ARG(u)) { return J(op_at(V(u), 0)); } \
	JNIF(jlong, X##_1op_1end_1_1SWIG_10)(ENV, ARG(u)) { return J(op_at(V(u), LLVMGetNumOperands(V(u)))); }
#define OPS(X) RANGE(X) \
	JNIF(jlong, X##_1getOperand)(ENV, ARG(u), jlong i) { return J(LLVMGetOperand(V(u), i)); } \
	JNIF(void, X##_1setOperand)(ENV, ARG(u), jlong i, ARG(v)) { LLVMSetOperand(V(u), i, V(v)); } \
	JNIF(jlong, X##_1getNumOperands)(ENV, ARG(u)) { return LLVMGetNumOperands(V(u)); }

RANGE(User)
SUCC(TerminatorInst)
SUCC(BranchInst)
SUCC(SwitchInst)
SUCC(IndirectBrInst)
NSUCC(ReturnInst)
NSUCC(UnreachableInst)
OPS(BranchInst)
OPS(SwitchInst)
OPS(IndirectBrInst)
OPS(ReturnInst)

JNIF(jlong, BranchInst_1Create_1_1SWIG_10)(ENV, ARG(t), ARG(i)) MAKE(bb_ctx(t), i, 0, LLVMBuildBr(b, BB(t)))
JNIF(jlong, BranchInst_1Create_1_1SWIG_11)(ENV, ARG(t)) MAKE(bb_ctx(t), 0, 0, LLVMBuildBr(b, BB(t)))
JNIF(jlong, BranchInst_1Create_1_1SWIG_12)(ENV, ARG(t), ARG(f), ARG(c), ARG(i)) MAKE(bb_ctx(t), i, 0, LLVMBuildCondBr(b, V(c), BB(t), BB(f)))
JNIF(jlong, BranchInst_1Create_1_1SWIG_13)(ENV, ARG(t), ARG(f), ARG(c)) MAKE(bb_ctx(t), 0, 0, LLVMBuildCondBr(b, V(c), BB(t), BB(f)))
JNIF(jlong, BranchInst_1Create_1_1SWIG_14)(ENV, ARG(t), ARG(e)) MAKE(bb_ctx(t), 0, e, LLVMBuildBr(b, BB(t)))
JNIF(jlong, BranchInst_1Create_1_1SWIG_15)(ENV, ARG(t), ARG(f), ARG(c), ARG(e)) MAKE(bb_ctx(t), 0, e, LLVMBuildCondBr(b, V(c), BB(t), BB(f)))

JNIF(jboolean, BranchInst_1isUnconditional)(ENV, ARG(br)) { return !LLVMIsConditional(V(br)); }
JNIF(jboolean, BranchInst_1isConditional)(ENV, ARG(br)) { return LLVMIsConditional(V(br)); }
JNIF(jlong, BranchInst_1getCondition)(ENV, ARG(br)) { return J(LLVMGetCondition(V(br))); }
JNIF(void, BranchInst_1setCondition)(ENV, ARG(br), ARG(c)) { LLVMSetCondition(V(br), V(c)); }

/* 2.6 shrank a conditional branch to one operand in place; an LLVM 14 user's operand count is fixed */
JNIF(void, BranchInst_1setUnconditionalDest)(ENV, ARG(br), ARG(d)) {
	if (LLVMIsConditional(V(br))) unsupported(env, "LLVM 14 makes no conditional branch unconditional in place");
	else LLVMSetSuccessor(V(br), 0, BB(d));
}

/* a switch's operands are the condition, the default dest, then a value and a dest per case; 2.6
 * counts the default as case 0 */
JNIF(jlong, SwitchInst_1Create_1_1SWIG_10)(ENV, ARG(c), ARG(d), jlong n, ARG(i)) MAKE(jni_ctx(V(c)), i, 0, LLVMBuildSwitch(b, V(c), BB(d), n))
JNIF(jlong, SwitchInst_1Create_1_1SWIG_11)(ENV, ARG(c), ARG(d), jlong n) MAKE(jni_ctx(V(c)), 0, 0, LLVMBuildSwitch(b, V(c), BB(d), n))
JNIF(jlong, SwitchInst_1Create_1_1SWIG_12)(ENV, ARG(c), ARG(d), jlong n, ARG(e)) MAKE(jni_ctx(V(c)), 0, e, LLVMBuildSwitch(b, V(c), BB(d), n))

JNIF(jlong, SwitchInst_1getCondition)(ENV, ARG(s)) { return J(LLVMGetOperand(V(s), 0)); }
JNIF(void, SwitchInst_1setCondition)(ENV, ARG(s), ARG(c)) { LLVMSetOperand(V(s), 0, V(c)); }
JNIF(jlong, SwitchInst_1getDefaultDest)(ENV, ARG(s)) { return J(LLVMGetSwitchDefaultDest(V(s))); }
JNIF(jlong, SwitchInst_1getNumCases)(ENV, ARG(s)) { return LLVMGetNumOperands(V(s)) / 2; }
JNIF(jlong, SwitchInst_1getCaseValue_1_1SWIG_10)(ENV, ARG(s), jlong i) { return J(LLVMGetOperand(V(s), 2 * i)); }
JNIF(jlong, SwitchInst_1getSuccessorValue)(ENV, ARG(s), jlong i) { return J(LLVMGetOperand(V(s), 2 * i)); }
JNIF(void, SwitchInst_1addCase)(ENV, ARG(s), ARG(c), ARG(d)) { LLVMAddCase(V(s), V(c), BB(d)); }

JNIF(jlong, SwitchInst_1findCaseValue)(ENV, ARG(s), ARG(c)) {
	for (int i = 1, n = LLVMGetNumOperands(V(s)) / 2; i < n; i++)
		if (LLVMGetOperand(V(s), 2 * i) == V(c)) return i;
	return 0;
}

/* the one case value leading to bb; null for the default, none or several */
JNIF(jlong, SwitchInst_1findCaseDest)(ENV, ARG(s), ARG(bb)) {
	LLVMValueRef c = NULL, d = LLVMBasicBlockAsValue(BB(bb));
	if (BB(bb) == LLVMGetSwitchDefaultDest(V(s))) return 0;
	for (int i = 1, n = LLVMGetNumOperands(V(s)) / 2; i < n; i++)
		if (LLVMGetOperand(V(s), 2 * i + 1) == d) {
			if (c) return 0;
			c = LLVMGetOperand(V(s), 2 * i);
		}
	return J(c);
}

JNIF(void, SwitchInst_1removeCase)(ENV, ARG(s), jlong i) {
	unsupported(env, "LLVM 14's C API removes no switch case");
}

JNIF(jlong, IndirectBrInst_1Create_1_1SWIG_10)(ENV, ARG(a), jlong n, ARG(i)) MAKE(jni_ctx(V(a)), i, 0, LLVMBuildIndirectBr(b, V(a), n))
JNIF(jlong, IndirectBrInst_1Create_1_1SWIG_11)(ENV, ARG(a), jlong n) MAKE(jni_ctx(V(a)), 0, 0, LLVMBuildIndirectBr(b, V(a), n))
JNIF(jlong, IndirectBrInst_1Create_1_1SWIG_12)(ENV, ARG(a), jlong n, ARG(e)) MAKE(jni_ctx(V(a)), 0, e, LLVMBuildIndirectBr(b, V(a), n))

JNIF(jlong, IndirectBrInst_1getAddress_1_1SWIG_10)(ENV, ARG(ib)) { return J(LLVMGetOperand(V(ib), 0)); }
JNIF(void, IndirectBrInst_1setAddress)(ENV, ARG(ib), ARG(a)) { LLVMSetOperand(V(ib), 0, V(a)); }
JNIF(jlong, IndirectBrInst_1getNumDestinations)(ENV, ARG(ib)) { return LLVMGetNumOperands(V(ib)) - 1; }
JNIF(jlong, IndirectBrInst_1getDestination_1_1SWIG_10)(ENV, ARG(ib), jlong i) { return J(LLVMGetSuccessor(V(ib), i)); }
JNIF(void, IndirectBrInst_1addDestination)(ENV, ARG(ib), ARG(d)) { LLVMAddDestination(V(ib), BB(d)); }

JNIF(void, IndirectBrInst_1removeDestination)(ENV, ARG(ib), jlong i) {
	unsupported(env, "LLVM 14's C API removes no indirectbr destination");
}

/* a null value makes a `ret void` */
JNIF(jlong, ReturnInst_1Create_1_1SWIG_10)(ENV, ARG(c), ARG(r), ARG(i)) MAKE(P(c), i, 0, LLVMBuildRet(b, V(r)))
JNIF(jlong, ReturnInst_1Create_1_1SWIG_11)(ENV, ARG(c), ARG(r)) MAKE(P(c), 0, 0, LLVMBuildRet(b, V(r)))
JNIF(jlong, ReturnInst_1Create_1_1SWIG_12)(ENV, ARG(c)) MAKE(P(c), 0, 0, LLVMBuildRet(b, NULL))
JNIF(jlong, ReturnInst_1Create_1_1SWIG_13)(ENV, ARG(c), ARG(r), ARG(e)) MAKE(P(c), 0, e, LLVMBuildRet(b, V(r)))
JNIF(jlong, ReturnInst_1Create_1_1SWIG_14)(ENV, ARG(c), ARG(e)) MAKE(P(c), 0, e, LLVMBuildRet(b, NULL))

JNIF(jlong, ReturnInst_1getReturnValue_1_1SWIG_10)(ENV, ARG(r), jlong n) {
	return n < LLVMGetNumOperands(V(r)) ? J(LLVMGetOperand(V(r), n)) : 0;
}

JNIF(jlong, ReturnInst_1getReturnValue_1_1SWIG_11)(ENV, ARG(r)) {
	return LLVMGetNumOperands(V(r)) ? J(LLVMGetOperand(V(r), 0)) : 0;
}

JNIF(jlong, UnreachableInst_1Create_1_1SWIG_10)(ENV, ARG(c), ARG(i)) MAKE(P(c), i, 0, LLVMBuildUnreachable(b))
JNIF(jlong, UnreachableInst_1Create_1_1SWIG_11)(ENV, ARG(c)) MAKE(P(c), 0, 0, LLVMBuildUnreachable(b))
JNIF(jlong, UnreachableInst_1Create_1_1SWIG_12)(ENV, ARG(c), ARG(e)) MAKE(P(c), 0, e, LLVMBuildUnreachable(b))
