/*
 * Wraps a native debug-declare intrinsic, exposing its address and variable operands and type
 * tests, and converting a DbgInfoIntrinsic into this type when the native check allows.
 */
package llvm;

public class DbgDeclareInst extends DbgInfoIntrinsic {
  private long swigCPtr;

  protected DbgDeclareInst(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast pointer while this field keeps the original, which the calls
    // below use.
    super(llvmJNI.SWIGDbgDeclareInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DbgDeclareInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * This level clears the ownership flag it shares with DbgInfoIntrinsic, so that class's delete()
   * then finds it false and zeroes its own pointer without freeing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DbgDeclareInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Value getAddress() {
    long cPtr = llvmJNI.DbgDeclareInst_getAddress(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public MDNode getVariable() {
    long cPtr = llvmJNI.DbgDeclareInst_getVariable(swigCPtr, this);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public static boolean classof(DbgDeclareInst I0) {
    return llvmJNI.DbgDeclareInst_classof__SWIG_0(DbgDeclareInst.getCPtr(I0), I0);
  }

  public static boolean classof(IntrinsicInst I0) {
    return llvmJNI.DbgDeclareInst_classof__SWIG_1(IntrinsicInst.getCPtr(I0), I0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.DbgDeclareInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static DbgDeclareInst dyn_cast(DbgInfoIntrinsic DII) {
    // Returns null when the native cast yields a zero pointer; a match comes back as a non-owning
    // wrapper.
    long cPtr = llvmJNI.DbgDeclareInst_dyn_cast(DbgInfoIntrinsic.getCPtr(DII), DII);
    return (cPtr == 0) ? null : new DbgDeclareInst(cPtr, false);
  }

}
