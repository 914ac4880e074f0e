/*
 * Wraps a native vector of Constant pointers behind a JNI handle, which this object owns when made
 * through a public constructor; each query and update forwards that handle, and delete() frees it
 * once.
 */
package llvm;

public class Constant_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Constant_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Constant_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees native memory only if this wrapper owns it, clearing the flag first so a repeated call
   * does nothing; the pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Constant_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Constant_vector() {
    this(llvmJNI.new_Constant_vector__SWIG_0(), true);
  }

  public Constant_vector(long n) {
    this(llvmJNI.new_Constant_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.Constant_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.Constant_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.Constant_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.Constant_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.Constant_vector_clear(swigCPtr, this);
  }

  public void add(Constant x) {
    llvmJNI.Constant_vector_add(swigCPtr, this, Constant.getCPtr(x), x);
  }

  public Constant get(int i) {
    // A zero pointer maps to null; otherwise the wrapper does not own the element, so deleting it
    // frees nothing.
    long cPtr = llvmJNI.Constant_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public void set(int i, Constant val) {
    llvmJNI.Constant_vector_set(swigCPtr, this, i, Constant.getCPtr(val), val);
  }

}
