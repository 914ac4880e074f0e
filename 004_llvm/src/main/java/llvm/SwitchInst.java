/*
 * Wraps a native switch instruction made of a condition value, a default block and cases that each
 * pair a constant with a destination block. Create builds one in three placements, and the
 * accessors read or change the condition, cases, successors and operands by index. Returned
 * instructions, blocks, constants and uses are wrapped without ownership, so Java never frees them
 * and a 0 pointer becomes null. As in the superclass chain, construction passes an upcast pointer
 * upward while this class keeps its own.
 */
package llvm;

public class SwitchInst extends TerminatorInst {
  private long swigCPtr;

  protected SwitchInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGSwitchInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SwitchInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
  delete();
}

/**
 * Frees this level first through its own pointer and clears the inherited ownership flag, then
 * hands off to super.delete().
 */
public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_SwitchInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The three Create overloads differ only in placement: before InsertBefore, unattached, or
   * appended to the end of InsertAtEnd; NumCases passes through unchanged.
   */
  public static SwitchInst Create(Value Value, BasicBlock Default, long NumCases, Instruction InsertBefore) {
    long cPtr = llvmJNI.SwitchInst_Create__SWIG_0(Value.getCPtr(Value), Value, BasicBlock.getCPtr(Default), Default, NumCases, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new SwitchInst(cPtr, false);
  }

  public static SwitchInst Create(Value Value, BasicBlock Default, long NumCases) {
    long cPtr = llvmJNI.SwitchInst_Create__SWIG_1(Value.getCPtr(Value), Value, BasicBlock.getCPtr(Default), Default, NumCases);
    return (cPtr == 0) ? null : new SwitchInst(cPtr, false);
  }

  public static SwitchInst Create(Value Value, BasicBlock Default, long NumCases, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.SwitchInst_Create__SWIG_2(Value.getCPtr(Value), Value, BasicBlock.getCPtr(Default), Default, NumCases, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new SwitchInst(cPtr, false);
  }

  /**
   * Reads operand i through SwitchInst_getOperand; the index is not range-checked on the Java
   * side.
   */
  public Value getOperandValue(long i) {
    long cPtr = llvmJNI.SwitchInst_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value Val) {
    llvmJNI.SwitchInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
  }

  public Use op_begin() {
    long cPtr = llvmJNI.SwitchInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.SwitchInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.SwitchInst_getNumOperands(swigCPtr, this);
  }

  public Value getCondition() {
    long cPtr = llvmJNI.SwitchInst_getCondition(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setCondition(Value V) {
    llvmJNI.SwitchInst_setCondition(swigCPtr, this, Value.getCPtr(V), V);
  }

  public BasicBlock getDefaultDest() {
    long cPtr = llvmJNI.SwitchInst_getDefaultDest(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public long getNumCases() {
    return llvmJNI.SwitchInst_getNumCases(swigCPtr, this);
  }

  public ConstantInt getCaseValue(long i) {
    long cPtr = llvmJNI.SwitchInst_getCaseValue__SWIG_0(swigCPtr, this, i);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  /**
   * Returns a numeric case index, unlike findCaseDest, which returns the matching constant or
   * null.
   */
  public long findCaseValue(ConstantInt C) {
    return llvmJNI.SwitchInst_findCaseValue(swigCPtr, this, ConstantInt.getCPtr(C), C);
  }

  public ConstantInt findCaseDest(BasicBlock BB) {
    long cPtr = llvmJNI.SwitchInst_findCaseDest(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  /**
   * OnVal and Dest are passed as raw pointers, and their wrappers' ownership flags are left
   * unchanged.
   */
  public void addCase(ConstantInt OnVal, BasicBlock Dest) {
    llvmJNI.SwitchInst_addCase(swigCPtr, this, ConstantInt.getCPtr(OnVal), OnVal, BasicBlock.getCPtr(Dest), Dest);
  }

  public void removeCase(long idx) {
    llvmJNI.SwitchInst_removeCase(swigCPtr, this, idx);
  }

  public long getNumSuccessors() {
    return llvmJNI.SwitchInst_getNumSuccessors(swigCPtr, this);
  }

  public BasicBlock getSuccessor(long idx) {
    long cPtr = llvmJNI.SwitchInst_getSuccessor(swigCPtr, this, idx);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public void setSuccessor(long idx, BasicBlock NewSucc) {
    llvmJNI.SwitchInst_setSuccessor(swigCPtr, this, idx, BasicBlock.getCPtr(NewSucc), NewSucc);
  }

  public ConstantInt getSuccessorValue(long idx) {
    long cPtr = llvmJNI.SwitchInst_getSuccessorValue(swigCPtr, this, idx);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  /**
   * The three classof overloads test a SwitchInst, an Instruction or any Value; a null argument is
   * sent as pointer 0.
   */
  public static boolean classof(SwitchInst arg0) {
    return llvmJNI.SwitchInst_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.SwitchInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.SwitchInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Narrows a TerminatorInst to a switch and gives null when native code returns 0, so check the
   * result before calling methods on it.
   */
  public static SwitchInst dyn_cast(TerminatorInst Val) {
    long cPtr = llvmJNI.SwitchInst_dyn_cast(TerminatorInst.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new SwitchInst(cPtr, false);
  }

}
