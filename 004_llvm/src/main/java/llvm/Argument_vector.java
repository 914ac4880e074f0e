/*
 * Holds a native vector of argument pointers and exposes size, capacity and element access through
 * llvmJNI. Both public constructors give this wrapper ownership of the vector. get wraps each
 * element without ownership, so deleting a returned Argument leaves the vector's entry alone.
 */
package llvm;

public class Argument_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Argument_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Argument_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees the vector at most once: ownership is dropped first, and the zeroed address turns later
   * calls into no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Argument_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Argument_vector() {
    this(llvmJNI.new_Argument_vector__SWIG_0(), true);
  }

  public Argument_vector(long n) {
    this(llvmJNI.new_Argument_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.Argument_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.Argument_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.Argument_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.Argument_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.Argument_vector_clear(swigCPtr, this);
  }

  public void add(Argument x) {
    llvmJNI.Argument_vector_add(swigCPtr, this, Argument.getCPtr(x), x);
  }

  /**
   * The index is an int while size reports a long, and an element stored as address zero comes
   * back as null.
   */
  public Argument get(int i) {
    long cPtr = llvmJNI.Argument_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Argument(cPtr, false);
  }

  public void set(int i, Argument val) {
    llvmJNI.Argument_vector_set(swigCPtr, this, i, Argument.getCPtr(val), val);
  }

}
