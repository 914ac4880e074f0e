/*
 * Wraps a native region-end debug intrinsic, giving its context metadata node, type tests, and a
 * conversion from DbgInfoIntrinsic that yields null when the native check rejects it.
 */
package llvm;

public class DbgRegionEndInst extends DbgInfoIntrinsic {
  private long swigCPtr;

  protected DbgRegionEndInst(long cPtr, boolean cMemoryOwn) {
    // DbgInfoIntrinsic receives the upcast pointer; this field keeps the original for the calls
    // declared here.
    super(llvmJNI.SWIGDbgRegionEndInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DbgRegionEndInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DbgRegionEndInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MDNode getContextMDNode() {
    // Forwards to the native getContext call; the returned MDNode does not own its memory, so its
    // delete() frees nothing at that level.
    long cPtr = llvmJNI.DbgRegionEndInst_getContext(swigCPtr, this);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public static boolean classof(DbgRegionEndInst I0) {
    return llvmJNI.DbgRegionEndInst_classof__SWIG_0(DbgRegionEndInst.getCPtr(I0), I0);
  }

  public static boolean classof(IntrinsicInst I0) {
    return llvmJNI.DbgRegionEndInst_classof__SWIG_1(IntrinsicInst.getCPtr(I0), I0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.DbgRegionEndInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static DbgRegionEndInst dyn_cast(DbgInfoIntrinsic DII) {
    long cPtr = llvmJNI.DbgRegionEndInst_dyn_cast(DbgInfoIntrinsic.getCPtr(DII), DII);
    return (cPtr == 0) ? null : new DbgRegionEndInst(cPtr, false);
  }

}
