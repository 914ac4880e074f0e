/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * Instruction and the instruction classes that are neither terminators, binary operators,
 * compares, casts nor calls (UnaryInstruction, AllocaInst, LoadInst, StoreInst, GetElementPtrInst,
 * PHINode, SelectInst, VAArgInst, the vector and aggregate element instructions): their Create
 * factories, members and delete. LLVM-C makes an instruction only through a builder in a block;
 * a factory without a place builds in a block of a scratch module and takes the instruction out.
 */
#include "llvmjni.h"

#define THIS V(i)
#define UNPAREN(...) __VA_ARGS__

/* what LLVM-C has no call for, reached as the C++ members libLLVM-14 exports (object first) */
LLVMValueRef _ZN4llvm7PHINode19removeIncomingValueEjb(LLVMValueRef phi, unsigned i, _Bool deleteIfEmpty);
_Bool _ZNK4llvm11Instruction13isIdenticalToEPKS0_(LLVMValueRef a, LLVMValueRef b);
_Bool _ZNK4llvm11Instruction24isIdenticalToWhenDefinedEPKS0_(LLVMValueRef a, LLVMValueRef b);
_Bool _ZNK4llvm11Instruction17isSameOperationAsEPKS0_j(LLVMValueRef a, LLVMValueRef b, unsigned flags);

static LLVMTypeKind kind(LLVMValueRef v) { return LLVMGetTypeKind(LLVMTypeOf(v)); }

/* ---- where a Create puts its instruction ---- */

/* a builder before an instruction, at the end of a block, or (neither) in a scratch module m;
 * v, f: operand 0 and what the builder was given for it (see op0) */
typedef struct {
	LLVMBuilderRef b;
	LLVMModuleRef m;
	LLVMValueRef v, f;
} place;

static place at(LLVMContextRef c, LLVMValueRef before, LLVMBasicBlockRef end) {
	place p = { LLVMCreateBuilderInContext(c) };
	if (before) end = LLVMGetInstructionParent(before);
	else if (!end) {
		p.m = LLVMModuleCreateWithNameInContext("", c);
		end = LLVMAppendBasicBlockInContext(c, LLVMAddFunction(p.m, "", LLVMFunctionType(LLVMVoidTypeInContext(c), NULL, 0, 0)), "");
	}
	LLVMPositionBuilder(p.b, end, before);
	return p;
}

/* 2.6's Create always makes an instruction, the builder folds constants: a constant operand 0
 * goes in as a freeze of it, which put() swaps back */
static LLVMValueRef op0(place *p, LLVMValueRef v) {
	p->v = v;
	return p->f = LLVMIsAConstant(v) ? LLVMBuildFreeze(p->b, v, "") : v;
}

static jlong put(place *p, LLVMValueRef i) {
	if (p->f != p->v) {
		LLVMSetOperand(i, 0, p->v);
		LLVMInstructionEraseFromParent(p->f);
	}
	if (p->m) {
		LLVMInstructionRemoveFromParent(i);
		LLVMDisposeModule(p->m);
	}
	LLVMDisposeBuilder(p->b);
	return J(i);
}

/* 2.6's four Create forms F<a>..F<d>: (name, InsertBefore), (name), (), (name, InsertAtEnd);
 * BUILD makes the instruction through place p with name N */
#define MAKE(CTX, BUILD, NAME, BEFORE, END) { const char *N = NAME; place p = at(CTX, BEFORE, END); return put(&p, BUILD); }
#define CREATE4(F, a, b, c, d, PARAMS, CTX, BUILD) \
	JNIF(jlong, F##a)(ENV, UNPAREN PARAMS, ARG(n), ARG(w)) MAKE(CTX, BUILD, STR_DATA(n), V(w), 0) \
	JNIF(jlong, F##b)(ENV, UNPAREN PARAMS, ARG(n)) MAKE(CTX, BUILD, STR_DATA(n), 0, 0) \
	JNIF(jlong, F##c)(ENV, UNPAREN PARAMS) MAKE(CTX, BUILD, "", 0, 0) \
	JNIF(jlong, F##d)(ENV, UNPAREN PARAMS, ARG(n), ARG(w)) MAKE(CTX, BUILD, STR_DATA(n), 0, BB(w))

/* delete of 2.6 frees the instruction; LLVM-C frees one only from a block */
#define DEL(X) JNIF(void, delete_1##X)(ENV, jlong i) { jni_delete_inst(THIS); }
#define GET(ret, name, e) JNIF(ret, name)(ENV, ARG(i)) { return e; }
#define DO(name, stmt) JNIF(void, name)(ENV, ARG(i)) { stmt; }
#define SET(name, type, stmt) JNIF(void, name)(ENV, ARG(i), type x) { stmt; }
/* op_begin/op_end: the Use* range of LLVM 14's operands */
#define USES(X) \
	GET(jlong, X##_1op_1begin_1_1SWIG_10, J(LLVMGetOperandUse(THIS, 0))) \
	GET(jlong, X##_1op_1end_1_1SWIG_10, J(LLVMGetOperandUse(THIS, LLVMGetNumOperands(THIS))))
#define OPS(X) USES(X) \
	GET(jlong, X##_1getNumOperands, LLVMGetNumOperands(THIS)) \
	JNIF(jlong, X##_1getOperand)(ENV, ARG(i), jlong k) { return J(LLVMGetOperand(THIS, k)); } \
	JNIF(void, X##_1setOperand)(ENV, ARG(i), jlong k, ARG(v)) { LLVMSetOperand(THIS, k, V(v)); }
#define ALIGN(X) GET(jlong, X##_1getAlignment, LLVMGetAlignment(THIS)) SET(X##_1setAlignment, jlong, LLVMSetAlignment(THIS, x))
#define VOLATILE(X) GET(jboolean, X##_1isVolatile, LLVMGetVolatile(THIS)) SET(X##_1setVolatile, jboolean, LLVMSetVolatile(THIS, x))
#define ADDRSPACE(X, k) GET(jlong, X##_1getPointerAddressSpace, LLVMGetPointerAddressSpace(LLVMTypeOf(LLVMGetOperand(THIS, k))))
#define INDICES(X) \
	GET(jlong, X##_1idx_1begin, J(LLVMGetIndices(THIS))) \
	GET(jlong, X##_1idx_1end, J(LLVMGetIndices(THIS) + LLVMGetNumIndices(THIS))) \
	GET(jlong, X##_1getNumIndices, LLVMGetNumIndices(THIS)) \
	GET(jboolean, X##_1hasIndices, LLVMGetNumIndices(THIS) != 0)

DEL(Instruction)
DEL(UnaryInstruction)
DEL(AllocaInst)
DEL(LoadInst)
DEL(StoreInst)
DEL(GetElementPtrInst)
DEL(PHINode)
DEL(SelectInst)
DEL(VAArgInst)
DEL(ExtractElementInst)
DEL(InsertElementInst)
DEL(ShuffleVectorInst)
DEL(ExtractValueInst)
DEL(InsertValueInst)

/* ---- Instruction ---- */

/* clone of 2.6 and 14: no name, no parent */
GET(jlong, Instruction_1clone, J(LLVMInstructionClone(THIS)))
GET(jstring, Instruction_1getOpcodeName_1_1SWIG_10, (*env)->NewStringUTF(env, jni_opcode_name(LLVMGetInstructionOpcode(THIS))))
JNIF(jstring, Instruction_1getOpcodeName_1_1SWIG_11)(ENV, jlong op) { return (*env)->NewStringUTF(env, jni_opcode_name(op)); }
/* LLVM 14's own comparisons: 2.6's, over 14's state (PHI blocks, shuffle masks, an alloca's alignment) */
JNIF(jboolean, Instruction_1isIdenticalTo)(ENV, ARG(i), ARG(j)) { return _ZNK4llvm11Instruction13isIdenticalToEPKS0_(THIS, V(j)); }
JNIF(jboolean, Instruction_1isIdenticalToWhenDefined)(ENV, ARG(i), ARG(j)) { return _ZNK4llvm11Instruction24isIdenticalToWhenDefinedEPKS0_(THIS, V(j)); }
JNIF(jboolean, Instruction_1isSameOperationAs)(ENV, ARG(i), ARG(j)) { return _ZNK4llvm11Instruction17isSameOperationAsEPKS0_j(THIS, V(j), 0); }

/* the incoming block of a PHI's value Use (LLVM 14 keeps the blocks beside the Uses) */
static LLVMBasicBlockRef use_block(LLVMValueRef phi, LLVMUseRef u) {
	for (unsigned k = 0, n = LLVMCountIncoming(phi); k < n; k++)
		if (LLVMGetOperandUse(phi, k) == u) return LLVMGetIncomingBlock(phi, k);
	return NULL;
}

JNIF(jboolean, Instruction_1isUsedOutsideOfBlock)(ENV, ARG(i), ARG(b)) {
	for (LLVMUseRef u = LLVMGetFirstUse(THIS); u; u = LLVMGetNextUse(u)) {
		LLVMValueRef w = LLVMGetUser(u);
		if ((LLVMIsAPHINode(w) ? use_block(w, u) : LLVMGetInstructionParent(w)) != BB(b)) return 1;
	}
	return 0;
}

/* the user of the first use */
JNIF(jlong, Instruction_1use_1back_1_1SWIG_10)(ENV, ARG(i)) {
	LLVMUseRef u = LLVMGetFirstUse(THIS);
	return J(u ? LLVMGetUser(u) : NULL);
}

DO(Instruction_1removeFromParent, LLVMInstructionRemoveFromParent(THIS))

/* into block bb before "before" (at its end for null); the builder sets a name: the instruction's own */
static void insert(LLVMValueRef i, LLVMBasicBlockRef bb, LLVMValueRef before) {
	size_t n;
	const char *s = LLVMGetValueName2(i, &n);
	jni_str *name = jni_str_new(s, n);
	LLVMBuilderRef b = LLVMCreateBuilderInContext(jni_ctx(i));
	LLVMPositionBuilder(b, bb, before);
	LLVMInsertIntoBuilderWithName(b, i, name->data);
	LLVMDisposeBuilder(b);
	free(name);
}

JNIF(void, Instruction_1insertBefore)(ENV, ARG(i), ARG(w)) { insert(THIS, LLVMGetInstructionParent(V(w)), V(w)); }
JNIF(void, Instruction_1insertAfter)(ENV, ARG(i), ARG(w)) { insert(THIS, LLVMGetInstructionParent(V(w)), LLVMGetNextInstruction(V(w))); }

JNIF(void, Instruction_1moveBefore)(ENV, ARG(i), ARG(w)) {
	LLVMInstructionRemoveFromParent(THIS);
	insert(THIS, LLVMGetInstructionParent(V(w)), V(w));
}

/* opcode classes by 2.6's ranges (LLVMOpcode numbers), for an instruction and for an opcode */
#define OPCODE_IS(name, test) \
	JNIF(jboolean, Instruction_1##name##_1_1SWIG_10)(ENV, ARG(i)) { unsigned op = LLVMGetInstructionOpcode(THIS); return test; } \
	JNIF(jboolean, Instruction_1##name##_1_1SWIG_11)(ENV, jlong op) { return test; }

OPCODE_IS(isTerminator, op >= LLVMRet && op <= LLVMUnreachable)
OPCODE_IS(isBinaryOp, op >= LLVMAdd && op <= LLVMXor)
OPCODE_IS(isShift, op >= LLVMShl && op <= LLVMAShr)
OPCODE_IS(isCast, op >= LLVMTrunc && op <= LLVMBitCast)
OPCODE_IS(isCommutative, op == LLVMAdd || op == LLVMFAdd || op == LLVMMul || op == LLVMFMul || (op >= LLVMAnd && op <= LLVMXor))
GET(jboolean, Instruction_1isLogicalShift, LLVMGetInstructionOpcode(THIS) == LLVMShl || LLVMGetInstructionOpcode(THIS) == LLVMLShr)
GET(jboolean, Instruction_1isArithmeticShift, LLVMGetInstructionOpcode(THIS) == LLVMAShr)

/* And, Or, Xor; Add and Mul unless of floating point (vector) type */
static int associative(jlong op, LLVMTypeRef t) {
	if (LLVMGetTypeKind(t) == LLVMVectorTypeKind) t = LLVMGetElementType(t);
	LLVMTypeKind k = LLVMGetTypeKind(t);
	return (op >= LLVMAnd && op <= LLVMXor) || ((op == LLVMAdd || op == LLVMMul) && !(k >= LLVMHalfTypeKind && k <= LLVMPPC_FP128TypeKind));
}

GET(jboolean, Instruction_1isAssociative_1_1SWIG_10, associative(LLVMGetInstructionOpcode(THIS), LLVMTypeOf(THIS)))
JNIF(jboolean, Instruction_1isAssociative_1_1SWIG_11)(ENV, jlong op, ARG(t)) { return associative(op, T(t)); }

/* 2.6's paramHasAttr(~0, a) of a call or invoke: on the call site, else on the function it calls */
static int fn_attr(LLVMValueRef c, const char *a) {
	unsigned k = LLVMGetEnumAttributeKindForName(a, strlen(a));
	LLVMValueRef f = LLVMIsAFunction(LLVMGetCalledValue(c));
	return LLVMGetCallSiteEnumAttribute(c, LLVMAttributeFunctionIndex, k) || (f && LLVMGetEnumAttributeAtIndex(f, LLVMAttributeFunctionIndex, k));
}

static int may_write(LLVMValueRef i) {
	switch (LLVMGetInstructionOpcode(i)) {
	case LLVMStore: case LLVMVAArg: return 1;
	case LLVMCall: case LLVMInvoke: return !fn_attr(i, "readnone") && !fn_attr(i, "readonly");
	case LLVMLoad: return LLVMGetVolatile(i);
	default: return 0;
	}
}

static int may_throw(LLVMValueRef i) {
	return LLVMGetInstructionOpcode(i) == LLVMCall && !fn_attr(i, "nounwind");
}

GET(jboolean, Instruction_1mayWriteToMemory, may_write(THIS))
GET(jboolean, Instruction_1mayThrow, may_throw(THIS))
GET(jboolean, Instruction_1mayHaveSideEffects, may_write(THIS) || may_throw(THIS))

JNIF(jboolean, Instruction_1mayReadFromMemory)(ENV, ARG(i)) {
	switch (LLVMGetInstructionOpcode(THIS)) {
	case LLVMLoad: case LLVMVAArg: return 1;
	case LLVMCall: case LLVMInvoke: return !fn_attr(THIS, "readnone");
	case LLVMStore: return LLVMGetVolatile(THIS);
	default: return 0;
	}
}

JNIF(jboolean, Instruction_1isSafeToSpeculativelyExecute)(ENV, ARG(i)) {
	int n = LLVMGetNumOperands(THIS);
	for (int k = 0; k < n; k++)
		if (jni_can_trap(LLVMGetOperand(THIS, k))) return 0;
	LLVMValueRef d = n > 1 ? LLVMIsAConstantInt(LLVMGetOperand(THIS, 1)) : NULL, p;
	switch (LLVMGetInstructionOpcode(THIS)) {
	case LLVMUDiv: case LLVMURem: return d && !LLVMIsNull(d);
	case LLVMSDiv: case LLVMSRem: return d && !LLVMIsNull(d) && d != LLVMConstAllOnes(LLVMTypeOf(d));
	case LLVMLoad:
		p = LLVMGetOperand(THIS, 0);
		return !LLVMGetVolatile(THIS) && (LLVMIsAAllocaInst(p) || (LLVMIsAGlobalVariable(p) && LLVMGetLinkage(p) != LLVMExternalWeakLinkage));
	case LLVMCall: case LLVMVAArg: case LLVMAlloca: case LLVMInvoke: case LLVMPHI: case LLVMStore:
	case LLVMRet: case LLVMBr: case LLVMIndirectBr: case LLVMSwitch: case LLVMUnreachable:
		return 0;
	default: return 1;
	}
}

/* ---- UnaryInstruction, AllocaInst, LoadInst, StoreInst ---- */

OPS(UnaryInstruction)

/* LLVM 14 needs a module's data layout for the alignment: a scratch module's default one */
JNIF(jlong, AllocaInst_1Create)(ENV, ARG(t), ARG(n)) MAKE(LLVMGetTypeContext(T(t)), LLVMBuildArrayAlloca(p.b, T(t), V(n), N), "", 0, 0)
GET(jboolean, AllocaInst_1isArrayAllocation, !LLVMIsAConstantInt(LLVMGetOperand(THIS, 0)) || LLVMConstIntGetZExtValue(LLVMGetOperand(THIS, 0)) != 1)
GET(jlong, AllocaInst_1getArraySize_1_1SWIG_10, J(LLVMGetOperand(THIS, 0)))
/* its type: the pointer to the allocated type */
GET(jlong, AllocaInst_1getType, J(LLVMTypeOf(THIS)))
GET(jlong, AllocaInst_1getAllocatedType, J(LLVMGetAllocatedType(THIS)))
ALIGN(AllocaInst)

JNIF(jboolean, AllocaInst_1isStaticAlloca)(ENV, ARG(i)) {
	LLVMBasicBlockRef b = LLVMGetInstructionParent(THIS);
	return LLVMIsAConstantInt(LLVMGetOperand(THIS, 0)) && b == LLVMGetEntryBasicBlock(LLVMGetBasicBlockParent(b));
}

static jlong load(JNIEnv *env, LLVMValueRef ptr, jstring name, LLVMValueRef before, LLVMBasicBlockRef end) {
	char *n = jni_cstr(env, name);
	place p = at(jni_ctx(ptr), before, end);
	jlong r = put(&p, LLVMBuildLoad2(p.b, LLVMGetElementType(LLVMTypeOf(ptr)), ptr, n ? n : ""));
	free(n);
	return r;
}

JNIF(jlong, LoadInst_1Create_1_1SWIG_10)(ENV, ARG(ptr), jstring n, ARG(w)) { return load(env, V(ptr), n, V(w), 0); }
JNIF(jlong, LoadInst_1Create_1_1SWIG_11)(ENV, ARG(ptr), jstring n, ARG(w)) { return load(env, V(ptr), n, 0, BB(w)); }
VOLATILE(LoadInst)
ALIGN(LoadInst)
GET(jlong, LoadInst_1getPointerOperand_1_1SWIG_10, J(LLVMGetOperand(THIS, 0)))
CONST_GET(jlong, LoadInst_1getPointerOperandIndex, 0)
ADDRSPACE(LoadInst, 0)

static jlong store(LLVMValueRef v, LLVMValueRef ptr, LLVMValueRef before, LLVMBasicBlockRef end) {
	place p = at(jni_ctx(v), before, end);
	return put(&p, LLVMBuildStore(p.b, v, ptr));
}

JNIF(jlong, StoreInst_1Create_1_1SWIG_10)(ENV, ARG(v), ARG(ptr), ARG(w)) { return store(V(v), V(ptr), V(w), 0); }
JNIF(jlong, StoreInst_1Create_1_1SWIG_11)(ENV, ARG(v), ARG(ptr), ARG(w)) { return store(V(v), V(ptr), 0, BB(w)); }
VOLATILE(StoreInst)
OPS(StoreInst)
ALIGN(StoreInst)
GET(jlong, StoreInst_1getPointerOperand_1_1SWIG_10, J(LLVMGetOperand(THIS, 1)))
CONST_GET(jlong, StoreInst_1getPointerOperandIndex, 1)
ADDRSPACE(StoreInst, 1)

/* ---- GetElementPtrInst (typed pointers: the source type is what the pointer points to) ---- */

static LLVMValueRef gep(place *p, LLVMValueRef ptr, LLVMValueRef *idx, unsigned n, const char *name, int inbounds) {
	LLVMValueRef q = op0(p, ptr);
	return (inbounds ? LLVMBuildInBoundsGEP2 : LLVMBuildGEP2)(p->b, LLVMGetElementType(LLVMTypeOf(ptr)), q, idx, n, name);
}

static jlong gep_vec(JNIEnv *env, LLVMValueRef ptr, jni_vec *x, jstring name, LLVMValueRef before, LLVMBasicBlockRef end) {
	char *n = jni_cstr(env, name);
	place p = at(jni_ctx(ptr), before, end);
	jlong r = put(&p, gep(&p, ptr, (LLVMValueRef *)x->v, x->n, n ? n : "", 0));
	free(n);
	return r;
}

JNIF(jlong, GetElementPtrInst_1Create_1_1SWIG_14)(ENV, ARG(ptr), ARG(x), jstring n, ARG(w)) { return gep_vec(env, V(ptr), VEC(x), n, V(w), 0); }
JNIF(jlong, GetElementPtrInst_1Create_1_1SWIG_15)(ENV, ARG(ptr), ARG(x), jstring n) { return gep_vec(env, V(ptr), VEC(x), n, 0, 0); }
JNIF(jlong, GetElementPtrInst_1Create_1_1SWIG_16)(ENV, ARG(ptr), ARG(x), jstring n, ARG(w)) { return gep_vec(env, V(ptr), VEC(x), n, 0, BB(w)); }
CREATE4(GetElementPtrInst_1Create_1_1SWIG_1, 7, 8, 9, 10, (ARG(ptr), ARG(x)), jni_ctx(V(ptr)), gep(&p, V(ptr), (LLVMValueRef[]){ V(x) }, 1, N, 0))
CREATE4(GetElementPtrInst_1CreateInBounds_1_1SWIG_1, 4, 5, 6, 7, (ARG(ptr), ARG(x)), jni_ctx(V(ptr)), gep(&p, V(ptr), (LLVMValueRef[]){ V(x) }, 1, N, 1))
OPS(GetElementPtrInst)
GET(jlong, GetElementPtrInst_1getType, J(LLVMTypeOf(THIS)))

/* one step into type t by index v (a Value) or x (a number), as CompositeType::indexValid and
 * getTypeAtIndex of 2.6; vec: whether a vector may be stepped into */
static LLVMTypeRef step(LLVMTypeRef t, LLVMValueRef v, uint64_t x, int vec) {
	switch (LLVMGetTypeKind(t)) {
	case LLVMStructTypeKind:
		if (v && (!LLVMIsAConstantInt(v) || LLVMTypeOf(v) != LLVMInt32TypeInContext(LLVMGetTypeContext(t)))) return NULL;
		if (v) x = LLVMConstIntGetZExtValue(v);
		return x < LLVMCountStructElementTypes(t) ? LLVMStructGetTypeAtIndex(t, x) : NULL;
	case LLVMVectorTypeKind:
		if (!vec) return NULL;
		/* fall through */
	case LLVMArrayTypeKind:
		return !v || kind(v) == LLVMIntegerTypeKind ? LLVMGetElementType(t) : NULL;
	default:
		return NULL;
	}
}

/* the type n indices (Values vi or numbers ui) reach from pointer type t; index 0 steps over the pointer */
static LLVMTypeRef indexed(LLVMTypeRef t, LLVMValueRef *vi, const uint64_t *ui, unsigned n) {
	if (LLVMGetTypeKind(t) != LLVMPointerTypeKind) return NULL;
	t = LLVMGetElementType(t);
	if (n && !LLVMTypeIsSized(t)) return NULL;
	for (unsigned k = 1; t && k < n; k++) t = step(t, vi ? vi[k] : NULL, ui ? ui[k] : 0, 1);
	return t;
}

JNIF(jlong, GetElementPtrInst_1getIndexedType_1_1SWIG_11)(ENV, ARG(t), jlong a, jlong n) { return J(indexed(T(t), P(a), NULL, n)); }
JNIF(jlong, GetElementPtrInst_1getIndexedType_1_1SWIG_12)(ENV, ARG(t), jlong a, jlong n) { return J(indexed(T(t), NULL, P(a), n)); }
JNIF(jlong, GetElementPtrInst_1getIndexedType_1_1SWIG_13)(ENV, ARG(t), ARG(x)) { return J(kind(V(x)) == LLVMIntegerTypeKind ? indexed(T(t), NULL, NULL, 0) : NULL); }
GET(jlong, GetElementPtrInst_1idx_1begin_1_1SWIG_10, J(LLVMGetOperandUse(THIS, 1)))
GET(jlong, GetElementPtrInst_1idx_1end_1_1SWIG_10, J(LLVMGetOperandUse(THIS, LLVMGetNumOperands(THIS))))
GET(jlong, GetElementPtrInst_1getPointerOperand_1_1SWIG_10, J(LLVMGetOperand(THIS, 0)))
CONST_GET(jlong, GetElementPtrInst_1getPointerOperandIndex, 0)
ADDRSPACE(GetElementPtrInst, 0)
GET(jlong, GetElementPtrInst_1getPointerOperandType, J(LLVMTypeOf(LLVMGetOperand(THIS, 0))))
GET(jlong, GetElementPtrInst_1getNumIndices, LLVMGetNumOperands(THIS) - 1)
GET(jboolean, GetElementPtrInst_1hasIndices, LLVMGetNumOperands(THIS) > 1)

/* whether every index is a ConstantInt (and, for zero, a null one) */
static int const_indices(LLVMValueRef g, int zero) {
	for (int k = 1; k < LLVMGetNumOperands(g); k++) {
		LLVMValueRef x = LLVMIsAConstantInt(LLVMGetOperand(g, k));
		if (!x || (zero && !LLVMIsNull(x))) return 0;
	}
	return 1;
}

GET(jboolean, GetElementPtrInst_1hasAllZeroIndices, const_indices(THIS, 1))
GET(jboolean, GetElementPtrInst_1hasAllConstantIndices, const_indices(THIS, 0))
SET(GetElementPtrInst_1setIsInBounds_1_1SWIG_10, jboolean, LLVMSetIsInBounds(THIS, x))
DO(GetElementPtrInst_1setIsInBounds_1_1SWIG_11, LLVMSetIsInBounds(THIS, 1))
GET(jboolean, GetElementPtrInst_1isInBounds, LLVMIsInBounds(THIS))

/* ---- PHINode: 2.6's operands interleave value i (2i) and block i (2i+1); LLVM 14's operands are
 * the values alone, the blocks kept beside them, so the 2.6 operand members map to those ---- */

CREATE4(PHINode_1Create_1_1SWIG_1, 0, 1, 2, 3, (ARG(t)), LLVMGetTypeContext(T(t)), LLVMBuildPhi(p.b, T(t), N))
/* LLVM 14's PHINode grows as entries are added */
JNIF(void, PHINode_1reserveOperandSpace)(ENV, ARG(i), jlong n) {}
/* op_begin/op_end: the Uses of the values alone */
USES(PHINode)
GET(jlong, PHINode_1getNumOperands, 2 * LLVMCountIncoming(THIS))

JNIF(jlong, PHINode_1getOperand)(ENV, ARG(i), jlong k) {
	return J(k & 1 ? LLVMBasicBlockAsValue(LLVMGetIncomingBlock(THIS, k / 2)) : LLVMGetIncomingValue(THIS, k / 2));
}

static LLVMValueRef remove_incoming(LLVMValueRef phi, unsigned k, int deleteIfEmpty) {
	return _ZN4llvm7PHINode19removeIncomingValueEjb(phi, k, deleteIfEmpty);
}

/* entries from k on are taken out and put back with block k replaced */
static void set_block(LLVMValueRef phi, unsigned k, LLVMBasicBlockRef bb) {
	unsigned n = LLVMCountIncoming(phi);
	LLVMValueRef v[n + 1];
	LLVMBasicBlockRef b[n + 1];
	for (unsigned j = n; j-- > k;) {
		b[j] = LLVMGetIncomingBlock(phi, j);
		v[j] = remove_incoming(phi, j, 0);
	}
	b[k] = bb;
	LLVMAddIncoming(phi, v + k, b + k, n - k);
}

JNIF(void, PHINode_1setOperand)(ENV, ARG(i), jlong k, ARG(v)) {
	if (k & 1) set_block(THIS, k / 2, LLVMValueAsBasicBlock(V(v)));
	else LLVMSetOperand(THIS, k / 2, V(v));
}

GET(jlong, PHINode_1getNumIncomingValues, LLVMCountIncoming(THIS))
JNIF(jlong, PHINode_1getIncomingValue)(ENV, ARG(i), jlong k) { return J(LLVMGetIncomingValue(THIS, k)); }
JNIF(void, PHINode_1setIncomingValue)(ENV, ARG(i), jlong k, ARG(v)) { LLVMSetOperand(THIS, k, V(v)); }
JNIF(jlong, PHINode_1getOperandNumForIncomingValue)(ENV, jlong k) { return 2 * k; }
JNIF(jlong, PHINode_1getIncomingValueNumForOperand)(ENV, jlong k) { return k / 2; }
JNIF(jlong, PHINode_1getOperandNumForIncomingBlock)(ENV, jlong k) { return 2 * k + 1; }
JNIF(jlong, PHINode_1getIncomingBlockNumForOperand)(ENV, jlong k) { return k / 2; }
JNIF(jlong, PHINode_1getIncomingBlock_1_1SWIG_10)(ENV, ARG(i), jlong k) { return J(LLVMGetIncomingBlock(THIS, k)); }
JNIF(jlong, PHINode_1getIncomingBlock_1_1SWIG_11)(ENV, ARG(i), ARG(u)) { return J(use_block(THIS, P(u))); }
JNIF(void, PHINode_1setIncomingBlock)(ENV, ARG(i), jlong k, ARG(b)) { set_block(THIS, k, BB(b)); }

JNIF(void, PHINode_1addIncoming)(ENV, ARG(i), ARG(v), ARG(b)) {
	LLVMValueRef x = V(v);
	LLVMBasicBlockRef bb = BB(b);
	LLVMAddIncoming(THIS, &x, &bb, 1);
}

static int block_index(LLVMValueRef phi, LLVMBasicBlockRef bb) {
	for (unsigned k = 0, n = LLVMCountIncoming(phi); k < n; k++)
		if (LLVMGetIncomingBlock(phi, k) == bb) return k;
	return -1;
}

JNIF(jlong, PHINode_1removeIncomingValue_1_1SWIG_10)(ENV, ARG(i), jlong k, jboolean d) { return J(remove_incoming(THIS, k, d)); }
JNIF(jlong, PHINode_1removeIncomingValue_1_1SWIG_11)(ENV, ARG(i), jlong k) { return J(remove_incoming(THIS, k, 1)); }
JNIF(jlong, PHINode_1removeIncomingValue_1_1SWIG_12)(ENV, ARG(i), ARG(b), jboolean d) { return J(remove_incoming(THIS, block_index(THIS, BB(b)), d)); }
JNIF(jlong, PHINode_1removeIncomingValue_1_1SWIG_13)(ENV, ARG(i), ARG(b)) { return J(remove_incoming(THIS, block_index(THIS, BB(b)), 1)); }
JNIF(jint, PHINode_1getBasicBlockIndex)(ENV, ARG(i), ARG(b)) { return block_index(THIS, BB(b)); }

JNIF(jlong, PHINode_1getIncomingValueForBlock)(ENV, ARG(i), ARG(b)) {
	int k = block_index(THIS, BB(b));
	return J(k < 0 ? NULL : LLVMGetIncomingValue(THIS, k));
}

/* 2.6's hasConstantValue: the one value merged, undefs and the PHI itself aside; with undefs, an
 * instruction only if it dominates the PHI, known without a DominatorTree when it is in the entry
 * block (no native hands out a DominatorTree, so DT is always null) */
static LLVMValueRef constant_value(LLVMValueRef phi) {
	unsigned n = LLVMCountIncoming(phi);
	LLVMValueRef in = NULL, v;
	int undef = 0;
	if (n == 1) return (v = LLVMGetIncomingValue(phi, 0)) != phi ? v : LLVMGetUndef(LLVMTypeOf(phi));
	for (unsigned k = 0; k < n; k++) {
		if (LLVMIsUndef(v = LLVMGetIncomingValue(phi, k))) undef = 1;
		else if (v != phi) {
			if (in && v != in) return NULL;
			in = v;
		}
	}
	if (!in) return LLVMGetUndef(LLVMTypeOf(phi));
	if (!undef || !LLVMIsAInstruction(in)) return in;
	LLVMBasicBlockRef b = LLVMGetInstructionParent(in);
	return b == LLVMGetEntryBasicBlock(LLVMGetBasicBlockParent(b)) && !LLVMIsAInvokeInst(in) ? in : NULL;
}

JNIF(jlong, PHINode_1hasConstantValue_1_1SWIG_10)(ENV, ARG(i), jlong dt) { return J(constant_value(THIS)); }
GET(jlong, PHINode_1hasConstantValue_1_1SWIG_11, J(constant_value(THIS)))

/* ---- SelectInst ---- */

CREATE4(SelectInst_1Create_1_1SWIG_1, 0, 1, 2, 3, (ARG(c), ARG(t), ARG(f)), jni_ctx(V(c)), LLVMBuildSelect(p.b, op0(&p, V(c)), V(t), V(f), N))
GET(jlong, SelectInst_1getCondition_1_1SWIG_10, J(LLVMGetOperand(THIS, 0)))
GET(jlong, SelectInst_1getTrueValue_1_1SWIG_10, J(LLVMGetOperand(THIS, 1)))
GET(jlong, SelectInst_1getFalseValue_1_1SWIG_10, J(LLVMGetOperand(THIS, 2)))
OPS(SelectInst)
GET(jint, SelectInst_1getOpcode, LLVMGetInstructionOpcode(THIS))

JNIF(jstring, SelectInst_1areInvalidOperands)(ENV, ARG(c), ARG(t), ARG(f)) {
	LLVMTypeRef ct = LLVMTypeOf(V(c)), i1 = LLVMInt1TypeInContext(jni_ctx(V(c)));
	const char *e = NULL;
	if (LLVMTypeOf(V(t)) != LLVMTypeOf(V(f))) e = "both values to select must have same type";
	else if (LLVMGetTypeKind(ct) != LLVMVectorTypeKind) {
		if (ct != i1) e = "select condition must be i1 or <n x i1>";
	} else if (LLVMGetElementType(ct) != i1) e = "vector select condition element type must be i1";
	else if (kind(V(t)) != LLVMVectorTypeKind) e = "selected values for vector select must be vectors";
	else if (LLVMGetVectorSize(LLVMTypeOf(V(t))) != LLVMGetVectorSize(ct))
		e = "vector select requires selected vectors to have the same vector length as select condition";
	return e ? (*env)->NewStringUTF(env, e) : NULL;
}

/* ---- ExtractElementInst, InsertElementInst, ShuffleVectorInst (2.6 wants i32 indices) ---- */

static int is_i32(LLVMValueRef v) { return LLVMTypeOf(v) == LLVMInt32TypeInContext(jni_ctx(v)); }

CREATE4(ExtractElementInst_1Create_1_1SWIG_1, 0, 1, 2, 3, (ARG(v), ARG(x)), jni_ctx(V(v)), LLVMBuildExtractElement(p.b, op0(&p, V(v)), V(x), N))
JNIF(jboolean, ExtractElementInst_1isValidOperands)(ENV, ARG(v), ARG(x)) { return kind(V(v)) == LLVMVectorTypeKind && is_i32(V(x)); }
GET(jlong, ExtractElementInst_1getVectorOperand_1_1SWIG_10, J(LLVMGetOperand(THIS, 0)))
GET(jlong, ExtractElementInst_1getIndexOperand_1_1SWIG_10, J(LLVMGetOperand(THIS, 1)))
GET(jlong, ExtractElementInst_1getVectorOperandType, J(LLVMTypeOf(LLVMGetOperand(THIS, 0))))
OPS(ExtractElementInst)

CREATE4(InsertElementInst_1Create_1_1SWIG_1, 0, 1, 2, 3, (ARG(v), ARG(e), ARG(x)), jni_ctx(V(v)), LLVMBuildInsertElement(p.b, op0(&p, V(v)), V(e), V(x), N))

JNIF(jboolean, InsertElementInst_1isValidOperands)(ENV, ARG(v), ARG(e), ARG(x)) {
	return kind(V(v)) == LLVMVectorTypeKind && LLVMTypeOf(V(e)) == LLVMGetElementType(LLVMTypeOf(V(v))) && is_i32(V(x));
}

GET(jlong, InsertElementInst_1getType, J(LLVMTypeOf(THIS)))
OPS(InsertElementInst)

CREATE4(new_1ShuffleVectorInst_1_1SWIG_1, 0, 1, 2, 3, (ARG(a), ARG(b), ARG(m)), jni_ctx(V(a)), LLVMBuildShuffleVector(p.b, op0(&p, V(a)), V(b), V(m), N))

JNIF(jboolean, ShuffleVectorInst_1isValidOperands)(ENV, ARG(a), ARG(b), ARG(m)) {
	LLVMTypeRef t = LLVMTypeOf(V(m));
	return kind(V(a)) == LLVMVectorTypeKind && LLVMTypeOf(V(a)) == LLVMTypeOf(V(b)) && LLVMIsAConstant(V(m))
		&& LLVMGetTypeKind(t) == LLVMVectorTypeKind && LLVMGetElementType(t) == LLVMInt32TypeInContext(jni_ctx(V(a)));
}

GET(jlong, ShuffleVectorInst_1getType, J(LLVMTypeOf(THIS)))

/* 2.6's operand 2 is the mask, which LLVM 14 keeps beside the operands: rebuilt as 2.6's constant */
static LLVMValueRef mask(LLVMValueRef s) {
	unsigned n = LLVMGetNumMaskElements(s);
	LLVMTypeRef i32 = LLVMInt32TypeInContext(jni_ctx(s));
	LLVMValueRef e[n + 1];
	for (unsigned k = 0; k < n; k++) {
		int m = LLVMGetMaskValue(s, k);
		e[k] = m < 0 ? LLVMGetUndef(i32) : LLVMConstInt(i32, m, 0);
	}
	return LLVMConstVector(e, n);
}

JNIF(jlong, ShuffleVectorInst_1getOperand)(ENV, ARG(i), jlong k) { return J(k == 2 ? mask(THIS) : LLVMGetOperand(THIS, k)); }

JNIF(void, ShuffleVectorInst_1setOperand)(ENV, ARG(i), jlong k, ARG(v)) {
	if (k == 2) jni_throw(env, "java/lang/UnsupportedOperationException", "LLVM 14 has no call to set a shufflevector's mask");
	else LLVMSetOperand(THIS, k, V(v));
}

USES(ShuffleVectorInst)
GET(jlong, ShuffleVectorInst_1getNumOperands, LLVMGetNumOperands(THIS) + 1)
JNIF(jint, ShuffleVectorInst_1getMaskValue)(ENV, ARG(i), jlong k) { return LLVMGetMaskValue(THIS, k); }

/* ---- ExtractValueInst, InsertValueInst ---- */

CREATE4(ExtractValueInst_1Create_1_1SWIG_1, 4, 5, 6, 7, (ARG(a), jlong x), jni_ctx(V(a)), LLVMBuildExtractValue(p.b, op0(&p, V(a)), x, N))
JNIF(jlong, ExtractValueInst_1getIndexedType)(ENV, ARG(t), jlong x) { return J(step(T(t), NULL, x, 0)); }
INDICES(ExtractValueInst)
GET(jlong, ExtractValueInst_1getAggregateOperand_1_1SWIG_10, J(LLVMGetOperand(THIS, 0)))
CONST_GET(jlong, ExtractValueInst_1getAggregateOperandIndex, 0)

CREATE4(InsertValueInst_1Create_1_1SWIG_1, 4, 5, 6, 7, (ARG(a), ARG(v), jlong x), jni_ctx(V(a)), LLVMBuildInsertValue(p.b, op0(&p, V(a)), V(v), x, N))
OPS(InsertValueInst)
INDICES(InsertValueInst)
GET(jlong, InsertValueInst_1getAggregateOperand_1_1SWIG_10, J(LLVMGetOperand(THIS, 0)))
CONST_GET(jlong, InsertValueInst_1getAggregateOperandIndex, 0)
GET(jlong, InsertValueInst_1getInsertedValueOperand_1_1SWIG_10, J(LLVMGetOperand(THIS, 1)))
CONST_GET(jlong, InsertValueInst_1getInsertedValueOperandIndex, 1)
