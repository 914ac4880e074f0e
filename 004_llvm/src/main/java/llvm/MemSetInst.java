/*
 * Wraps a native memset intrinsic call. It adds the fill value operand to what MemIntrinsic
 * exposes, plus type tests and a downcast from MemIntrinsic.
 */
package llvm;

public class MemSetInst extends MemIntrinsic {
  private long swigCPtr;

  protected MemSetInst(long cPtr, boolean cMemoryOwn)
  {
    super(llvmJNI.SWIGMemSetInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemSetInst obj)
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
        llvmJNI.delete_MemSetInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Release runs from this class up through MemIntrinsic. Because the ownership flag is shared,
    // only the first owning layer reached calls a native delete.
    super.delete();
  }

  public Value getValue() {
    long cPtr = llvmJNI.MemSetInst_getValue(swigCPtr, this);
    // The fill value comes back borrowed, or null for address 0.
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setValue(Value Val) {
    llvmJNI.MemSetInst_setValue(swigCPtr, this, Value.getCPtr(Val), Val);
  }

  public static boolean classof(MemSetInst arg0) {
    return llvmJNI.MemSetInst_classof__SWIG_0(MemSetInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(IntrinsicInst I) {
    return llvmJNI.MemSetInst_classof__SWIG_1(IntrinsicInst.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.MemSetInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static MemSetInst dyn_cast(MemIntrinsic MTI) {
    long cPtr = llvmJNI.MemSetInst_dyn_cast(MemIntrinsic.getCPtr(MTI), MTI);
    return (cPtr == 0) ? null : new MemSetInst(cPtr, false);
  }

}
