/*
 * Wraps a native memcpy intrinsic call, adding only type tests and a checked downcast on top of
 * MemTransferInst. The classof overloads ask native code whether an object is this kind. dyn_cast
 * returns a borrowed wrapper, or null when native code reports address 0.
 */
package llvm;

public class MemCpyInst extends MemTransferInst {
  private long swigCPtr;

  protected MemCpyInst(long cPtr, boolean cMemoryOwn)
  {
    super(llvmJNI.SWIGMemCpyInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemCpyInst obj)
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
        llvmJNI.delete_MemCpyInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The ownership flag is shared with every parent layer, so the parents only zero their own
    // handles after this one freed the object.
    super.delete();
  }

  public static boolean classof(MemCpyInst arg0) {
    return llvmJNI.MemCpyInst_classof__SWIG_0(MemCpyInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(IntrinsicInst I) {
    return llvmJNI.MemCpyInst_classof__SWIG_1(IntrinsicInst.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.MemCpyInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static MemCpyInst dyn_cast(MemTransferInst MTI) {
    long cPtr = llvmJNI.MemCpyInst_dyn_cast(MemTransferInst.getCPtr(MTI), MTI);
    return (cPtr == 0) ? null : new MemCpyInst(cPtr, false);
  }

}
