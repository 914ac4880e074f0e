/*
 * Wraps a native vector of instructions through a long handle, forwarding size, capacity, element
 * access and edits to llvmJNI. Both public constructors own the vector they create, so delete
 * frees it; get returns non-owning Instruction wrappers, with a 0 element handle returned as null.
 */
package llvm;

public class Instruction_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Instruction_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Instruction_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the free, so repeated calls free the vector only once.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      llvmJNI.delete_Instruction_vector(swigCPtr);
    }
    swigCPtr = 0;
  }

  public Instruction_vector() {
    this(llvmJNI.new_Instruction_vector__SWIG_0(), true);
  }

  public Instruction_vector(long n) {
    this(llvmJNI.new_Instruction_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.Instruction_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.Instruction_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.Instruction_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.Instruction_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.Instruction_vector_clear(swigCPtr, this);
  }

  /**
   * Passes the element's handle from Instruction.getCPtr, so adding null passes handle 0.
   */
  public void add(Instruction x) {
    llvmJNI.Instruction_vector_add(swigCPtr, this, Instruction.getCPtr(x), x);
  }

  public Instruction get(int i) {
    long cPtr = llvmJNI.Instruction_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public void set(int i, Instruction x) {
    llvmJNI.Instruction_vector_set(swigCPtr, this, i, Instruction.getCPtr(x), x);
  }

}
