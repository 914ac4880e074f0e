/*
 * Wraps a native memory transfer intrinsic call, adding the source operand to the destination,
 * length and alignment accessors of MemIntrinsic. MemCpyInst and MemMoveInst build on it. Each
 * layer keeps its own upcast address while sharing one ownership flag, so delete clears every
 * layer but calls a native delete at most once.
 */
package llvm;

public class MemTransferInst extends MemIntrinsic {
  private long swigCPtr;

  protected MemTransferInst(long cPtr, boolean cMemoryOwn)
  {
    super(llvmJNI.SWIGMemTransferInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemTransferInst obj)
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
        llvmJNI.delete_MemTransferInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Raw and plain source are separate native queries; each returns a borrowed wrapper, or null for
   * address 0.
   */
  public Value getRawSource() {
    long cPtr = llvmJNI.MemTransferInst_getRawSource(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value getSource() {
    long cPtr = llvmJNI.MemTransferInst_getSource(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setSource(Value Ptr) {
    llvmJNI.MemTransferInst_setSource(swigCPtr, this, Value.getCPtr(Ptr), Ptr);
  }

  public static boolean classof(MemTransferInst arg0) {
    return llvmJNI.MemTransferInst_classof__SWIG_0(MemTransferInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(IntrinsicInst I) {
    return llvmJNI.MemTransferInst_classof__SWIG_1(IntrinsicInst.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.MemTransferInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Narrows a MemIntrinsic; a null argument passes address 0.
   */
  public static MemTransferInst dyn_cast(MemIntrinsic MTI) {
    long cPtr = llvmJNI.MemTransferInst_dyn_cast(MemIntrinsic.getCPtr(MTI), MTI);
    return (cPtr == 0) ? null : new MemTransferInst(cPtr, false);
  }

}
