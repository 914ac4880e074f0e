/*
 * Wraps a native mutex handle; both constructors take ownership, so delete() releases it, and
 * acquire, release and tryacquire return the boolean from llvmJNI unchanged.
 */
package llvm;

public class MutexImpl {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MutexImpl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MutexImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
  delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MutexImpl(swigCPtr);
      }
      swigCPtr = 0;
    }

  }

  /**
   * The flag is passed through; the no-argument constructor calls a separate entry point rather
   * than a Java default.
   */
  public MutexImpl(boolean recursive) {
    this(llvmJNI.new_MutexImpl__SWIG_0(recursive), true);
  }

  public MutexImpl() {
    this(llvmJNI.new_MutexImpl__SWIG_1(), true);
  }

  public boolean acquire() {
    return llvmJNI.MutexImpl_acquire(swigCPtr, this);
  }

  public boolean release() {
    return llvmJNI.MutexImpl_release(swigCPtr, this);
  }

  public boolean tryacquire() {
    return llvmJNI.MutexImpl_tryacquire(swigCPtr, this);
  }

}
