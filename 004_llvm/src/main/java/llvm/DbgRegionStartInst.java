/*
 * Wraps a native region-start debug intrinsic with the same shape as the region-end wrapper: a
 * context metadata getter, three type tests, and a checked conversion from DbgInfoIntrinsic.
 */
package llvm;

public class DbgRegionStartInst extends DbgInfoIntrinsic {
  private long swigCPtr;

  protected DbgRegionStartInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGDbgRegionStartInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DbgRegionStartInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees only when the inherited ownership flag is set and clears it first, so the chained
   * DbgInfoIntrinsic.delete() sees it false and does not free a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DbgRegionStartInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MDNode getContextMDNode() {
    long cPtr = llvmJNI.DbgRegionStartInst_getContext(swigCPtr, this);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public static boolean classof(DbgRegionStartInst I0) {
    return llvmJNI.DbgRegionStartInst_classof__SWIG_0(DbgRegionStartInst.getCPtr(I0), I0);
  }

  public static boolean classof(IntrinsicInst I0) {
    return llvmJNI.DbgRegionStartInst_classof__SWIG_1(IntrinsicInst.getCPtr(I0), I0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.DbgRegionStartInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static DbgRegionStartInst dyn_cast(DbgInfoIntrinsic DII) {
    // Wrappers made here are created without ownership of the native object.
    long cPtr = llvmJNI.DbgRegionStartInst_dyn_cast(DbgInfoIntrinsic.getCPtr(DII), DII);
    return (cPtr == 0) ? null : new DbgRegionStartInst(cPtr, false);
  }

}
