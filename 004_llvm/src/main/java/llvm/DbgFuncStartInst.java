/*
 * Wraps a native function-start debug intrinsic, exposing its subprogram metadata node, type tests
 * against three argument types, and a checked conversion from DbgInfoIntrinsic.
 */
package llvm;

public class DbgFuncStartInst extends DbgInfoIntrinsic {
  private long swigCPtr;

  protected DbgFuncStartInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGDbgFuncStartInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DbgFuncStartInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Zeroes this level's pointer, freeing native memory only if the shared ownership flag is still
   * set, then hands off to DbgInfoIntrinsic.delete(), which finds the flag false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DbgFuncStartInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MDNode getSubprogram() {
    // A zero result becomes null; any other result is wrapped without ownership.
    long cPtr = llvmJNI.DbgFuncStartInst_getSubprogram(swigCPtr, this);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public static boolean classof(DbgFuncStartInst I0) {
    return llvmJNI.DbgFuncStartInst_classof__SWIG_0(DbgFuncStartInst.getCPtr(I0), I0);
  }

  public static boolean classof(IntrinsicInst I0) {
    return llvmJNI.DbgFuncStartInst_classof__SWIG_1(IntrinsicInst.getCPtr(I0), I0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.DbgFuncStartInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static DbgFuncStartInst dyn_cast(DbgInfoIntrinsic DII) {
    long cPtr = llvmJNI.DbgFuncStartInst_dyn_cast(DbgInfoIntrinsic.getCPtr(DII), DII);
    return (cPtr == 0) ? null : new DbgFuncStartInst(cPtr, false);
  }

}
