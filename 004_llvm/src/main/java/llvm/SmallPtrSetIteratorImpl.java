/*
 * Holds a native iterator built from an opaque pointer-to-pointer wrapper. The public constructor
 * creates and owns the native object, and delete frees it once, then zeroes the address. No other
 * operations are exposed here.
 */
package llvm;

public class SmallPtrSetIteratorImpl {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SmallPtrSetIteratorImpl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SmallPtrSetIteratorImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_SmallPtrSetIteratorImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * BP is passed only as its address, 0 if BP is null, and the new wrapper is marked as owning the
   * result.
   */
  public SmallPtrSetIteratorImpl(SWIGTYPE_p_p_void BP) {
    this(llvmJNI.new_SmallPtrSetIteratorImpl(SWIGTYPE_p_p_void.getCPtr(BP)), true);
  }

}
