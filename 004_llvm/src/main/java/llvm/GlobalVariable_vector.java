/*
 * Java handle for a native vector of GlobalVariable pointers, with size, capacity and element
 * access each forwarded to llvmJNI. Vectors made through the public constructors own their native
 * storage and free it in delete(), while elements come back as non-owning wrappers.
 */
package llvm;

public class GlobalVariable_vector {
  private long swigCPtr;
  /**
   * Set to true by both public constructors, and delete() frees native storage only while it is
   * set.
   */
  protected boolean swigCMemOwn;

  protected GlobalVariable_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalVariable_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * There is no superclass to chain to, so this is the only release step. Synchronization and the
   * flag reset keep it to a single native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GlobalVariable_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GlobalVariable_vector() {
    this(llvmJNI.new_GlobalVariable_vector__SWIG_0(), true);
  }

  public GlobalVariable_vector(long number) {
    this(llvmJNI.new_GlobalVariable_vector__SWIG_1(number), true);
  }

  public long size() {
    return llvmJNI.GlobalVariable_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.GlobalVariable_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.GlobalVariable_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.GlobalVariable_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.GlobalVariable_vector_clear(swigCPtr, this);
  }

  public void add(GlobalVariable x) {
    llvmJNI.GlobalVariable_vector_add(swigCPtr, this, GlobalVariable.getCPtr(x), x);
  }

  /**
   * The element is wrapped with ownership false, so deleting the returned wrapper frees nothing
   * natively and leaves the vector's entry in place.
   */
  public GlobalVariable get(int i) {
    long cPtr = llvmJNI.GlobalVariable_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

  public void set(int i, GlobalVariable val) {
    llvmJNI.GlobalVariable_vector_set(swigCPtr, this, i, GlobalVariable.getCPtr(val), val);
  }

}
