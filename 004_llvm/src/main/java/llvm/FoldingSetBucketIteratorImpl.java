/*
 * Holds only a native address and an ownership flag. delete frees the native object once, and only
 * when it is owned, then zeroes the address so getCPtr returns zero afterwards.
 */
package llvm;

public class FoldingSetBucketIteratorImpl {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected FoldingSetBucketIteratorImpl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FoldingSetBucketIteratorImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FoldingSetBucketIteratorImpl(swigCPtr);
      }
    swigCPtr = 0;
  }

}
