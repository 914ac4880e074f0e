/*
 * Holds a native vector of basic block pointers, with the same layout as Argument_vector. Both
 * public constructors make this wrapper own the vector. get returns non-owning BasicBlock
 * wrappers, or null for an element at address zero. delete clears ownership before freeing, so the
 * vector is released at most once.
 */
package llvm;

public class BasicBlock_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected BasicBlock_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BasicBlock_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_BasicBlock_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BasicBlock_vector() {
    this(llvmJNI.new_BasicBlock_vector__SWIG_0(), true);
  }

  public BasicBlock_vector(long n) {
    // The count n goes to a different native constructor from the one used by the no-argument
    // form.
    this(llvmJNI.new_BasicBlock_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.BasicBlock_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.BasicBlock_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.BasicBlock_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.BasicBlock_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.BasicBlock_vector_clear(swigCPtr, this);
  }

  public void add(BasicBlock x) {
    // add and set pass both the address and the wrapper, and a null BasicBlock is sent as address
    // zero.
    llvmJNI.BasicBlock_vector_add(swigCPtr, this, BasicBlock.getCPtr(x), x);
  }

  public BasicBlock get(int i) {
    // The element wrapper does not own the block, so deleting it leaves the vector's content
    // untouched.
    long cPtr = llvmJNI.BasicBlock_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public void set(int i, BasicBlock val) {
    // i is an int index while size and capacity report long values.
    llvmJNI.BasicBlock_vector_set(swigCPtr, this, i, BasicBlock.getCPtr(val), val);
  }

}
