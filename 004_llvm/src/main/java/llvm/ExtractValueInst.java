/*
 * Exposes the native instruction through static factories, index and operand accessors, kind tests
 * and a downcast, each forwarding swigCPtr or its arguments to llvmJNI. The Create overloads take
 * one index Idx and differ only in placement: before an instruction, at the end of a block, or
 * unplaced, with or without a name. Every method that returns an object wraps the result without
 * ownership, and a native result of 0 becomes null.
 */
package llvm;

/**
 * This instruction extracts a struct member or array element from an
 * aggregate value.
 */
public class ExtractValueInst extends UnaryInstruction {
  private long swigCPtr;

  protected ExtractValueInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGExtractValueInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ExtractValueInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
   delete();
 }

  /**
   * The flag is cleared before the native free and swigCPtr is zeroed after it, so a repeated call
   * frees nothing.
   */
  public synchronized void delete() {
   if (swigCPtr != 0) {
     if (swigCMemOwn) {
       swigCMemOwn = false;
       llvmJNI.delete_ExtractValueInst(swigCPtr);
     }
     swigCPtr = 0;
   }
   super.delete();
 }

  /**
   * Idx is one index passed as a long, and the result is non-owning, so deleting it leaves the
   * native instruction alone.
   */
  public static ExtractValueInst Create(Value Agg, long Idx, Twine NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.ExtractValueInst_Create__SWIG_4(Value.getCPtr(Agg), Agg, Idx, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new ExtractValueInst(cPtr, false);
  }

  public static ExtractValueInst Create(Value Agg, long Idx, Twine NameStr) {
    long cPtr = llvmJNI.ExtractValueInst_Create__SWIG_5(Value.getCPtr(Agg), Agg, Idx, Twine.getCPtr(NameStr), NameStr);
    return (cPtr == 0) ? null : new ExtractValueInst(cPtr, false);
  }

  public static ExtractValueInst Create(Value Agg, long Idx) {
    long cPtr = llvmJNI.ExtractValueInst_Create__SWIG_6(Value.getCPtr(Agg), Agg, Idx);
    return (cPtr == 0) ? null : new ExtractValueInst(cPtr, false);
  }

  public static ExtractValueInst Create(Value Agg, long Idx, Twine NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.ExtractValueInst_Create__SWIG_7(Value.getCPtr(Agg), Agg, Idx, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new ExtractValueInst(cPtr, false);
  }

  /**
   * A static query on the aggregate type Agg at index Idx; needs no instruction, and a native
   * result of 0 becomes null.
   */
  public static Type getIndexedType(Type Agg, long Idx) {
    long cPtr = llvmJNI.ExtractValueInst_getIndexedType(Type.getCPtr(Agg), Agg, Idx);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Returns an opaque unsigned-int pointer wrapper rather than a Java array; getNumIndices and
   * hasIndices give the count without walking it.
   */
  public SWIGTYPE_p_unsigned_int idx_begin() {
    long cPtr = llvmJNI.ExtractValueInst_idx_begin(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  public SWIGTYPE_p_unsigned_int idx_end() {
    long cPtr = llvmJNI.ExtractValueInst_idx_end(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  public Value getAggregateOperand() {
    long cPtr = llvmJNI.ExtractValueInst_getAggregateOperand__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Static, taking no argument, so the returned position is the same for every instance and needs
   * no receiver.
   */
  public static long getAggregateOperandIndex() {
    return llvmJNI.ExtractValueInst_getAggregateOperandIndex();
  }

  public long getNumIndices() {
    return llvmJNI.ExtractValueInst_getNumIndices(swigCPtr, this);
  }

  public boolean hasIndices() {
    return llvmJNI.ExtractValueInst_hasIndices(swigCPtr, this);
  }

  public static boolean classof(ExtractValueInst inst) {
    return llvmJNI.ExtractValueInst_classof__SWIG_0(getCPtr(inst), inst);
  }

  public static boolean classof(Instruction inst) {
    return llvmJNI.ExtractValueInst_classof__SWIG_1(Instruction.getCPtr(inst), inst);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ExtractValueInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Takes a UnaryInstruction, the direct superclass, and returns null when the native conversion
   * yields 0.
   */
  public static ExtractValueInst dyn_cast(UnaryInstruction Inst) {
    long cPtr = llvmJNI.ExtractValueInst_dyn_cast(UnaryInstruction.getCPtr(Inst), Inst);
    return (cPtr == 0) ? null : new ExtractValueInst(cPtr, false);
  }

}
