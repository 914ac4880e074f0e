/*
 * Wraps a native vector of MDNode handles: the Java object holds only a native address and an
 * ownership flag, and each method forwards that address to llvmJNI. Vectors made by the public
 * constructors own their native storage. MDNode objects read back through get are borrowed views
 * and never free anything.
 */
package llvm;

public class MDNode_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MDNode_vector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MDNode_vector obj)
  {
    // A null vector maps to address 0, the same value a deleted wrapper holds.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize()
    {
    delete();
  }

  /**
   * Frees native memory only when this wrapper owns it. The flag is cleared first and the handle
   * zeroed, so a second call does nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        llvmJNI.delete_MDNode_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MDNode_vector()
  {
    this(llvmJNI.new_MDNode_vector__SWIG_0(), true);
  }

  public MDNode_vector(long size)
  {
    this(llvmJNI.new_MDNode_vector__SWIG_1(size), true);
  }

  public long size() {
    return llvmJNI.MDNode_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.MDNode_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.MDNode_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.MDNode_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.MDNode_vector_clear(swigCPtr, this);
  }

  public void add(MDNode x) {
    llvmJNI.MDNode_vector_add(swigCPtr, this, MDNode.getCPtr(x), x);
  }

  public MDNode get(int i) {
    long cPtr = llvmJNI.MDNode_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public void set(int i, MDNode val) {
    llvmJNI.MDNode_vector_set(swigCPtr, this, i, MDNode.getCPtr(val), val);
  }

}
