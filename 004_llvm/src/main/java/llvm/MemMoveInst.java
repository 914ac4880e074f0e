/*
 * Wraps a native memmove intrinsic call on top of MemTransferInst, adding type tests and a checked
 * downcast. The classof overloads accept this class, IntrinsicInst or any Value, and dyn_cast
 * starts from a MemTransferInst.
 */
package llvm;

public class MemMoveInst extends MemTransferInst {
  private long swigCPtr;

  protected MemMoveInst(long cPtr, boolean cMemoryOwn)
  {
    super(llvmJNI.SWIGMemMoveInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemMoveInst obj)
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
        llvmJNI.delete_MemMoveInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Continues the release chain upward; the parents see the shared flag already cleared and only
    // zero their handles.
    super.delete();
  }

  public static boolean classof(MemMoveInst arg0) {
    return llvmJNI.MemMoveInst_classof__SWIG_0(MemMoveInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(IntrinsicInst I) {
    return llvmJNI.MemMoveInst_classof__SWIG_1(IntrinsicInst.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.MemMoveInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static MemMoveInst dyn_cast(MemTransferInst MTI) {
    long cPtr = llvmJNI.MemMoveInst_dyn_cast(MemTransferInst.getCPtr(MTI), MTI);
    // Borrowed wrapper: deleting it leaves the instruction alone, and a zero address gives null.
    return (cPtr == 0) ? null : new MemMoveInst(cPtr, false);
  }

}
