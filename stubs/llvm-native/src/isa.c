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
ISA3(FCmpInst, LLVMIsAFCmpInst)
ISA3(CastInst, LLVMIsACastInst)
ISA3(TruncInst, LLVMIsATruncInst)
ISA3(ZExtInst, LLVMIsAZExtInst)
ISA3(SExtInst, LLVMIsASExtInst)
ISA3(FPTruncInst, LLVMIsAFPTruncInst)
ISA3(FPExtInst, LLVMIsAFPExtInst)
ISA3(UIToFPInst, LLVMIsAUIToFPInst)
ISA3(SIToFPInst, LLVMIsASIToFPInst)
ISA3(FPToUIInst, LLVMIsAFPToUIInst)
ISA3(FPToSIInst, LLVMIsAFPToSIInst)
ISA3(PtrToIntInst, LLVMIsAPtrToIntInst)
ISA3(IntToPtrInst, LLVMIsAIntToPtrInst)
ISA3(BitCastInst, LLVMIsABitCastInst)
ISA3(AllocaInst, LLVMIsAAllocaInst)
ISA3(LoadInst, LLVMIsALoadInst)
ISA3(StoreInst, LLVMIsAStoreInst)
ISA3(CallInst, LLVMIsACallInst)
ISA3(GetElementPtrInst, LLVMIsAGetElementPtrInst)
ISA3(BranchInst, LLVMIsABranchInst)
ISA3(ReturnInst, LLVMIsAReturnInst)
