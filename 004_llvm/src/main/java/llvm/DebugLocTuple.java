/*
 * Wraps a native record of scope and inlined-at metadata nodes plus line and column numbers, with
 * a getter and setter per field and two owning constructors, one empty and one filling all four
 * fields.
 */
package llvm;

public class DebugLocTuple {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DebugLocTuple(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DebugLocTuple obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DebugLocTuple(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setScope(MDNode value) {
    // A null node is sent as pointer 0 to the native setter.
    llvmJNI.DebugLocTuple_Scope_set(swigCPtr, this, MDNode.getCPtr(value), value);
  }

  public MDNode getScope() {
    // Each call builds a fresh non-owning wrapper, so two calls give distinct Java objects for one
    // native node.
    long cPtr = llvmJNI.DebugLocTuple_Scope_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public void setInlinedAtLoc(MDNode value) {
    llvmJNI.DebugLocTuple_InlinedAtLoc_set(swigCPtr, this, MDNode.getCPtr(value), value);
  }

  public MDNode getInlinedAtLoc() {
    long cPtr = llvmJNI.DebugLocTuple_InlinedAtLoc_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public void setLine(long value) {
    llvmJNI.DebugLocTuple_Line_set(swigCPtr, this, value);
  }

  public long getLine() {
    return llvmJNI.DebugLocTuple_Line_get(swigCPtr, this);
  }

  public void setCol(long value) {
    llvmJNI.DebugLocTuple_Col_set(swigCPtr, this, value);
  }

  public long getCol() {
    return llvmJNI.DebugLocTuple_Col_get(swigCPtr, this);
  }

  public DebugLocTuple() {
    this(llvmJNI.new_DebugLocTuple__SWIG_0(), true);
  }

  public DebugLocTuple(MDNode S, MDNode InlinedAt, long L, long C) {
    // Arguments go in the order scope, inlined-at, line, column; for example new DebugLocTuple(s,
    // null, 12, 4) passes 0 for the inlined-at pointer.
    this(llvmJNI.new_DebugLocTuple__SWIG_1(MDNode.getCPtr(S), S, MDNode.getCPtr(InlinedAt), InlinedAt, L, C), true);
  }

}
