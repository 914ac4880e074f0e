/*
 * Wraps a native vector of strings behind a handle and forwards size, capacity, reserve, clear,
 * add, get and set to llvmJNI. Both public constructors own the vector. delete frees it at most
 * once, clearing the flag first and then zeroing the handle.
 */
package llvm;

public class string_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected string_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(string_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_string_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public string_vector() {
    this(llvmJNI.new_string_vector__SWIG_0(), true);
  }

  /**
   * The count goes straight to the native sized constructor.
   */
  public string_vector(long size) {
    this(llvmJNI.new_string_vector__SWIG_1(size), true);
  }

  public long size() {
    return llvmJNI.string_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.string_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.string_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.string_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.string_vector_clear(swigCPtr, this);
  }

  public void add(String x) {
    llvmJNI.string_vector_add(swigCPtr, this, x);
  }

  /**
   * The index is an int, while size and capacity come back as long.
   */
  public String get(int i) {
    return llvmJNI.string_vector_get(swigCPtr, this, i);
  }

  /**
   * Replaces the entry at index i. Use add to append.
   */
  public void set(int i, String val) {
    llvmJNI.string_vector_set(swigCPtr, this, i, val);
  }

}
