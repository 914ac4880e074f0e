/*
 * Wraps a native vector of GlobalAlias entries and forwards size, capacity and element access to
 * llvmJNI. It has no wrapper superclass, so it keeps its own ownership flag and delete() frees
 * only this vector.
 */
package llvm;

public class GlobalAlias_vector {
  private long swigCPtr;
  /**
   * True when this wrapper must free the native vector. Both public constructors set it.
   */
  protected boolean swigCMemOwn;

  protected GlobalAlias_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalAlias_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free and zeroes the address, so a repeat call does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GlobalAlias_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GlobalAlias_vector() {
    this(llvmJNI.new_GlobalAlias_vector__SWIG_0(), true);
  }

  public GlobalAlias_vector(long n) {
    this(llvmJNI.new_GlobalAlias_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.GlobalAlias_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.GlobalAlias_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.GlobalAlias_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.GlobalAlias_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.GlobalAlias_vector_clear(swigCPtr, this);
  }

  /**
   * Stores x's native address, or 0 when x is null.
   */
  public void add(GlobalAlias x) {
    llvmJNI.GlobalAlias_vector_add(swigCPtr, this, GlobalAlias.getCPtr(x), x);
  }

  /**
   * Takes an int index although size() returns a long. Each call builds a new non-owning
   * GlobalAlias, so freeing the vector wrapper does not affect the returned element wrapper.
   */
  public GlobalAlias get(int i) {
    long cPtr = llvmJNI.GlobalAlias_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new GlobalAlias(cPtr, false);
  }

  public void set(int i, GlobalAlias val) {
    llvmJNI.GlobalAlias_vector_set(swigCPtr, this, i, GlobalAlias.getCPtr(val), val);
  }

}
