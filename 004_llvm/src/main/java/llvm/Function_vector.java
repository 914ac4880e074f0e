/*
 * Wraps a native vector that stores Function addresses. Both public constructors create the vector
 * and own it, so delete frees it. add and set store a Function's address rather than the Java
 * object, and get builds a new non-owning Function wrapper on each call.
 */
package llvm;

public class Function_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Function_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Function_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Function_vector(swigCPtr);
      }
    swigCPtr = 0;
  }

  public Function_vector() {
    this(llvmJNI.new_Function_vector__SWIG_0(), true);
  }

  /**
   * initialCapacity goes to native code as a long, with no Java-side check.
   */
  public Function_vector(long initialCapacity) {
    this(llvmJNI.new_Function_vector__SWIG_1(initialCapacity), true);
  }

  public long size() {
    return llvmJNI.Function_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.Function_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.Function_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.Function_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.Function_vector_clear(swigCPtr, this);
  }

  /**
   * Function.getCPtr turns a null x into zero, so a null reaches native code as a zero address.
   */
  public void add(Function x) {
    llvmJNI.Function_vector_add(swigCPtr, this, Function.getCPtr(x), x);
  }

  /**
   * A stored zero address comes back as null. Otherwise a new wrapper around the stored address is
   * returned, distinct from the one that was added.
   */
  public Function get(int i) {
    long cPtr = llvmJNI.Function_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public void set(int i, Function val) {
    llvmJNI.Function_vector_set(swigCPtr, this, i, Function.getCPtr(val), val);
  }

}
