/*
 * Wraps a native truncation-cast instruction, keeping its own native address while passing an
 * upcast address to the CastInst parent. The public constructors create owned native instructions,
 * either with no insertion point or inserted before an instruction or at the end of a block.
 * dyn_cast and classof test or narrow existing values.
 */
package llvm;

/**
 * This class represents a truncation of integer types.
 */
public class TruncInst extends CastInst {
  /**
   * Kept apart from the parent's address, which comes from SWIGTruncInstUpcast and is not assumed
   * to be equal.
   */
  private long swigCPtr;
  protected TruncInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGTruncInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  protected static long getCPtr(TruncInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  @Override protected void dont_finalize() {
 
    delete();
  }
  /**
   * Frees through the TruncInst native deleter when owned, then clears the inherited ownership
   * flag before super.delete runs, so the parent sees the object as no longer owned.
   */
  @Override public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_TruncInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  /**
   * Constructor with insert-before-instruction semantics.
   */
  public TruncInst(Value S, Type Ty, Twine NameStr, Instruction InsertBefore) {
    this(llvmJNI.new_TruncInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }
  /**
   * Constructor with insert-before-instruction semantics.
   */
  public TruncInst(Value S, Type Ty, Twine NameStr) {
    this(llvmJNI.new_TruncInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr), true);
  }
  public TruncInst(Value S, Type Ty) {
    this(llvmJNI.new_TruncInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }
  /**
   * Constructor with insert-at-end-of-block semantics.
   */
  public TruncInst(Value S, Type Ty, Twine NameStr, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_TruncInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }
  public static boolean classof(TruncInst inst) {
    return llvmJNI.TruncInst_classof__SWIG_0(getCPtr(inst), inst);
  }
  public static boolean classof(Instruction I) {
    return llvmJNI.TruncInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }
  public static boolean classof(Value V) {
    return llvmJNI.TruncInst_classof__SWIG_2(Value.getCPtr(V), V);
  }
  /**
   * Returns null when Val is not a TruncInst; the result does not own the native instruction, so
   * deleting the wrapper leaves the instruction in place.
   */
  public static TruncInst dyn_cast(CastInst Val) {
    long cPtr = llvmJNI.TruncInst_dyn_cast(CastInst.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new TruncInst(cPtr, false);
  }
}
