/*
 * Wraps a no-argument native stream layered over raw_fd_ostream, inheriting its close, seek and
 * color calls. The public constructor owns the stream, and after this delete frees it the base
 * classes just zero their handles.
 */
package llvm;

public class raw_stdout_ostream extends raw_fd_ostream {
  private long swigCPtr;

  protected raw_stdout_ostream(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGraw_stdout_ostreamUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(raw_stdout_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_raw_stdout_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public raw_stdout_ostream() {
    this(llvmJNI.new_raw_stdout_ostream(), true);
  }

}
