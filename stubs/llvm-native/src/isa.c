/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * classof and dyn_cast of the value and instruction classes, through LLVM-C's LLVMIsA* tests.
 */
#include "llvmjni.h"

ISA2(User, LLVMIsAUser)
ISA2(Argument, LLVMIsAArgument)
ISA2(Instruction, LLVMIsAInstruction)
ISA3(UnaryInstruction, LLVMIsAUnaryInstruction)
ISA3(BinaryOperator, LLVMIsABinaryOperator)
ISA3(CmpInst, LLVMIsACmpInst)
ISA3(ICmpInst, LLVMIsAICmpInst)
ISA3(CastInst, LLVMIsACastInst)
ISA3(AllocaInst, LLVMIsAAllocaInst)
ISA3(LoadInst, LLVMIsALoadInst)
ISA3(StoreInst, LLVMIsAStoreInst)
ISA3(CallInst, LLVMIsACallInst)
ISA3(InvokeInst, LLVMIsAInvokeInst)
ISA3(GetElementPtrInst, LLVMIsAGetElementPtrInst)
ISA3(BranchInst, LLVMIsABranchInst)
ISA3(ReturnInst, LLVMIsAReturnInst)
ISA3(SwitchInst, LLVMIsASwitchInst)
ISA3(IndirectBrInst, LLVMIsAIndirectBrInst)
ISA3(UnreachableInst, LLVMIsAUnreachableInst)
ISA3(IntrinsicInst, LLVMIsAIntrinsicInst)
ISA3(MemIntrinsic, LLVMIsAMemIntrinsic)
ISA3(MemCpyInst, LLVMIsAMemCpyInst)
ISA3(MemMoveInst, LLVMIsAMemMoveInst)
ISA3(MemSetInst, LLVMIsAMemSetInst)
