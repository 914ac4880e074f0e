/*
 * Java wrapper over a native progress reporter created from an operation name string. The public
 * constructor builds the native object and marks it owned, so delete frees it. The progress calls
 * forward counters to native code and return its boolean.
 */
package llvm;

public class SlowOperationInformer {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SlowOperationInformer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SlowOperationInformer obj) {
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
        llvmJNI.delete_SlowOperationInformer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes true, so this wrapper owns the new native object and must be released with delete.
   */
  public SlowOperationInformer(String Op) {
    this(llvmJNI.new_SlowOperationInformer(Op), true);
  }

  /**
   * There are two forms: a single counter, or a position i with a total.
   */
  public boolean progress(long Counter) {
    return llvmJNI.SlowOperationInformer_progress__SWIG_0(swigCPtr, this, Counter);
  }

  public boolean progress(long i, long total) {
    return llvmJNI.SlowOperationInformer_progress__SWIG_1(swigCPtr, this, i, total);
  }

}
