/*
 * Wraps a native memory intrinsic call and exposes its destination, length and alignment operands
 * as Value, ConstantInt or Type wrappers. Getters return borrowed wrappers that never free the
 * operand, and setters pass the new operand's address into the native instruction. MemTransferInst
 * and MemSetInst extend this class, so their delete chains pass through here and continue into
 * IntrinsicInst.
 */
package llvm;

public class MemIntrinsic extends IntrinsicInst {
  private long swigCPtr;

  protected MemIntrinsic(long cPtr, boolean cMemoryOwn)
  {
    super(llvmJNI.SWIGMemIntrinsicUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemIntrinsic obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize()
    {
    delete();
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        llvmJNI.delete_MemIntrinsic(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Returns null when native code yields address 0. Deleting the result never frees the operand.
   */
  public Value getRawDest() {
    long cPtr = llvmJNI.MemIntrinsic_getRawDest(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value getLength() {
    long cPtr = llvmJNI.MemIntrinsic_getLength(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public ConstantInt getAlignmentCst() {
    long cPtr = llvmJNI.MemIntrinsic_getAlignmentCst(swigCPtr, this);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  /**
   * Returns the alignment as a plain number through its own native call, while getAlignmentCst
   * yields the constant operand itself.
   */
  public long getAlignment() {
    return llvmJNI.MemIntrinsic_getAlignment(swigCPtr, this);
  }

  public Value getDest() {
    long cPtr = llvmJNI.MemIntrinsic_getDest(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setDest(Value Ptr) {
    // A null Ptr passes address 0 into the instruction.
    llvmJNI.MemIntrinsic_setDest(swigCPtr, this, Value.getCPtr(Ptr), Ptr);
  }

  public void setLength(Value L) {
    llvmJNI.MemIntrinsic_setLength(swigCPtr, this, Value.getCPtr(L), L);
  }

  public void setAlignment(Constant A) {
    llvmJNI.MemIntrinsic_setAlignment(swigCPtr, this, Constant.getCPtr(A), A);
  }

  public Type getAlignmentType() {
    long cPtr = llvmJNI.MemIntrinsic_getAlignmentType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static boolean classof(MemIntrinsic arg0) {
    return llvmJNI.MemIntrinsic_classof__SWIG_0(MemIntrinsic.getCPtr(arg0), arg0);
  }

  public static boolean classof(IntrinsicInst I) {
    return llvmJNI.MemIntrinsic_classof__SWIG_1(IntrinsicInst.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.MemIntrinsic_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * The returned wrapper does not own the instruction; null means native code returned address 0.
   */
  public static MemIntrinsic dyn_cast(IntrinsicInst I) {
    long cPtr = llvmJNI.MemIntrinsic_dyn_cast(IntrinsicInst.getCPtr(I), I);
    return (cPtr == 0) ? null : new MemIntrinsic(cPtr, false);
  }

}
