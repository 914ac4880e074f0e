/*
 * Wraps a native stream that writes into a native string handle, layered on raw_ostream. The
 * constructor's wrapper owns the stream. str returns the string as a non-owning handle, so
 * dropping or deleting that handle leaves the native string alone.
 */
package llvm;

public class raw_string_ostream extends raw_ostream {
  private long swigCPtr;

  protected raw_string_ostream(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGraw_string_ostreamUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(raw_string_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_raw_string_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public raw_string_ostream(SWIGTYPE_p_std__string O) {
    this(llvmJNI.new_raw_string_ostream(SWIGTYPE_p_std__string.getCPtr(O)), true);
  }

  public SWIGTYPE_p_std__string str() {
    return new SWIGTYPE_p_std__string(llvmJNI.raw_string_ostream_str(swigCPtr, this), false);
  }

}
