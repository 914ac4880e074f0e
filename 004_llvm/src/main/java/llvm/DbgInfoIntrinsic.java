/*
 * Wraps the common native base of these debug intrinsics: it keeps its own pointer beside the
 * upcast one passed to IntrinsicInst, and offers type tests, a static cast-stripping helper and a
 * checked conversion from IntrinsicInst.
 */
package llvm;

public class DbgInfoIntrinsic extends IntrinsicInst {
  private long swigCPtr;

  protected DbgInfoIntrinsic(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGDbgInfoIntrinsicUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DbgInfoIntrinsic obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Called last by each subclass's delete(); it zeroes this level's pointer and then forwards to
   * IntrinsicInst.delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DbgInfoIntrinsic(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static boolean classof(DbgInfoIntrinsic I0) {
    return llvmJNI.DbgInfoIntrinsic_classof__SWIG_0(DbgInfoIntrinsic.getCPtr(I0), I0);
  }

  public static boolean classof(IntrinsicInst I0) {
    return llvmJNI.DbgInfoIntrinsic_classof__SWIG_1(IntrinsicInst.getCPtr(I0), I0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.DbgInfoIntrinsic_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static Value StripCast(Value C) {
    // Only C's pointer reaches native code, so passing null sends 0; a zero result returns null,
    // any other a non-owning Value.
    long cPtr = llvmJNI.DbgInfoIntrinsic_StripCast(Value.getCPtr(C), C);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public static DbgInfoIntrinsic dyn_cast(IntrinsicInst I) {
    long cPtr = llvmJNI.DbgInfoIntrinsic_dyn_cast(IntrinsicInst.getCPtr(I), I);
    return (cPtr == 0) ? null : new DbgInfoIntrinsic(cPtr, false);
  }

}
