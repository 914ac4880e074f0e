/*
 * Wraps a native stream created with no arguments and layered over raw_fd_ostream, so all
 * descriptor-stream methods apply to it. delete frees it once here, and the two base classes then
 * only zero their handles.
 */
package llvm;

public class raw_stderr_ostream extends raw_fd_ostream {
  private long swigCPtr;

  protected raw_stderr_ostream(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGraw_stderr_ostreamUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(raw_stderr_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_raw_stderr_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public raw_stderr_ostream() {
    this(llvmJNI.new_raw_stderr_ostream(), true);
  }

}
