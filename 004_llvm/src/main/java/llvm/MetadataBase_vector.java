/*
 * Wraps a native vector of MetadataBase entries. Size, capacity, reserve, clear and element access
 * each forward to llvmJNI with the vector's handle.
 */
package llvm;

public class MetadataBase_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MetadataBase_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MetadataBase_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MetadataBase_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both public constructors create the vector through llvmJNI with ownership true, so delete() on
   * them requests llvmJNI.delete_MetadataBase_vector.
   */
  public MetadataBase_vector() {
    this(llvmJNI.new_MetadataBase_vector__SWIG_0(), true);
  }

  public MetadataBase_vector(long n) {
    this(llvmJNI.new_MetadataBase_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.MetadataBase_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.MetadataBase_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.MetadataBase_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.MetadataBase_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.MetadataBase_vector_clear(swigCPtr, this);
  }

  /**
   * Stores only x's handle; a null x is passed as handle 0.
   */
  public void add(MetadataBase x) {
    llvmJNI.MetadataBase_vector_add(swigCPtr, this, MetadataBase.getCPtr(x), x);
  }

  /**
   * The index is an int while size() returns a long. Each call builds a fresh non-owning
   * MetadataBase wrapper, and a zero element handle comes back as null.
   */
  public MetadataBase get(int i) {
    long cPtr = llvmJNI.MetadataBase_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new MetadataBase(cPtr, false);
  }

  public void set(int i, MetadataBase val) {
    llvmJNI.MetadataBase_vector_set(swigCPtr, this, i, MetadataBase.getCPtr(val), val);
  }

}
