/*
 * Exposes the native instruction through static factories, operand accessors, kind tests and a
 * downcast, each forwarding swigCPtr or its arguments to llvmJNI. The four Create overloads differ
 * only in where the new instruction goes: before a given instruction, at the end of a basic block,
 * or nowhere, with or without a name. Every method that returns an object wraps the result without
 * ownership, so that wrapper's delete skips the native free, and a native result of 0 becomes
 * null.
 */
package llvm;

/**
 * This instruction extracts a single (scalar) element from a VectorType value
 */
public class ExtractElementInst extends Instruction {
  private long swigCPtr;

  protected ExtractElementInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGExtractElementInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0, so native calls receive a null pointer rather than a Java
   * exception.
   */
  protected static long getCPtr(ExtractElementInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
   delete();
 }

  /**
   * Clearing the ownership flag first and zeroing swigCPtr afterwards make a repeated call skip
   * the free; the superclass then releases its own layer.
   */
  public synchronized void delete() {
   if (swigCPtr != 0) {
     if (swigCMemOwn) {
       swigCMemOwn = false;
       llvmJNI.delete_ExtractElementInst(swigCPtr);
     }
     swigCPtr = 0;
   }
   super.delete();
 }

  /**
   * Inserts the new instruction ahead of InsertBefore; the wrapper is built with ownership false,
   * so this layer's delete never frees it.
   */
  public static ExtractElementInst Create(Value Vec, Value Idx, Twine NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.ExtractElementInst_Create__SWIG_0(Value.getCPtr(Vec), Vec, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new ExtractElementInst(cPtr, false);
  }

  public static ExtractElementInst Create(Value Vec, Value Idx, Twine NameStr) {
    long cPtr = llvmJNI.ExtractElementInst_Create__SWIG_1(Value.getCPtr(Vec), Vec, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr);
    return (cPtr == 0) ? null : new ExtractElementInst(cPtr, false);
  }

  public static ExtractElementInst Create(Value Vec, Value Idx) {
    long cPtr = llvmJNI.ExtractElementInst_Create__SWIG_2(Value.getCPtr(Vec), Vec, Value.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new ExtractElementInst(cPtr, false);
  }

  /**
   * Appends the new instruction at the end of InsertAtEnd instead of placing it before an
   * instruction.
   */
  public static ExtractElementInst Create(Value Vec, Value Idx, Twine NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.ExtractElementInst_Create__SWIG_3(Value.getCPtr(Vec), Vec, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new ExtractElementInst(cPtr, false);
  }

  /**
   * A static check on a candidate Vec and Idx pair, usable before calling Create.
   */
  public static boolean isValidOperands(Value Vec, Value Idx) {
    return llvmJNI.ExtractElementInst_isValidOperands(Value.getCPtr(Vec), Vec, Value.getCPtr(Idx), Idx);
  }

  public Value getVectorOperand() {
    long cPtr = llvmJNI.ExtractElementInst_getVectorOperand__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value getIndexOperand() {
    long cPtr = llvmJNI.ExtractElementInst_getIndexOperand__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public VectorType getVectorOperandType() {
    long cPtr = llvmJNI.ExtractElementInst_getVectorOperandType(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorType(cPtr, false);
  }

  /**
   * Returns operand i as a non-owning Value, or null when the native side gives 0; use
   * getNumOperands to bound i.
   */
  public Value getOperandValue(long i) {
    long cPtr = llvmJNI.ExtractElementInst_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value Val) {
    llvmJNI.ExtractElementInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
  }

  /**
   * Each call builds a fresh non-owning Use wrapper, so two calls give distinct Java objects for
   * the same native address.
   */
  public Use op_begin() {
    long cPtr = llvmJNI.ExtractElementInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.ExtractElementInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.ExtractElementInst_getNumOperands(swigCPtr, this);
  }

  public static boolean classof(ExtractElementInst inst) {
    return llvmJNI.ExtractElementInst_classof__SWIG_0(getCPtr(inst), inst);
  }

  public static boolean classof(Instruction inst) {
    return llvmJNI.ExtractElementInst_classof__SWIG_1(Instruction.getCPtr(inst), inst);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ExtractElementInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * A native result of 0 becomes null; otherwise the converted address gets a new non-owning
   * wrapper.
   */
  public static ExtractElementInst dyn_cast(Instruction Inst) {
    long cPtr = llvmJNI.ExtractElementInst_dyn_cast(Instruction.getCPtr(Inst), Inst);
    return (cPtr == 0) ? null : new ExtractElementInst(cPtr, false);
  }

}
