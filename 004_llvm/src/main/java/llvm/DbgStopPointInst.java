/*
 * Wraps a native stop-point debug intrinsic, reading a source position from it in two forms: line
 * and column as numbers, or as the underlying Value operands. It also gives context metadata, file
 * name and directory values, and ends with type tests and a checked conversion from
 * DbgInfoIntrinsic.
 */
package llvm;

public class DbgStopPointInst extends DbgInfoIntrinsic {
  private long swigCPtr;

  protected DbgStopPointInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGDbgStopPointInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DbgStopPointInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DbgStopPointInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Returns the line operand as a non-owning Value wrapper, or null for a zero pointer; getLine()
   * returns a plain number instead.
   */
  public Value getLineValue() {
    long cPtr = llvmJNI.DbgStopPointInst_getLineValue(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value getColumnValue() {
    long cPtr = llvmJNI.DbgStopPointInst_getColumnValue(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public MDNode getContextMDNode() {
    long cPtr = llvmJNI.DbgStopPointInst_getContext(swigCPtr, this);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public long getLine() {
    return llvmJNI.DbgStopPointInst_getLine(swigCPtr, this);
  }

  public long getColumn() {
    return llvmJNI.DbgStopPointInst_getColumn(swigCPtr, this);
  }

  /**
   * The file name comes back as a Value wrapper rather than a Java String, and is null when native
   * code returns a zero pointer.
   */
  public Value getFileName() {
    long cPtr = llvmJNI.DbgStopPointInst_getFileName(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value getDirectory() {
    long cPtr = llvmJNI.DbgStopPointInst_getDirectory(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public static boolean classof(DbgStopPointInst I0) {
    return llvmJNI.DbgStopPointInst_classof__SWIG_0(DbgStopPointInst.getCPtr(I0), I0);
  }

  public static boolean classof(IntrinsicInst I0) {
    return llvmJNI.DbgStopPointInst_classof__SWIG_1(IntrinsicInst.getCPtr(I0), I0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.DbgStopPointInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Yields null unless the native cast returns a nonzero pointer; the result refers to, but does
   * not own, the native object.
   */
  public static DbgStopPointInst dyn_cast(DbgInfoIntrinsic DII) {
    long cPtr = llvmJNI.DbgStopPointInst_dyn_cast(DbgInfoIntrinsic.getCPtr(DII), DII);
    return (cPtr == 0) ? null : new DbgStopPointInst(cPtr, false);
  }

}
