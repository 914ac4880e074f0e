/*
 * Keeps a native address and an ownership flag and offers only cleanup. getCPtr turns a null
 * handle into zero, and delete frees the native side at most once, when owned.
 */
package llvm;

public class FoldingSetIteratorImpl {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected FoldingSetIteratorImpl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FoldingSetIteratorImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FoldingSetIteratorImpl(swigCPtr);
      }
    swigCPtr = 0;
  }

}
