/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * classof and dyn_cast of the value and instruction classes, through LLVM-C's LLVMIsA* tests.
 */
#include "llvmjni.h"

#define CLASSOF(X, n, test) \
	JNIF(jboolean, X##_1classof_1_1SWIG_1##n)(JNIEnv *env, jclass cls, jlong v, jobject o) { return test(V(v)) != NULL; }
#define DYN_CAST(X, test) \
	JNIF(jlong, X##_1dyn_1cast)(JNIEnv *env, jclass cls, jlong v, jobject o) { return J(test(V(v))); }
/* classof__SWIG_0..2 and dyn_cast */
#define ISA3(X, test) CLASSOF(X, 0, test) CLASSOF(X, 1, test) CLASSOF(X, 2, test) DYN_CAST(X, test)

CLASSOF(User, 0, LLVMIsAUser)
CLASSOF(User, 1, LLVMIsAUser)
DYN_CAST(User, LLVMIsAUser)
CLASSOF(Argument, 0, LLVMIsAArgument)
CLASSOF(Argument, 1, LLVMIsAArgument)
DYN_CAST(Argument, LLVMIsAArgument)
CLASSOF(Instruction, 0, LLVMIsAInstruction)
CLASSOF(Instruction, 1, LLVMIsAInstruction)
DYN_CAST(Instruction, LLVMIsAInstruction)
ISA3(UnaryInstruction, LLVMIsAUnaryInstruction)
ISA3(BinaryOperator, LLVMIsABinaryOperator)
ISA3(CmpInst, LLVMIsACmpInst)
ISA3(ICmpInst, LLVMIsAICmpInst)
ISA3(CastInst, LLVMIsACastInst)
ISA3(AllocaInst, LLVMIsAAllocaInst)
ISA3(LoadInst, LLVMIsALoadInst)
ISA3(StoreInst, LLVMIsAStoreInst)
ISA3(CallInst, LLVMIsACallInst)
ISA3(GetElementPtrInst, LLVMIsAGetElementPtrInst)
ISA3(BranchInst, LLVMIsABranchInst)
ISA3(ReturnInst, LLVMIsAReturnInst)
