/*
 * Wraps a native stream built with no arguments and adds nothing to raw_ostream beyond its own
 * handle. The public constructor owns it, and delete frees it here before the base class only
 * zeroes its handle.
 */
package llvm;

public class raw_null_ostream extends raw_ostream {
  private long swigCPtr;

  protected raw_null_ostream(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGraw_null_ostreamUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(raw_null_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_raw_null_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public raw_null_ostream() {
    this(llvmJNI.new_raw_null_ostream(), true);
  }

}
